/*
 * Runs the park report screen's requests through RequestManager, each with the user's token, and
 * routes replies to the ResultCallback2. Only the load and name-check requests record their codes;
 * any reply whose code matches neither is treated as a report or update result. release clears the
 * callback so later replies are dropped.
 */
package cn.britenor.ywtc.mvp.presenter;

import cn.britenor.ywtc.callback.ResultCallback2;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the park report screen: the park to edit (onLoadParkSuccess/onLoadParkFailed), the
 * name check (onCheckNameSuccess/onCheckNameFailed), report and update (onReportSucceeded/onReportFailed).
 */
public class ParkPresenter implements NetCallback {
    private ResultCallback2 callback;
    /**
     * Start at -1 so that, before a load or name check has run, only a request sent with code -1
     * could be mistaken for one.
     */
    private int loadCode = -1;
    private int checkNameCode = -1;

    public ParkPresenter(ResultCallback2 callback) {
        this.callback = callback;
    }

    public void loadParkInfo(String tag, int requestCode, int parkId) {
        loadCode = requestCode;
        Map<String, Object> params = params();
        params.put("parkId", parkId);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.PARK_INFO, params, this);
    }

    public void checkParkName(String tag, int requestCode, String name) {
        checkNameCode = requestCode;
        Map<String, Object> params = params();
        params.put("name", name);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.CHECK_PARK_NAME, params, this);
    }

    /** json: the ParkReportEntity as JSON. */
    public void reportPark(String tag, int requestCode, String json) {
        Map<String, Object> params = params();
        params.put("park", json);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.REPORT_PARK, params, this);
    }

    /**
     * Same shape as reportPark, sending the JSON under park but to the update path; its reply
     * reaches the same onReportSucceeded/onReportFailed callbacks, so the view cannot tell the two
     * apart by callback.
     */
    public void updatePark(String tag, int requestCode, String json) {
        Map<String, Object> params = params();
        params.put("park", json);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.UPDATE_REPORT_PARK, params, this);
    }

    public void release() {
        callback = null;
    }

    /**
     * A fresh map per call, so parkId or name from one request never leaks into another.
     */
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
        // Load is checked before name check, so if both were sent with one code, every reply under
        // it counts as a load.
        if (requestCode == loadCode) {
            callback.onLoadParkSuccess(response);
        } else if (requestCode == checkNameCode) {
            callback.onCheckNameSuccess(response);
        } else {
            callback.onReportSucceeded(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (callback == null) {
            return;
        }
        if (requestCode == loadCode) {
            callback.onLoadParkFailed(response);
        } else if (requestCode == checkNameCode) {
            callback.onCheckNameFailed(response);
        } else {
            callback.onReportFailed(response);
        }
    }
}
