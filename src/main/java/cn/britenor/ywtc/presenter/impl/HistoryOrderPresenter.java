/*
 * Posts history-list and delete requests with the user's token and routes replies to the
 * HistoryListListener by request code. deleteOrder always uses the fixed code DELETE, which the
 * callbacks test first. Among the remaining codes, only 276 means the next page; any other code is
 * a refresh. detachView clears the listener so late replies are ignored.
 */
package cn.britenor.ywtc.presenter.impl;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;
import cn.britenor.ywtc.view.HistoryListListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's finished orders, a page at a time (request code 266 first page, 276 next page), and
 * the deletion of one of them (onOperation*).
 */
public class HistoryOrderPresenter implements NetCallback {
    /**
     * The request code of deletions. loadHistory must not be called with 1, or its reply would go
     * to onOperation*.
     */
    private static final int DELETE = 1;

    private HistoryListListener view;

    public HistoryOrderPresenter(HistoryListListener view) {
        this.view = view;
    }

    public void loadHistory(String tag, int requestCode, int page, int pageSize, int orderType) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("orderType", orderType);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.HISTORY_ORDERS, params, this);
    }

    public void deleteOrder(String tag, int orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        params.put("orderId", orderId);
        // The caller gives no request code here, and the fixed code is what tells this reply
        // apart.
        RequestManager.getInstance().post(tag, DELETE, AppConstants.SERVER + AppConstants.DELETE_ORDER, params, this);
    }

    public void detachView() {
        view = null;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (view == null) {
            return;
        }
        // For example, code 1 goes to onOperationSuccess, 276 to onLoadMoreSuccess, and 266 or any
        // other code to onRefreshSuccess.
        if (requestCode == DELETE) {
            view.onOperationSuccess(response);
        } else if (requestCode == 276) {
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
        // Failures follow the same three-way split, including network errors that arrive with code
        // -1.
        if (requestCode == DELETE) {
            view.onOperationFailed(response);
        } else if (requestCode == 276) {
            view.onLoadMoreFailure(response);
        } else {
            view.onRefreshFailure(response);
        }
    }
}
