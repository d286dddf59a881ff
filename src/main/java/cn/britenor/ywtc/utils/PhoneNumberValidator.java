/*
 * Matches a string against a mainland mobile pattern or an area-code landline pattern; null fails
 * both.
 */
package cn.britenor.ywtc.utils;

import java.util.regex.Pattern;

public class PhoneNumberValidator {
    /**
     * Eleven digits, with 1 then 3 to 9: "13812345678" matches, "12812345678" doesn't.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Area code and number, with or without a dash: 020-12345678, 075512345678.
     */
    private static final Pattern TELEPHONE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");

    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    public static boolean isTelephoneNumber(String number) {
        return number != null && TELEPHONE.matcher(number).matches();
    }
}
