package cn.britenor.ywtc.callback;

/**
 * Results of the map screen's park requests (parks on the map, one-key parking list).
 */
public interface ResultCallback {
    void onAlertResponse(Object result);

    void onParkResponse(Object result);

    void onLoadFailure(Object result);

    void onLoadSuccess(Object result);
}
