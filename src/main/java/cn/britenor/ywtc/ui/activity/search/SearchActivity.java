/*
 * Looks up places for typed or spoken text and returns the chosen place's coordinates to the
 * caller. Each query first goes to the search controller. Whichever of onResponseSuccess or
 * onResponseFailure then fires, the activity runs a city POI search for the current keyword, and
 * onGetPoiResult fills the result list page by page. pageIndex, keyword and poiInfos are shared
 * across these callbacks, so each new query resets pageIndex to 0 before it searches. Picking a
 * result or a history record stores it in the local history and finishes with its location as the
 * result.
 */
package cn.britenor.ywtc.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.SearchEntity;
import cn.britenor.ywtc.bean.SearchRecord;
import cn.britenor.ywtc.listener.ItemClickListener;
import cn.britenor.ywtc.listener.ItemSelectListener;
import cn.britenor.ywtc.controller.impl.SearchController;
import cn.britenor.ywtc.db.SearchHistoryDao;
import cn.britenor.ywtc.callback.SearchCallback;
import cn.britenor.ywtc.map.LocationManager;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.adapter.PoiListAdapter;
import cn.britenor.ywtc.ui.adapter.SearchRecordAdapter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.widgets.VoiceSearchView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TextWatcher
        , AdapterView.OnItemClickListener, TextView.OnEditorActionListener, ItemClickListener, ItemSelectListener, SearchCallback
        , VoiceSearchView.OnVoiceRecognizeListener,OnGetPoiSearchResultListener {

    @BindView(R.id.et_search)
    EditText mSearchEt;

    @BindView(R.id.rv_search_result)
    RecyclerView mResultListView;

    @BindView(R.id.lv_search_record)
    ListView mRecordListView;

    @BindView(R.id.ll_no_record)
    LinearLayout mNoRecordLayout;

    @BindView(R.id.srl_activity_search)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.ll_record_layout)
    LinearLayout mRecordLayout;

    @BindView(R.id.voice_search_view)
    VoiceSearchView mVoiceSearchView;

    SearchRecordAdapter recordAdapter;
    SearchHistoryDao searchHistoryDao;
    private PoiListAdapter resultAdapter;
    /**
     * Zero-based page number passed to searchInCity; at 0 the results replace the list, and above
     * 0 they are appended.
     */
    private int pageIndex;
    /**
     * Set on every edit by afterTextChanged; searchPoi reads this field, not the text that was
     * handed to searchKeyword.
     */
    private String keyword;
    private PoiSearch poiSearch;
    private SearchController locationController;

    /**
     * The same list object is given to recordAdapter, so ListView positions index straight into
     * it.
     */
    List<SearchRecord> searchRecords = new ArrayList<SearchRecord>();
    private List<PoiInfo> poiInfos = new ArrayList<PoiInfo>();
    /**
     * When this holds any entries, page 0 of the result list starts with a placeholder row.
     */
    private List<SearchEntity> searchEntities = new ArrayList<SearchEntity>();

    @Override
    public void onResponseFailure(Object response) {
        // The controller delivers a GsonResponse either way; a failure still leads on to the POI
        // search.
        handleSearchError((GsonResponse) response);
    }

    @Override
    public void onResponseSuccess(Object response) {
        handleSearchResponse((GsonResponse) response);
    }

    @Override
    protected void readArguments(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recordAdapter = new RecordAdapter(this,this);
        resultAdapter = new PoiResultAdapterImpl(this, this, layoutManager);
        resultAdapter.setItemSelectListener(this);
        resultAdapter.setItemClickListener(this);
        mResultListView.setLayoutManager(layoutManager);
        mResultListView.addItemDecoration(resultAdapter.getItemDecoration());
        mResultListView.setAdapter(resultAdapter);

        mRecordListView.setOnItemClickListener(this);
        mRecordListView.setAdapter(recordAdapter);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_green));

        searchHistoryDao = new SearchHistoryDao(this);
        // A null or empty history shows the no-record layout instead of the history list.
        searchRecords = searchHistoryDao.getRecords();
        if (searchRecords == null || searchRecords.size() == 0) {
            mNoRecordLayout.setVisibility(View.VISIBLE);
            mRecordLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            mRecordLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setVisibility(View.GONE);
            // A null entry is appended after the stored records, so n stored records give the
            // adapter n+1 entries.
            searchRecords.add(null);
            recordAdapter.setData(searchRecords);
        }

        mSearchEt.addTextChangedListener(this);
        mSearchEt.setOnEditorActionListener(this);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        mRefreshLayout.setOnRefreshListener(this);

        // The controller receives this activity as its SearchCallback, which is how
        // onResponseSuccess and onResponseFailure are reached.
        locationController = new SearchController(this);
        mVoiceSearchView.setOnVoiceRecognizeListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the controller requests tagged with requestTag, the same tag that searchKeyword
        // sends.
        RequestManager.getInstance().cancelRequest(requestTag);
        if (searchHistoryDao != null){
            searchHistoryDao.close();
        }
        if (mVoiceSearchView != null) {
            mVoiceSearchView.release();
        }
        if (locationController != null) {
            locationController.stop();
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchKeyword(mSearchEt.getText().toString());
        }
        // Returns true for every action id, so the editor action is consumed even when it is not a
        // search.
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        keyword = s.toString();
        // Clearing the box brings back the history view and hides the results.
        if (TextUtils.isEmpty(s)) {
            mRecordLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setVisibility(View.GONE);
            mNoRecordLayout.setVisibility(View.GONE);

            if (pageIndex == 0 && (searchRecords == null || searchRecords.size() == 0)) {
                mNoRecordLayout.setVisibility(View.VISIBLE);
                mRecordLayout.setVisibility(View.GONE);
                mRecordLayout.setVisibility(View.GONE);
            }
        } else if (s.length() >= 2) {
            pageIndex = 0;
            // Empties the shown results first, so the previous query's rows don't remain while the
            // new one runs.
            resultAdapter.setData((List) null);
            searchKeyword(s.toString());
        }
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        mRefreshLayout.setRefreshing(false);
        // Results that arrive after the box was emptied are dropped.
        if (!TextUtils.isEmpty(keyword)) {
            // Only a missing POI list on page 0 shows the empty state; on a later page a null list
            // falls through and just turns off hasMore.
            if (pageIndex == 0 && ((result == null || (result != null && result.getAllPoi() == null)))) {
                mRefreshLayout.setVisibility(View.GONE);
                mNoRecordLayout.setVisibility(View.VISIBLE);
                mRecordLayout.setVisibility(View.GONE);
            } else {
                mNoRecordLayout.setVisibility(View.GONE);
                List<PoiInfo> poiList = result == null ? null : result.getAllPoi();
                if (pageIndex == 0) {
                    poiInfos.clear();
                    // empty first item stands for the matched search entities
                    if (searchEntities != null && searchEntities.size() > 0) {
                        PoiInfo poiInfo = new PoiInfo();
                        poiInfos.add(poiInfo);
                    }
                    if (poiList !=null)
                        poiInfos.addAll(poiList);
                    resultAdapter.setData(poiInfos);
                } else {
                    if (poiList != null) {
                        poiInfos.addAll(poiList);
                        resultAdapter.notifyDataAppended();
                    }
                }
                // a page shorter than the page size is the last one
                if (poiList != null){
                    // For example, a full page of 10 keeps loading enabled, while a page of 7
                    // disables it.
                    if (poiList.size() <10)
                        resultAdapter.setHasMore(false);
                    else
                        resultAdapter.setHasMore(true);
                }else{
                    resultAdapter.setHasMore(false);
                }
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onRefresh() {
        // Pull to refresh restarts from page 0, so onGetPoiResult replaces the list instead of
        // appending to it.
        pageIndex = 0;
        searchKeyword(mSearchEt.getText().toString());
    }

    @Override
    public void onLoadMore() {
        // The incremented page is requested with the current box text, and onGetPoiResult appends
        // its results.
        mRefreshLayout.setRefreshing(false);
        pageIndex++;
        searchKeyword(mSearchEt.getText().toString());
    }

    @Override
    public void onItemClick(Object object) {
        PoiInfo info = (PoiInfo) object;
        if (info != null) {
            saveAndFinish(info.name, info.address, info.location);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes searchRecords directly, which relies on the adapter holding this same
        // list.
        SearchRecord record = searchRecords.get(position);
        saveAndFinish(record.getName(), record.getAddress(), new LatLng(record.getLatitude(), record.getLongitude()));
    }

    @OnClick({R.id.btn_back, R.id.rl_mic_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_mic_phone:
                mVoiceSearchView.show();
                break;
        }
    }

    public void handleSearchResponse(GsonResponse response) {
        // Entities are handed to the adapter before the POI search, so the page-0 placeholder
        // check in onGetPoiResult sees them.
        searchEntities = response.parseTypedData(new SearchEntityListType(this));
        resultAdapter.setSearchEntities(searchEntities);
        searchPoi(keyword);
    }

    public void handleSearchError(GsonResponse response) {
        // On error, the POI search still runs, and searchEntities keeps whatever value it had
        // before.
        searchPoi(keyword);
    }

    @Override
    public void onResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            // setText also fires afterTextChanged, which updates keyword; searchPoi uses that
            // field afterwards.
            mSearchEt.setText(result);
            pageIndex = 0;
            resultAdapter.setData((List) null);
            searchKeyword(result);
        }
    }

    private void searchKeyword(String keyword) {
        // An empty query shows a prompt and sends no request.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索内容");
            return;
        }
        // The controller takes longitude before latitude.
        locationController.search(requestTag, keyword, LocationManager.getInstance().getLongitude(), LocationManager.getInstance().getLatitude());
    }

    private void searchPoi(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            mRecordLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            String city = LocationManager.getInstance().getCity();
            // A fixed default city is used when location data supplies no city.
            if (TextUtils.isEmpty(city)) {
                city = "广州";
            }
            // The page capacity of 10 matches the threshold that onGetPoiResult uses to decide
            // whether more pages exist.
            poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword)
                    .pageCapacity(10).pageNum(pageIndex));
        }
    }

    private void saveAndFinish(String name, String address, LatLng location) {
        // A place already stored at the same coordinates is not saved again, but its location is
        // still returned.
        if (this.searchHistoryDao.findByLocation(location.latitude, location.longitude) == null) {
            SearchRecord record = new SearchRecord();
            record.setName(name);
            record.setAddress(address);
            // The distance from the current location is truncated to an int, so 152.7 becomes 152.
            record.setDistance((int) DistanceUtil.getDistance(
                    new LatLng(LocationManager.getInstance().getLatitude(),
                            LocationManager.getInstance().getLongitude()), location
            ));
            record.setLatitude(location.latitude);
            record.setLongitude(location.longitude);
            List<SearchRecord> records = this.searchHistoryDao.getRecords();
            // With any count other than ten stored records, the new one is always inserted. At
            // exactly ten, the oldest record is deleted (by name) before the new one is inserted.
            if (records == null || records.size() != 10) {
                this.searchHistoryDao.insert(record);
            } else {
                // If the delete removes no rows, the new record is not inserted.
                if (this.searchHistoryDao.deleteByName(records.get(records.size() - 1).getName()) != 0) {
                    this.searchHistoryDao.insert(record);
                }
            }
        }
        Intent intent = new Intent();
        // The caller reads the chosen LatLng from the extra "extra_search_result".
        intent.putExtra("extra_search_result", location);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The history list; its "clear history" row empties the stored history and shows the empty state.
     */
    static class RecordAdapter extends SearchRecordAdapter {
        /**
         * The activity reference gives the adapter access to the activity's DAO, history list and
         * layouts.
         */
        private final SearchActivity activity;

        RecordAdapter(SearchActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        protected void onClearRecords() {
            // Clears both the stored history and the in-memory list, then shows the no-record
            // layout.
            activity.searchHistoryDao.deleteAll();
            activity.searchRecords.clear();
            activity.recordAdapter.setData(activity.searchRecords);
            activity.mRecordLayout.setVisibility(View.GONE);
            activity.mNoRecordLayout.setVisibility(View.VISIBLE);
        }
    }

    static class PoiResultAdapterImpl extends PoiListAdapter {
        PoiResultAdapterImpl(SearchActivity activity, Context context, LinearLayoutManager layoutManager) {
            super(context, layoutManager);
        }
    }

    /**
     * Subclassing TypeToken captures the generic type List<SearchEntity>, so parseTypedData can
     * build typed elements.
     */
    static class SearchEntityListType extends TypeToken<List<SearchEntity>> {
        SearchEntityListType(SearchActivity activity) {
        }
    }
}
