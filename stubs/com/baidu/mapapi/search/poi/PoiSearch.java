// Stand-in for the Baidu map SDK's PoiSearch: answers each search, from the main looper, with the next result a
// test put into ANSWERS; with none there, with a RESULT_NOT_FOUND result that holds no places. ASKED keeps each
// search asked, as text, for tests to read.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class PoiSearch {
    public static final Queue<PoiResult> ANSWERS = new ArrayDeque<PoiResult>();
    public static final List<String> ASKED = new ArrayList<String>();
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        ASKED.add("city " + option.city + " " + option.keyword + " page " + option.pageNum);
        return answer();
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        ASKED.add("nearby " + option.keyword + " " + option.radius + "m " + option.sortType + " page " + option.pageNum);
        return answer();
    }

    private boolean answer() {
        PoiResult answer = ANSWERS.poll();
        if (answer == null) {
            answer = new PoiResult(null);
            answer.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        final PoiResult result = answer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
