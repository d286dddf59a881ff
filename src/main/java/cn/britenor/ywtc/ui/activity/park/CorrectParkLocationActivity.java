/*
 * Lets the user move a map to where a car park really is and submit that point as a correction for
 * the park identified by parkFid. After the map loads it is centred on the device location, and
 * from then on each stop of the map records its centre as the corrected point and reverse-geocodes
 * it to show an address. A search result moves the map and is geocoded at once, and a flag keeps
 * the move it causes from triggering a second lookup. Commit refuses a point equal to the device
 * location, otherwise submits through the presenter; success closes with RESULT_OK and errors are
 * handed to handleError.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.presenter.impl.CorrectLocationPresenter;
import cn.britenor.ywtc.view.GsonCallback;
import cn.britenor.ywtc.map.LocationManager;
import cn.britenor.ywtc.map.MapUtils;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.activity.search.SearchActivity;
import cn.britenor.ywtc.ui.base.BaseActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * Receives both the submission callbacks and the geocoder results, so these listeners all run on
 * this activity.
 */
public class CorrectParkLocationActivity extends BaseActivity implements GsonCallback, OnGetGeoCoderResultListener {

    @BindView(R.id.mv_collect_location)
    MapView mMapView;
    @BindView(R.id.tv_corrected_location)
    TextView mCorrectedLocationTv;
    @BindView(R.id.tv_drag_tip)
    TextView mDragTipTv;
    private BaiduMap baiduMap;
    private CorrectLocationPresenter presenter;
    /**
     * Read from "extra_fid"; a missing key yields 0.
     */
    private int parkFid;
    /**
     * False until the map has loaded and centring has run; the status listener ignores stops
     * before then.
     */
    boolean locationApplied;
    /**
     * Set when a search result moves the map, consumed by the next map stop.
     */
    boolean fromSearch;
    /**
     * Start at 0 and are only updated by map stops after centring.
     */
    double correctedLatitude, correctedLongitude;

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_correct_park_location_search:
                openActivityForResult(SearchActivity.class, 256);
                break;
            case R.id.tv_commit_corrected_location:
                // Exact double comparison with the device location; if the corrected point still
                // equals it, the submission is refused with a hint to drag the map.
                if (correctedLatitude==LocationManager.getInstance().getLatitude()&&correctedLongitude==LocationManager.getInstance().getLongitude()) {
                    showToast("请拖动地图到正确的位置再提交");
                    return;
                }
                showLoading(getString(R.string.submitting));
                // requestTag ties the request to this screen so onDestroy can cancel it by the
                // same tag.
                presenter.submitCorrection(requestTag, 666,
                        parkFid, 1, null, null, correctedLatitude, correctedLongitude,
                        getString(R.string.park_location_inaccurate));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag runs before teardown, so a pending submission is called off while the
        // activity still exists.
        RequestManager.getInstance().cancel(requestTag);
        if (presenter!=null) {
            presenter.destroy();
        }
        super.onDestroy();
        // The Baidu MapView must get the host's lifecycle calls; destroy, resume and pause are
        // forwarded here and below.
        mMapView.onDestroy();
        // Null when initViews never ran, which is why it is checked.
        if (geoCoder!=null) {
            geoCoder.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void readArguments(Bundle args) {
        parkFid = args.getInt("extra_fid");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_correct_park_location;
    }

    @Override
    protected void initViews() {
        mMapView.showZoomControls(false);
        baiduMap = mMapView.getMap();
        // Zoom 16 is set before the map loads; centring later moves the camera without changing
        // this level.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16.0F));
        //操作地图
        baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
        //搜索
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        presenter = new CorrectLocationPresenter(this);
    }

    /**
     * 将地图移到当前定位位置
     */
    final void centerOnCurrentLocation() {
        double lat = LocationManager.getInstance().getLatitude();
        double lon = LocationManager.getInstance().getLongitude();
        // A zero latitude or longitude is taken as no fix, so the camera stays put, yet
        // locationApplied is still set so later drags count.
        if (lat != 0 && lon != 0) {
            MapUtils.moveCamera(baiduMap, lat, lon);
        }
        locationApplied = true;
    }

    /**
     * Package-private so MapStatusListener can start reverse lookups with it.
     */
    GeoCoder geoCoder;

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled search returns no point and changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 256:
                    // Set before the camera move so the stop that the move causes skips the lookup
                    // already started just below.
                    fromSearch = true;
                    LatLng latLng = data.getParcelableExtra("extra_search_result");
                    // 发起反地理编码请求(经纬度->地址信息)
                    ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
                    geoCoder.reverseGeoCode(reverseGeoCodeOption.location(latLng));
                    MapUtils.moveCamera(baiduMap, latLng.latitude, latLng.longitude);
                    break;
            }
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Failed or empty lookups leave the previous address on screen.
        if (reverseGeoCodeResult != null
                && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            mCorrectedLocationTv.setText(reverseGeoCodeResult.getAddress());
        }
    }

    public void onStart(GsonResponse gsonResponse) {

    }

    public void onCancel(GsonResponse gsonResponse) {

    }

    /**
     * Closes with RESULT_OK so the caller can tell that a correction was submitted.
     */
    public void onSuccess(GsonResponse gsonResponse) {
        hideLoading();
        setResult(RESULT_OK);
        showToast(R.string.submit_success);
        finish();
    }

    public void onError(GsonResponse gsonResponse) {
        hideLoading();
        handleError(gsonResponse);
    }

    /**
     * Results arrive as Object and are cast to GsonResponse; any other type would throw
     * ClassCastException.
     */
    @Override
    public void onRequestError(Object gsonResponse) {
        onError((GsonResponse) gsonResponse);
    }

    @Override
    public void onRequestSuccess(Object gsonResponse) {
        onSuccess((GsonResponse) gsonResponse);
    }

    @Override
    public void onRequestCancel(Object gsonResponse) {
        onCancel((GsonResponse) gsonResponse);
    }

    @Override
    public void onRequestStart(Object gsonResponse) {
        onStart((GsonResponse) gsonResponse);
    }

    /**
     * Centres the map only once its tiles are loaded, which also opens the status listener to user
     * moves.
     */
    static class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {
        private final CorrectParkLocationActivity activity;

        MapLoadedListener(CorrectParkLocationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onMapLoaded() {
            activity.centerOnCurrentLocation();
        }
    }

    /**
     * Where the map stops is the corrected point; its address is looked up, except after a move to
     * a searched place, whose address is looked up already. Moves before the map is centred on the
     * current location count for nothing.
     */
    static class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
        private final CorrectParkLocationActivity activity;

        MapStatusListener(CorrectParkLocationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            if (!activity.locationApplied) {
                return;
            }
            activity.correctedLatitude = mapStatus.target.latitude;
            activity.correctedLongitude = mapStatus.target.longitude;
            if (activity.fromSearch) {
                // Clearing the flag means only the one move caused by a search is skipped; later
                // drags are looked up again.
                activity.fromSearch = false;
            } else {
                activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
            }
        }
    }
}
