/*
 * Launch screen that waits three seconds and then opens GuideActivity on first launch or
 * MainActivity otherwise. If the app already has a task and this is a plain launcher start, the
 * screen finishes at once, so the existing task comes back instead of a new splash. A location
 * listener is registered with LocationHelper only while the screen is resumed.
 */
package cn.britenor.ywtc.ui.activity.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.map.LocationHelper;
import cn.britenor.ywtc.map.LocationListener;
import cn.britenor.ywtc.ui.activity.home.MainActivity;
import cn.britenor.ywtc.utils.AppSettingsUtils;

import com.baidu.location.BDLocation;

import java.lang.ref.WeakReference;

public class SplashActivity extends Activity implements LocationListener {
    /**
     * Static because the static SplashHandler reads it. It is set in onCreate before the delayed
     * message is posted.
     */
    private static boolean showGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a launcher MAIN start that is not the task root is closed here. Other starts go on
        // to show the splash.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null
                    && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // The window feature must be requested before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        showGuide = AppSettingsUtils.isFirstLaunch(this);
        // The 3000 ms delay is the splash duration. The message is still delivered if the user
        // leaves earlier, and handleMessage deals with that.
        new SplashHandler(this).sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    protected void onResume() {
        // Registered in onResume and unregistered in onPause, so the helper holds this activity
        // only while it is in front.
        LocationHelper.getInstance().register(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        LocationHelper.getInstance().unregister(this);
        super.onPause();
    }

    /**
     * @param location 定位到的位置信息
     */
    @Override
    public void onLocationChanged(BDLocation location) {
    }

    private static class SplashHandler extends Handler {
        /**
         * A weak reference means the pending message does not keep a destroyed activity alive.
         */
        private WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashActivity splashActivity = activityRef.get();
            // Skips navigation if the activity is gone or already finishing, for example after the
            // user backed out during the delay.
            if (splashActivity != null && !splashActivity.isFinishing()) {
                if (showGuide) {
                    splashActivity.startActivity(new Intent(splashActivity, GuideActivity.class));
                    splashActivity.finish();
                } else {
                    splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                    splashActivity.finish();
                }
            }
        }
    }
}
