package cn.britenor.ywtc.view.common;

/**
 * Results of a paged list: the first page (refresh) and the following pages (load more).
 */
public interface CouponEventListener<T> {
    void onRefreshSuccess(T response);

    void onRefreshFailure(T response);

    void onLoadMoreSuccess(T response);

    void onLoadMoreFailure(T response);
}
