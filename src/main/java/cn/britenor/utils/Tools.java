package cn.britenor.utils;

import android.util.Log;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Debug printing, the shared Gson, and the time shown as "last refreshed" by the list views.
 */
public class Tools {

    private static final Gson gson = new Gson();

    public static void print(Object message) {
        Log.d("Tools", String.valueOf(message));
    }

    public static Gson getGson() {
        return gson;
    }

    public static String getRefresh() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
