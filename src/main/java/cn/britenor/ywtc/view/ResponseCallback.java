/*
 * A home screen implements these, and each gets an untyped response: for banners, dynamic lists,
 * message counts, the current order and lock toggling, plus two acknowledgements.
 */
package cn.britenor.ywtc.view;

/**
 * Results of the home screen's requests.
 */
public interface ResponseCallback {
    void onSharableDataResponse(Object response);

    void onBannersResponse(Object response);

    void onNoopAck(Object response);

    void onDynamicListResponse(Object response);

    void onSilentAck(Object response);

    void onMessageCountResponse(Object response);

    void onCurrentOrderFailed(Object response);

    void onCurrentOrderResponse(Object response);

    void onLockToggleFailed(Object response);

    void onLockToggleResponse(Object response);
}
