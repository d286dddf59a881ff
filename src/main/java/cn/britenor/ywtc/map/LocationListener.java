package cn.britenor.ywtc.map;

import com.baidu.location.BDLocation;

/**
 * Told of each new location fix while registered with LocationHelper.
 */
public interface LocationListener {
    void onLocationChanged(BDLocation location);
}
