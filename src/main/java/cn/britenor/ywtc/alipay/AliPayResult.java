/*
 * Splits Alipay's answer on semicolons into three fields. The getters stay null until parse() is
 * called, and they remain null for null or empty input or for a key that never appears.
 */
package cn.britenor.ywtc.alipay;

import android.text.TextUtils;

/**
 * Alipay's answer to a payment, "resultStatus={...};memo={...};result={...}". parse() splits it;
 * resultStatus "9000" = paid, "6001" = cancelled by the user.
 */
public class AliPayResult {

    private final String rawResult;
    private String resultStatus;
    private String memo;
    private String result;

    public AliPayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public void parse() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested before result because it also starts with "result"; the other
            // order would store it as result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    /** The text between the braces of key={...}. */
    private String valueOf(String part, String key) {
        // Example: "memo={ok}" gives a prefix length of 6 and the last brace at 8, so substring
        // returns "ok".
        String prefix = key + "={";
        return part.substring(prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
