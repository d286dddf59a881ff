/*
 * Drives a monthly-fee renewal through the RequestManager singleton: price, random coupon, wallet
 * payment, WeChat order creation, wallet balance and WeChat order query. Each sender but
 * queryWxOrder stores its request code in its own field. onSuccess and onFailure compare the
 * reply's code against those five fields in a fixed order, leaving the order query for the final
 * branch. Every body starts from params() with the user token, and the two payment requests share
 * payParams and differ only in endpoint. detachView clears the view so later replies are dropped.
 */
package cn.britenor.ywtc.presenter.impl;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;
import cn.britenor.ywtc.view.RenewFeeView;

import java.util.HashMap;
import java.util.Map;

/**
 * Renewing a monthly fee. Replies reach the RenewFeeView by request: price onRenewFeeLoaded/onRequestError,
 * coupon onCouponReceived/onRequestFailed, wallet payment onPaySucceeded/onPayFailed, WeChat order
 * onWxOrderCreated/onOrderFailed, balance onWalletBalanceLoaded (failure onResponseIgnored), WeChat order
 * state onOrderPaid (orderState 1) / onOrderClosed (2) / onResponseIgnored (unpaid or failed).
 */
public class RenewFeePresenter implements NetCallback {
    private RenewFeeView view;
    /**
     * These five codes start at 0 and keep the value from the latest call of their sender. The
     * first field that equals a reply's code wins, so if two are equal, replies go to the handler
     * checked earlier.
     */
    private int renewFeeCode;
    private int couponCode;
    private int walletPayCode;
    private int wxOrderCode;
    private int balanceCode;

    public RenewFeePresenter(RenewFeeView view) {
        this.view = view;
    }

    public void loadRenewFee(String tag, int requestCode, int groupId, int monthCount) {
        renewFeeCode = requestCode;
        Map<String, Object> params = params();
        params.put("groupId", groupId);
        params.put("monthCount", monthCount);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.RENEW_MONTH_FEE, params, this);
    }

    public void getRandomCoupon(String tag, int requestCode, float amount) {
        couponCode = requestCode;
        Map<String, Object> params = params();
        params.put("amount", amount);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.RANDOM_COUPON, params, this);
    }

    public void payByWallet(String tag, int requestCode, float fee, float totalAmount, float discountAmount,
                            String beginTime, String endTime, int groupId, int monthCount, int schemeId) {
        // The code is stored before posting, so whenever the reply arrives it can be matched to
        // the payment handlers.
        walletPayCode = requestCode;
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.MONTH_FEE_WALLET_PAY,
                payParams(fee, totalAmount, discountAmount, beginTime, endTime, groupId, monthCount, schemeId), this);
    }

    public void createWxOrder(String tag, int requestCode, float fee, float totalAmount, float discountAmount,
                              String beginTime, String endTime, int groupId, int monthCount, int schemeId) {
        wxOrderCode = requestCode;
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.MONTH_FEE_WX_ORDER,
                payParams(fee, totalAmount, discountAmount, beginTime, endTime, groupId, monthCount, schemeId), this);
    }

    public void loadWalletBalance(String tag, int requestCode) {
        balanceCode = requestCode;
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.WALLET_BALANCE, params(), this);
    }

    /**
     * No code is stored here. Its replies reach the order-state branch only when requestCode
     * differs from all five stored codes, including any still at 0.
     */
    public void queryWxOrder(String tag, int requestCode, String orderNo) {
        Map<String, Object> params = params();
        params.put("orderNo", orderNo);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.MONTH_FEE_WX_ORDER_STATE, params, this);
    }

    public void detachView() {
        view = null;
    }

    /**
     * Shared by payByWallet and createWxOrder, so both endpoints receive the same eight fields
     * plus the token. The amounts are sent as the floats the caller passes.
     */
    private static Map<String, Object> payParams(float fee, float totalAmount, float discountAmount,
                                                 String beginTime, String endTime, int groupId, int monthCount, int schemeId) {
        Map<String, Object> params = params();
        params.put("fee", fee);
        params.put("totalAmount", totalAmount);
        params.put("discountAmount", discountAmount);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("groupId", groupId);
        params.put("monthCount", monthCount);
        params.put("schemeId", schemeId);
        return params;
    }

    private static Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        return params;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (view == null) {
            return;
        }
        if (requestCode == renewFeeCode) {
            view.onRenewFeeLoaded(response);
        } else if (requestCode == couponCode) {
            view.onCouponReceived(response);
        } else if (requestCode == walletPayCode) {
            view.onPaySucceeded(response);
        } else if (requestCode == wxOrderCode) {
            view.onWxOrderCreated(response);
        } else if (requestCode == balanceCode) {
            view.onWalletBalanceLoaded(response);
        } else {
            // Parses the data as WxOrderState. E.g. a reply with orderState 1 reaches onOrderPaid,
            // 2 reaches onOrderClosed, and 0 or any other value reaches onResponseIgnored.
            int orderState = response.parseData(WxOrderState.class).orderState;
            if (orderState == 1) {
                view.onOrderPaid(response);
            } else if (orderState == 2) {
                view.onOrderClosed(response);
            } else {
                view.onResponseIgnored(response);
            }
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (view == null) {
            return;
        }
        if (requestCode == renewFeeCode) {
            view.onRequestError(response);
        } else if (requestCode == couponCode) {
            view.onRequestFailed(response);
        } else if (requestCode == walletPayCode) {
            view.onPayFailed(response);
        } else if (requestCode == wxOrderCode) {
            view.onOrderFailed(response);
        } else {
            view.onResponseIgnored(response);
        }
    }

    /** The state of a WeChat order: 0 unpaid, 1 paid, 2 closed. */
    static class WxOrderState {
        /**
         * Read from the reply data by parseData. Only the values 1 and 2 select a distinct handler
         * in onSuccess.
         */
        int orderState;
    }
}
