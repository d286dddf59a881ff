/*
 * A wallet screen implements these, and each receives the raw response of type T for balance and
 * auto-pay requests.
 */
package cn.britenor.ywtc.view;

/**
 * Results of the wallet screen's requests.
 */
public interface ActivityResponseListener<T> {
    void showBalance(T response);

    void handleFailure(T response);

    void onAutoPayToggled(T response);

    void onAutoPayFailure(T response);

    void showAutoPayState(T response);

    void onEmptyResponse(T response);
}
