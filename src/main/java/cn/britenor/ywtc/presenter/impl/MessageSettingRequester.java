/*
 * Loads and changes the user's message-category settings; both requests carry the current token
 * and are answered through this NetCallback. The code of the latest list request is kept: a
 * successful reply with that code is a loaded list, and any other is a saved switch. Failures are
 * not split, so a failed load reaches the same save-failure method as a failed switch. release
 * nulls the callback to drop late replies.
 */
package cn.britenor.ywtc.presenter.impl;

import cn.britenor.ywtc.callback.SettingResponseCallback;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The message categories the user receives: the list (requestSettings: onSettingsLoaded) and one
 * category switched (requestSetting: onSettingSaved). Failures of either reach onSettingSaveFailure.
 */
public class MessageSettingRequester implements NetCallback {
    private SettingResponseCallback callback;
    /**
     * 0 until requestSettings is called, so a switch request posted with code 0 before then would
     * be read as a loaded list.
     */
    private int settingsCode;

    public MessageSettingRequester(SettingResponseCallback callback) {
        this.callback = callback;
    }

    public void requestSettings(String tag, int requestCode) {
        settingsCode = requestCode;
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.MESSAGE_SETTINGS, params(), this);
    }

    /** isReceive: 0 off, 1 on */
    public void requestSetting(String tag, int requestCode, int fid, int isReceive) {
        Map<String, Object> params = params();
        params.put("fid", fid);
        // isReceive is passed through unchecked; values other than 0 and 1 reach the server as
        // given.
        params.put("isReceive", isReceive);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.SET_MESSAGE_SETTING, params, this);
    }

    public void release() {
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
        if (requestCode == settingsCode) {
            callback.onSettingsLoaded(response);
        } else {
            callback.onSettingSaved(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (callback != null) {
            callback.onSettingSaveFailure(response);
        }
    }
}
