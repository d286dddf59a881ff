/*
 * Shows turn-by-turn guidance from the navigation SDK's route-guide manager. initViews gets the
 * guidance view from the manager and adds it to this screen's frame. It registers a listener that
 * closes the screen when guidance ends. Each lifecycle callback and configuration change is passed
 * to the same manager singleton, so its state follows this activity. The screen needs no login,
 * has no title bar, and back simply finishes it.
 */
package cn.britenor.ywtc.map;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.ui.base.BaseActivity;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.vi.VDeviceAPI;
import com.umeng.analytics.MobclickAgent;

public class BNavigatorActivity extends BaseActivity {
    private boolean firstResume = true;

    @Override
    protected void readArguments(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_navigation;
    }

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= 11) {

        }
        // The manager's onCreate builds the guidance view and takes the end-of-guidance listener.
        // A null view leaves the frame empty.
        View view = BNRouteGuideManager.getInstance().onCreate(this, new RouteGuideListener(this));
        if (view != null) {
            ((FrameLayout) findViewById(R.id.fl_activity_navigation)).addView(view);
        }
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Filled from the "routePlanNode" extra. A missing intent or missing extras leave
                // it null.
                routePlanNode = (BNRoutePlanNode) extras.getSerializable("routePlanNode");
            }
        }
    }

    @Override
    protected void onResume() {
        // The manager resumes before the base activity. Its custom layer is hidden again on every
        // resume.
        BNRouteGuideManager.getInstance().onResume();
        super.onResume();
        BNRouteGuideManager.getInstance().showCustomizedLayer(false);
        // firstResume limits the analytics event to the first resume of each activity instance.
        // Coming back from the background does not count again.
        if (firstResume) {
            //友盟统计代码
            MobclickAgent.onEvent(this, "navigation");
            firstResume = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BNRouteGuideManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        // The manager is destroyed and the device network-change callback is cleared before the
        // base class tears down.
        BNRouteGuideManager.getInstance().onDestroy();
        VDeviceAPI.unsetNetworkChangedCallback();
        super.onDestroy();
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void onStop() {
        BNRouteGuideManager.getInstance().onStop();
        super.onStop();
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen directly, in place of the default back handling.
        this.finish();
    }


    /**
     * Set only in initViews, from the launching intent.
     */
    private BNRoutePlanNode routePlanNode = null;
    private Handler handler = null;

    /**
     * Guidance events: the end of the guidance closes the screen.
     */
    static class RouteGuideListener implements BNRouteGuideManager.OnNavigationListener {
        /**
         * Holds the activity strongly, so the listener must not outlive the guidance session.
         */
        private final BNavigatorActivity activity;

        RouteGuideListener(BNavigatorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onNaviGuideEnd() {
            activity.finish();
        }

        @Override
        public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
        }
    }
}
