package cn.britenor.ywtc.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings in the SharedPreferences file "app_settings". UserInfoUtils keeps the signed-in user
 * in the same file under "userinfo_*" keys, so a value put here under such a key changes the stored
 * user.
 */
public class AppSettingsUtils {
    static final String PREFS_NAME = "app_settings";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    static final String KEY_LAST_ACCOUNT = "last_account";
    private static final String KEY_BALANCE_VISIBLE = "balance_visible";

    static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isFirstLaunch(Context context) {
        return getPrefs(context).getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public static void setFirstLaunch(Context context, boolean firstLaunch) {
        getPrefs(context).edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    /**
     * The phone number of the last user who logged in, kept after logout.
     */
    public static String getLastAccount(Context context) {
        return getPrefs(context).getString(KEY_LAST_ACCOUNT, null);
    }

    public static boolean isBalanceVisible(Context context) {
        return getPrefs(context).getBoolean(KEY_BALANCE_VISIBLE, true);
    }

    public static void setBalanceVisible(Context context, boolean visible) {
        getPrefs(context).edit().putBoolean(KEY_BALANCE_VISIBLE, visible).apply();
    }

    /**
     * Stores the balance of the signed-in user (read back by UserInfoUtils.load).
     */
    public static void saveBalance(Context context, float balance) {
        getPrefs(context).edit().putFloat(UserInfoUtils.KEY_BALANCE, balance).apply();
    }

    /**
     * Stores a String, Integer, Float, Long or Boolean under the key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
