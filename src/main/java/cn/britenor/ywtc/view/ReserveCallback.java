/*
 * A reserve screen implements these. Park, order and collect results arrive untyped, while the car
 * list, an added car and the no-data, no-result and no-action outcomes arrive as GsonResponse.
 * onCarAdded also gets the plate.
 */
package cn.britenor.ywtc.view;

import cn.britenor.ywtc.net.GsonResponse;

/**
 * Results of the reserve screen's requests.
 */
public interface ReserveCallback {
    void onParkInfoLoaded(Object data);

    void onReserveError(Object data);

    void onOrderSuccess(Object data);

    void onOrderError(Object data);

    void onCollectSuccess(Object data);

    void onCollectError(Object data);

    void onCancelCollectSuccess(Object data);

    void onRequestError(Object data);

    void onCarListLoaded(GsonResponse response);

    void onCarListError(GsonResponse response);

    void onCarAdded(GsonResponse response, String carNo);

    void onNoAction(GsonResponse response);

    void onDataError(GsonResponse response);

    void onNoData(GsonResponse response);

    void onNoResult(GsonResponse response);
}
