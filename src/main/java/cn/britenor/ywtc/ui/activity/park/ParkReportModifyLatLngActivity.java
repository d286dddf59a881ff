/*
 * Lets the user pick a location by panning a map under a fixed centre marker. Once the map loads
 * it centres on the device's position. Each time panning stops, the centre is stored and a
 * reverse-geocode request is sent, and the reply stores the address. Confirming returns the centre
 * and the address, either of which may still be null, as RESULT_OK extras and closes the screen.
 * The activity forwards its resume, pause and destroy events to the map view.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.map.LocationManager;
import cn.britenor.ywtc.map.MapUtils;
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

public class ParkReportModifyLatLngActivity extends BaseActivity implements OnGetGeoCoderResultListener {
    @BindView(R.id.mv_modify_latlng)
    MapView mMapView;
    @BindView(R.id.iv_map_center)
    ImageView mMapCenterIv;
    private BaiduMap mBaiduMap;

    GeoCoder mGeoCoder;
    LatLng mSelectedLatLng;
    private String mSelectedAddress;

    /**
     * mSelectedLatLng is null if the map was never moved, and mSelectedAddress is null until a
     * lookup succeeds, so the caller must handle missing values in the result.
     */
    @OnClick
    public void onClick() {
        Intent intent = new Intent();
        intent.putExtra("park_address", mSelectedAddress);
        intent.putExtra("park_lat_lng", mSelectedLatLng);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The geocoder is released last; the null check covers destruction before initViews
        // created it.
        mMapView.onDestroy();
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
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

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_latlng;
    }

    @Override
    protected void initViews() {
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        // Zoom is set right away, but the camera moves to the user only in the loaded callback,
        // once the map can take the move.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16f));
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                moveToCurrentLocation();
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The centre point is stored at once, but its address arrives later in
                // onGetReverseGeoCodeResult. Until then, mSelectedAddress is null.
                LatLng latLng = mapStatus.target;
                mSelectedAddress = null;
                mGeoCoder.reverseGeoCode((new ReverseGeoCodeOption())
                        .location(latLng));
                mSelectedLatLng = latLng;
            }
        });
        // Created after the listeners are registered but before any pan can finish, since
        // onMapStatusChangeFinish calls it.
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A failed lookup leaves the address null.
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            mSelectedAddress = reverseGeoCodeResult.getAddress();
        }
    }

    final void moveToCurrentLocation() {
        double gpsLat = LocationManager.getInstance().getLatitude();
        double gpsLng = LocationManager.getInstance().getLongitude();
        // A zero coordinate is taken to mean no fix, and the map then stays at its default centre.
        if (gpsLat != 0 && gpsLng != 0) {
            MapUtils.moveCamera(mBaiduMap, gpsLat, gpsLng);
        }
    }
}
