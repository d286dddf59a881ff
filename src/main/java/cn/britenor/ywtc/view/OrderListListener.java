package cn.britenor.ywtc.view;

/**
 * Results of the current order list (orders, lock toggle).
 */
public interface OrderListListener {
    void onOrdersError(Object response);

    void onOrdersLoaded(Object response);

    void onLockToggleFailed(Object response);

    void onLockToggleSuccess(Object response);
}
