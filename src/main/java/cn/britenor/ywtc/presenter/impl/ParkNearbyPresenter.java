/*
 * Builds the nearby screen's pager, which has a single fuel-station tab, and posts two requests
 * whose replies come back here. One is a POI category list sent with no parameters; the other is a
 * weather query for the city known to LocationManager. The weather request code is stored and used
 * to tell the replies apart, and every other code is treated as a POI reply. Weather replies are
 * parsed here into a WeatherEntity, while POI replies go to the view raw.
 */
package cn.britenor.ywtc.presenter.impl;

import android.content.Context;

import cn.britenor.ywtc.bean.WeatherEntity;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.map.LocationManager;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.activity.nearby.OilStationListFragment;
import cn.britenor.ywtc.view.NearbyView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.HashMap;
import java.util.Map;

/**
 * The nearby screen's tabs (built here), its POI categories (replies reach onPoiResponse/onPoiError)
 * and today's weather in the current city (onWeatherResponse/onWeatherError).
 */
public class ParkNearbyPresenter implements NetCallback {
    private final Context context;
    private NearbyView view;
    /**
     * 0 until requestWeather is called, so a POI request posted with code 0 before then would be
     * read as weather.
     */
    private int weatherCode;

    public ParkNearbyPresenter(Context context, NearbyView view) {
        this.context = context;
        this.view = view;
    }

    public void loadTabs() {
        view.onTabsReady(FragmentPagerItems.with(context).add("加油站", OilStationListFragment.class).create());
    }

    public void requestPoiList(String tag, int requestCode) {
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.NEARBY_POI_LIST, new HashMap<String, Object>(), this);
    }

    public void requestWeather(String tag, int requestCode) {
        weatherCode = requestCode;
        Map<String, Object> params = new HashMap<>();
        String city = LocationManager.getInstance().getCity();
        // A null city is sent as an empty string, so the parameter is always present.
        params.put("city", city == null ? "" : city);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + AppConstants.WEATHER, params, this);
    }

    public void detach() {
        view = null;
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (view == null) {
            return;
        }
        if (requestCode == weatherCode) {
            WeatherEntity weather = response.parseData(WeatherEntity.class);
            if (weather != null) {
                view.onWeatherResponse(weather);
            } else {
                // When parsing yields null, the view gets an empty WeatherEntity through the error
                // path, the same as on a network failure.
                view.onWeatherError(new WeatherEntity());
            }
        } else {
            view.onPoiResponse(response);
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (view == null) {
            return;
        }
        if (requestCode == weatherCode) {
            view.onWeatherError(new WeatherEntity());
        } else {
            view.onPoiError(response);
        }
    }
}
