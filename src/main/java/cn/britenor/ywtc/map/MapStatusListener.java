package cn.britenor.ywtc.map;

import cn.britenor.ywtc.ui.activity.youwei.YouWeiFragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

/**
 * When the map stops moving, the map screen takes the new centre and reloads its parks. A move
 * made to show a selected park (autoCenter false) reloads nothing and turns autoCenter back on.
 */
public class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    private final YouWeiFragment fragment;

    public MapStatusListener(YouWeiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        fragment.isMapReady = true;
        if (fragment.autoCenter) {
            fragment.updateCenter(status.target.latitude, status.target.longitude);
        } else {
            fragment.autoCenter = true;
        }
    }
}
