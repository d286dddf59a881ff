package cn.britenor.ywtc.presenter;

/**
 * Requests of the login screen: the SMS code and the login with it.
 */
public interface LoginPresenter {

    void requestRegCode(String phone, int requestCode, String tag);

    void login(String phone, String regCode, String channel, int requestCode, String tag);

    void detach();
}
