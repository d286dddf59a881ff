/*
 * Posts a car number with the user's token to the monthly-fee endpoint and forwards the reply to
 * the listener. requestCode is passed on to RequestManager but plays no part in routing. detach
 * clears the listener so replies after the screen is gone are dropped.
 */
package cn.britenor.ywtc.presenter.impl;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;
import cn.britenor.ywtc.view.common.CouponEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The monthly fees of a car; replies reach onRefreshSuccess/onRefreshFailure.
 */
public class FeePresenter implements NetCallback {
    private CouponEventListener<Object> listener;

    public FeePresenter(CouponEventListener<Object> listener) {
        this.listener = listener;
    }

    public void getMonthlyFees(String tag, int requestCode, String carNo) {
        Map<String, Object> params = params();
        params.put("carNo", carNo);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.MONTHLY_FEES, params, this);
    }

    public void detach() {
        listener = null;
    }

    /**
     * Each call builds a new map, because the queued request keeps a reference to it.
     */
    private static Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        return params;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (listener != null) {
            listener.onRefreshSuccess(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        // Network errors reach this branch too, with response code -1 and a fixed message.
        if (listener != null) {
            listener.onRefreshFailure(response);
        }
    }
}
