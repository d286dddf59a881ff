/*
 * Requests one page of oil stations near a point through RequestManager and hands the reply to the
 * CouponEventListener. The request code alone selects refresh or load-more callbacks, so the
 * caller must pass 266 for a first load and another code for later pages. No token is sent.
 * detachView clears the listener so replies after it are dropped.
 */
package cn.britenor.ywtc.mvp.presenter;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.view.common.CouponEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages of the oil stations around a point. Request code 266 asks for the first page (replies reach
 * onRefreshSuccess/onRefreshFailure), any other code for a following page
 * (onLoadMoreSuccess/onLoadMoreFailure).
 */
public class OilStationPresenter implements NetCallback {
    private CouponEventListener listener;

    public OilStationPresenter(CouponEventListener listener) {
        this.listener = listener;
    }

    /**
     * page starts at 1.
     */
    public void getOilStations(String tag, int requestCode, double latitude, double longitude, int pageSize, int page) {
        // Parameters are sent as given; page and pageSize are not checked, so a page of 0 or a
        // negative size reaches the server unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("pageSize", pageSize);
        params.put("page", page);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.OIL_STATIONS, params, this);
    }

    public void detachView() {
        listener = null;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (listener == null) {
            return;
        }
        if (requestCode == 266) {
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
        if (requestCode == 266) {
            listener.onRefreshFailure(response);
        } else {
            listener.onLoadMoreFailure(response);
        }
    }
}
