package cn.britenor.ywtc.listener;

/**
 * Results of the wallet detail list (months, one month's entries).
 */
public interface ResponseListener {
    void onSuccess(Object o);

    void onError(Object o);

    void onGroupLoaded(Object o);

    void onFailure(Object o);
}
