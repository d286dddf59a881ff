/*
 * Creates and starts one Baidu LocationClient with LocationHelper as its listener, so every fix
 * flows into LocationManager and on to the registered listeners. init must run before any location
 * is available.
 */
package cn.britenor.ywtc.map;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Starts the Baidu location client for the whole process; its fixes go to LocationHelper.
 */
public class MapManager {
    private static final MapManager instance = new MapManager();
    private LocationClient locationClient;

    public static MapManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll matches the BD09LL nodes MapNavigator builds from these fixes.
        option.setCoorType("bd09ll");
        option.setScanSpan(10000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(LocationHelper.getInstance());
        locationClient.start();
    }
}
