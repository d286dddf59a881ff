package cn.britenor.ywtc.net;

/**
 * Where RequestManager hands a reply: onSuccess when its code is 200, else onFailure. A request that
 * gets no reply (no connection, bad answer) reaches onFailure too, with code -1.
 */
public interface NetCallback {

    void onSuccess(int requestCode, GsonResponse response);

    void onFailure(int requestCode, GsonResponse response);
}
