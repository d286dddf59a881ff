/*
 * Process-wide store of the last location fix, written by LocationHelper and read by the rest of
 * the app. Synchronized methods keep a write of the four fields from interleaving with reads on
 * other threads.
 */
package cn.britenor.ywtc.map;

import com.baidu.location.BDLocation;

/**
 * The last location fix. Latitude and longitude are 0 while there is none.
 */
public class LocationManager {
    private static final LocationManager instance = new LocationManager();
    private double latitude;
    private double longitude;
    private String city;
    private String address;

    public static LocationManager getInstance() {
        return instance;
    }

    /**
     * Package-private, so only code in this package replaces the fix; all four fields change under
     * one lock. City and address stay null until the first fix.
     */
    synchronized void update(BDLocation location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        city = location.getCity();
        address = location.getAddrStr();
    }

    public synchronized double getLatitude() {
        return latitude;
    }

    public synchronized double getLongitude() {
        return longitude;
    }

    public synchronized String getCity() {
        return city;
    }

    public synchronized String getAddress() {
        return address;
    }
}
