package cn.britenor.ywtc.callback;

import cn.britenor.ywtc.net.GsonResponse;

/**
 * Results of the car list requests.
 */
public interface CarActionCallback {
    void onCarsLoaded(GsonResponse data);

    void onCarsLoadFailed(GsonResponse data);

    void onCarSwitched(GsonResponse data, String plateNumber);

    void onBindSuccess(GsonResponse data);

    void onBindFailed(GsonResponse data);

    void onUnbindSuccess(GsonResponse data);

    void onUnbindFailed(GsonResponse data);
}
