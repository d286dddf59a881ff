package cn.britenor.ywtc.util;

/**
 * Format checks of user input.
 */
public class CheckFormat {

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
