package cn.britenor.ywtc.view;

/**
 * Results of the park correction requests.
 */
public interface GsonCallback {
    void onRequestError(Object gsonResponse);

    void onRequestSuccess(Object gsonResponse);

    void onRequestCancel(Object gsonResponse);

    void onRequestStart(Object gsonResponse);
}
