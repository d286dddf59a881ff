/*
 * Shows nearby places. The screen has weather and the current address, a pager of POI categories
 * laid out five per page with a dot indexer, and a tab strip over a pager of fragments. initViews
 * sets up the category adapter, then asks the presenter for tabs, the POI list and the weather,
 * and the presenter answers through the NearbyView callbacks. Tapping a category and tapping
 * search both start an activity with request code 256. A place returned as a LatLng is passed on
 * to this screen's caller, and the screen then finishes. onDestroy cancels requests tagged with
 * requestTag and detaches the presenter.
 */
package cn.britenor.ywtc.ui.activity.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.CommonListEntity;
import cn.britenor.ywtc.bean.ParkNearbyPoiEntity;
import cn.britenor.ywtc.bean.WeatherEntity;
import cn.britenor.ywtc.map.LocationManager;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.presenter.impl.ParkNearbyPresenter;
import cn.britenor.ywtc.ui.activity.search.SearchActivity;
import cn.britenor.ywtc.ui.adapter.base.BasePagerAdapter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.image.ImageLoader;
import cn.britenor.ywtc.view.NearbyView;
import cn.britenor.ywtc.widgets.DotsIndexer;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ParkNearbyActivity extends BaseActivity implements NearbyView {
    @BindView(R.id.vp_poi) ViewPager mPoiVp;
    @BindView(R.id.indexer_poi) DotsIndexer mPoiIndexer;
    @BindView(R.id.stl_activity_park_nearby) SmartTabLayout mSmartTabLayout;
    @BindView(R.id.vp_activity_park_nearby) ViewPager mParkNearbyVp;

    @BindView(R.id.niv_weather_icon) NetworkImageView mWeatherIcon;
    @BindView(R.id.tv_park_nearby_weather) TextView mWeatherTv;
    @BindView(R.id.tv_park_nearby_temperature) TextView mTemperatureTv;
    @BindView(R.id.tv_park_nearby_address) TextView mAddressTv;

    /**
     * Created in initViews and refilled by onPoiResponse; its poiNames are what a category tap
     * sends on.
     */
    private PoiPagerAdapter poiAdapter;
    /**
     * Null until initViews runs, which is why onDestroy checks it.
     */
    private ParkNearbyPresenter presenter;

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_park_nearby;
    }

    @Override
    protected void readArguments(Bundle bundle) {

    }

    @Override
    protected void initViews() {
        String address = LocationManager.getInstance().getAddress();
        // An empty address leaves the text the layout already gives this view.
        if (!TextUtils.isEmpty(address)) mAddressTv.setText(address);

        // The adapter must exist before the POI request is sent, because onPoiResponse writes
        // straight into it.
        poiAdapter = new PoiPagerAdapter(this);
        mPoiVp.setAdapter(poiAdapter);
        mPoiVp.addOnPageChangeListener(new PoiPageListener(this));

        mSmartTabLayout.setDistributeEvenly(true);
        mSmartTabLayout.setCustomTabView(R.layout.custom_tab, R.id.tv_custom_tab);

        presenter = new ParkNearbyPresenter(this, this);
        presenter.loadTabs();
        // The presenter's calls go after the views are set up, so each callback finds its views
        // ready.
        presenter.requestPoiList(requestTag, 706);
        presenter.requestWeather(requestTag, 696);
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    public void onTabsReady(FragmentPagerItems pages) {
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        mParkNearbyVp.setAdapter(adapter);
        // The tab strip reads its tabs from the pager's adapter, so the adapter is set first.
        mSmartTabLayout.setViewPager(mParkNearbyVp);
        mSmartTabLayout.setOnPageChangeListener(new TabPageListener(this));
    }

    @Override
    public void onPoiResponse(GsonResponse response) {
        // The type token makes the parsed list hold ParkNearbyPoiEntity items, and a failed parse
        // gives null, which the check below treats like an empty list.
        CommonListEntity result = response.parseTypedData(new CommonListTypeToken2(this));
        // One dimension gives all four size values passed to addDots.
        int indexerSize = getResources().getDimensionPixelSize(R.dimen.dot_indexer_height);
        if (result == null || result.getList() == null || result.getList().size() == 0) {
            // No POI categories from the server: fall back to the built-in ones
            List<ParkNearbyPoiEntity> pois = new ArrayList<>();
            ParkNearbyPoiEntity poi1 = new ParkNearbyPoiEntity();
            poi1.setResId(R.drawable.icon_poi_mall);
            poi1.setFName("商场");
            ParkNearbyPoiEntity poi2 = new ParkNearbyPoiEntity();
            poi2.setResId(R.drawable.icon_poi_hospital);
            poi2.setFName("医院");
            ParkNearbyPoiEntity poi3 = new ParkNearbyPoiEntity();
            poi3.setResId(R.drawable.icon_poi_movie);
            poi3.setFName("电影");
            ParkNearbyPoiEntity poi4 = new ParkNearbyPoiEntity();
            poi4.setResId(R.drawable.icon_poi_hotel);
            poi4.setFName("酒店");
            ParkNearbyPoiEntity poi5 = new ParkNearbyPoiEntity();
            poi5.setResId(R.drawable.icon_poi_bank);
            poi5.setFName("银行");
            pois.add(poi1);
            pois.add(poi2);
            pois.add(poi3);
            pois.add(poi4);
            pois.add(poi5);
            // Five built-in categories fill exactly one page, so no dots or offscreen limit are
            // set here.
            poiAdapter.setPois(pois);
        } else {
            poiAdapter.setPois(result.getList());
            // With 12 categories there are 3 pages, so 3 dots are added; with 1 to 5 there is a
            // single page and the indexer stays empty.
            if (poiAdapter.getPageCount() != 1) {
                // All pages stay attached, so the adapter never has to rebuild a page after a
                // swipe.
                mPoiVp.setOffscreenPageLimit(poiAdapter.getPageCount());
                mPoiIndexer.addDots(poiAdapter.getPageCount(), indexerSize, indexerSize, indexerSize, indexerSize, R.drawable.bg_park_nearby_poi_indexer);
            }
        }

    }

    @Override
    public void onPoiError(GsonResponse response) {

    }

    @Override
    public void onWeatherResponse(WeatherEntity weatherEntity) {
        List<WeatherEntity.ResultsBean> results = weatherEntity.getResults();
        // Empty results leave the weather views untouched.
        if (results == null || results.size() == 0) return;
        WeatherEntity.ResultsBean resultsBean = results.get(0);
        if (resultsBean == null || resultsBean.getWeather_data() == null || resultsBean.getWeather_data().size() == 0) return;
        WeatherEntity.ResultsBean.WeatherDataBean todayWeatherData = resultsBean.getWeather_data().get(0);
        Calendar calendar = Calendar.getInstance();
        // The day icon is used before 18:00 and the night icon from 18:00 on, so 17:59 shows day
        // and 18:00 shows night.
        if (calendar.get(Calendar.HOUR_OF_DAY) < 18) {
            mWeatherIcon.setImageUrl(todayWeatherData.getDayPictureUrl(), RequestManager.getInstance().getImageLoader());
        } else {
            mWeatherIcon.setImageUrl(todayWeatherData.getNightPictureUrl(), RequestManager.getInstance().getImageLoader());
        }
        mWeatherTv.setText(todayWeatherData.getWeather());
        mTemperatureTv.setText(todayWeatherData.getDate());
    }

    @Override
    public void onWeatherError(WeatherEntity weatherEntity) {

    }

    @OnClick({R.id.iv_back, R.id.tv_park_nearby_search})
    public void onClick(View view) {
        // Ids are matched against the two views that ButterKnife wires to this handler.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_park_nearby_search:
                openActivityForResult(SearchActivity.class, 256);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 256 is shared by the search screen and the category screen, so a place from either
        // one is handled the same way here.
        if (resultCode == RESULT_OK && requestCode == 256) {
            LatLng latLng = data.getParcelableExtra("extra_search_result");
            Intent intent = new Intent();
            intent.putExtra("extra_search_result", latLng);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Returns one display name per category, in list order, and returns null for a null list.
     */
    private String[] toNameArray(List<ParkNearbyPoiEntity> pois) {
        if (pois == null) return null;
        String[] names = new String[pois.size()];
        for (int i = 0; i < pois.size(); i++) {
            names[i] = pois.get(i).getFName();
        }
        return names;
    }

    /**
     * Lays out categories five per page, and each page is rebuilt from pois whenever it is
     * created.
     */
    class PoiPagerAdapter extends BasePagerAdapter {
        private Context context;
        private List<ParkNearbyPoiEntity> pois;
        String[] poiNames;

        public PoiPagerAdapter(Context context) {
            super(context);
            this.context = context;
        }

        /**
         * poiNames is rebuilt together with pois so that category taps send the current names, and
         * refresh then redraws the pages.
         */
        public void setPois(List<ParkNearbyPoiEntity> pois) {
            this.pois = pois;
            poiNames = toNameArray(this.pois);
            refresh();
        }

        @Override
        public View createPageView(int position, View convertView, ViewGroup container) {
            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(params);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < 5 && position * 5 + i < pois.size(); i++) {
                ParkNearbyPoiEntity poi = pois.get(position * 5 + i);

                LinearLayout poiLayout = new LinearLayout(context);
                // Weight 1 gives every item on a page an equal share of the row, so a short last
                // page spreads its items across the full width.
                LinearLayout.LayoutParams poiLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                poiLayout.setLayoutParams(poiLayoutParams);
                poiLayout.setOrientation(LinearLayout.VERTICAL);

                ImageView ivPoi = new ImageView(context);
                LinearLayout.LayoutParams ivPoiParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ivPoiParams.gravity = Gravity.CENTER_HORIZONTAL;
                ivPoi.setLayoutParams(ivPoiParams);
                // A server icon URL takes priority over a built-in drawable, and with neither the
                // image stays empty.
                if (!TextUtils.isEmpty(poi.getFIconUrl())) {
                    ImageLoader.load(context, ivPoi, poi.getFIconUrl());
                } else if (poi.getResId() != 0) {
                    ivPoi.setImageResource(poi.getResId());
                }

                TextView aroundTextView = new TextView(context);
                LinearLayout.LayoutParams paramsTextView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsTextView.topMargin = context.getResources().getDimensionPixelSize(R.dimen.five_dp);
                paramsTextView.gravity = Gravity.CENTER_HORIZONTAL;
                aroundTextView.setLayoutParams(paramsTextView);
                aroundTextView.setTextSize(12);
                aroundTextView.setTextColor(context.getResources().getColor(R.color.text_color_default));
                aroundTextView.setText(poi.getFName());

                poiLayout.addView(ivPoi);
                poiLayout.addView(aroundTextView);

                // Each item keeps its own entity, so a tap reports the category that was drawn.
                poiLayout.setOnClickListener(new PoiItemClickListener(this, poi));

                linearLayout.addView(poiLayout);
            }
            return linearLayout;
        }

        @Override
        public void destroyPageView(int position, View view) {

        }

        // Five POIs per page
        @Override
        public int getPageCount() {
            // This is the ceiling of size over 5. For example, 7 gives 7/5 = 1 with remainder 2,
            // so 1 + 1 = 2 pages; 10 gives exactly 2 pages; 3 gives 3/5 = 0, so 1 page; and no
            // items give 0 pages.
            return pois == null || pois.size() == 0 ? 0 :
                    (pois.size() / 5 == 0) ? 1 : (pois.size() % 5 == 0 ? pois.size() / 5 : pois.size() / 5 + 1);
        }
    }

    @Override
    protected void onDestroy() {
        RequestManager.getInstance().cancelRequests(requestTag);
        if (presenter != null) presenter.detach();
        super.onDestroy();
    }

    /** Moves the indexer dot to the shown page of categories. */
    static class PoiPageListener implements ViewPager.OnPageChangeListener {
        private final ParkNearbyActivity activity;

        PoiPageListener(ParkNearbyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Page and dot indices match, because onPoiResponse adds one dot per page.
            activity.mPoiIndexer.selectDot(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Every callback is empty, so tab changes trigger nothing in this screen.
     */
    static class TabPageListener implements ViewPager.OnPageChangeListener {
        TabPageListener(ParkNearbyActivity activity) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Subclassing the token keeps CommonListEntity<ParkNearbyPoiEntity> available at runtime for
     * Gson to parse into.
     */
    static class CommonListTypeToken2 extends TypeToken<CommonListEntity<ParkNearbyPoiEntity>> {
        CommonListTypeToken2(ParkNearbyActivity activity) {
        }
    }

    /** Opens the search of the tapped category; its place comes back as this screen's search result (256). */
    class PoiItemClickListener implements View.OnClickListener {
        private final PoiPagerAdapter adapter;
        private final ParkNearbyPoiEntity poi;

        PoiItemClickListener(PoiPagerAdapter adapter, ParkNearbyPoiEntity poi) {
            this.adapter = adapter;
            this.poi = poi;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // The category screen receives every category name together with the one tapped, and
            // it is opened with request code 256 so that onActivityResult handles its result.
            bundle.putStringArray("extra_poi_category", adapter.poiNames);
            bundle.putString("extra_selected_poi", poi.getFName());
            openActivityForResult(ParkNearbyPoiActivity.class, bundle, 256);
        }
    }
}
