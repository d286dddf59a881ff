/*
 * Posts one current-order detail request to CURRENT_ORDER_DETAIL through the RequestManager
 * singleton and forwards the reply unchanged to the OrderDetailView, unless detach has cleared it.
 */
package cn.britenor.ywtc.presenter.order;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;
import cn.britenor.ywtc.view.common.OrderDetailView;

import java.util.HashMap;
import java.util.Map;

/**
 * The detail of a current order (bean.CurrentOrder: the order and its charge). The reply reaches the
 * view's onSuccess, a failure its onFailure.
 */
public class OrderDetailPresenter implements NetCallback {
    private OrderDetailView view;

    public OrderDetailPresenter(OrderDetailView view) {
        this.view = view;
    }

    public void loadOrderDetail(String tag, int orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        // The order id is the only field sent besides the token.
        params.put("orderId", orderId);
        // Request code 0 is fixed and both callbacks ignore it, so all replies reach the same two
        // view methods.
        RequestManager.getInstance().post(tag, 0, AppConstants.SERVER + AppConstants.CURRENT_ORDER_DETAIL, params, this);
    }

    /**
     * Once the view is cleared, late replies are dropped by the null checks.
     */
    public void detach() {
        view = null;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (view != null) {
            view.onSuccess(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (view != null) {
            view.onFailure(response);
        }
    }
}
