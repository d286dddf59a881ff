/*
 * Sends the wallet's three requests through RequestManager, each with the user's token, and routes
 * every reply to the ActivityResponseListener. Each load method records the request code it was
 * given, and onSuccess/onFailure compare an incoming code with those records to pick the callback.
 * Once detach clears the listener, replies still arrive but are dropped.
 */
package cn.britenor.ywtc.logic.impl;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;
import cn.britenor.ywtc.view.ActivityResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The wallet's requests: balance (loadBalance), auto-pay state (loadAutoPay) and switching auto-pay
 * (setAutoPay). Replies by request: balance showBalance, state showAutoPayState (a reply without data
 * onEmptyResponse), both failing handleFailure; switching onAutoPayToggled/onAutoPayFailure.
 */
public class WalletPresenter implements NetCallback {
    private ActivityResponseListener<GsonResponse> listener;
    /**
     * Last code passed for each request kind; all start at 0. Give each kind its own code, since
     * dispatch checks setAutoPayCode first and a shared code would route a balance or state reply
     * to the auto-pay switch callbacks.
     */
    private int balanceCode;
    private int autoPayCode;
    private int setAutoPayCode;

    public WalletPresenter(ActivityResponseListener<GsonResponse> listener) {
        this.listener = listener;
    }

    public void loadBalance(String tag, int requestCode) {
        balanceCode = requestCode;
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.WALLET_BALANCE, params(), this);
    }

    public void loadAutoPay(String tag, int requestCode) {
        autoPayCode = requestCode;
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.AUTO_PAY_LOCK_STATE, params(), this);
    }

    /** state: 0 off, 1 on */
    public void setAutoPay(String tag, int requestCode, int state) {
        setAutoPayCode = requestCode;
        Map<String, Object> params = params();
        params.put("state", state);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.SET_AUTO_PAY, params, this);
    }

    public void detach() {
        listener = null;
    }

    /**
     * A fresh map per call, so the state key added by setAutoPay never leaks into the load
     * requests.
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
        // The switch reply is checked before the empty-data test, so a switch answer with null
        // data still reaches onAutoPayToggled rather than onEmptyResponse.
        if (requestCode == setAutoPayCode) {
            listener.onAutoPayToggled(response);
        } else if (response.data == null) {
            listener.onEmptyResponse(response);
        } else if (requestCode == balanceCode) {
            listener.showBalance(response);
        } else if (requestCode == autoPayCode) {
            listener.showAutoPayState(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (listener == null) {
            return;
        }
        if (requestCode == setAutoPayCode) {
            listener.onAutoPayFailure(response);
        } else {
            listener.handleFailure(response);
        }
    }
}
