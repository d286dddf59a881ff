package cn.britenor.ywtc.callback;

/**
 * Result of the submit-to-check request.
 */
public interface SubmitCallback {
    void onRequestFailed(Object obj);

    void onRequestSucceeded(Object obj);
}
