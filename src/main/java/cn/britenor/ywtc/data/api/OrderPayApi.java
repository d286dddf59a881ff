/*
 * Posts the requests of a parking order payment and sends each answer to an OrderPayCallback.
 * Every request carries the user's token, read from UserInfoUtils when the request is built.
 * Callers choose the request code, and the two reply handlers switch on it, so each call must use
 * its matching fixed code or its answer reaches the wrong method or none. After destroy() both
 * handlers return at once.
 */
package cn.britenor.ywtc.data.api;

import cn.britenor.ywtc.callback.OrderPayCallback;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The requests of an order payment: the charge with coupons (356), the wallet balance (326), paying
 * from the wallet (346), the WeChat prepay order (316) and the order's state (336). Each answer
 * reaches its OrderPayCallback method.
 */
public class OrderPayApi implements NetCallback {
    /**
     * This is null after destroy(), and both handlers check it before they dispatch anything.
     */
    private OrderPayCallback callback;

    public OrderPayApi(OrderPayCallback callback) {
        this.callback = callback;
    }

    /** queryType 1: the server picks the coupons; 0: the coupons of couponInfos (JSON). */
    public void calculateCharge(Object tag, int requestCode, int orderId, String couponInfos, int queryType) {
        Map<String, Object> params = tokenParams();
        params.put("orderId", orderId);
        params.put("couponInfos", couponInfos);
        params.put("queryType", queryType);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.CALCULATE_CHARGE, params, this);
    }

    public void getWalletBalance(Object tag, int requestCode) {
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.WALLET_BALANCE, tokenParams(), this);
    }

    /**
     * This shares payParams with wechatPay, so both endpoints get the same fields and only the URL
     * differs. Sent with code 346, a success reaches onPaySuccess and a failure reaches
     * onPayFailure.
     */
    public void walletPay(Object tag, int requestCode, int orderId, float finalAmount, float totalAmount, float penaltyAmount,
                          double preferAmount, double discountAmount, double preferDuration, int freeMinute, int orderType,
                          String couponIds, String payTime) {
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.ORDER_WALLET_PAY,
                payParams(orderId, finalAmount, totalAmount, penaltyAmount, preferAmount, discountAmount, preferDuration,
                        freeMinute, orderType, couponIds, payTime), this);
    }

    /**
     * Sent with code 316, a success reaches onWxPrepayResult. The failure switch has no case for
     * 316, so a failure falls through to onRequestFailed.
     */
    public void wechatPay(Object tag, int requestCode, int orderId, float finalAmount, float totalAmount, float penaltyAmount,
                          double preferAmount, double discountAmount, double preferDuration, int freeMinute, int orderType,
                          String couponIds, String payTime) {
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.ORDER_WX_ORDER,
                payParams(orderId, finalAmount, totalAmount, penaltyAmount, preferAmount, discountAmount, preferDuration,
                        freeMinute, orderType, couponIds, payTime), this);
    }

    /**
     * Sent with code 336, a success reaches onOrderStateResult and a failure reaches
     * onRequestFailed.
     */
    public void getOrderState(Object tag, int requestCode, int orderId) {
        Map<String, Object> params = tokenParams();
        params.put("orderId", orderId);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.ORDER_STATE, params, this);
    }

    public void destroy() {
        callback = null;
    }

    /**
     * This builds a new map on each call, so one request's extra parameters never carry over into
     * another.
     */
    private static Map<String, Object> tokenParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        return params;
    }

    /**
     * The amounts go into the map as boxed Float and Double values with their original types. Both
     * pay endpoints receive exactly these twelve fields.
     */
    private static Map<String, Object> payParams(int orderId, float finalAmount, float totalAmount, float penaltyAmount,
                                                 double preferAmount, double discountAmount, double preferDuration,
                                                 int freeMinute, int orderType, String couponIds, String payTime) {
        Map<String, Object> params = tokenParams();
        params.put("orderId", orderId);
        params.put("finalAmount", finalAmount);
        params.put("totalAmount", totalAmount);
        params.put("penaltyAmount", penaltyAmount);
        params.put("preferAmount", preferAmount);
        params.put("discountAmount", discountAmount);
        params.put("preferDuration", preferDuration);
        params.put("freeMinute", freeMinute);
        params.put("orderType", orderType);
        params.put("couponIds", couponIds);
        params.put("payTime", payTime);
        return params;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (callback == null) {
            return;
        }
        // A success with any code other than the five listed calls no callback method at all.
        switch (requestCode) {
            case 356:
                callback.onCurrentOrderLoaded(response);
                break;
            case 326:
                callback.onWalletBalance(response);
                break;
            case 346:
                callback.onPaySuccess(response);
                break;
            case 316:
                callback.onWxPrepayResult(response);
                break;
            case 336:
                callback.onOrderStateResult(response);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (callback == null) {
            return;
        }
        // Only 356, 326 and 346 have their own failure methods. Any other code lands in
        // onRequestFailed; for example, a failed getOrderState sent with 336 reaches
        // onRequestFailed, not onOrderStateResult.
        switch (requestCode) {
            // A failed charge calculation is reported as onCouponReset.
            case 356:
                callback.onCouponReset(response);
                break;
            case 326:
                callback.onIgnored(response);
                break;
            case 346:
                callback.onPayFailure(response);
                break;
            default:
                callback.onRequestFailed(response);
                break;
        }
    }
}
