/*
 * Posts message-list, mark-read and clear requests, each carrying the current token from
 * tokenParams, and routes every reply back to one MessageResponseCallback. Routing is by request
 * code, checked in a fixed order: the constant CLEAR, then the code of the latest mark-read call,
 * then the literal 276 for a next page. Anything else is treated as a first-page refresh. Callers
 * therefore pick list codes that differ from 1 and from the mark-read code. release nulls the
 * callback so that replies after it are ignored.
 */
package cn.britenor.ywtc.presenter.impl;

import cn.britenor.ywtc.callback.MessageResponseCallback;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's system messages of one category, a page at a time (request code 266 first
 * page, 276 next page); marking them read (onMarkAllRead*) and clearing them (onClear*).
 */
public class MessageRequester implements NetCallback {
    private static final int CLEAR = 1;

    private MessageResponseCallback callback;
    /**
     * Starts at -1 so that, before any mark-read call, no list reply is taken for a mark-read
     * reply unless it uses -1 itself.
     */
    private int markReadCode = -1;

    public MessageRequester(MessageResponseCallback callback) {
        this.callback = callback;
    }

    public void requestMessages(String tag, int requestCode, int page, int pageSize, int category) {
        Map<String, Object> params = tokenParams();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("category", category);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.MESSAGE_LIST, params, this);
    }

    /**
     * messageId 0 marks every message of the category.
     */
    public void requestMarkAsRead(String tag, int requestCode, int category, int messageId) {
        markReadCode = requestCode;
        Map<String, Object> params = tokenParams();
        params.put("category", category);
        params.put("messageId", messageId);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.MARK_MESSAGE_READ, params, this);
    }

    public void requestClear(String tag, int category) {
        Map<String, Object> params = tokenParams();
        params.put("category", category);
        // Clear uses the fixed code CLEAR (1) instead of a caller's code, and that code is how its
        // reply is recognised.
        RequestManager.getInstance().post(tag, CLEAR, AppConstants.SERVER + AppConstants.CLEAR_MESSAGE, params, this);
    }

    public void release() {
        callback = null;
    }

    private Map<String, Object> tokenParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        return params;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (callback == null) {
            return;
        }
        // CLEAR is tested first, so a mark-read request posted with code 1 would have its reply
        // delivered to the clear callbacks.
        if (requestCode == CLEAR) {
            callback.onClearSuccess(response);
        } else if (requestCode == markReadCode) {
            callback.onMarkAllReadSuccess(response);
        } else if (requestCode == 276) {
            callback.onLoadMoreSuccess(response);
        } else {
            callback.onRefreshSuccess(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (callback == null) {
            return;
        }
        if (requestCode == CLEAR) {
            callback.onClearFailure(response);
        } else if (requestCode == markReadCode) {
            callback.onMarkAllReadFailure(response);
        } else if (requestCode == 276) {
            callback.onLoadMoreFailure(response);
        } else {
            callback.onRefreshFailure(response);
        }
    }
}
