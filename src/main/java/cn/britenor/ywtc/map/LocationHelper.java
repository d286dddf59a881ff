package cn.britenor.ywtc.map;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the fixes of the location client started by MapManager, keeps each in LocationManager
 * and passes it on to the registered listeners.
 */
public class LocationHelper implements BDLocationListener {
    private static final LocationHelper instance = new LocationHelper();
    private final List<LocationListener> listeners = new ArrayList<>();

    public static LocationHelper getInstance() {
        return instance;
    }

    public void register(LocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(LocationListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        LocationManager.getInstance().update(location);
        for (LocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(location);
        }
    }
}
