/*
 * Sends three profile edits through the RequestManager singleton, each body starting from params()
 * with the user token. The avatar request uses the caller's code, while the nickname and gender
 * saves use the fixed codes NICK_NAME and GENDER. onSuccess and onFailure test those two constants
 * and treat every other code as the avatar reply. detachView clears the view so late replies are
 * dropped.
 */
package cn.britenor.ywtc.presenter.impl;

import android.util.Base64;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;
import cn.britenor.ywtc.views.ProfileView;

import java.util.HashMap;
import java.util.Map;

/**
 * The profile edits. Replies reach the ProfileView by request: avatar onAvatarUploaded/onAvatarFailed,
 * nickname onNickNameSaved/onNickNameFailed, gender onGenderSaved/onGenderFailed.
 */
public class ProfilePresenter implements NetCallback {
    /**
     * Fixed request codes. An avatar upload given -2 or -3 as its code would be routed to the
     * nickname or gender methods.
     */
    private static final int NICK_NAME = -2;
    private static final int GENDER = -3;
    private ProfileView view;

    public ProfilePresenter(ProfileView view) {
        this.view = view;
    }

    /** image: the picture's bytes, sent Base64-encoded; fileType: its extension, e.g. "jpg". */
    public void uploadAvatar(String tag, int requestCode, byte[] image, String fileType) {
        Map<String, Object> params = params();
        // NO_WRAP keeps the Base64 text free of line breaks, so it travels as a single parameter
        // value.
        params.put("image", Base64.encodeToString(image, Base64.NO_WRAP));
        params.put("fileType", fileType);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.UPLOAD_AVATAR, params, this);
    }

    public void saveNickName(String tag, String nickName) {
        Map<String, Object> params = params();
        params.put("nickName", nickName);
        // Nickname and gender both post to SAVE_USER_INFO, so only the request code tells their
        // replies apart.
        RequestManager.getInstance().post(tag, NICK_NAME, AppConstants.SERVER + AppConstants.SAVE_USER_INFO, params, this);
    }

    /** gender: 0 male, 1 female. */
    public void saveGender(String tag, int gender) {
        Map<String, Object> params = params();
        params.put("gender", gender);
        RequestManager.getInstance().post(tag, GENDER, AppConstants.SERVER + AppConstants.SAVE_USER_INFO, params, this);
    }

    public void detachView() {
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
        if (requestCode == NICK_NAME) {
            view.onNickNameSaved(response);
        } else if (requestCode == GENDER) {
            view.onGenderSaved(response);
        } else {
            view.onAvatarUploaded(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (view == null) {
            return;
        }
        if (requestCode == NICK_NAME) {
            view.onNickNameFailed(response);
        } else if (requestCode == GENDER) {
            view.onGenderFailed(response);
        } else {
            view.onAvatarFailed(response);
        }
    }
}
