/*
 * Posts coupon queries for a CouponEventListener: requestCoupons lists coupons by status and type
 * on COUPON_LIST, and loadCouponList lists those of one type usable for an order on ORDER_COUPONS.
 * Both replies come back through the same onSuccess/onFailure pair, so the request code alone
 * decides which view method runs. detachView drops the view so replies arriving later are ignored.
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
 * The user's coupons of one status (51201 = valid) and one type (51001, 51002), a page at a time; or those of
 * one type usable for an order of orderType at a park (loadCouponList). Request code 266 (first page) answers to the view's onRefresh*, 276 (next page) to its
 * onLoadMore*.
 */
public class CouponPresenter implements NetCallback {
    /**
     * A raw CouponEventListener, which is why the callbacks suppress unchecked warnings.
     */
    private CouponEventListener view;

    public CouponPresenter(CouponEventListener view) {
        this.view = view;
    }

    public void requestCoupons(String tag, int requestCode, int status, int page, int pageSize, int couponType) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        params.put("status", status);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("couponType", couponType);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.COUPON_LIST, params, this);
    }

    public void loadCouponList(String tag, int requestCode, int orderType, int page, int pageSize, int couponType, int parkId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        params.put("orderType", orderType);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("couponType", couponType);
        params.put("parkId", parkId);
        // parkId narrows the order coupons to those usable at that park.
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.ORDER_COUPONS, params, this);
    }

    public void detachView() {
        view = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int requestCode, GsonResponse response) {
        if (view == null) {
            return;
        }
        // Only 276 is tested, so every other code, 266 or not, takes the refresh branch. For
        // example, 300 calls onRefreshSuccess.
        if (requestCode == 276) {
            view.onLoadMoreSuccess(response);
        } else {
            view.onRefreshSuccess(response);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFailure(int requestCode, GsonResponse response) {
        if (view == null) {
            return;
        }
        // Network errors, which arrive with response code -1, are split by request code the same
        // way.
        if (requestCode == 276) {
            view.onLoadMoreFailure(response);
        } else {
            view.onRefreshFailure(response);
        }
    }
}
