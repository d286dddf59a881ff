package cn.britenor.ywtc.callback;

/**
 * Results of the login screen's requests (login, SMS code).
 */
public interface ResponseCallback2 {
    void onSuccess(Object obj);

    void onFailure(Object obj);

    void onCodeSent(Object obj);

    void onError(Object obj);
}
