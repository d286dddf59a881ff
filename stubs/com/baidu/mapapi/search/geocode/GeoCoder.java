// Stand-in for the Baidu map SDK's GeoCoder: answers each reverse lookup, from the main looper, with the next
// result a test put into ANSWERS; with none there, with a RESULT_NOT_FOUND result.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayDeque;
import java.util.Queue;

public class GeoCoder {
    public static final Queue<ReverseGeoCodeResult> ANSWERS = new ArrayDeque<ReverseGeoCodeResult>();
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult answer = ANSWERS.poll();
        if (answer == null) {
            answer = new ReverseGeoCodeResult(null);
            answer.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        final ReverseGeoCodeResult result = answer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
