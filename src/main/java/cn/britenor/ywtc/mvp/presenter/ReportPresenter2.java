/*
 * Fetches one page of the user's park reports with the token, report type, page and page size,
 * then routes the reply to the listener by request code. RequestManager calls onSuccess or
 * onFailure on this presenter with the same code that loadReportList was given. detach drops the
 * listener, so replies that arrive after the screen is gone are ignored.
 */
package cn.britenor.ywtc.mvp.presenter;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;
import cn.britenor.ywtc.view.common.CouponEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages of the user's park reports. Request code 266 is a first page (onRefreshSuccess/
 * onRefreshFailure), any other a following page (onLoadMoreSuccess/onLoadMoreFailure).
 */
public class ReportPresenter2 implements NetCallback {
    private CouponEventListener<Object> listener;

    /**
     * The parameter is a raw CouponEventListener stored as CouponEventListener<Object>, and that
     * unchecked assignment is what the suppression covers.
     */
    @SuppressWarnings("unchecked")
    public ReportPresenter2(CouponEventListener listener) {
        this.listener = listener;
    }

    public void loadReportList(String tag, int requestCode, int reportType, int page, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        params.put("reportType", reportType);
        params.put("page", page);
        params.put("pageSize", pageSize);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.REPORT_LIST, params, this);
    }

    public void detach() {
        listener = null;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (listener == null) {
            return;
        }
        // Only the exact code 266 counts as a refresh. For example, a caller using 276 or 1 for
        // page two lands in the load-more branch.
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
        // Failures follow the same 266 split, including network errors, which arrive with response
        // code -1.
        if (requestCode == 266) {
            listener.onRefreshFailure(response);
        } else {
            listener.onLoadMoreFailure(response);
        }
    }
}
