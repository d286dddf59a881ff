/*
 * Posts one token-only request to SHARE_INFO through the RequestManager singleton and forwards the
 * reply to the OrderDetailView, skipping it once detachView has cleared the view.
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
 * The parking-space sharing state of the signed-in user (current park, reservation, shared space).
 * The reply reaches the view's onSuccess, a failure its onFailure.
 */
public class ParkingSpaceSharePresenter implements NetCallback {
    private OrderDetailView view;

    public ParkingSpaceSharePresenter(OrderDetailView view) {
        this.view = view;
    }

    public void loadShareInfo(String tag, int requestCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        // The requestCode is only passed through. Neither callback reads it, so every reply,
        // whatever its code, reaches the same two view methods.
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.SHARE_INFO, params, this);
    }

    /**
     * Replies arriving after this are dropped by the null checks below.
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
