/*
 * A monthly-fee screen implements these, and every result arrives as a GsonResponse. There are
 * success and failure methods for the fee, coupons, wallet balance, payment and order, plus
 * methods for closed and ignored responses.
 */
package cn.britenor.ywtc.view;

import cn.britenor.ywtc.net.GsonResponse;

/**
 * Results of the monthly fee renewal requests.
 */
public interface RenewFeeView {
    void onRenewFeeLoaded(GsonResponse response);

    void onRequestError(GsonResponse response);

    void onCouponReceived(GsonResponse response);

    void onRequestFailed(GsonResponse response);

    void onPaySucceeded(GsonResponse response);

    void onPayFailed(GsonResponse response);

    void onWxOrderCreated(GsonResponse response);

    void onOrderFailed(GsonResponse response);

    void onWalletBalanceLoaded(GsonResponse response);

    void onResponseIgnored(GsonResponse response);

    void onOrderPaid(GsonResponse response);

    void onOrderClosed(GsonResponse response);
}
