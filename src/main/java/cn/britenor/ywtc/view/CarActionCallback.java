/*
 * A car screen implements these to hear the results of loading, adding, changing and unbinding
 * cars; onCarAdded also gets the plate that was sent.
 */
package cn.britenor.ywtc.view;

import cn.britenor.ywtc.net.GsonResponse;

/**
 * Results of the car requests.
 */
public interface CarActionCallback {
    void onCarsLoaded(GsonResponse response);

    void onCarsError(GsonResponse response);

    void onCarAdded(GsonResponse response, String carNo);

    void onCarChanged(GsonResponse response);

    void onAddCarFailed(GsonResponse response);

    void onCarUnbound(GsonResponse response);

    void onUnbindCarFailed(GsonResponse response);
}
