/*
 * Loads a park's details and sends corrections to it. Each request carries the user's token and
 * parkId from params. loadParkInfo records its request code in parkInfoCode; the callbacks send
 * replies with that code to the park-info methods and all other replies to the correction methods.
 * Both submitCorrection overloads post to the same endpoint: one sends a single name or reason
 * field chosen by request code, the other a full correction. destroy, or its alias release, clears
 * the callback so late replies are dropped.
 */
package cn.britenor.ywtc.presenter.impl;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;
import cn.britenor.ywtc.view.GsonCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Park correction requests. The park info reaches the GsonCallback as onRequestStart (failure
 * onRequestCancel); a submitted correction as onRequestSuccess (failure onRequestError).
 */
public class CorrectLocationPresenter implements NetCallback {
    private GsonCallback callback;
    /**
     * Holds -1 until loadParkInfo runs, so before then every reply is treated as a correction
     * result. After that, callers must keep correction codes different from the park-info code.
     */
    private int parkInfoCode = -1;

    public CorrectLocationPresenter(GsonCallback callback) {
        this.callback = callback;
    }

    public void loadParkInfo(String tag, int requestCode, int parkId) {
        parkInfoCode = requestCode;
        Map<String, Object> params = params(parkId);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.PARK_INFO, params, this);
    }

    /**
     * requestCode 284 sends value as the park's new name, any other code as the reason.
     */
    public void submitCorrection(String tag, int requestCode, int parkId, String value) {
        Map<String, Object> params = params(parkId);
        // For example, code 284 with value "East Gate" sends name=East Gate, while code 285 sends
        // reason=East Gate.
        params.put(requestCode == 284 ? "name" : "reason", value);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.CORRECT_PARK, params, this);
    }

    public void submitCorrection(String tag, int requestCode, int parkId, int type, String name, String address,
                                 double latitude, double longitude, String reason) {
        Map<String, Object> params = params(parkId);
        params.put("type", type);
        // Name and address are sent only when given, so a null leaves the field out rather than
        // sending the text "null" through String.valueOf.
        if (name != null) {
            params.put("name", name);
        }
        if (address != null) {
            params.put("address", address);
        }
        // Coordinates are always sent, and as doubles they reach the form as their String.valueOf
        // text, such as 31.2304.
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        // reason is put even when null, in which case the form carries the text "null".
        params.put("reason", reason);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.CORRECT_PARK, params, this);
    }

    public void destroy() {
        callback = null;
    }

    public void release() {
        destroy();
    }

    private static Map<String, Object> params(int parkId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        params.put("parkId", parkId);
        return params;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (callback == null) {
            return;
        }
        if (requestCode == parkInfoCode) {
            callback.onRequestStart(response);
        } else {
            callback.onRequestSuccess(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (callback == null) {
            return;
        }
        if (requestCode == parkInfoCode) {
            callback.onRequestCancel(response);
        } else {
            callback.onRequestError(response);
        }
    }
}
