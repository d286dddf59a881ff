/*
 * Runs the car-list, bind and unbind requests for the signed-in user through RequestManager, each
 * carrying the token, and routes each reply to the CarActionCallback. Every request method stores
 * its request code, and the two reply handlers compare the incoming code against those stores in
 * list, add, unbind order. After detachView clears the callback, replies are dropped.
 */
package cn.britenor.ywtc.mvp.presenter;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;
import cn.britenor.ywtc.view.CarActionCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's cars: list (getCarList), bind (addCar) and unbind (unbindCar). Replies reach the
 * CarActionCallback by request: list onCarsLoaded/onCarsError, bind onCarAdded/onAddCarFailed, unbind
 * onCarUnbound/onUnbindCarFailed.
 */
public class CarBindPresenter implements NetCallback {
    private CarActionCallback callback;
    /**
     * Last code used for each request; all start at 0. Use a distinct code per kind: when codes
     * match, the earlier check wins, so an add sharing the list code reaches onCarsLoaded.
     */
    private int listCode;
    private int addCode;
    private int unbindCode;
    /**
     * Kept because onCarAdded needs the plate that was sent; if two adds overlap, the later carNo
     * overwrites it and both replies report that one.
     */
    private String addedCarNo;

    public CarBindPresenter(CarActionCallback callback) {
        this.callback = callback;
    }

    public void getCarList(String tag, int requestCode) {
        listCode = requestCode;
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.MY_CARS, params(), this);
    }

    public void addCar(String tag, int requestCode, String carNo) {
        addCode = requestCode;
        addedCarNo = carNo;
        Map<String, Object> params = params();
        params.put("carNo", carNo);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.BIND_CAR, params, this);
    }

    public void unbindCar(String tag, int requestCode, String carNo) {
        unbindCode = requestCode;
        Map<String, Object> params = params();
        params.put("carNo", carNo);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.UNBIND_CAR, params, this);
    }

    public void detachView() {
        callback = null;
    }

    /**
     * A fresh map each call, so carNo from one request never rides along on another.
     */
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
        // A code matching none of the three stores gets no callback at all.
        if (requestCode == listCode) {
            callback.onCarsLoaded(response);
        } else if (requestCode == addCode) {
            callback.onCarAdded(response, addedCarNo);
        } else if (requestCode == unbindCode) {
            callback.onCarUnbound(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (callback == null) {
            return;
        }
        if (requestCode == listCode) {
            callback.onCarsError(response);
        } else if (requestCode == addCode) {
            callback.onAddCarFailed(response);
        } else if (requestCode == unbindCode) {
            callback.onUnbindCarFailed(response);
        }
    }
}
