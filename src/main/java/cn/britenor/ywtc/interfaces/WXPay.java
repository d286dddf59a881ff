/*
 * Declares a payment-result listener: wxPayOk without arguments, wxPayError carrying an integer
 * code.
 */
package cn.britenor.ywtc.interfaces;

public interface WXPay {
    void wxPayOk();
    void wxPayError(int code);
}
