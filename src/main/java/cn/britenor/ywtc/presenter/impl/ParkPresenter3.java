/*
 * Posts the collected-park requests through the RequestManager singleton, with this presenter as
 * the NetCallback for each one. getCollectParks stores the request code of a first-page or
 * later-page load, and toggleCollect stores whether the last toggle was a cancel. onSuccess and
 * onFailure read those three fields in the same order to pick the CollectCallback method. Every
 * body starts from params(), a new map holding only the user token. detach clears the callback,
 * after which replies are dropped.
 */
package cn.britenor.ywtc.presenter.impl;

import cn.britenor.ywtc.callback.CollectCallback;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The collected parks, paged, and collecting or uncollecting one. Replies reach the CollectCallback:
 * page 1 dispatchParks/dispatchRefreshError, later pages dispatchMoreParks/dispatchLoadError, collect
 * dispatchReloadFirst/dispatchMarkError, cancel dispatchReloadAfterCancel/dispatchCancelError.
 */
public class ParkPresenter3 implements NetCallback {
    private CollectCallback callback;
    /**
     * Code of the last page-1 load, 0 until one is sent. It is checked before moreCode, so a code
     * used for both page kinds goes to the page-1 methods.
     */
    private int refreshCode;
    private int moreCode;
    /**
     * Only the latest toggleCollect sets this, so a toggle reply is routed by the last toggle
     * sent. That happens only when the reply's code matches neither paging code.
     */
    private boolean cancelling;

    public ParkPresenter3(CollectCallback callback) {
        this.callback = callback;
    }

    /** page counts from 1. */
    public void getCollectParks(String tag, int requestCode, int page, int pageSize) {
        if (page == 1) {
            refreshCode = requestCode;
        } else {
            moreCode = requestCode;
        }
        Map<String, Object> params = params();
        params.put("page", page);
        params.put("pageSize", pageSize);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.COLLECT_PARKS, params, this);
    }

    /** A collectId other than 0 cancels that collection; otherwise the park parkId is collected. */
    public void toggleCollect(String tag, int requestCode, int parkId, int collectId) {
        // E.g. toggleCollect(tag, 7, 12, 0) leaves this false and posts parkId 12 to COLLECT_PARK;
        // the reply with code 7 then reaches dispatchReloadFirst.
        cancelling = collectId != 0;
        Map<String, Object> params = params();
        if (cancelling) {
            params.put("collectId", collectId);
            RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.CANCEL_COLLECT_PARK, params, this);
        } else {
            params.put("parkId", parkId);
            RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.COLLECT_PARK, params, this);
        }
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
        if (requestCode == refreshCode) {
            callback.dispatchParks(response);
        } else if (requestCode == moreCode) {
            callback.dispatchMoreParks(response);
        } else if (cancelling) {
            callback.dispatchReloadAfterCancel(response);
        } else {
            callback.dispatchReloadFirst(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (callback == null) {
            return;
        }
        if (requestCode == refreshCode) {
            callback.dispatchRefreshError(response);
        } else if (requestCode == moreCode) {
            callback.dispatchLoadError(response);
        } else if (cancelling) {
            callback.dispatchCancelError(response);
        } else {
            callback.dispatchMarkError(response);
        }
    }
}
