package cn.britenor.ywtc.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the login screen of the older screens (activities.LoginActivity).
 */
public class LoginRedirect {

    public static void toLogin(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, "cn.britenor.ywtc.activities.LoginActivity"));
    }
}
