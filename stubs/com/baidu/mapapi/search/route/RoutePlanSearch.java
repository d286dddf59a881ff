// Stand-in for the Baidu map SDK's RoutePlanSearch: answers each driving search, from the main looper, with the
// next result a test put into ANSWERS; with none there, with a RESULT_NOT_FOUND result that holds no routes.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayDeque;
import java.util.Queue;

public class RoutePlanSearch {
    public static final Queue<DrivingRouteResult> ANSWERS = new ArrayDeque<DrivingRouteResult>();
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteResult answer = ANSWERS.poll();
        if (answer == null) {
            answer = new DrivingRouteResult(null);
            answer.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        final DrivingRouteResult result = answer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
