/*
 * Posts the space submission, with the user token and the owner's details, to SUBMIT_SPACE through
 * the RequestManager singleton. The single reply is forwarded to the SubmitCallback unless
 * detachView has cleared it.
 */
package cn.britenor.ywtc.presenter.impl;

import cn.britenor.ywtc.callback.SubmitCallback;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Submits the user's own parking space for checking. The reply reaches onRequestSucceeded, a
 * failure onRequestFailed.
 */
public class SubmitParkPresenter implements NetCallback {
    private SubmitCallback callback;

    public SubmitParkPresenter(SubmitCallback callback) {
        this.callback = callback;
    }

    /**
     * sex: 0 for a lady, 1 for a gentleman.
     */
    public void submitPark(String tag, int companyId, int parkId, String space, String surname, String phone, int sex) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        params.put("companyId", companyId);
        params.put("parkId", parkId);
        // space, surname and phone are sent as the caller gives them; no check is made here.
        params.put("space", space);
        params.put("surname", surname);
        params.put("phone", phone);
        params.put("sex", sex);
        // Request code 0 is fixed, and the callbacks ignore it, so every reply goes to the same
        // two callback methods.
        RequestManager.getInstance().post(tag, 0, AppConstants.SERVER + AppConstants.SUBMIT_SPACE, params, this);
    }

    /**
     * Once cleared, replies are dropped by the null checks below.
     */
    public void detachView() {
        callback = null;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (callback != null) {
            callback.onRequestSucceeded(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (callback != null) {
            callback.onRequestFailed(response);
        }
    }
}
