package cn.britenor.ywtc.callback;

/**
 * Results of the park detail's collect requests.
 */
public interface GsonResponseCallback {
    void onCheckCollectError(Object o);

    void onCheckCollectResult(Object o);

    void onCollectError(Object o);

    void onCancelCollectResult(Object o);

    void onCancelCollectError(Object o);

    void onCollectResult(Object o);
}
