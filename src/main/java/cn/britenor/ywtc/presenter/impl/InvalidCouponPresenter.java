/*
 * Posts coupon-list queries by status, without a coupon type, to COUPON_LIST and routes the
 * replies to the CouponEventListener. Only request code 276 selects the load-more methods; every
 * other code, failures included, goes to the refresh methods. detach clears the view so later
 * replies are dropped.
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
 * The user's coupons of one status (51202 = no longer valid), a page at a time. Request code 266
 * (first page) answers to the view's onRefresh*, 276 (next page) to its onLoadMore*.
 */
public class InvalidCouponPresenter implements NetCallback {
    private CouponEventListener<GsonResponse> view;

    public InvalidCouponPresenter(CouponEventListener<GsonResponse> view) {
        this.view = view;
    }

    /**
     * tag is an Object here, so any object the screen later passes to RequestManager.cancel will
     * match.
     */
    public void loadCoupons(Object tag, int requestCode, int status, int page, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        params.put("status", status);
        params.put("page", page);
        params.put("pageSize", pageSize);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.COUPON_LIST, params, this);
    }

    public void detach() {
        view = null;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (view == null) {
            return;
        }
        // For example, 276 calls onLoadMoreSuccess, while 266 or any other code calls
        // onRefreshSuccess.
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
