/*
 * Shows parking lots on a Baidu map around the view's center and lets the user open, navigate to
 * or book one. When the map first loads, or when a zoom ends, the visible area is turned into a
 * distance in metres. getOrderParkList posts that distance and the center to the server, and
 * setADPic redraws one marker and one swipeable page in vp_info for each returned lot. Each
 * marker's extra bundle stores the index of its page, so tapping a marker turns the pager and
 * turning the pager moves the info window. baiduMap is set in initMap and must exist before any
 * other map method runs.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.http.HttpUtil;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.entities.MapInfo;
import cn.britenor.ywtc.entity.ParkingLot;
import cn.britenor.ywtc.result.MapInfoResult;
import cn.britenor.ywtc.util.Global;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * The annotation processor binds views and extras into a generated subclass, which is why screens
 * are started through the classes ending in an underscore, such as BookSpaceActivity_.
 */
@EActivity(R.layout.book_space)
public class BookSpaceActivity extends BaseActivity {
    @ViewById
    MapView mv_map;
    /**
     * Stays null until initMap runs after the views are bound, so every map helper depends on init
     * having run first.
     */
    private BaiduMap baiduMap = null;
    @ViewById
    ImageView iv_location;
    @ViewById
    ImageButton ib_person;
    @ViewById
    LinearLayout ll_search;
    @ViewById
    ImageButton ib_list;
    @ViewById
    ImageButton ib_book_space;
    @ViewById
    ImageButton ib_release_space;
    @ViewById
    ViewPager vp_info;
    @ViewById
    LinearLayout ll_info;
    /**
     * When this extra is 1, every lot page hides its booking button, so the screen only browses
     * lots.
     */
    @Extra
    int ids;

    /**
     * Overwritten on each pass of the loop in setADPic and holds the icon of the marker being
     * built.
     */
    private BitmapDescriptor mIconMaker;
    /**
     * Set to true by mNaviEngineInitListener once the navigation engine reports success.
     */
    private boolean mIsEngineInitSuccess = false;
    @AfterViews
    void init(){
        // Runs after view injection, so mv_map is already available here.
        initMap();
    }
    /**
     * Each finished map status compares its zoom against this value to decide whether to request
     * lots again.
     */
    private int zoom=0;
    private void initMap(){
        // The camera is placed on the stored location before any listener is attached, so that
        // first move does not go through the status listener set up below.
        baiduMap = mv_map.getMap();
        addInfosOverlay();
        initMarkerClickEvent();
        initMapClickEvent();
        initNavigation();
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
               float zoomNew= mapStatus.zoom;
                // A request is sent only when the finished zoom differs from the zoom field by
                // more than 0.000001.
                if (Math.abs(zoom - zoomNew) > 0.000001) {
                    Point p1 = new Point(0, 0);
                    Point p2 = mapStatus.targetScreen;
                    // The points are built by doubling the center's screen coordinates. For a
                    // center at (540, 960), p1 is the top-left corner (0, 0), p3 is (0, 1080) and
                    // p4 is (1920, 0).
                    Point p3= new Point(0, p2.x * 2);
                    Point p4= new Point(p2.y * 2, 0);

                    LatLng lng3 = baiduMap.getProjection().fromScreenLocation(p3);
                    LatLng lng4 = baiduMap.getProjection().fromScreenLocation(p4);
                    LatLng lng1 = baiduMap.getProjection().fromScreenLocation(p1);
                    // DistanceUtil returns metres between the map positions under those screen
                    // points. Only h is sent, cut to whole metres as the diameter, so 1834.7
                    // becomes "1834".
                    double w = DistanceUtil.getDistance(lng3, lng1);
                    double h = DistanceUtil.getDistance(lng4, lng1);
                    Tools.print("w:" + w + ",h:" + h);
                    // The status's target is passed on, so the results are drawn around the point
                    // where the camera stopped.
                    getOrderParkList(""+((int) h),mapStatus.target.latitude,mapStatus.target.longitude);
                }
            }
        });
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // The first request is sent from this callback, once the map has its initial
                // status and projection.
                getData();
            }
        });
    }
    /**
     * Uses the same measurement as the zoom listener, but reads the current map status. It serves
     * the first load, the location button and search results.
     */
    private void getData() {
        MapStatus ms = baiduMap.getMapStatus();
        Point p1 = new Point(0, 0);
        Point p2 = ms.targetScreen;
        Point p3= new Point(0, p2.x * 2);
        Point p4= new Point(p2.y * 2, 0);

        LatLng lng3 = baiduMap.getProjection().fromScreenLocation(p3);
        LatLng lng4 = baiduMap.getProjection().fromScreenLocation(p4);
        LatLng lng1 = baiduMap.getProjection().fromScreenLocation(p1);

      double w=DistanceUtil.getDistance(lng3, lng1);
        double h=DistanceUtil.getDistance(lng4, lng1);
        getOrderParkList(""+((int) h),ms.target.latitude,ms.target.longitude);
    }


    /**
     * Moves the camera to zoom 16 on the position saved in Global, then sets the same target again
     * through setCenter.
     */
    public void addInfosOverlay() {
        LatLng llText = new LatLng(Global.loc_latitude, Global.loc_lontitude);
        MapStatus mMapStatus = new MapStatus.Builder().zoom(16).target(llText).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        baiduMap.setMapStatus(mMapStatusUpdate);
        setCenter(Global.loc_latitude,Global.loc_lontitude);
    }

    /*
    在地图上标出当前位置
     */
    private void setLocation(){
        //定义Maker坐标点
        LatLng point = new LatLng(Global.loc_latitude,Global.loc_lontitude);
        // This marker shows the user's own position. It carries no extra bundle, so the marker
        // click handler ignores it.
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_gps));

        OverlayOptions option = new MarkerOptions()
                .icon(bitmap)
                .position(point).title("-1");
        baiduMap.addOverlay(option);
    }
    /*
    设置中心点
     */
    private void setCenter(double latitude,double lontitude){
        // The status is built with only a target and is applied at once through setMapStatus.
        LatLng llText = new LatLng(latitude, lontitude);
        MapStatus mMapStatus = new MapStatus.Builder().target(llText)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        baiduMap.setMapStatus(mMapStatusUpdate);
    }
    /*
  设置Marker图标的点击监听
   */
    private void initMarkerClickEvent(){
        //设置Marker点击监听
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers without extras, such as the position marker from setLocation, are
                // consumed without any effect.
                if(marker.getExtraInfo()!=null) {
                    MapInfo map= (MapInfo) marker.getExtraInfo().get("mapInfo");
                    int position = marker.getExtraInfo().getInt("position");
                    // When this changes the page, onPageSelected also fires and shows the popup
                    // for the same lot.
                    vp_info.setCurrentItem(position);
                    showPopup(marker.getPosition(),map);
                }
                // Returning true consumes the tap.
                return true;
            }
        });
    }
    /*
        显示InfoWindow的信息
         */
    private void showPopup(LatLng ll,MapInfo mapInfo){
        TextView location = new TextView(getApplicationContext());
        location.setBackgroundResource(R.drawable.content_box);
        location.setPadding(30, 20, 30, 50);
        location.setText(mapInfo.getName());
        location.setTextColor(Color.rgb(64, 64, 64));

        //将marker所在的经纬度的信息转化成屏幕上的坐标
        final Point p = baiduMap.getProjection().toScreenLocation(ll);
        // The marker position is turned into screen pixels, lifted 47 pixels, then turned back, so
        // the window sits above the marker instead of over it. For example, a marker at screen y
        // 800 gets its window anchored at y 753.
        p.y -= 47;
        LatLng llInfo = baiduMap.getProjection().fromScreenLocation(p);
        // The y offset is 0 because the lift is already in llInfo.
        InfoWindow mInfoWindow = new InfoWindow(location, llInfo,0);
        baiduMap.showInfoWindow(mInfoWindow);
    }

    /*
    设置地图TouchMap的监听
     */
    private void initMapClickEvent(){
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping an empty part of the map hides the lot info panel.
                ll_info.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Rebuilds every marker and page from a server list. latitude and longitude are the query
     * center, and the map is moved back to it. A null list leaves everything untouched. An empty
     * list clears the map, redraws only the position marker and hides the pager with a message.
     */
    public void setADPic(final List<MapInfo> mapInfoList,double latitude,double lontitude) {
        if(mapInfoList!=null) {
            // Clearing also removes the position marker, which is why setLocation runs after the
            // loop.
            baiduMap.clear();
            final List<View> viewList = new ArrayList<>();
            for (int i=0;i<mapInfoList.size();i++) {
                final MapInfo mapInfo=mapInfoList.get(i);
                // Inflated with no parent so the pager adapter can attach it to its container
                // later.
                final View view = LayoutInflater.from(this).inflate(R.layout.park_info_item, null);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                final TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
                ImageButton ib_detail = (ImageButton) view.findViewById(R.id.ib_detail);
                LinearLayout ll_detail = (LinearLayout) view.findViewById(R.id.ll_detail);
                ImageView iv_nav = (ImageView) view.findViewById(R.id.iv_nav);
                ImageView iv_appointment = (ImageView) view.findViewById(R.id.iv_appointment);
                tv_name.setText(mapInfo.getName());
                tv_num.setText(getString(R.string.carport_count)+mapInfo.getSpaceCount()+"个");
                // The row and the detail button both open the same detail screen, with the lot id
                // and the cooperation flag.
                ll_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putInt("parkId", mapInfo.getParkId());
                        bundle.putBoolean("cooperation", mapInfo.isCooperation());
                        Intent intent=OrderParkingLotDetailActivity_.intent(BookSpaceActivity.this).get().putExtras(bundle);
                        startActivity(intent);
                    }
                });
                ib_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putInt("parkId", mapInfo.getParkId());
                        bundle.putBoolean("cooperation", mapInfo.isCooperation());
                        Intent intent=OrderParkingLotDetailActivity_.intent(BookSpaceActivity.this).get().putExtras(bundle);
                        startActivity(intent);
                    }
                });
                iv_nav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchNavigator(mapInfo.getLatitude(),mapInfo.getLongitude());
                    }
                });
                iv_appointment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putString("name",mapInfo.getName());
                        bundle.putString("address",mapInfo.getAddress());
                        // A parkType of 1 is sent as indoor, and any other value as outdoor.
                        bundle.putString("parktype",mapInfo.getParkType()==1?"室内":"室外");
                        bundle.putInt("parkId",mapInfo.getParkId());
                        bundle.putBoolean("cooperation",mapInfo.isCooperation());
                        Intent intent=OrderCarportActivity_.intent(BookSpaceActivity.this).get().putExtras(bundle);
                        startActivity(intent);
                    }
                });
                // The page index equals i, which matches the position stored in this lot's marker
                // below.
                viewList.add(view);

                // Cooperating lots get a green marker and the rest get a gray one. The booking
                // button is made visible in both cases, and only ids == 1 hides it.
                if(mapInfo.isCooperation()){
                    mIconMaker = BitmapDescriptorFactory
                            .fromResource(R.drawable.green_p);
                    iv_appointment.setVisibility(View.VISIBLE);
                }else{
                    mIconMaker = BitmapDescriptorFactory
                            .fromResource(R.drawable.gray_p);
                    iv_appointment.setVisibility(View.VISIBLE);
                }
                if(ids==1) {
                    // INVISIBLE keeps the button's space in the page layout, unlike GONE.
                    iv_appointment.setVisibility(View.INVISIBLE);
                }
                // 定义Marker坐标点
                LatLng point = new LatLng(mapInfo.getLatitude(), mapInfo.getLongitude());

                // 构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions().position(point)
                        .icon(mIconMaker).zIndex(5);
                // 在地图上添加Marker，并显示
                Marker marker = (Marker) (baiduMap.addOverlay(option));

                // onMarkerClick reads both keys, mapInfo for the popup and position for the pager.
                Bundle bundle=new Bundle();
                bundle.putSerializable("mapInfo", mapInfo);
                bundle.putInt("position",i);
                marker.setExtraInfo(bundle);
            }
            // Recenters on the queried point rather than on the user's position.
            setCenter(latitude,lontitude);
            setLocation();
            if(mapInfoList.size()>0) {
              vp_info.setVisibility(View.VISIBLE);
              ll_info.setVisibility(View.VISIBLE);
                // Each call builds a new adapter over the fresh views. POSITION_NONE tells
                // ViewPager that none of its old pages keep their place.
                PagerAdapter pagerAdapter = new PagerAdapter() {
                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        // instantiateItem returns the page view itself, so comparing by identity
                        // is enough.
                        return view == object;
                    }

                    @Override
                    public int getCount() {
                        return viewList.size();
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        // Removes the page by its position in the shared view list.
                        container.removeView(viewList.get(position));
                    }

                    @Override
                    public int getItemPosition(Object object) {
                        return POSITION_NONE;
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        View view = viewList.get(position);
                        container.addView(view);
                        return view;
                    }
                };


                vp_info.setAdapter(pagerAdapter);
                MapInfo mapInfo=mapInfoList.get(0);
                // The first lot gets its popup right away, because showing page 0 does not fire
                // onPageSelected.
                showPopup(new LatLng(mapInfo.getLatitude(),mapInfo.getLongitude()),mapInfo);
                vp_info.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i2) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // The page index is also the index into mapInfoList.
                        MapInfo mapInfo=mapInfoList.get(i);
                        showPopup(new LatLng(mapInfo.getLatitude(),mapInfo.getLongitude()),mapInfo);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }else {
                // For an empty result only vp_info is hidden; ll_info keeps its current
                // visibility.
                showMessage("没有找到相关车位");
                vp_info.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Caches the child views of one marker layout, so popupInfo looks them up only once per
     * layout.
     */
    private class  ViewHolder{
        TextView tv_name;
        TextView tv_num;
        ImageButton ib_detail;
        ImageView iv_nav;
        ImageView iv_appointment;
    }
    /*
    弹出InfoWindow信息
     */
    protected void popupInfo(LinearLayout mMarkerLy, ParkingLot info) {
        ViewHolder viewHolder=null;
        // On the first call the views are found and stored in the layout's tag, and later calls
        // reuse them. Only the name and two click messages are set.
        if(mMarkerLy.getTag()==null) {
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) mMarkerLy
                    .findViewById(R.id.tv_name);
            viewHolder.tv_num = (TextView) mMarkerLy
                    .findViewById(R.id.tv_num);
            viewHolder.ib_detail = (ImageButton) mMarkerLy
                    .findViewById(R.id.ib_detail);
            viewHolder.iv_nav = (ImageView) mMarkerLy
                    .findViewById(R.id.iv_nav);
            viewHolder.iv_appointment= (ImageView) mMarkerLy
                    .findViewById(R.id.iv_appointment);
            mMarkerLy.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) mMarkerLy.getTag();
        }
        // 设置店家信息
        viewHolder.tv_name.setText(info.getName());
        viewHolder.ib_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMessage("详情");
            }
        });
        viewHolder.iv_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMessage("预约");
            }
        });
    }
    /**
     * One handler serves all six controls and dispatches on the view id.
     */
    @Click({R.id.ib_person,R.id.ll_search,R.id.ib_list,R.id.iv_location,R.id.ib_book_space,R.id.ib_release_space})
    void click(View view){
        switch (view.getId()){
            case R.id.ib_person:
                finish();
                break;
            case R.id.ll_search:
                // The result comes back in onActivityResult under the request code SEARCH.
                SearchActivity_.intent(BookSpaceActivity.this).startForResult(SEARCH);
                break;
            case R.id.ib_list:
                OrderParkingLotActivity_.intent(BookSpaceActivity.this).start();
                break;
            case R.id.iv_location:
                // Recenters on the stored location, then requests lots around the map's status.
                setCenter(Global.loc_latitude,Global.loc_lontitude);
                getData();
                break;
            case R.id.ib_book_space:
                // Starts a fresh instance of this screen and closes the current one, so everything
                // is loaded again from scratch.
                BookSpaceActivity_.intent(BookSpaceActivity.this).start();
                finish();
                break;
            case R.id.ib_release_space:
                ReleaseSpaceActivity_.intent(BookSpaceActivity.this).start();
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is handed each lifecycle callback of the activity. Umeng session timing is
        // paired between onResume and onPause.
        mv_map.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        mv_map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        mv_map.onPause();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Tools.print(keyCode);
        // The first back press hides an open info panel and a second one closes the screen. Both
        // cases return true, which consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(ll_info.getVisibility()==View.VISIBLE){
                ll_info.setVisibility(View.GONE);
            }else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Only success is recorded. Start and failure leave mIsEngineInitSuccess false.
     */
    private BNaviEngineManager.NaviEngineInitListener mNaviEngineInitListener = new BNaviEngineManager.NaviEngineInitListener() {
        public void engineInitSuccess() {
            mIsEngineInitSuccess = true;
        }
        public void engineInitStart() {
        }
        public void engineInitFail() {
        }
    };
    private void initNavigation(){
        // The engine is given the external storage path, which is null when storage is not
        // mounted.
        BaiduNaviManager.getInstance().initEngine(this,getSdcardDir(),
                mNaviEngineInitListener, new LBSAuthManagerListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {
                        // Any status other than 0 counts as a failed key check.
                        if (status != 0) {
                            String result = "key校验失败, " + msg;
                        }
                    }
                });
    }
    private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(
                Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }
    /**
     * Used both as the request code for search and as the result code this screen expects back.
     */
    public final static int SEARCH=1;
    /**
     * 搜索地图上的停车场
     */
    private void getOrderParkList(String diameter, final double latitude, final double longitude) {
        // Posts the token, the diameter in metres and the center as strings. The coordinates are
        // captured as final, so results are drawn around the queried point even if the map has
        // moved since.
        String url=Urls.SERVER + "/api/park/getMapParklist";
        cn.britenor.utils.Tools.print(url);
        RequestParams requestParams=new RequestParams();
        requestParams.setContentEncoding("UTF-8");
        // Sends an empty string when no token is saved in preferences.
        requestParams.put("token",getPre().getString("userinfo_token",""));
        requestParams.put("diameter",diameter);
        requestParams.put("longitude",""+longitude);
        requestParams.put("latitude",""+latitude);
        cn.britenor.utils.Tools.print(requestParams);
        HttpUtil.post(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // Progress is shown here and dismissed in onFinish, which runs after both success
                // and failure.
                showProgress("正在获取车场");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The body is decoded with the platform default charset, which is UTF-8 on
                // Android.
                String json=new String(bytes);
                Tools.print(json);
                try {
                    MapInfoResult mapInfoResult=Tools.getGson().fromJson(json,MapInfoResult.class);
                    // A success code redraws the map and a token code calls showExit. Any other
                    // code shows the server's message.
                    if(mapInfoResult.getCode()==Code.CODE_SUCCESS){
                         setADPic(mapInfoResult.getData(),latitude,longitude);
                    }else if(mapInfoResult.getCode()== Code.CODE_TOKEN){
                        showExit();
                    }else {
                        showMessage(mapInfoResult.getMsg());
                    }
                } catch (Exception e) {
                    // A parse error or a null result is only printed, and the map is left as it
                    // was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                printError(throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }
        });
    }
    /**
     * 重新设置相关Overlay
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the SEARCH request with the SEARCH result code is handled. The coordinates come
        // from the "latitude" and "lontitude" extras, and getDouble gives 0.0 for a missing key.
        if (requestCode == SEARCH && resultCode == SEARCH) {
            Bundle b=data.getExtras();
            double latitude=b.getDouble("latitude");
            double lontitude=b.getDouble("lontitude");
            setCenter(latitude,lontitude);
            // getData measures from the recentered map and reloads the lots.
            getData();
        }
    }
}
