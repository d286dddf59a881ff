/*
 * The same mobile check as PhoneNumberValidator.isMobileNumber, under another name.
 */
package cn.britenor.ywtc.utils;

public class ValidatorUtils {

    public static boolean isMobile(String mobile) {
        return PhoneNumberValidator.isMobileNumber(mobile);
    }
}
