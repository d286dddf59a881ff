// Stand-in for the Baidu navigation SDK 1.x's map controller: nothing is drawn, so it only keeps the style mode.
package com.baidu.navisdk.comapi.mapcontrol;

public class BNMapController {
    private static final BNMapController INSTANCE = new BNMapController();
    private int styleMode;

    public static BNMapController getInstance() {
        return INSTANCE;
    }

    public void setStyleMode(int styleMode) {
        this.styleMode = styleMode;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
