// Stand-in for the Baidu map SDK's route search listener (the tree searches driving routes only).
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetDrivingRouteResult(DrivingRouteResult result);
}
