// Stand-in for the Baidu map SDK's MapView: a plain view holding a BaiduMap; nothing is drawn. Once laid out it
// reports the map loaded; a tap goes to the marker under it or to the map-click listener, a drag pans the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private float downX, downY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Ignored here, while Baidu's MapView shows or hides its zoom buttons.
     */
    public void showZoomControls(boolean show) {
    }

    /**
     * This and the next three lifecycle calls do nothing here; Baidu's MapView pauses, resumes,
     * frees and saves its map through them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (right > left && !map.loaded) {
            post(new LoadedRunnable(map));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int dx = Math.round(event.getX() - downX);
            int dy = Math.round(event.getY() - downY);
            if (Math.abs(dx) + Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                map.panBy(dx, dy);
            } else {
                map.tap(Math.round(event.getX()), Math.round(event.getY()));
            }
        }
        return true;
    }

    private static class LoadedRunnable implements Runnable {
        private final BaiduMap map;

        LoadedRunnable(BaiduMap map) {
            this.map = map;
        }

        @Override
        public void run() {
            map.onLoaded();
        }
    }
}
