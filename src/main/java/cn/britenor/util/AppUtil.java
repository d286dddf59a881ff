package cn.britenor.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Debug logging of requests, and the app version.
 */
public class AppUtil {

    private static final String TAG = "AppUtil";

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logUrl(String url) {
        log("url:" + url);
    }

    public static void logParams(Object params) {
        log("params:" + params);
    }

    /** versionName of the installed app, "" when it can't be read */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
