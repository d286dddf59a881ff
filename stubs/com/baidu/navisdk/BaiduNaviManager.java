// Stand-in for the Baidu navigation SDK 1.x's BaiduNaviManager: the engine starts at once (the LBS key check
// refuses, with a non-zero status), and every route plan succeeds: the listener gets a bundle with the route's
// end points, from the main looper. Nothing is rendered.
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

/**
 * One shared instance answers on the main looper; launchNavigator copies both points into a bundle
 * under start_ and end_ keys, and the activity, mode, realGps and strategy change nothing.
 */
public class BaiduNaviManager {
    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public interface OnStartNavigationListener {
        void onJumpToNavigator(Bundle configParams);

        void onJumpToDownloader();
    }

    public void initEngine(Activity activity, String sdcardDir,
                           final BNaviEngineManager.NaviEngineInitListener listener,
                           final LBSAuthManagerListener authListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.engineInitStart();
                authListener.onAuthResult(1, "the stand-in key check refuses every key");
                listener.engineInitSuccess();
            }
        });
    }

    public void launchNavigator(Activity activity, BNaviPoint start, BNaviPoint end, int mode, boolean realGps,
                                int strategy, final OnStartNavigationListener listener) {
        final Bundle configParams = new Bundle();
        configParams.putDouble("start_latitude", start.latitude);
        configParams.putDouble("start_longitude", start.longitude);
        configParams.putString("start_name", start.name);
        configParams.putDouble("end_latitude", end.latitude);
        configParams.putDouble("end_longitude", end.longitude);
        configParams.putString("end_name", end.name);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onJumpToNavigator(configParams);
            }
        });
    }

    /**
     * The coordinate type given here is dropped, so the values pass on unconverted.
     */
    public void launchNavigator(Activity activity, double startLatitude, double startLongitude, String startName,
                                double endLatitude, double endLongitude, String endName, int mode, boolean realGps,
                                int strategy, OnStartNavigationListener listener) {
        launchNavigator(activity,
                new BNaviPoint(startLongitude, startLatitude, startName, BNaviPoint.CoordinateType.BD09_MC),
                new BNaviPoint(endLongitude, endLatitude, endName, BNaviPoint.CoordinateType.BD09_MC),
                mode, realGps, strategy, listener);
    }

    public MapGLSurfaceView createNMapView(Activity activity) {
        return new MapGLSurfaceView(activity);
    }

    public void destroyNMapView() {
    }

    public void dismissWaitProgressDialog() {
    }
}
