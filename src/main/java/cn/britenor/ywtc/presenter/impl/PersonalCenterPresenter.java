/*
 * Posts a token-only request to WALLET_BALANCE through the RequestManager singleton and forwards
 * the reply unchanged to the OrderDetailView, unless detach has cleared it first.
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
 * The wallet balance of the signed-in user for the Mine tab. The reply reaches the view's
 * onSuccess, a failure its onFailure.
 */
public class PersonalCenterPresenter implements NetCallback {
    private OrderDetailView view;

    public PersonalCenterPresenter(OrderDetailView view) {
        this.view = view;
    }

    public void loadBalance(String tag, int requestCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        // The callbacks ignore requestCode, so any reply from this presenter goes to the same two
        // view methods.
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.WALLET_BALANCE, params, this);
    }

    /**
     * Once the view is null, onSuccess and onFailure return without doing anything, so a late
     * reply reaches no view.
     */
    public void detach() {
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
