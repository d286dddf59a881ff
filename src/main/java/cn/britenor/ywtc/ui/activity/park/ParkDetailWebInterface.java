/*
 * Exposes two methods to the park detail page's JavaScript: one turns latitude and longitude
 * strings into a navigation request, and the other opens the park list screen.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import cn.britenor.ywtc.map.MapNavigator;

public class ParkDetailWebInterface {
    private Context mContext;

    /** Instantiate the interface and set the context */
    public ParkDetailWebInterface(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void routePlanToNavi(String lat, String lng) {
        // Non-numeric or null coordinates make parseDouble throw.
        MapNavigator.navigate(mContext, Double.parseDouble(lat), Double.parseDouble(lng));
    }

    @JavascriptInterface
    public void navigateToParkList() {
        Intent intent = new Intent(mContext, ParkListContainerActivity.class);
        mContext.startActivity(intent);
    }
}
