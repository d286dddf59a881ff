package cn.britenor.ywtc.map;

import android.content.Context;
import android.os.Bundle;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.ParkEntity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The park markers of the map screen. Each marker's extra info holds its index in the park list
 * under "extra_position".
 */
public class ParkMarkerManager {
    private BaiduMap baiduMap;
    private final List<ParkEntity> parks = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private final BitmapDescriptor normalIcon;
    private final BitmapDescriptor selectedIcon;

    public ParkMarkerManager(Context context, BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
        normalIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_park_marker);
        selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_park_marker_selected);
    }

    public void addMarkers(List<ParkEntity> list) {
        if (list != null) {
            parks.addAll(list);
        }
    }

    /**
     * Puts a marker on the map for each park added since the last clearMarkers.
     */
    public void drawMarkers() {
        for (int i = markers.size(); i < parks.size(); i++) {
            ParkEntity park = parks.get(i);
            Bundle extraInfo = new Bundle();
            extraInfo.putInt("extra_position", i);
            markers.add((Marker) baiduMap.addOverlay(new MarkerOptions()
                    .position(new LatLng(park.getFLatitude(), park.getFLongitude()))
                    .icon(normalIcon)
                    .title(park.getFName())
                    .extraInfo(extraInfo)));
        }
    }

    /**
     * Shows the marker at index as selected and the others as normal.
     */
    public void highlight(int index) {
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).setIcon(i == index ? selectedIcon : normalIcon);
        }
    }

    public void clearMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        parks.clear();
    }

    public void release() {
        clearMarkers();
        baiduMap = null;
    }
}
