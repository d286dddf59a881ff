package cn.britenor.ywtc.mvp.presenter;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;
import cn.britenor.ywtc.view.RechargeView;

import java.util.HashMap;
import java.util.Map;

/**
 * Recharging the wallet: the offered amounts (requestAmounts: onAmountsLoaded/onLoadFailed), a WeChat
 * prepaid order (requestWxOrder: onWxOrderLoaded/onRechargeFailed) and the order's state after WeChat
 * paid (requestOrderStatus: paid onRechargeSucceeded, a reply without the order's state
 * onRechargeCompleted, not paid or failed onRechargeFailed).
 */
public class RechargePresenter implements NetCallback {
    /** Order state of a paid order */
    private static final int STATE_PAID = 1;

    private RechargeView view;
    private int amountsCode;
    private int wxOrderCode;

    public RechargePresenter(RechargeView view) {
        this.view = view;
    }

    public void requestAmounts(String tag, int requestCode) {
        amountsCode = requestCode;
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.RECHARGE_AMOUNTS, params(), this);
    }

    /**
     * payAmount: the price paid; prefer: the discount or gift of the chosen scheme (0 for none).
     */
    public void requestWxOrder(String tag, int requestCode, float payAmount, float prefer, int schemeId) {
        wxOrderCode = requestCode;
        Map<String, Object> params = params();
        params.put("payAmount", payAmount);
        params.put("prefer", prefer);
        params.put("schemeId", schemeId);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.RECHARGE_WX_ORDER, params, this);
    }

    public void requestOrderStatus(String tag, int requestCode, String orderNo) {
        Map<String, Object> params = params();
        params.put("orderNo", orderNo);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.RECHARGE_ORDER_STATE, params, this);
    }

    public void detach() {
        view = null;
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
        if (requestCode == amountsCode) {
            view.onAmountsLoaded(response);
        } else if (requestCode == wxOrderCode) {
            view.onWxOrderLoaded(response);
        } else if (response.data == null) {
            view.onRechargeCompleted(response);
        } else if (response.parseData(OrderState.class).state == STATE_PAID) {
            view.onRechargeSucceeded(response);
        } else {
            view.onRechargeFailed(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (view == null) {
            return;
        }
        if (requestCode == amountsCode) {
            view.onLoadFailed(response);
        } else {
            view.onRechargeFailed(response);
        }
    }

    /** The fields of the order-state reply read here */
    static class OrderState {
        int state;
    }
}
