package cn.britenor.ywtc.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

public class MapUtils {

    /**
     * Moves the map centre to the point, keeping the zoom.
     */
    public static void moveCamera(BaiduMap baiduMap, double latitude, double longitude) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
    }
}
