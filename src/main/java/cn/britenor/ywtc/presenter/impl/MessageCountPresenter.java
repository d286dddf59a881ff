/*
 * Posts the unread-count request with the current token and forwards its reply, success or
 * failure, unchanged to the OrderDetailView. The request code is passed to RequestManager but
 * never read back, so every reply of this object reaches the same pair of view methods. detachView
 * clears the view so that late replies are dropped.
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
 * The signed-in user's unread message count of each category (a list of VariousMessageCount).
 */
public class MessageCountPresenter implements NetCallback {
    private OrderDetailView view;

    public MessageCountPresenter(OrderDetailView view) {
        this.view = view;
    }

    public void loadMessageCount(String tag, int requestCode) {
        Map<String, Object> params = new HashMap<>();
        // The token is fetched anew on each call rather than stored in a field.
        params.put("token", UserInfoUtils.getToken());
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.MESSAGE_COUNT, params, this);
    }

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
