package cn.britenor.ywtc.callback;

/**
 * Result of the place search request.
 */
public interface SearchCallback {
    void onResponseFailure(Object response);

    void onResponseSuccess(Object response);
}
