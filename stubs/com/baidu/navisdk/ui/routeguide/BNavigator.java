// Stand-in for the Baidu navigation SDK 1.x's BNavigator: the guidance view is the plain map view it is given;
// nothing is rendered. Starting tells the listener so; back ends the guidance. (No anonymous classes here:
// BNavigator$4 is the project's own file.)
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

public class BNavigator {
    private static BNavigator instance;
    private IBNavigatorListener listener;
    private boolean dayNightFlag;

    public static BNavigator getInstance() {
        if (instance == null) {
            instance = new BNavigator();
        }
        return instance;
    }

    public static void destory() {
        instance = null;
    }

    public View init(Activity activity, Bundle configParams, MapGLSurfaceView mapView) {
        return mapView;
    }

    public void setListener(IBNavigatorListener listener) {
        this.listener = listener;
    }

    public void startNav() {
        if (listener != null) {
            listener.notifyStartNav();
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void onBackPressed() {
        if (listener != null) {
            listener.onPageJump(IBNavigatorListener.PAGE_JUMP_WHEN_GUIDE_END, null);
        }
    }

    public void onConfigurationChanged(Configuration config) {
    }

    /** Switched by the day/night observer (BNavigator$4). */
    void setDayNightFlag(boolean flag) {
        dayNightFlag = flag;
    }
}
