/*
 * Integer status codes for success, failure, token, login, business, contract, address-mismatch
 * and automatic-match outcomes, kept as shared constants for other code to compare.
 */
package cn.britenor.ywtc.http;

public class Code {
    /*成功*/
    public static final int CODE_SUCCESS = 0;
    /*失败*/
    public static final int CODE_FAILURE = 2;

    /*TOKEN错误*/
    public static final int CODE_TOKEN = 40001;

    /*登录错误*/
    public static final int CODE_LOGIN_ERROR = 40002;

    /*业务错误*/
    public static final int CODE_BUSSINESS = 40000;

    /*合同错误*/
    public static final int CODE_CONTRACT = 80001;

    /**
     * 匹配发布停车位不匹配,更换地址
     */
    public static final int CODE_ADDRESS_ERROR = 60024;

    /**
     * 自动成交
     */
    public static final int CODE_AUTOMATIC_MATCH = 90000;

}
