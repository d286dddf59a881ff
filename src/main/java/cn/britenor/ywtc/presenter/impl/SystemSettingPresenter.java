/*
 * Reads and changes the auto-lock state through the RequestManager singleton, every body starting
 * from params() with the user token. queryLockState stores its code in queryCode. onSuccess sends
 * any other code to onToggleResponse and splits query replies on whether data is null, while
 * onFailure ignores the code. destroy clears the view so later replies are dropped.
 */
package cn.britenor.ywtc.presenter.impl;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;
import cn.britenor.ywtc.view.SystemSettingView;

import java.util.HashMap;
import java.util.Map;

/**
 * The auto-lock setting: its state (queryLockState: onLockStateResponse, a reply without data
 * onEmptyResponse) and switching it (changeLockState: onToggleResponse). Failures reach onRequestError.
 */
public class SystemSettingPresenter implements NetCallback {
    private SystemSettingView view;
    /**
     * 0 until queryLockState runs, so a change sent before then with code 0 would be handled as a
     * query reply.
     */
    private int queryCode;

    public SystemSettingPresenter(SystemSettingView view) {
        this.view = view;
    }

    public void queryLockState(String tag, int requestCode) {
        queryCode = requestCode;
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.AUTO_PAY_LOCK_STATE, params(), this);
    }

    /** state: 0 off, 1 on */
    public void changeLockState(String tag, int requestCode, int state) {
        Map<String, Object> params = params();
        params.put("state", state);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.SET_LOCK_STATE, params, this);
    }

    public void destroy() {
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
        // Codes are compared first, and only a query reply is checked for null data. A toggle
        // reply with no data still reaches onToggleResponse.
        if (requestCode != queryCode) {
            view.onToggleResponse(response);
        } else if (response.data == null) {
            view.onEmptyResponse(response);
        } else {
            view.onLockStateResponse(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (view != null) {
            view.onRequestError(response);
        }
    }
}
