/*
 * Receives the outcomes of the collected-parks requests as untyped objects: the first page, later
 * pages, reloads, and the refresh, load, mark and cancel errors each have their own method.
 */
package cn.britenor.ywtc.callback;

/**
 * Results of the collected parks requests.
 */
public interface CollectCallback {
    void dispatchParks(Object data);

    void dispatchRefreshError(Object data);

    void dispatchMoreParks(Object data);

    void dispatchLoadError(Object data);

    void dispatchMarkError(Object data);

    void dispatchCancelError(Object data);

    void dispatchReloadFirst(Object data);

    void dispatchReloadAfterCancel(Object data);
}
