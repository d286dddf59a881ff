package cn.britenor.ywtc.view;

import cn.britenor.ywtc.bean.WeatherEntity;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.view.common.TabbedView;

/**
 * Results of the nearby screen's requests (tabs, POI categories, weather).
 */
public interface NearbyView extends TabbedView {
    void onPoiResponse(GsonResponse response);

    void onPoiError(GsonResponse response);

    void onWeatherResponse(WeatherEntity weatherEntity);

    void onWeatherError(WeatherEntity weatherEntity);
}
