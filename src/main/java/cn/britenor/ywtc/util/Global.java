package cn.britenor.ywtc.util;

/**
 * Process-wide state of the activitys screens: whether the user is logged in, and the last known position
 * (written by activitys.base.BaseActivity from the program's location).
 */
public class Global {

    public static double loc_latitude;
    public static double loc_lontitude;

    private static boolean isLogin;

    public static boolean getIsLogin() {
        return isLogin;
    }

    public static void setIsLogin(boolean login) {
        isLogin = login;
    }
}
