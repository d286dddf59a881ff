/*
 * Sends two requests through the RequestManager singleton: the cycle list and the publication.
 * loadPublishCycles stores its request code in cyclesCode. Both callbacks compare against it and
 * treat every other code as the publish reply. detachView clears the listener so replies after it
 * are ignored.
 */
package cn.britenor.ywtc.presenter.impl;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;
import cn.britenor.ywtc.view.PublishResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Publishing a checked space: the rent cycles to choose from (onLoadSuccess/onLoadError) and the
 * publication itself (onPublishSuccess/onPublishError).
 */
public class PublishParkingSpacePresenter implements NetCallback {
    private PublishResponseListener listener;
    /**
     * 0 until loadPublishCycles runs, so a publish sent earlier with code 0 would be reported
     * through the load methods.
     */
    private int cyclesCode;

    public PublishParkingSpacePresenter(PublishResponseListener listener) {
        this.listener = listener;
    }

    public void loadPublishCycles(String tag, int requestCode) {
        cyclesCode = requestCode;
        // The cycle list is posted with an empty map, without the token the publish request
        // carries.
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.PUBLISH_CYCLES,
                new HashMap<String, Object>(), this);
    }

    /**
     * Dates as "yyyy-MM-dd", times as "HH:mm", cycleIds the chosen cycles' FIDs joined by commas.
     */
    public void publishParkingSpace(String tag, int requestCode, int fid, String startDate, String endDate,
                                    String startTime, String endTime, String cycleIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        // The space's id goes in under the upper-case key FID. The date and time strings are sent
        // as given, with no format check here.
        params.put("FID", fid);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("cycleIds", cycleIds);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.PUBLISH_SPACE, params, this);
    }

    public void detachView() {
        listener = null;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (listener == null) {
            return;
        }
        if (requestCode == cyclesCode) {
            listener.onLoadSuccess(response);
        } else {
            listener.onPublishSuccess(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (listener == null) {
            return;
        }
        if (requestCode == cyclesCode) {
            listener.onLoadError(response);
        } else {
            listener.onPublishError(response);
        }
    }
}
