// Stand-in for the Baidu navigation SDK 3.x's BNRouteGuideManager: the guidance view is a plain empty view;
// nothing is rendered and no guidance event is sent.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

public class BNRouteGuideManager {
    private static final BNRouteGuideManager INSTANCE = new BNRouteGuideManager();

    public static BNRouteGuideManager getInstance() {
        return INSTANCE;
    }

    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    public View onCreate(Activity activity, OnNavigationListener listener) {
        return new View(activity);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void showCustomizedLayer(boolean show) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
