/*
 * Gathers helpers for screens: number formatting for display, window and pixel helpers, and a way
 * back to login. goToLogin clears the signed-in user from both the in-memory cache and the stored
 * preferences before it starts the login screen.
 */
package cn.britenor.ywtc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Window;
import android.view.WindowManager;

import java.math.BigDecimal;

public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string instead of an exception.
            return "";
        }
    }

    /**
     * 850 → "850m", 1234 → "1.2km".
     */
    public static String formatDistance(int meters) {
        if (meters < 1000) {
            return meters + "m";
        }
        // 999 stays "999m". 1250 gives 1.25, which rounds half up to "1.3km".
        return new BigDecimal(meters / 1000.0).setScale(1, BigDecimal.ROUND_HALF_UP) + "km";
    }

    /**
     * Rounds a price to fen (two decimals).
     */
    public static float roundPrice(float price) {
        // Float.toString gives the short decimal, so 2.675f becomes "2.675" and rounds to 2.68.
        // new BigDecimal(2.675f) would hold the binary value just below and give 2.67.
        return new BigDecimal(Float.toString(price)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Dims the window behind a popup: 1 is normal.
     */
    public static void setWindowAlpha(Window window, float alpha) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The session is missing or expired: forgets the signed-in user and opens the login screen
     * (ui.activity.auth.LoginActivity).
     */
    public static void goToLogin(Activity activity) {
        // With the cache entry gone, UserInfoUtils.getToken returns "" from here on.
        CacheUtils.put("user_info", null);
        UserInfoUtils.clear(activity);
        activity.startActivity(new Intent().setClassName(activity, "cn.britenor.ywtc.ui.activity.auth.LoginActivity"));
    }
}
