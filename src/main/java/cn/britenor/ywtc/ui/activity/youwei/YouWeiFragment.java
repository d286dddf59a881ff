/*
 * Shows a Baidu map with park markers around the map centre, a pager of park cards kept in step
 * with the markers, and a slide-in park list. initViews wires the map listeners, marker manager,
 * marker helper and pager. Once onMapLoaded sets isMapReady, the map moves to the user's position,
 * updateCenter requests parks, and onParkListLoaded draws markers and fills the pager from the
 * reply. Location fixes, received between onResume and onPause, request parks again after a move
 * of more than 500 metres. Requests carry requestTag and are cancelled in onDestroyView, which
 * also releases the map.
 */
package cn.britenor.ywtc.ui.activity.youwei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.base.YwParkApplication;
import cn.britenor.ywtc.bean.ParkEntity;
import cn.britenor.ywtc.bean.UserInfo;
import cn.britenor.ywtc.presenter.impl.MarkerHelper;
import cn.britenor.ywtc.callback.ResultCallback;
import cn.britenor.ywtc.map.LocationHelper;
import cn.britenor.ywtc.map.LocationListener;
import cn.britenor.ywtc.map.MapStatusListener;
import cn.britenor.ywtc.map.MapUtils;
import cn.britenor.ywtc.map.LocationManager;
import cn.britenor.ywtc.map.ParkMarkerManager;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.adapter.ParkPagerAdapter;
import cn.britenor.ywtc.ui.activity.auth.LoginActivity;
import cn.britenor.ywtc.ui.activity.home.HomeParkListContainerFragment;
import cn.britenor.ywtc.ui.activity.park.ParkDetailActivity;
import cn.britenor.ywtc.ui.activity.park.ParkReportActivity;
import cn.britenor.ywtc.ui.activity.search.SearchActivity;
import cn.britenor.ywtc.ui.base.BaseFragment;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.CacheUtils;
import cn.britenor.ywtc.http.Urls;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class YouWeiFragment extends BaseFragment implements
        ResultCallback,
        LocationListener,
        BaiduMap.OnMapClickListener,
        BaiduMap.OnMapLoadedCallback,
        BaiduMap.OnMarkerClickListener {

    @BindView(R.id.mv_activity_main)
    MapView mMapView;

    /**
     * Reset to true in initViews and cleared by selectMarker when the camera moves to a chosen
     * park.
     */
    public boolean autoCenter = true;

    private ParkMarkerManager parkMarkerManager;
    private MarkerHelper mapHelper;
    private BaiduMap baiduMap;
    private ParkPagerAdapter pagerAdapter;
    @BindView(R.id.vp_park_list)
    ViewPager mViewPager;

    @BindView(R.id.rl_home_park_list)
    FrameLayout mParkListFl;
    private HomeParkListContainerFragment parkListFragment;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    /**
     * Position that last triggered a park request from a location fix; 0/0 means there is none
     * yet, and the next fix then moves the camera.
     */
    private double lastLatitude;
    private double lastLongitude;
    /**
     * isParkListShowing reports the list as showing only while this flag is true and the container
     * is visible.
     */
    boolean isListEnabled = true;

    /**
     * Set by onMapLoaded; until then onParkListLoaded stores the parsed list but draws no markers
     * and leaves the pager unchanged.
     */
    public boolean isMapReady;

    private List<ParkEntity> parkList;
    /**
     * Last centre accepted by updateCenter, read back through getCenterLatitude and
     * getCenterLongitude.
     */
    private double centerLatitude;
    private double centerLongitude;
    /**
     * Set by onSearchResult; if the map loads afterwards, onMapLoaded replays pendingTarget
     * instead of moving to the user's position.
     */
    private boolean hasPendingTarget;
    private LatLng pendingTarget;

    /**
     * Each ResultCallback method casts its result to GsonResponse and passes it to one handler
     * below, so callers must deliver GsonResponse objects.
     */
    @Override
    public void onAlertResponse(Object result) {
        onRefreshError((GsonResponse) result);
    }

    @Override
    public void onParkResponse(Object result) {
        showAlertList((GsonResponse) result);
    }

    @Override
    public void onLoadFailure(Object result) {
        onFailure((GsonResponse) result);
    }

    @Override
    public void onLoadSuccess(Object result) {
        onParkListLoaded((GsonResponse) result);
    }

    @OnClick({R.id.btn_search,
            R.id.btn_park_list,
            R.id.btn_locate,
            R.id.btn_road_condition,
            R.id.btn_park_report})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // Request code 256 is matched in onActivityResult to read the chosen position.
                startActivityForResult(new Intent(activity, SearchActivity.class), 256);
                break;
            case R.id.btn_locate:
                moveToLocation();
                break;
            case R.id.btn_park_list:
                // The list container fragment is added once, on the first tap, and put on the back
                // stack; pending transactions are executed first so earlier queued ones apply
                // before this add.
                if (parkListFragment == null) {
                    getFragmentManager().executePendingTransactions();
                    parkListFragment = new HomeParkListContainerFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.translate_from_bottom, R.anim.translate_to_bottom);
                    transaction.add(R.id.rl_home_park_list, parkListFragment, null);
                    transaction.addToBackStack((String) null);
                    transaction.commit();

                }
                // Hiding only starts the slide-out, and SlideOutAnimationListener sets GONE when
                // it ends, so the container stays VISIBLE during the animation. Showing sets
                // VISIBLE first so the slide-in is drawn, then refreshes the lists.
                if (mParkListFl.getVisibility() == View.VISIBLE) {
                    //hide
                    mParkListFl.startAnimation(slideOutAnimation);
                } else {
                    //show
                    mParkListFl.setVisibility(View.VISIBLE);
                    mParkListFl.startAnimation(slideInAnimation);
                    parkListFragment.refreshParkLists();
                }
                break;
            case R.id.btn_road_condition:
                if (baiduMap.isTrafficEnabled()) {
                    baiduMap.setTrafficEnabled(false);
                } else {
                    baiduMap.setTrafficEnabled(true);
                }
                break;
            case R.id.btn_park_report:
                // Reporting a park needs a logged-in user; otherwise the login screen opens.
                if (YwParkApplication.isLoggedIn()) {
                    openActivity(ParkReportActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youwei;
    }

    @Override
    protected void initViews() {
        mMapView.showZoomControls(false);
        baiduMap = mMapView.getMap();
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
        // The map starts at zoom level 16 with its built-in zoom buttons hidden.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16.0F));
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMapLoadedCallback(this);
        parkMarkerManager = new ParkMarkerManager(activity, baiduMap);
        mapHelper = new MarkerHelper(this);
        // The pager's cards and the markers share indexes, because both are filled from the same
        // parkList in onParkListLoaded.
        pagerAdapter = new MapParkPagerAdapter(this, activity);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new PagerPageChangeListener(this));
        slideInAnimation = AnimationUtils.loadAnimation(activity, R.anim.translate_from_bottom);
        slideOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.translate_to_bottom);
        slideOutAnimation.setAnimationListener(new SlideOutAnimationListener(this));
        autoCenter = true;
        // Centre and last fix both start at LocationManager's stored position; if that is 0/0, the
        // next location fix counts as the first one and moves the camera.
        centerLatitude = lastLatitude = LocationManager.getInstance().getLatitude();
        centerLongitude = lastLongitude = LocationManager.getInstance().getLongitude();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView receives the fragment's save, resume, pause and destroy calls, which it
        // needs to manage its own state.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        Log.d(requestTag, requestTag + " onResume ");
        super.onResume();
        mMapView.onResume();
        // Location updates are received only while the fragment is resumed.
        LocationHelper.getInstance().register(this);
    }

    @Override
    public void onPause() {
        Log.d(requestTag, requestTag + " onPause ");
        super.onPause();
        mMapView.onPause();
        LocationHelper.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        Log.d(requestTag, requestTag + " onDestroyView ");
        // Markers are released and the map is cleared before MapView.onDestroy, and both fields
        // are nulled; ParkSearchCallback checks baiduMap, so a fix arriving after this is dropped.
        if (parkMarkerManager != null) {
            parkMarkerManager.release();
        }
        if (baiduMap != null) {
            baiduMap.clear();
            baiduMap = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        RequestManager.getInstance().cancel(requestTag);
        super.onDestroyView();
    }

    private void moveToLocation() {
        double latitude = LocationManager.getInstance().getLatitude();
        double longitude = LocationManager.getInstance().getLongitude();
        // A 0 in either coordinate is taken as no position yet, and the camera stays where it is.
        if (latitude != 0 && longitude != 0) {
            MapUtils.moveCamera(baiduMap, latitude, longitude);
        }
    }

    public void updateCenter(double latitude, double longitude) {
        // A coordinate of exactly 0 counts as unknown, and nothing is sent. Otherwise the centre
        // is stored and parks are requested with code 286, inside the radius mapHelper computes
        // from the current map.
        if (latitude == 0 || longitude == 0) {
            return;
        }
        this.centerLatitude = latitude;
        this.centerLongitude = longitude;
        mapHelper.requestMapParks(286, requestTag, mapHelper.getZoomRadius(baiduMap),
                latitude,
                longitude);
    }

    public void onParkListLoaded(GsonResponse result) {
        // The parsed list is stored even when the map is not ready yet; markers and cards are
        // rebuilt only once isMapReady is true.
        parkList = result.parseTypedData(new ParkResponseTypeToken(this));
        if (isMapReady) {
            parkMarkerManager.clearMarkers();
            parkMarkerManager.addMarkers(parkList);
            parkMarkerManager.drawMarkers();
            pagerAdapter.setData(parkList);
            // With parks, the first marker is highlighted and the pager shows card 0; an empty or
            // null list hides the pager.
            if (parkList == null || parkList.size() == 0) {
                mViewPager.setVisibility(View.GONE);
            } else {
                mViewPager.setVisibility(View.VISIBLE);
                parkMarkerManager.highlight(0);
                mViewPager.setCurrentItem(0);
            }
        }
    }

    public void onFailure(GsonResponse result) {

    }

    public void showAlertList(GsonResponse result) {
        // A non-empty reply opens a dialog to choose among the parks; the host's loading indicator
        // is hidden in both cases.
        ArrayList infos = result.parseTypedData(new ParkListTypeToken(this));
        if (infos != null && infos.size() != 0) {
            ParkSelectDialog.newInstance(infos).show(getFragmentManager(), requestTag);
        }
        ((BaseActivity) activity).hideLoading();
    }

    public void onRefreshError(GsonResponse result) {
        ((BaseActivity) activity).hideLoading();
        handleError(result);
    }

    @Override
    public void onMapLoaded() {
        // Without a pending search target, the camera goes to the user's position and parks are
        // requested there. With one, the stored target is replayed through onSearchResult now that
        // the map can move.
        isMapReady = true;
        if (!hasPendingTarget) {
            moveToLocation();
            updateCenter(LocationManager.getInstance().getLatitude(), LocationManager.getInstance().getLongitude());
        } else {
            if (pendingTarget != null) {
                onSearchResult(pendingTarget);
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Each marker carries its index under extra_position, and indexes past the pager's card
        // count are ignored. A hidden pager is shown at that card through mapHelper; a visible one
        // just switches cards.
        int position = marker.getExtraInfo().getInt("extra_position");
        if (position < pagerAdapter.getCount()) {
            if (mViewPager.getVisibility() == View.GONE) {
                mapHelper.showPage(mViewPager, position);
            } else {//已经显示了
                showPage(position);
            }
            selectMarker(position);
        }
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map hides the card pager if it is showing.
        if (mViewPager.getVisibility() == View.VISIBLE) {
            mapHelper.hidePage(mViewPager);
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onLocationChanged(BDLocation location) {
        // The first fix (last position still 0/0) moves the camera and requests parks. Later fixes
        // request again only when they are over 500 m from the stored position: a fix 300 m away
        // keeps the old list, while one 600 m away refreshes it and becomes the new reference.
        if (lastLatitude == 0 && lastLongitude == 0) {
            moveToLocation();
            updateCenter(location.getLatitude(), location.getLongitude());
            lastLatitude = location.getLatitude();
            lastLongitude = location.getLongitude();
        } else {
            LatLng p1 = new LatLng(lastLatitude, lastLongitude);
            LatLng p2 = new LatLng(location.getLatitude(),location.getLongitude());
            double distanceMeter = DistanceUtil.getDistance(p1, p2);
            if (distanceMeter > 500.0) {//500米重新刷新地图
                lastLatitude = location.getLatitude();
                lastLongitude = location.getLongitude();
                updateCenter(location.getLatitude(), location.getLongitude());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result moves the map; the target is read from extra_search_result and may be
        // null.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 256:
                    LatLng target = data.getParcelableExtra("extra_search_result");
                    onSearchResult(target);
                    break;
                default:
                    break;
            }
        }
    }

    private void showPage(int position) {
        // The index is checked against the card count, and any exception from the pager is printed
        // instead of thrown.
        try {
            if (position < pagerAdapter.getCount()) {
                mViewPager.setCurrentItem(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isParkListShowing() {
        return mParkListFl.getVisibility() == View.VISIBLE && isListEnabled;
    }

    public void hideParkList() {
        //hide
        mParkListFl.startAnimation(slideOutAnimation);
    }

    /**
     * Asks the host, which must be a BaseActivity, for a fresh fix that ParkSearchCallback passes
     * to onLocationChanged, and shows loading. It then sends request 576 at once for the stored
     * position without waiting for that fix.
     */
    public void requestNearbyParks() {
        ((BaseActivity) activity).requestLocation(new ParkSearchCallback(this));
        ((BaseActivity) activity).showLoading();
        mapHelper.request(requestTag, 576, LocationManager.getInstance().getLatitude(),
                LocationManager.getInstance().getLongitude());
    }

    /**
     * Opens the detail page only for a cached user with a non-empty token; the URL carries parkId
     * and the token, and otherwise the login screen opens. parkId goes into both the URL and
     * extra_fid, while parkIdFromDetail goes into extra_park_id.
     */
    public void openParkDetail(int parkId, String name, int parkIdFromDetail, int companyId, boolean canOrder, int parkingSpace, String address) {
        UserInfo userInfo = CacheUtils.get("user_info", UserInfo.class);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getFToken())) {
            String url = Urls.server("https://static.carlot.example") + "/appParkDetails.html"
                    + "?parkId="
                    + parkId
                    + "&" + "token=" + userInfo.getFToken();
            Bundle bundle = new Bundle();
            bundle.putString("key_web_title", name);
            bundle.putString("key_web_url", url);
            bundle.putInt("extra_park_id", parkIdFromDetail);
            bundle.putInt("extra_available_space", parkingSpace);
            bundle.putInt("extra_company_id", companyId);
            bundle.putBoolean("extra_is_reservation", canOrder);
            bundle.putInt("extra_fid", parkId);
            bundle.putString("extra_park_address", address);
            Intent intent = new Intent(activity, ParkDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    public void onSearchResult(LatLng target) {
            // The target is stored as pending before the move, so a search result that arrives
            // before the map loads is replayed by onMapLoaded.
            hasPendingTarget = true;
            this.pendingTarget = target;
        if (target != null) {
            MapUtils.moveCamera(baiduMap, target.latitude, target.longitude);
        }
    }

    private void selectMarker(int index) {
        // The bound check skips a pager page beyond the current parkList. Otherwise the marker is
        // highlighted, auto-centring is switched off and the camera moves to the park.
        if (index < parkList.size()) {
            this.parkMarkerManager.highlight(index);
            autoCenter = false;
            ParkEntity park = parkList.get(index);
            MapUtils.moveCamera(baiduMap, park.getFLatitude(), park.getFLongitude());
        }
    }

    public double getCenterLatitude() {
        return centerLatitude;
    }

    public double getCenterLongitude() {
        return centerLongitude;
    }

    static class MapParkPagerAdapter extends ParkPagerAdapter {
        private final YouWeiFragment fragment;

        MapParkPagerAdapter(YouWeiFragment fragment, Activity activity) {
            super(activity);
            this.fragment = fragment;
        }

        @Override
        protected void onParkClick(ParkEntity park) {
            // Card taps open the park's detail page with the same park fields the list adapter
            // uses.
            fragment.openParkDetail(park.getFID(), park.getFName(), park.getPID(), park.getFCompany(),
                    park.isReservation(), park.getAvailableSpace(), park.getFAddress());
        }
    }

    static class PagerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final YouWeiFragment fragment;

        PagerPageChangeListener(YouWeiFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageSelected(int position) {
            // Swiping to a card highlights its marker and centres the camera on that park.
            fragment.selectMarker(position);
        }
    }

    static class SlideOutAnimationListener implements Animation.AnimationListener {
        private final YouWeiFragment fragment;

        SlideOutAnimationListener(YouWeiFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The null check covers a slide-out that ends after the view was unbound.
            if (fragment.mParkListFl != null) {
                fragment.mParkListFl.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * The fresh fix of one-key parking goes to the map like any other fix.
     */
    static class ParkSearchCallback implements LocationListener {
        private final YouWeiFragment fragment;

        ParkSearchCallback(YouWeiFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onLocationChanged(BDLocation location) {
            // Forwards only while the map still exists, so a fix that arrives after onDestroyView
            // is dropped.
            if (fragment.baiduMap != null) {
                fragment.onLocationChanged(location);
            }
        }
    }

    /**
     * Keeps List<ParkEntity> as the runtime type for parsing the map-area parks in
     * onParkListLoaded.
     */
    static class ParkResponseTypeToken extends TypeToken<List<ParkEntity>> {
        ParkResponseTypeToken(YouWeiFragment fragment) {
        }
    }

    /**
     * Uses ArrayList<ParkEntity> as the target type so that showAlertList can assign the parsed
     * result to an ArrayList.
     */
    static class ParkListTypeToken extends TypeToken<ArrayList<ParkEntity>> {
        ParkListTypeToken(YouWeiFragment fragment) {
        }
    }
}
