/*
 * Hosts turn-by-turn guidance from the navigation SDK, started with the configuration bundle that
 * AppointmentActivity forwards in the intent extras. onCreate builds the map view, gives it and
 * the extras to BNavigator, then starts guidance and wires up text-to-speech and a route-plan
 * observer. The lifecycle methods forward back presses, configuration changes, pause and resume to
 * the SDK singletons.
 */
package cn.britenor.ywtc.activities;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import cn.britenor.ywtc.base.BaseActivity;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.BNavigatorTTSPlayer;
import com.baidu.navisdk.comapi.tts.IBNTTSPlayerListener;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

/**
 * 路线导航Activity
 */

public class BNavigatorActivity extends BaseActivity {

    /**
     * 导航View
     */
    private MapGLSurfaceView mapView = null;

    private IBNavigatorListener navListener = new NavigatorListenerImpl(this);

    @Override
    public void onBackPressed() {

        // Back presses go only to the navigator and super is not called, so leaving the screen is
        // left to the navigator, for example through onPageJump.
        BNavigator.getInstance().onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        BNavigator.getInstance().onConfigurationChanged(config);
        super.onConfigurationChanged(config);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below API 14 the existing map view is destroyed before a new one is created for this
        // screen.
        if (Build.VERSION.SDK_INT < 14) {
            BaiduNaviManager.getInstance().destroyNMapView();
        }
        mapView = BaiduNaviManager.getInstance().createNMapView(this);


        //初始化Navigator
        setContentView(BNavigator.getInstance().init(this, getIntent().getExtras(), mapView));
        // init must run before setListener and startNav, because it builds the guidance view that
        // setContentView shows from the extras and the map view.
        BNavigator.getInstance().setListener(navListener);
        BNavigator.getInstance().startNav();

        //初始化TTS
        BNTTSPlayer.initPlayer();
        BNavigatorTTSPlayer.setTTSPlayerListener(new TtsPlayerListener(this));
        BNRoutePlaner.getInstance().setObserver(new RoutePlanObserver(this, new RoutePlanObserverCallback(this)));
        BaiduNaviManager.getInstance().dismissWaitProgressDialog();

    }


    @Override
    public void onDestroy() {
        //退出导航
        BNavigator.destory();
        // Clearing the observer drops the route planner singleton's reference to a
        // RoutePlanObserver built around this activity.
        BNRoutePlaner.getInstance().setObserver(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The navigator pauses before the activity and the map controller after it; onResume
        // repeats the same order.
        BNavigator.getInstance().pause();
        super.onPause();
        BNMapController.getInstance().onPause();
    }

    @Override
    public void onResume() {
        BNavigator.getInstance().resume();
        super.onResume();
        BNMapController.getInstance().onResume();
    }

    /** Guidance ended or its route failed: back to the caller */
    static class NavigatorListenerImpl implements IBNavigatorListener {
        private final BNavigatorActivity activity;

        NavigatorListenerImpl(BNavigatorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageJump(int jumpTiming, Object arg) {
            // Only the guide-end jump closes the screen; other jump timings are ignored.
            if (jumpTiming == PAGE_JUMP_WHEN_GUIDE_END) {
                activity.finish();
            }
        }

        @Override
        public void notifyStartNav() {
            // Hides the wait dialog once guidance starts, as onCreate also does after setup.
            BaiduNaviManager.getInstance().dismissWaitProgressDialog();
        }
    }

    static class TtsPlayerListener implements IBNTTSPlayerListener {
        TtsPlayerListener(BNavigatorActivity activity) {
        }
    }

    static class RoutePlanObserverCallback implements RoutePlanObserver.IJumpToDownloadListener {
        RoutePlanObserverCallback(BNavigatorActivity activity) {
        }
    }
}
