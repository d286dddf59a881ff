/*
 * Fetches one message by id with the current token and passes the reply to the view's onSuccess or
 * onFailure. The request is posted with request code 0 and the callbacks ignore the code, so each
 * reply of this object goes to the same view pair whatever else is pending. After detachView,
 * replies are discarded.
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
 * One system message of the signed-in user (a SystemMessage).
 */
public class MessageDetailPresenter implements NetCallback {
    private OrderDetailView view;

    public MessageDetailPresenter(OrderDetailView view) {
        this.view = view;
    }

    public void loadDetail(String tag, int messageId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        // messageId is sent as given, with no check for 0 or negative ids.
        params.put("messageId", messageId);
        RequestManager.getInstance().post(tag, 0, AppConstants.SERVER + AppConstants.MESSAGE_DETAIL, params, this);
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
