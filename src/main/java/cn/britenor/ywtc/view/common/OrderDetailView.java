package cn.britenor.ywtc.view.common;

/**
 * Result of one request: the reply on success, the failed reply otherwise.
 */
public interface OrderDetailView<T> {
    void onSuccess(T response);

    void onFailure(T response);
}
