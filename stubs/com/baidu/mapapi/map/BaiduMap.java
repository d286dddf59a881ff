// Stand-in for the Baidu map SDK's BaiduMap: keeps the map status, overlays (markers), the info window, the
// traffic flag and the listeners, and calls the listeners when the map changes; nothing is drawn.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    final List<Overlay> overlays = new ArrayList<Overlay>();
    float zoom = 12f;
    LatLng target = new LatLng(0, 0);
    boolean loaded;
    /** A status set before the map was loaded; the listener hears of it once the map has its size. */
    private boolean statusPending;
    private InfoWindow infoWindow;
    private boolean trafficEnabled;
    private final Projection projection = new Projection(this);
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapLoadedCallback loadedCallback;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** The new status takes effect at once; if it differs from the old one, the status-change listener hears of it
     *  from the main looper, once the map is loaded (a real map reports no change when nothing changed). */
    public void setMapStatus(MapStatusUpdate update) {
        float oldZoom = zoom;
        LatLng oldTarget = target;
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        if (update.target != null) {
            target = update.target;
        }
        if (zoom != oldZoom || target.latitude != oldTarget.latitude || target.longitude != oldTarget.longitude) {
            new Handler(Looper.getMainLooper()).post(new StatusChangedRunnable(this));
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return new MapStatus(zoom, target, center());
    }

    public Projection getProjection() {
        return projection;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
        hideInfoWindow();
    }

    /** The window's view is put into the map view at the projected point. */
    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        Point p = projection.toScreenLocation(window.position);
        window.view.setTranslationX(p.x);
        window.view.setTranslationY(p.y + window.yOffset);
        view.addView(window.view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    Point center() {
        return new Point(view.getWidth() / 2, view.getHeight() / 2);
    }

    void onLoaded() {
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
            if (statusPending) {
                statusPending = false;
                fireStatusChanged();
            }
        }
    }

    void fireStatusChanged() {
        if (statusChangeListener != null) {
            MapStatus status = getMapStatus();
            statusChangeListener.onMapStatusChangeStart(status);
            statusChangeListener.onMapStatusChange(status);
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    /** A drag by (dx, dy) pixels moves the centre the other way. */
    void panBy(int dx, int dy) {
        Point c = center();
        target = projection.fromScreenLocation(new Point(c.x - dx, c.y - dy));
        fireStatusChanged();
    }

    /** A tap hits the topmost marker within 30 px, else the map. */
    void tap(int x, int y) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker) {
                Point p = projection.toScreenLocation(((Marker) overlay).getPosition());
                if (Math.abs(p.x - x) <= 30 && Math.abs(p.y - y) <= 30) {
                    if (markerClickListener != null) {
                        markerClickListener.onMarkerClick((Marker) overlay);
                    }
                    return;
                }
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }

    private static class StatusChangedRunnable implements Runnable {
        private final BaiduMap map;

        StatusChangedRunnable(BaiduMap map) {
            this.map = map;
        }

        @Override
        public void run() {
            if (map.loaded) {
                map.fireStatusChanged();
            } else {
                map.statusPending = true;
            }
        }
    }
}
