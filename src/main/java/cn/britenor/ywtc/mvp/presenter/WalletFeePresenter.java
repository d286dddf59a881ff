/*
 * Loads wallet entries for the listener: one year's monthly totals, or the entries of a single
 * month. Both are posted with the user's token and walletType. The presenter keeps the request
 * code of the latest loadMonthFees call in monthFeesCode, and both callbacks use it to tell the
 * two kinds of reply apart. detach clears the listener so late replies are dropped.
 */
package cn.britenor.ywtc.mvp.presenter;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.listener.ResponseListener;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The wallet's entries: one year by month (loadMonthFees: onSuccess/onError) and the entries of one
 * month (loadMonthDetail: onGroupLoaded/onFailure).
 */
public class WalletFeePresenter implements NetCallback {
    private ResponseListener listener;
    /**
     * Callers must give loadMonthDetail a code different from the one used for loadMonthFees,
     * since any reply whose code equals this field is treated as month fees.
     */
    private int monthFeesCode;

    public WalletFeePresenter(ResponseListener listener) {
        this.listener = listener;
    }

    /** year 0: the latest year with entries */
    public void loadMonthFees(String tag, int requestCode, int year, int walletType) {
        // Stored before posting, so the code is already known when the reply arrives.
        monthFeesCode = requestCode;
        Map<String, Object> params = params();
        params.put("year", year);
        params.put("walletType", walletType);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.WALLET_MONTH_FEES, params, this);
    }

    public void loadMonthDetail(String tag, int requestCode, int year, int month, int walletType) {
        Map<String, Object> params = params();
        params.put("year", year);
        params.put("month", month);
        params.put("walletType", walletType);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.WALLET_MONTH_DETAIL, params, this);
    }

    public void detach() {
        listener = null;
    }

    /**
     * Each call builds a new map, because the queued request keeps a reference to the map it was
     * given.
     */
    private static Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        return params;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (listener == null) {
            return;
        }
        // For example, loadMonthFees with code 10 and then loadMonthDetail with code 11: a reply
        // for 10 goes to onSuccess, and one for 11 goes to onGroupLoaded.
        if (requestCode == monthFeesCode) {
            listener.onSuccess(response);
        } else {
            listener.onGroupLoaded(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (listener == null) {
            return;
        }
        // Failed month-fee loads, network errors with code -1 included, go to onError; any other
        // failure goes to onFailure.
        if (requestCode == monthFeesCode) {
            listener.onError(response);
        } else {
            listener.onFailure(response);
        }
    }
}
