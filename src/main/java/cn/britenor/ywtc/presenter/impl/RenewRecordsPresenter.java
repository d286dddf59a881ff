/*
 * Pages through a group's renewal records with the RequestManager singleton. loadRecords stores
 * the request code of a page-1 load in refreshCode. Both callbacks send a reply with that code to
 * the refresh methods and a reply with any other code to the load-more methods. destroy clears the
 * listener so later replies are dropped.
 */
package cn.britenor.ywtc.presenter.impl;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;
import cn.britenor.ywtc.view.common.CouponEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The renewal records of a monthly fee (group), paged. Page 1 replies reach
 * onRefreshSuccess/onRefreshFailure, later pages onLoadMoreSuccess/onLoadMoreFailure.
 */
public class RenewRecordsPresenter implements NetCallback {
    private CouponEventListener<Object> listener;
    /**
     * Holds the last page-1 code and starts at 0. A later-page load sent with the same code is
     * reported as a refresh.
     */
    private int refreshCode;

    public RenewRecordsPresenter(CouponEventListener<Object> listener) {
        this.listener = listener;
    }

    /** page counts from 1. */
    public void loadRecords(String tag, int requestCode, int groupId, int page, int pageSize) {
        Map<String, Object> params = params();
        params.put("groupId", groupId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        // E.g. loadRecords(tag, 5, 3, 1, 20) sets refreshCode to 5. A following call with code 6
        // and page 2 leaves it unchanged, so that reply reaches onLoadMoreSuccess.
        if (page == 1) {
            refreshCode = requestCode;
        }
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.RENEW_RECORDS, params, this);
    }

    public void destroy() {
        listener = null;
    }

    private static Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        return params;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (listener == null) {
            return;
        }
        if (requestCode == refreshCode) {
            listener.onRefreshSuccess(response);
        } else {
            listener.onLoadMoreSuccess(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (listener == null) {
            return;
        }
        if (requestCode == refreshCode) {
            listener.onRefreshFailure(response);
        } else {
            listener.onLoadMoreFailure(response);
        }
    }
}
