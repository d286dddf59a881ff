/*
 * Posts the reserve screen's six requests, each with the current token from params(), and routes
 * every reply back to one ReserveCallback. Five of them store their request code. Replies are
 * matched against park info, car list, add car, collect and cancel collect in that order, and a
 * reply matching none is taken as the reservation reply. When codes repeat, the first field that
 * matches wins. destroy nulls the callback so that replies after it are ignored.
 */
package cn.britenor.ywtc.presenter.impl;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;
import cn.britenor.ywtc.view.ReserveCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The requests of the reserve screen. Replies reach the ReserveCallback by request: park info
 * onParkInfoLoaded/onReserveError, cars onCarListLoaded/onCarListError, add car
 * onCarAdded/onDataError, collect onCollectSuccess/onCollectError, cancel collect
 * onCancelCollectSuccess/onRequestError, reservation onOrderSuccess/onOrderError.
 */
public class ParkPresenter2 implements NetCallback {
    private ReserveCallback callback;
    /**
     * All five codes start at 0, so until their calls are made, a reservation posted with code 0
     * would be routed to the park-info methods.
     */
    private int parkInfoCode;
    private int carListCode;
    private int addCarCode;
    private int collectCode;
    private int cancelCollectCode;
    /**
     * Car number of the latest addCar call, handed back with its success reply. A second addCar
     * before the first reply overwrites it, so both replies would report the second number.
     */
    private String addedCarNo;

    public ParkPresenter2(ReserveCallback callback) {
        this.callback = callback;
    }

    public void getParkInfo(String tag, int requestCode, int parkId, double latitude, double longitude) {
        parkInfoCode = requestCode;
        Map<String, Object> params = params();
        params.put("parkId", parkId);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.RESERVE_PARK_INFO, params, this);
    }

    public void getCarList(String tag, int requestCode) {
        carListCode = requestCode;
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.MY_CARS, params(), this);
    }

    public void addCar(String tag, int requestCode, String carNo) {
        addCarCode = requestCode;
        addedCarNo = carNo;
        Map<String, Object> params = params();
        params.put("carNo", carNo);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.BIND_CAR, params, this);
    }

    public void collectPark(String tag, int requestCode, int parkId) {
        collectCode = requestCode;
        Map<String, Object> params = params();
        params.put("parkId", parkId);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.COLLECT_PARK, params, this);
    }

    public void cancelCollect(String tag, int requestCode, int collectId) {
        cancelCollectCode = requestCode;
        Map<String, Object> params = params();
        params.put("collectId", collectId);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.CANCEL_COLLECT_PARK, params, this);
    }

    /**
     * planOutTime: the planned exit, "yyyy-MM-dd HH:mm".
     */
    public void reserveParking(String tag, int requestCode, int parkId, int companyId, String carNo, String planOutTime) {
        // The reservation keeps no code of its own; its reply is recognised only by matching none
        // of the five stored codes, so its code must differ from all of them.
        Map<String, Object> params = params();
        params.put("parkId", parkId);
        params.put("companyId", companyId);
        params.put("carNo", carNo);
        // planOutTime is sent as the caller formatted it; no parsing or check of the "yyyy-MM-dd
        // HH:mm" form happens here.
        params.put("planOutTime", planOutTime);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.RESERVE_PARKING, params, this);
    }

    public void destroy() {
        callback = null;
    }

    private static Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        return params;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (callback == null) {
            return;
        }
        // Example: park info with 1, car list with 2, reserve with 3; a reply with 3 fails all
        // five tests and reaches onOrderSuccess. If add car had also used 1, its reply would go to
        // onParkInfoLoaded.
        if (requestCode == parkInfoCode) {
            callback.onParkInfoLoaded(response);
        } else if (requestCode == carListCode) {
            callback.onCarListLoaded(response);
        } else if (requestCode == addCarCode) {
            callback.onCarAdded(response, addedCarNo);
        } else if (requestCode == collectCode) {
            callback.onCollectSuccess(response);
        } else if (requestCode == cancelCollectCode) {
            callback.onCancelCollectSuccess(response);
        } else {
            callback.onOrderSuccess(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (callback == null) {
            return;
        }
        // Failures follow the same order, but two of them map to general error methods: add car to
        // onDataError and cancel collect to onRequestError.
        if (requestCode == parkInfoCode) {
            callback.onReserveError(response);
        } else if (requestCode == carListCode) {
            callback.onCarListError(response);
        } else if (requestCode == addCarCode) {
            callback.onDataError(response);
        } else if (requestCode == collectCode) {
            callback.onCollectError(response);
        } else if (requestCode == cancelCollectCode) {
            callback.onRequestError(response);
        } else {
            callback.onOrderError(response);
        }
    }
}
