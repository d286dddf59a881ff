/*
 * A recharge screen implements these, and each gets an untyped result: for the amount list, the
 * order, and the recharge outcome.
 */
package cn.britenor.ywtc.view;

/**
 * Results of the wallet recharge requests.
 */
public interface RechargeView {
    void onAmountsLoaded(Object result);

    void onWxOrderLoaded(Object result);

    void onRechargeCompleted(Object result);

    void onRechargeSucceeded(Object result);

    void onRechargeFailed(Object result);

    void onLoadFailed(Object result);
}
