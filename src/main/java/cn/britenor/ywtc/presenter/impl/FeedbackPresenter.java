/*
 * Posts the feedback text, the joined images and their types with the user's token, then forwards
 * the reply to the OrderDetailView. A successful reply goes to onSuccess; a failed one, or a
 * network error with code -1, goes to onFailure. The request code plays no part in routing.
 * destroy clears the view so a reply after the screen is gone is dropped.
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
 * Sends the user's feedback; the reply reaches onSuccess or onFailure.
 */
public class FeedbackPresenter implements NetCallback {
    private OrderDetailView<GsonResponse> view;

    public FeedbackPresenter(OrderDetailView<GsonResponse> view) {
        this.view = view;
    }

    /**
     * images: the pictures in Base64, joined by ","; types: their file types, joined the same way.
     */
    public void submitFeedback(String tag, int requestCode, String content, String images, String types) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        params.put("content", content);
        // Images travel as form fields, so the body grows with the Base64 text, about four bytes
        // for every three bytes of picture.
        params.put("images", images);
        params.put("types", types);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.USER_FEEDBACK, params, this);
    }

    public void destroy() {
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
