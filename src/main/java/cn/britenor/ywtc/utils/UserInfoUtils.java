/*
 * Keeps the signed-in user across launches. save writes each UserInfo field under its own key,
 * load rebuilds a UserInfo from those keys, and clear removes them. getToken does not read these
 * preferences: it reads the in-memory copy in CacheUtils, so a request gets a token only once the
 * user has been put there.
 */
package cn.britenor.ywtc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.britenor.ywtc.bean.UserInfo;

/**
 * Stores the signed-in user in AppSettingsUtils' preferences, one "userinfo_*" key per field.
 */
public class UserInfoUtils {
    /**
     * Whether this key is present decides on its own whether load finds a user.
     */
    static final String KEY_TOKEN = "userinfo_token";
    static final String KEY_USER_ID = "userinfo_id";
    static final String KEY_NUMBER = "userinfo_number";
    static final String KEY_HEAD_PIC = "userinfo_headPic";
    /**
     * AppSettingsUtils.saveBalance writes this key too, so the balance can change without a full
     * save.
     */
    static final String KEY_BALANCE = "userinfo_balance";
    static final String KEY_NICKNAME = "userinfo_nickname";
    static final String KEY_COUPON_CODE = "userinfo_coupon_code";
    static final String KEY_LOCK_STATE = "userinfo_lock_state";
    static final String KEY_AUTO_PAY = "userinfo_auto_pay";
    static final String KEY_GENDER = "userinfo_gender";

    /**
     * The signed-in user's token for a request, "" when nobody is signed in.
     */
    public static String getToken() {
        UserInfo user = CacheUtils.get("user_info", UserInfo.class);
        return user == null ? "" : user.getFToken();
    }

    /**
     * Also keeps the phone number as the last account, which clear leaves in place.
     */
    public static void save(Context context, UserInfo userInfo) {
        // All the puts go in one editor and one apply, so they land in memory together; the disk
        // write happens in the background.
        AppSettingsUtils.getPrefs(context).edit()
                .putString(KEY_TOKEN, userInfo.getFToken())
                .putInt(KEY_USER_ID, userInfo.getFUserID())
                .putString(KEY_NUMBER, userInfo.getFNumber())
                .putString(KEY_HEAD_PIC, userInfo.getFHeadUrl())
                .putFloat(KEY_BALANCE, userInfo.getFBalance())
                .putString(KEY_NICKNAME, userInfo.getFName())
                .putString(KEY_COUPON_CODE, userInfo.getFCouponCode())
                .putInt(KEY_LOCK_STATE, userInfo.getFLock())
                .putInt(KEY_AUTO_PAY, userInfo.getFAutoPay())
                .putInt(KEY_GENDER, userInfo.getFGender())
                .putString(AppSettingsUtils.KEY_LAST_ACCOUNT, userInfo.getFNumber())
                .apply();
    }

    /**
     * Returns null when no user is stored.
     */
    public static UserInfo load(Context context) {
        SharedPreferences prefs = AppSettingsUtils.getPrefs(context);
        // Only the token is checked, so any other key that is missing comes back as 0 or null: a
        // stored user without a gender loads with gender 0.
        if (!prefs.contains(KEY_TOKEN)) {
            return null;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setFToken(prefs.getString(KEY_TOKEN, null));
        userInfo.setFUserID(prefs.getInt(KEY_USER_ID, 0));
        userInfo.setFNumber(prefs.getString(KEY_NUMBER, null));
        userInfo.setFHeadUrl(prefs.getString(KEY_HEAD_PIC, null));
        userInfo.setFBalance(prefs.getFloat(KEY_BALANCE, 0));
        userInfo.setFName(prefs.getString(KEY_NICKNAME, null));
        userInfo.setFCouponCode(prefs.getString(KEY_COUPON_CODE, null));
        userInfo.setFLock(prefs.getInt(KEY_LOCK_STATE, 0));
        userInfo.setFAutoPay(prefs.getInt(KEY_AUTO_PAY, 0));
        userInfo.setFGender(prefs.getInt(KEY_GENDER, 0));
        return userInfo;
    }

    public static void clear(Context context) {
        // The last-account key is not removed, so AppSettingsUtils.getLastAccount still returns
        // the number after logout.
        AppSettingsUtils.getPrefs(context).edit()
                .remove(KEY_TOKEN)
                .remove(KEY_USER_ID)
                .remove(KEY_NUMBER)
                .remove(KEY_HEAD_PIC)
                .remove(KEY_BALANCE)
                .remove(KEY_NICKNAME)
                .remove(KEY_COUPON_CODE)
                .remove(KEY_LOCK_STATE)
                .remove(KEY_AUTO_PAY)
                .remove(KEY_GENDER)
                .apply();
    }
}
