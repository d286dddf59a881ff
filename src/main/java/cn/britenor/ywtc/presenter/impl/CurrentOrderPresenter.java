/*
 * Posts two kinds of order request with the user's token: loadOrders for the current order list,
 * and switchLockState for locking or unlocking one order's car. Replies come back through one
 * onSuccess/onFailure pair and are routed by request code, with 566 meaning a lock toggle.
 * detachView clears the view so replies after the screen is gone are dropped.
 */
package cn.britenor.ywtc.presenter.impl;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;
import cn.britenor.ywtc.view.OrderListListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's current orders (onOrders*), and locking or unlocking the car of one of them
 * (request code 566, onLockToggle*).
 */
public class CurrentOrderPresenter implements NetCallback {
    private OrderListListener view;

    public CurrentOrderPresenter(OrderListListener view) {
        this.view = view;
    }

    /** orderType 0: all current orders; 50101: the reservations. */
    public void loadOrders(String tag, int requestCode, int orderType) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        params.put("orderType", orderType);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.CURRENT_ORDER, params, this);
    }

    /** state 1 locks the car of the order, 0 unlocks it. */
    public void switchLockState(String tag, int requestCode, int state, int orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        params.put("orderId", orderId);
        // state is sent exactly as given; this method does not check that it is 0 or 1.
        params.put("state", state);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.SWITCH_LOCK_STATE, params, this);
    }

    public void detachView() {
        view = null;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (view == null) {
            return;
        }
        // Callers must pass 566 to switchLockState for its reply to reach onLockToggle*, and
        // loadOrders must never use 566, or its list would be taken for a lock result.
        if (requestCode == 566) {
            view.onLockToggleSuccess(response);
        } else {
            view.onOrdersLoaded(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (view == null) {
            return;
        }
        if (requestCode == 566) {
            // A failed toggle, a network error with code -1 included, goes here only when the code
            // is 566; any other failure goes to onOrdersError.
            view.onLockToggleFailed(response);
        } else {
            view.onOrdersError(response);
        }
    }
}
