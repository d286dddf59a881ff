package cn.britenor.ywtc.presenter.impl;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.callback.ResultCallback;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;

import com.baidu.mapapi.map.BaiduMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The park requests of the map screen and the showing and hiding of its park cards. Replies of
 * requestMapParks reach onLoadSuccess/onLoadFailure, replies of request reach
 * onParkResponse/onAlertResponse.
 */
public class MarkerHelper implements NetCallback {
    private final ResultCallback callback;
    private int mapParksCode;

    public MarkerHelper(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Parks within radius metres of the point.
     */
    public void requestMapParks(int requestCode, String tag, int radius, double latitude, double longitude) {
        mapParksCode = requestCode;
        Map<String, Object> params = new HashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("radius", radius);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.MAP_PARKS, params, this);
    }

    /**
     * The parks near the point for one-key parking.
     */
    public void request(String tag, int requestCode, double latitude, double longitude) {
        Map<String, Object> params = new HashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.NEARBY_PARKS, params, this);
    }

    /**
     * The radius in metres that the map shows around its centre: 1000 m at zoom 16, doubling with
     * each level out.
     */
    public int getZoomRadius(BaiduMap baiduMap) {
        return (int) (1000 * Math.pow(2, 16 - baiduMap.getMapStatus().zoom));
    }

    public void showPage(ViewPager viewPager, int position) {
        viewPager.setVisibility(View.VISIBLE);
        viewPager.startAnimation(AnimationUtils.loadAnimation(viewPager.getContext(), R.anim.translate_from_bottom));
        viewPager.setCurrentItem(position);
    }

    public void hidePage(ViewPager viewPager) {
        viewPager.startAnimation(AnimationUtils.loadAnimation(viewPager.getContext(), R.anim.translate_to_bottom));
        viewPager.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (requestCode == mapParksCode) {
            callback.onLoadSuccess(response);
        } else {
            callback.onParkResponse(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (requestCode == mapParksCode) {
            callback.onLoadFailure(response);
        } else {
            callback.onAlertResponse(response);
        }
    }
}
