/*
 * Checks, sets and removes a park's collected mark for the signed-in user. Each request carries
 * the token from params(), and replies come back to this NetCallback. Check and collect remember
 * their request codes, and replies are matched against them in that order; a reply matching
 * neither is taken as the cancel reply. Callers therefore give the three requests distinct codes.
 * detach nulls the callback, after which replies are ignored.
 */
package cn.britenor.ywtc.presenter.impl;

import cn.britenor.ywtc.callback.GsonResponseCallback;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The collect state of the park detail page: check onCheckCollectResult/onCheckCollectError,
 * collect onCollectResult/onCollectError, cancel onCancelCollectResult/onCancelCollectError.
 */
public class ParkDetailPresenter implements NetCallback {
    private GsonResponseCallback callback;
    /**
     * Both codes start at 0, so before any check or collect call, a cancel posted with code 0
     * would be routed as a check reply.
     */
    private int checkCode;
    private int collectCode;

    public ParkDetailPresenter(GsonResponseCallback callback) {
        this.callback = callback;
    }

    public void checkParkCollected(String tag, int requestCode, int parkId) {
        checkCode = requestCode;
        Map<String, Object> params = params();
        params.put("parkId", parkId);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.PARK_COLLECTED, params, this);
    }

    public void collectPark(String tag, int requestCode, int parkId) {
        collectCode = requestCode;
        Map<String, Object> params = params();
        params.put("parkId", parkId);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.COLLECT_PARK, params, this);
    }

    /**
     * Cancel is keyed by the collect id, not the park id, and stores no code of its own; its reply
     * is recognised only by matching neither of the other two codes.
     */
    public void cancelCollectPark(String tag, int requestCode, int collectId) {
        Map<String, Object> params = params();
        params.put("collectId", collectId);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.CANCEL_COLLECT_PARK, params, this);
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
        // Example: check with 10, collect with 11, then cancel with 12; a reply with 12 matches
        // neither stored code and reaches onCancelCollectResult.
        if (requestCode == checkCode) {
            callback.onCheckCollectResult(response);
        } else if (requestCode == collectCode) {
            callback.onCollectResult(response);
        } else {
            callback.onCancelCollectResult(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (callback == null) {
            return;
        }
        if (requestCode == checkCode) {
            callback.onCheckCollectError(response);
        } else if (requestCode == collectCode) {
            callback.onCollectError(response);
        } else {
            callback.onCancelCollectError(response);
        }
    }
}
