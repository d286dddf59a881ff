// Stand-in for the Baidu location SDK's LocationClient: reports the position a test gave (setLocation) or else
// the system property ywtc.location ("lat,lng[,city[,address]]"), to its listeners on the main looper, after
// start() and requestLocation(); a new position from setLocation reaches every started client. With neither
// set it reports nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final List<LocationClient> STARTED = new ArrayList<LocationClient>();
    private static BDLocation given;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    public static void setLocation(BDLocation location) {
        given = location;
        for (LocationClient client : new ArrayList<LocationClient>(STARTED)) {
            client.report();
        }
    }

    /**
     * Only stored here: Baidu's client uses the option for periodic reports (scanSpan) and
     * coordinate type, which this stub ignores.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!STARTED.contains(this)) {
            STARTED.add(this);
        }
        report();
    }

    public void stop() {
        STARTED.remove(this);
    }

    public boolean isStarted() {
        return STARTED.contains(this);
    }

    /**
     * Returns 0 even when not started, while Baidu's client returns 1 for a client not started.
     */
    public int requestLocation() {
        if (isStarted()) {
            report();
        }
        return 0;
    }

    private void report() {
        final BDLocation location = position();
        if (location == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isStarted()) {
                    for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    private static BDLocation position() {
        if (given != null) {
            return given;
        }
        String setting = System.getProperty("ywtc.location");
        if (setting == null || setting.trim().isEmpty()) {
            return null;
        }
        String[] parts = setting.split(",", 4);
        return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                parts.length > 2 ? parts[2].trim() : null, parts.length > 3 ? parts[3].trim() : null);
    }
}
