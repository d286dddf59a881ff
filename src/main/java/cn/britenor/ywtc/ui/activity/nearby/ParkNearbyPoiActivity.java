/*
 * Lists points of interest from the Baidu map POI search for a category keyword, and returns the
 * location of the tapped item to the caller as the activity result. The search runs either around
 * the user's location within a chosen radius or across the whole city, with the radius and sort
 * order picked from dropdown menus. readArguments may replace the category list and the starting
 * keyword, which initViews then shows before it starts the first search after 200 ms. Refresh,
 * menu picks and load-more all call searchPois, whose answer comes back in onGetPoiResult.
 * pageIndex, shared by these methods, decides whether a result replaces the list or extends it.
 */
package cn.britenor.ywtc.ui.activity.nearby;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.listener.ItemClickListener;
import cn.britenor.ywtc.listener.ItemSelectListener;
import cn.britenor.ywtc.map.LocationManager;
import cn.britenor.ywtc.ui.adapter.PoiListAdapter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.AppUtils;
import cn.britenor.ywtc.widgets.EmptyDataView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;

import java.util.ArrayList;
import java.util.List;

public class ParkNearbyPoiActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener, ItemSelectListener, OnGetPoiSearchResultListener {

    @BindView(R.id.tv_poi_type)
    TextView mPoiTypeTv;
    @BindView(R.id.tv_poi_distance)
    TextView mDistanceTv;
    @BindView(R.id.tv_sort_type)
    TextView mSortTypeTv;
    @BindView(R.id.srl_category_information)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_category_information)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_data_view)
    EmptyDataView mEmptyDataView;

    /**
     * These are the default category keywords, replaced by the extra_poi_category array when one
     * is supplied. Menu type 0 takes its labels from this array.
     */
    private String[] poiCategories = {"电影", "医院", "商场", "银行", "公厕"};
    private PoiListAdapter adapter;
    private List<PoiInfo> poiList = new ArrayList<>();

    /**
     * DISTANCE_LABELS and SEARCH_RADIUS share an index, distanceIndex. The last label pairs with
     * radius 0, which makes searchPois search the whole city instead of a radius.
     */
    private static final String[] DISTANCE_LABELS = {"1000米", "2000米", "5000米", "全部范围"};
    private static final String[] SORT_LABELS = {"智能排序", "距离最近"};
    /**
     * Paired with SORT_LABELS by sortIndex. Only the nearby search uses the sort type.
     */
    private static final PoiSortType[] SORT_TYPES = {PoiSortType.comprehensive, PoiSortType.distance_from_near_to_far};
    private static final int[] SEARCH_RADIUS = {1000, 2000, 5000, 0};
    /**
     * 现在选中的poi分类
     */
    String poiType;
    /**
     * Zero-based page of the latest request. When it is 0, the result replaces the list; any
     * higher value appends.
     */
    int pageIndex;
    /**
     * Both start at 0, which matches the labels that initViews shows first.
     */
    int sortIndex, distanceIndex;
    private PoiSearch poiSearch;

    /**
     * Each menu is built on its first show and reused afterwards.
     */
    PopupWindow poiTypeMenu, distanceMenu, sortMenu;

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle extras) {
        // An empty array or empty string leaves the default categories and keyword in place.
        if (extras != null) {
            String[] categories = extras.getStringArray("extra_poi_category");
            String selectedPoi = extras.getString("extra_selected_poi");
            if (categories != null && categories.length > 0) {
                this.poiCategories = categories;
            }
            if (!TextUtils.isEmpty(selectedPoi)) {
                this.poiType = selectedPoi;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_information;
    }

    @Override
    protected void initViews() {
        mPoiTypeTv.setText(poiType);
        mDistanceTv.setText(DISTANCE_LABELS[0]);
        mSortTypeTv.setText(SORT_LABELS[0]);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new PoiListAdapter(this, layoutManager);
        adapter.setItemSelectListener(this);
        adapter.setItemClickListener(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(adapter.getScrollListener());
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_green));
        mRefreshLayout.setOnRefreshListener(this);
        // Results of this search object arrive at this activity's onGetPoiResult. It is destroyed
        // in onDestroy.
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        // After a short delay, shows the refresh spinner and runs the first search at page 0, as a
        // pull-to-refresh would.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, 200);
    }

    @OnClick({R.id.rl_poi_type, R.id.rl_poi_distance, R.id.rl_sort_type})
    public void onClick(View view) {
        // Ids other than the three menu rows do nothing.
        switch (view.getId()) {
            case R.id.rl_poi_type:
                showPoiTypeMenu();
                break;
            case R.id.rl_poi_distance:
                showDistanceMenu();
                break;
            case R.id.rl_sort_type:
                showSortMenu();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // poiSearch is still null if the activity is destroyed before initViews runs.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    public void onRefresh() {
        // Resetting the page makes onGetPoiResult clear and replace the list instead of appending
        // to it.
        pageIndex = 0;
        searchPois();
    }

    @Override
    public void onItemClick(Object data) {
        // The item is cast to PoiInfo, and only its location is passed back, under
        // extra_search_result.
        if (data != null) {
            PoiInfo info = (PoiInfo) data;
            final Intent intent = new Intent();
            intent.putExtra("extra_search_result", info.location);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onLoadMore() {
        // pageIndex is raised before searching so the answer is appended. For example, after page
        // 0 the next request asks for page 1.
        mRefreshLayout.setRefreshing(false);
        pageIndex++;
        searchPois();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        mRefreshLayout.setRefreshing(false);
        // A null result and a result without POIs are treated the same way.
        List<PoiInfo> dataList = poiResult == null ? null : poiResult.getAllPoi();
        // On the first page, the list is cleared and the empty view shows when nothing came back.
        // On later pages, a missing answer leaves the current list unchanged.
        if (pageIndex == 0) {
            poiList.clear();
            if (dataList != null) {
                mEmptyDataView.setVisibility(View.GONE);
                poiList.addAll(dataList);
            } else {
                mEmptyDataView.setVisibility(View.VISIBLE);
            }
            adapter.setData(poiList);
        } else {
            if (dataList != null) {
                poiList.addAll(dataList);
                adapter.notifyDataSetChanged();
            }
        }
        if (dataList != null) {
            // Both searches ask for 10 items per page, so a shorter page is taken as the last one.
            // Seven items stop loading. Exactly 10 keep it on, so the next request may return
            // nothing.
            if (dataList.size() < 10) {
                adapter.setHasMore(false);
            } else {
                adapter.setHasMore(true);
            }
        } else {
            adapter.setHasMore(false);
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    /**
     * 执行搜索
     */
    void searchPois() {
        // A nonzero radius searches around LocationManager's coordinates with the chosen sort.
        // Radius 0 searches the LocationManager city, falling back to default_city when that is
        // empty, and takes no sort type.
        if (SEARCH_RADIUS[distanceIndex] != 0) {
            poiSearch.searchNearby(new PoiNearbySearchOption().keyword(poiType).location(new LatLng(LocationManager.getInstance().getLatitude(), LocationManager.getInstance().getLongitude()))
                    .radius(SEARCH_RADIUS[distanceIndex]).sortType(SORT_TYPES[sortIndex]).pageCapacity(10).pageNum(pageIndex));
        } else {
            String city = LocationManager.getInstance().getCity();
            if (TextUtils.isEmpty(city)) {
                city = getString(R.string.default_city);
            }
            poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(poiType).pageCapacity(10).pageNum(pageIndex));
        }
    }

    private void showPoiTypeMenu() {
        if (poiTypeMenu == null) {
            poiTypeMenu = createMenu(0, poiCategories);
        }
        // Dims the window to half opacity; the dismiss listener set in createMenu restores it to
        // 1.
        AppUtils.setWindowAlpha(getWindow(), 0.5f);
        // Marks the current choice by comparing label text, so a keyword passed in that is not
        // among the categories highlights no item.
        highlightSelected(poiTypeMenu, poiType);
        // Shifted left by the horizontal margin so the menu lines up with the row rather than with
        // the text.
        poiTypeMenu.showAsDropDown(mPoiTypeTv, -getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0);
    }

    private void showDistanceMenu() {
        if (distanceMenu == null) {
            distanceMenu = createMenu(1, DISTANCE_LABELS);
        }
        AppUtils.setWindowAlpha(getWindow(), 0.5f);
        highlightSelected(distanceMenu, DISTANCE_LABELS[distanceIndex]);
        distanceMenu.showAsDropDown(mDistanceTv, -getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0);
    }

    private void showSortMenu() {
        if (sortMenu == null) {
            sortMenu = createMenu(2, SORT_LABELS);
        }
        AppUtils.setWindowAlpha(getWindow(), 0.5f);
        highlightSelected(sortMenu, SORT_LABELS[sortIndex]);
        sortMenu.showAsDropDown(mSortTypeTv, -getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0);
    }

    /**
     * type selects which state a tap updates: 0 the category, 1 the distance, 2 the sort. Each
     * label becomes a TextView, with dividers between items but not after the last. A pick stores
     * the index or keyword, updates the header text, dismisses the menu and reloads from page 0.
     */
    private PopupWindow createMenu(final int type, String[] labels) {

        LinearLayout contentView = new LinearLayout(this);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundResource(R.drawable.bg_park_nearby_menu);

        for (int i = 0; i < labels.length; i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            textView.setLayoutParams(layoutParams);
            int padding = getResources().getDimensionPixelSize(R.dimen.five_dp);
            // The first item gets four times the top padding.
            if (i == 0) {
                textView.setPadding(padding, padding * 4, padding, padding);
            } else {
                textView.setPadding(padding, padding, padding, padding);
            }
            textView.setTextSize(14);
            textView.setTextColor(getResources().getColor(R.color.text_color_hint));
            textView.setText(labels[i]);
            final int finalIndex = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (type) {
                        case 0:
                            // The index matches poiCategories because menu type 0 is built from
                            // that same array.
                            poiType = poiCategories[finalIndex];
                            mPoiTypeTv.setText(poiType);
                            poiTypeMenu.dismiss();
                            break;
                        case 1:
                            distanceIndex = finalIndex;
                            mDistanceTv.setText(DISTANCE_LABELS[distanceIndex]);
                            distanceMenu.dismiss();
                            break;
                        case 2:
                            sortIndex = finalIndex;
                            mSortTypeTv.setText(SORT_LABELS[sortIndex]);
                            sortMenu.dismiss();
                            break;
                    }
                    // Runs on every pick, including one that leaves the choice unchanged.
                    onRefresh();
                }
            });
            contentView.addView(textView);

            if (i != labels.length - 1) {
                View view = new View(this);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
                view.setBackgroundColor(getResources().getColor(R.color.color_divider));
                contentView.addView(view);
            }
        }
        PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Together with the background drawable set next, these let a touch outside the menu or
        // the back key dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtils.setWindowAlpha(getWindow(), 1);
            }
        });
        return popupWindow;
    }

    private void highlightSelected(PopupWindow popupWindow, String selected) {
        // Only TextViews are recolored; the divider Views are skipped. The matching label turns
        // green and every other label returns to the hint color.
        LinearLayout contentView = (LinearLayout) popupWindow.getContentView();
        if (contentView != null) {
            for (int i = 0; i < contentView.getChildCount(); i++) {
                View view = contentView.getChildAt(i);
                if (view instanceof TextView) {
                    if (((TextView) view).getText().toString().equals(selected)) {
                        ((TextView) view).setTextColor(getResources().getColor(R.color.color_green));
                    } else {
                        ((TextView) view).setTextColor(getResources().getColor(R.color.text_color_hint));
                    }
                }
            }
        }
    }
}
