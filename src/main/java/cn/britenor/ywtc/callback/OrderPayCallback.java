/*
 * Receives the outcomes of a parking order payment as GsonResponse objects; OrderPayApi chooses
 * the method from the request code and whether the request succeeded.
 */
package cn.britenor.ywtc.callback;

import cn.britenor.ywtc.net.GsonResponse;

/**
 * Results of the order payment requests.
 */
public interface OrderPayCallback {
    void onPaySuccess(GsonResponse response);

    void onPayFailure(GsonResponse response);

    void onWxPrepayResult(GsonResponse response);

    void onRequestFailed(GsonResponse response);

    void onWalletBalance(GsonResponse response);

    /**
     * OrderPayApi calls this when the wallet balance request, code 326, fails.
     */
    void onIgnored(GsonResponse response);

    void onOrderStateResult(GsonResponse response);

    void onOrderPaid(GsonResponse response);

    void onCurrentOrderLoaded(GsonResponse response);

    void onCouponReset(GsonResponse response);
}
