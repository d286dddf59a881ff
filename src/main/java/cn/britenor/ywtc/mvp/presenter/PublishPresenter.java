/*
 * Loads pages of the user's spaces and cancels a publication through RequestManager, each with the
 * user's token, routing replies to the RequestCallback. Only cancelPublish records its code; page
 * replies are told apart solely by the code the caller chose, 266 versus anything else. detach
 * clears the callback so later replies are dropped.
 */
package cn.britenor.ywtc.mvp.presenter;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;
import cn.britenor.ywtc.view.RequestCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's spaces by list type, a page at a time, and cancelling a publication. Request code 266
 * asks for the first page (onRefreshSuccess/onRefreshFailure), 276 for a following page
 * (onLoadMoreSuccess/onLoadMoreFailure); a cancel reaches onCancelSuccess/onCancelFailure.
 */
public class PublishPresenter implements NetCallback {
    private RequestCallback callback;
    /**
     * 0 until the first cancel. Checked before 266 in both handlers, so a page request sent with
     * the cancel's code is treated as a cancel; for example after cancelPublish with 266, a
     * first-page reply goes to onCancelSuccess.
     */
    private int cancelCode;

    public PublishPresenter(RequestCallback callback) {
        this.callback = callback;
    }

    public void loadPublishList(String tag, int requestCode, int listType, int page, int pageSize) {
        Map<String, Object> params = params();
        params.put("listType", listType);
        params.put("page", page);
        params.put("pageSize", pageSize);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.PUBLISH_LIST, params, this);
    }

    public void cancelPublish(String tag, int requestCode, int fid) {
        cancelCode = requestCode;
        Map<String, Object> params = params();
        // The publication id is sent under the upper-case key FID.
        params.put("FID", fid);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.CANCEL_PUBLISH, params, this);
    }

    public void detach() {
        callback = null;
    }

    private static Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        return params;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (callback == null) {
            return;
        }
        if (requestCode == cancelCode) {
            callback.onCancelSuccess(response);
        } else if (requestCode == 266) {
            callback.onRefreshSuccess(response);
        } else {
            // Any code other than the cancel code and 266 counts as load-more, not just 276.
            callback.onLoadMoreSuccess(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (callback == null) {
            return;
        }
        if (requestCode == cancelCode) {
            callback.onCancelFailure(response);
        } else if (requestCode == 266) {
            callback.onRefreshFailure(response);
        } else {
            callback.onLoadMoreFailure(response);
        }
    }
}
