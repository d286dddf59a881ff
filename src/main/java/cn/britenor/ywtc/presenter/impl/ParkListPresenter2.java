/*
 * Posts park-list page requests around a coordinate and hands each reply to the
 * CouponEventListener view. The literal code 276 marks a next-page request and any other code a
 * first-page refresh, with the same split for success and failure. detach nulls the view, and
 * later replies are dropped.
 */
package cn.britenor.ywtc.presenter.impl;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.view.common.CouponEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages of the park list around a point. Request code 276 asks for a next page (its reply goes to
 * the load-more callbacks), any other code for the first page (the refresh callbacks).
 */
public class ParkListPresenter2 implements NetCallback {
    private CouponEventListener view;

    public ParkListPresenter2(CouponEventListener view) {
        this.view = view;
    }

    public void requestParks(String tag, int requestCode, double latitude, double longitude, int pageSize, int page,
                             int listType, int reservedFilter) {
        Map<String, Object> params = new HashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("pageSize", pageSize);
        params.put("page", page);
        // listType and reservedFilter are passed through without checks, as are page and pageSize,
        // so a page of 0 or a negative size reaches the server unchanged.
        params.put("listType", listType);
        params.put("reservedFilter", reservedFilter);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.PARK_LIST, params, this);
    }

    public void detach() {
        view = null;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (view == null) {
            return;
        }
        // The page number plays no part in routing: a request for page 1 sent with code 276 still
        // reaches the load-more callbacks.
        if (requestCode == 276) {
            view.onLoadMoreSuccess(response);
        } else {
            view.onRefreshSuccess(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (view == null) {
            return;
        }
        if (requestCode == 276) {
            view.onLoadMoreFailure(response);
        } else {
            view.onRefreshFailure(response);
        }
    }
}
