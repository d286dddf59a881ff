/*
 * Sends a keyword park search around a longitude and latitude point and passes the server's reply
 * on to a SearchCallback. Every search uses request code 0, so the reply handlers forward the
 * response without checking the code. After stop() clears the callback, replies that arrive later
 * are dropped.
 */
package cn.britenor.ywtc.controller.impl;

import cn.britenor.ywtc.callback.SearchCallback;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The server's parks matching a keyword around a point; the reply reaches
 * onResponseSuccess/onResponseFailure.
 */
public class SearchController implements NetCallback {
    private SearchCallback callback;

    public SearchController(SearchCallback callback) {
        this.callback = callback;
    }

    public void search(String tag, String keyword, double longitude, double latitude) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        // The URL is the configured server plus the search path, and the caller's tag goes along
        // with the request; longitude and latitude go into the form as boxed doubles.
        RequestManager.getInstance().post(tag, 0, AppConstants.SERVER + AppConstants.SEARCH_PARKS, params, this);
    }

    public void stop() {
        // Replies that arrive after this are discarded by the null checks in onSuccess and
        // onFailure.
        callback = null;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (callback != null) {
            callback.onResponseSuccess(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (callback != null) {
            callback.onResponseFailure(response);
        }
    }
}
