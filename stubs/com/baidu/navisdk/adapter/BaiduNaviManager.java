// Stand-in for the Baidu navigation SDK 3.x's BaiduNaviManager: init succeeds at once (the LBS key check refuses,
// with a non-zero status), and planning a route to the given nodes always succeeds; the listeners hear of it from
// the main looper. Nothing is rendered.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNaviManager {
    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();
    private boolean inited;

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    /** ttsCallback: an outer TTS player; the stand-in speaks nothing, so callers pass null. */
    public void init(Activity activity, String sdcardRootPath, String appFolderName, final NaviInitListener listener,
                     Object ttsCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.initStart();
                listener.onAuthResult(1, "the stand-in key check refuses every key");
                inited = true;
                listener.initSuccess();
            }
        });
    }

    public boolean isNaviInited() {
        return inited;
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean isGPSNav,
                                   final RoutePlanListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onJumpToNavigator();
            }
        });
        return true;
    }
}
