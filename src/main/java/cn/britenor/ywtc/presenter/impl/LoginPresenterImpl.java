/*
 * Posts the SMS-code request and the login request through the shared RequestManager, with this
 * object as their NetCallback, so both replies come back to onSuccess/onFailure here. The code of
 * the last code request is remembered and used to tell a code reply from a login reply, and every
 * other code counts as login. detach drops the callback, after which late replies are discarded.
 */
package cn.britenor.ywtc.presenter.impl;

import cn.britenor.ywtc.callback.ResponseCallback2;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.presenter.LoginPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the SMS code request (reply to onCodeSent / onError) and the login (reply to onSuccess /
 * onFailure, the user in data).
 */
public class LoginPresenterImpl implements LoginPresenter, NetCallback {
    private ResponseCallback2 callback;
    /**
     * Request code of the latest requestRegCode call, 0 until one is made. A login posted with the
     * same code would be routed as a code reply, so callers keep the two codes distinct.
     */
    private int regCodeRequest;

    public LoginPresenterImpl(ResponseCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void requestRegCode(String phone, int requestCode, String tag) {
        regCodeRequest = requestCode;
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.GET_REG_CODE, params, this);
    }

    @Override
    public void login(String phone, String regCode, String channel, int requestCode, String tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", regCode);
        params.put("channel", channel);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.LOGIN, params, this);
    }

    @Override
    public void detach() {
        callback = null;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (callback == null) {
            return;
        }
        // Example: a code request with 5 and a login with 6; a reply with 5 reaches onCodeSent, a
        // reply with 6 reaches onSuccess.
        if (requestCode == regCodeRequest) {
            callback.onCodeSent(response);
        } else {
            callback.onSuccess(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (callback == null) {
            return;
        }
        if (requestCode == regCodeRequest) {
            callback.onError(response);
        } else {
            callback.onFailure(response);
        }
    }
}
