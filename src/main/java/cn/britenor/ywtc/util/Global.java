package cn.britenor.ywtc.util;

import cn.britenor.ywtc.activitys.MainActivity;

/**
 * Process-wide state of the activitys screens: whether the user is logged in, and the last known position
 * (written by activitys.base.BaseActivity from the program's location), and the home with the side menu.
 */
public class Global {

    public static double loc_latitude;
    public static double loc_lontitude;
    /** set by the home (activitys.MainActivity) when it is created */
    public static MainActivity mainActivity;

    private static boolean isLogin;

    public static boolean getIsLogin() {
        return isLogin;
    }

    public static void setIsLogin(boolean login) {
        isLogin = login;
    }
}
