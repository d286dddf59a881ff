/*
 * Posts one renewal-quote request for an order to RENEW_ORDER through the RequestManager singleton
 * and hands the reply unchanged to the OrderDetailView, unless detachView has cleared it.
 */
package cn.britenor.ywtc.presenter.impl;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;
import cn.britenor.ywtc.view.common.OrderDetailView;

import java.util.HashMap;
import java.util.Map;

/**
 * The renewal quote of a reservation order. The reply reaches the view's onSuccess, a failure its
 * onFailure.
 */
public class RenewOrderPresenter implements NetCallback {
    private OrderDetailView view;

    public RenewOrderPresenter(OrderDetailView view) {
        this.view = view;
    }

    public void loadRenewOrder(String tag, int orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        params.put("orderId", orderId);
        // The request code is fixed at 0 and neither callback reads it, so every reply reaches the
        // same view methods.
        RequestManager.getInstance().post(tag, 0, AppConstants.SERVER + AppConstants.RENEW_ORDER, params, this);
    }

    /**
     * Replies arriving after this are ignored by the null checks.
     */
    public void detachView() {
        view = null;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (view != null) {
            view.onSuccess(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (view != null) {
            view.onFailure(response);
        }
    }
}
