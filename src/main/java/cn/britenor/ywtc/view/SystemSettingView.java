package cn.britenor.ywtc.view;

/**
 * Results of the system setting requests.
 */
public interface SystemSettingView {
    void onToggleResponse(Object response);

    void onRequestError(Object response);

    void onEmptyResponse(Object response);

    void onLockStateResponse(Object response);
}
