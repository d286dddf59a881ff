package cn.britenor.ywtc.view;

/**
 * Results of the publish screen's requests.
 */
public interface PublishResponseListener {
    void onLoadSuccess(Object object);

    void onLoadError(Object object);

    void onPublishSuccess(Object object);

    void onPublishError(Object object);
}
