package cn.britenor.ywtc.util;

import android.util.Log;

/**
 * Debug log lines of the app, under the tag "ywtc".
 */
public class LogUtil {

    public static void log(String message) {
        Log.d("ywtc", message);
    }
}
