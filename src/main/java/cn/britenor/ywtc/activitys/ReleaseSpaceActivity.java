/*
 * Shows a map of nearby parking lots from which the user can open a lot's details, navigate to it,
 * or open a screen to release a space there. Once the views are bound, initMap centres the camera
 * on the stored location, wires the marker, map and camera listeners, and starts the navigation
 * engine. Each map load, zoom change, location tap or search result ends in getOrderParkList,
 * which posts the visible map centre and a screen-derived distance to the server. A successful
 * reply flows into setADPic, which redraws all markers and rebuilds the ViewPager of lot cards.
 * Marker taps and page swipes stay in step through the list index stored in each marker's extra
 * bundle.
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
import cn.britenor.ywtc.activities.BNavigatorActivity;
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

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

@EActivity(R.layout.release_space)
public class ReleaseSpaceActivity extends BaseActivity {

	/**
	 * Request code for the search screen; onActivityResult also requires it as the result code
	 * before it reads coordinates from the returned extras.
	 */
	public static final int SEARCH = 1;

	@ViewById
	ImageButton ib_person;

	@ViewById
	ImageButton ib_list;

	@ViewById
	ImageButton ib_book_space;

	@ViewById
	ImageButton ib_release_space;

	@ViewById
	LinearLayout ll_info;

	@ViewById
	LinearLayout ll_search;

	@ViewById
	MapView mv_map;

	@ViewById
	ViewPager vp_info;

	@ViewById
	ImageView iv_location;

	private BaiduMap baiduMap = null;
	private BitmapDescriptor mIconMaker;
	/**
	 * Set from the engine listener's callback, which may run at any time after initNavigation
	 * starts the engine.
	 */
	private boolean mIsEngineInitSuccess = false;

	/**
	 * Passed to initEngine in initNavigation; only the success callback changes any state.
	 */
	private BNaviEngineManager.NaviEngineInitListener mNaviEngineInitListener = new BNaviEngineManager.NaviEngineInitListener() {

		@Override
		public void engineInitSuccess() {
			// 导航引擎初始化是异步的，以此标志记录引擎是否初始化成功
			mIsEngineInitSuccess = true;
		}

		@Override
		public void engineInitStart() {
		}

		@Override
		public void engineInitFail() {
		}
	};

	@AfterViews
	void init() {
		initMap();
	}

	/**
	 * Compared with the zoom of each finished camera move to decide whether to request the lot
	 * list again.
	 */
	private int zoom = 0;
	/**
	 * Order matters: baiduMap must be taken from the MapView before any helper below uses it, and
	 * the camera is placed before the listeners are attached.
	 */
	private void initMap() {
		baiduMap = mv_map.getMap();
		addInfosOverlay();
		// 初始化标记Marker点击事件.
		initMarkerClickEvent();

		// 初始化地图点击事件.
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
				// Runs after every pan or zoom gesture and after programmatic camera changes.
				float z = mapStatus.zoom;
				// Float zoom levels are compared with a small tolerance rather than with ==.
				if (Math.abs(zoom-z)>0.000001){
					// Turns screen pixels into map coordinates: the origin, (0, targetScreen.x*2)
					// and (targetScreen.y*2, 0) are projected, and the ground distances from the
					// origin to the other two points are measured. For example, a screen centre of
					// (540, 960) gives the points (0, 1080) and (1920, 0).
					Point point = new Point(0,0);
					Point point1 = mapStatus.targetScreen;
					Point point2 = new Point(0,point1.x*2);
					Point point3 = new Point(point1.y*2,0);
					LatLng latLng1 = baiduMap.getProjection().fromScreenLocation(point2);
					LatLng latLng2 = baiduMap.getProjection().fromScreenLocation(point3);
					LatLng latLng = baiduMap.getProjection().fromScreenLocation(point);
					double w = DistanceUtil.getDistance(latLng1,latLng);
					double h = DistanceUtil.getDistance(latLng2, latLng);
					Tools.print("w:"+w+",h:"+h);
					// Only h, cut to a whole number, is sent as the diameter; w is just printed.
					getOrderParkList((int) h+"",mapStatus.target.latitude,mapStatus.target.longitude);
				}
			}
		});
		// The first lot request waits for the map to finish loading, since the projection used in
		// getData is not reliable before that.
		baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				getData();
			}
		});
	}

	/**
	 * Repeats the size calculation from the camera listener for the current camera state, then
	 * requests lots around the current target.
	 */
	private void getData(){
		MapStatus mapStatus = baiduMap.getMapStatus();

		Point point = new Point(0,0);
		Point point1 = mapStatus.targetScreen;
		Point point2 = new Point(0,point1.x*2);
		Point point3 = new Point(point1.y*2,0);
		LatLng latLng1 = baiduMap.getProjection().fromScreenLocation(point2);
		LatLng latLng2 = baiduMap.getProjection().fromScreenLocation(point3);
		LatLng latLng = baiduMap.getProjection().fromScreenLocation(point);
		// The result of this distance is discarded; only h below feeds the request.
		DistanceUtil.getDistance(latLng1,latLng);
		double h = DistanceUtil.getDistance(latLng2,latLng);


		getOrderParkList((int) h+"",mapStatus.target.latitude,mapStatus.target.longitude);
	}

	/**
	 * Moves the camera to the stored device location at zoom 16; the following setCenter sets the
	 * same target again.
	 */
	public void addInfosOverlay() {
		LatLng llText = new LatLng(Global.loc_latitude, Global.loc_lontitude);
		MapStatus mMapStatus = new MapStatus.Builder().zoom(16).target(llText).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		baiduMap.setMapStatus(mMapStatusUpdate);

		setCenter(Global.loc_latitude, Global.loc_lontitude);
	}

	/**
	 * Adds the device-location marker. It is given no extra bundle, so the marker click listener
	 * ignores taps on it.
	 */
	private void setLocation() {
		// 位置
		LatLng llText = new LatLng(Global.loc_latitude, Global.loc_lontitude);
		BitmapDescriptor bitD = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_gps));
		OverlayOptions oo = new MarkerOptions().icon(bitD).position(llText).title("-1");
		baiduMap.addOverlay(oo);
	}

	/**
	 * Building a MapStatus with only a target moves the camera without changing its zoom.
	 */
	private void setCenter(double latitude, double lontitude) {
		LatLng llText = new LatLng(latitude, lontitude);
		MapStatus mMapStatus = new MapStatus.Builder().target(llText).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		baiduMap.setMapStatus(mMapStatusUpdate);
	}

	/**
	 * 点击覆盖物标记回调.
	 */
	private void initMarkerClickEvent() {
		baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			public boolean onMarkerClick(final Marker marker) {
				// Markers without an extra bundle, such as the location marker, are skipped. Lot
				// markers carry the MapInfo and their index in the list, so the pager shows the
				// same lot that the popup describes.
				if (marker.getExtraInfo() != null) {
					final MapInfo mapInfo = (MapInfo) marker.getExtraInfo().get("mapInfo");
					int position = marker.getExtraInfo().getInt("position");

					vp_info.setCurrentItem(position);

					showPopup(marker.getPosition(), mapInfo);
				}
				// Returning true consumes the tap so the map does not apply its own marker
				// handling.
				return true;
			}
		});
	}

	/**
	 * 点击地图空白处回调.
	 */
	private void initMapClickEvent() {
		baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			public void onMapClick(LatLng point) {
				// Tapping empty map hides the card panel; the back key does the same in onKeyDown.
				ll_info.setVisibility(View.GONE);
			}

			/**
			 * 地图内 Poi 单击事件回调函数
			 *
			 * @param poi
			 *            点击的 poi 信息
			 */
			public boolean onMapPoiClick(MapPoi poi) {
				// Returning false leaves POI taps to the map's default handling.
				return false;
			}
		});
	}

	/**
	 * Redraws everything for a new result list. A null list leaves the current map and cards
	 * untouched, while an empty list clears the markers and shows a "nothing found" message.
	 */
	public void setADPic(final List<MapInfo> mapInfoList, final double latitude, final double lontitude) {

		if (mapInfoList == null)
			return;

		// Clearing removes every overlay and any open info window, including the location marker,
		// which setLocation adds back after the loop.
		baiduMap.clear();


		// Card views are built in list order, so page index i, marker extra "position" i and
		// mapInfoList.get(i) all refer to the same lot.
		final List<View> viewList = new ArrayList<>();
		for (int i = 0; i < mapInfoList.size(); i++) {
			final MapInfo mapInfo = mapInfoList.get(i);
			final View view = LayoutInflater.from(this).inflate(R.layout.release_info_item, null);

			TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
			TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
			ImageButton ib_detail = (ImageButton) view.findViewById(R.id.ib_detail);
			LinearLayout ll_detail = (LinearLayout) view.findViewById(R.id.ll_detail);
			ImageView iv_nav = (ImageView) view.findViewById(R.id.iv_nav);
			ImageView iv_release = (ImageView) view.findViewById(R.id.iv_release);

			tv_name.setText(mapInfo.getName());
			tv_num.setText(getString(R.string.carport_count) + mapInfo.getSpaceCount() + "个");

			// Tapping the detail area or the detail button opens the same lot detail screen with
			// the lot id and the cooperation flag.
			ll_detail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putInt("parkId",mapInfo.getParkId());
					bundle.putBoolean("cooperation",mapInfo.isCooperation());
					Intent intent = OrderParkingLotDetailActivity_.intent(ReleaseSpaceActivity.this).get().putExtras(bundle);
					startActivity(intent);
				}
			});

			ib_detail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putInt("parkId",mapInfo.getParkId());
					bundle.putBoolean("cooperation",mapInfo.isCooperation());
					Intent intent = OrderParkingLotDetailActivity_.intent(ReleaseSpaceActivity.this).get().putExtras(bundle);
					startActivity(intent);
				}
			});

			iv_nav.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					launchNavigator(mapInfo.getLatitude(), mapInfo.getLongitude());
				}
			});

			// The release screen receives the lot's name, address and id; park type 1 is sent as
			// indoor, and any other value as outdoor.
			iv_release.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("name",mapInfo.getName());
					bundle.putString("address",mapInfo.getAddress());
					bundle.putString("parktype",mapInfo.getParkType()==1?"室内":"室外");
					bundle.putInt("parkId",mapInfo.getParkId());
					bundle.putBoolean("cooperation",mapInfo.isCooperation());
					Intent intent = ReleaseCarportActivity_.intent(ReleaseSpaceActivity.this).get().putExtras(bundle);
					startActivity(intent);
				}
			});

			viewList.add(view);

			// Cooperating lots get the green marker and all others the gray one; mIconMaker is
			// overwritten on each pass and used only for this marker.
			if (mapInfo.isCooperation()){
				mIconMaker = BitmapDescriptorFactory
						.fromResource(R.drawable.green_p);
				iv_release.setVisibility(View.VISIBLE);
			}else {
				mIconMaker = BitmapDescriptorFactory
						.fromResource(R.drawable.gray_p);
				iv_release.setVisibility(View.VISIBLE);
			}

			// 覆盖物
			LatLng latLng = new LatLng(mapInfo.getLatitude(), mapInfo.getLongitude());
			OverlayOptions overlayOptions = new MarkerOptions()
					.position(latLng)
					.icon(mIconMaker)
					.zIndex(5);
			Marker marker = (Marker) baiduMap.addOverlay(overlayOptions);
			// A fresh bundle per marker holds the data that the marker click listener reads back.
			Bundle bundle = new Bundle();
			bundle.putSerializable("mapInfo", mapInfo);
			bundle.putInt("position", i);
			marker.setExtraInfo(bundle);
		}

		// The camera moves to the centre used for the request, not to the lot positions.
		setCenter(latitude, lontitude);
		setLocation();

		if (mapInfoList.size() > 0) {
			vp_info.setVisibility(View.VISIBLE);
			ll_info.setVisibility(View.VISIBLE);
			// A new adapter is set on each refresh, so the pages always match the latest viewList.
			vp_info.setAdapter(new PagerAdapter() {
				@Override
				public boolean isViewFromObject(View arg0, Object arg1) {
					return arg0 == arg1;
				}

				@Override
				public int getCount() {
					return viewList.size();
				}

				@Override
				public void destroyItem(ViewGroup container, int position,
						Object object) {
					container.removeView(viewList.get(position));
				}

				@Override
				public int getItemPosition(Object object) {
					// POSITION_NONE tells ViewPager that every existing page is out of date, so
					// pages are rebuilt rather than reused.
					return POSITION_NONE;
				}

				@Override
				public Object instantiateItem(ViewGroup container, int position) {
					container.addView(viewList.get(position));
					return viewList.get(position);
				}
			});

			// The first lot's name pops up right away, matching the pager's first page.
			MapInfo mapInfo = mapInfoList.get(0);
			showPopup(new LatLng(mapInfo.getLatitude(), mapInfo.getLongitude()), mapInfo);

			// Swiping cards moves the info window to the selected lot, mirroring how a marker tap
			// moves the pager.
			vp_info.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int i) {
					MapInfo mapInfo = mapInfoList.get(i);
					showPopup(new LatLng(mapInfo.getLatitude(), mapInfo.getLongitude()), mapInfo);
				}

				@Override
				public void onPageScrolled(int i, float v, int i2) {

				}

				@Override
				public void onPageScrollStateChanged(int i) {

				}
			});
		} else {
			showMessage("没有找到相关车位");
			vp_info.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills a card layout with a lot's name and click handlers, caching its child views in a
	 * ViewHolder stored as the layout's tag.
	 */
	protected void popupInfo(LinearLayout mMarkerLy, ParkingLot info) {
		// The child lookup runs only the first time a given layout is passed in; later calls reuse
		// the cached holder and only rebind text and listeners.
		if (mMarkerLy.getTag() == null) {
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tv_name = (TextView) mMarkerLy.findViewById(R.id.tv_name);
			viewHolder.tv_num = (TextView) mMarkerLy.findViewById(R.id.tv_num);
			viewHolder.ib_detail = (ImageButton) mMarkerLy.findViewById(R.id.ib_detail);
			viewHolder.iv_nav = (ImageView) mMarkerLy.findViewById(R.id.iv_nav);
			viewHolder.iv_appointment = (ImageView) mMarkerLy.findViewById(R.id.iv_appointment);
			mMarkerLy.setTag(viewHolder);
		}

		final ViewHolder viewHolder = (ViewHolder) mMarkerLy.getTag();
		viewHolder.tv_name.setText(info.getName());

		viewHolder.ib_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMessage("详情");
			}
		});

		viewHolder.iv_nav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launchNavigator();
			}
		});

		viewHolder.iv_appointment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMessage("预约");
			}
		});
	}

	@Click({ R.id.ib_person, R.id.ll_search, R.id.ib_list, R.id.iv_location, R.id.ib_book_space ,R.id.ib_release_space})
	void click(View v) {
		switch (v.getId()) {
			case R.id.ib_person:
				finish();
				break;
			// Opens the search screen flagged with isRelease; its result comes back through
			// onActivityResult.
			case R.id.ll_search:
				Bundle bundle = new Bundle();
				bundle.putBoolean("isRelease", true);
				Intent intent = SearchActivity_.intent(this).get().putExtras(bundle);
				startActivityForResult(intent, SEARCH);

				break;

			case R.id.ib_list:
				ParkingLotActivity_.intent(this).start();
				break;

			// Recentres on the stored device location and reloads lots around it.
			case R.id.iv_location:
				setCenter(Global.loc_latitude, Global.loc_lontitude);
				getData();
				break;

			case R.id.ib_book_space:
				BookSpaceActivity_.intent(this).start();
				finish();
				break;

			// Starts a fresh instance of this screen and closes the current one, which rebuilds
			// the map and reloads the list.
			case R.id.ib_release_space:
				ReleaseSpaceActivity_.intent(this).start();
				finish();
				break;
		}
	}

	/**
	 * The MapView follows the activity lifecycle; each callback is forwarded after the superclass
	 * call.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mv_map.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mv_map.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mv_map.onPause();
	}

	private class ViewHolder {
		TextView tv_name;
		TextView tv_num;
		ImageButton ib_detail;
		ImageView iv_nav;
		ImageView iv_appointment;
	}

	/**
	 * Back first hides the info panel if it is visible and only closes the screen on a second
	 * press; other keys go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Tools.print(keyCode);
		boolean isKeyDown = false;
		// Both the key code and the down action are checked, so only the press of Back is handled
		// here.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (ll_info.getVisibility() == View.VISIBLE) {
				ll_info.setVisibility(View.GONE);
			} else {
				finish();
			}
			isKeyDown = true;
		} else {
			isKeyDown = super.onKeyDown(keyCode, event);
		}

		return isKeyDown;
	}

	/**
	 * Starts the navigation engine asynchronously with the storage path from getSdcardDir; the
	 * auth callback builds a message only when status is nonzero.
	 */
	private void initNavigation(){
		BaiduNaviManager.getInstance().initEngine(this, getSdcardDir(), mNaviEngineInitListener,new LBSAuthManagerListener() {
			@Override
			public void onAuthResult(int status, String msg) {
				if (0 != status) {
					String str = "key校验失败, " + msg;
				}
			}
		});

	}

	/**
	 * Returns null when external storage is not mounted, and that null goes straight to
	 * initEngine.
	 */
	private String getSdcardDir() {
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	/**
	 * Starts navigation from the stored location to a point 0.1 degrees further in both latitude
	 * and longitude; when the SDK is ready, it hands its config bundle to the navigator activity.
	 */
	private void launchNavigator() {
		Tools.print(Global.loc_latitude+":"+Global.loc_lontitude);
		BaiduNaviManager.getInstance().launchNavigator(this, Global.loc_latitude, Global.loc_lontitude, "location", Global.loc_latitude+0.1, Global.loc_lontitude+0.1, "position",
				2, false, 1,
				new BaiduNaviManager.OnStartNavigationListener() {

					@Override
					public void onJumpToNavigator(Bundle configParams) {
						Intent intent = new Intent(ReleaseSpaceActivity.this, BNavigatorActivity.class);
						intent.putExtras(configParams);
						startActivity(intent);
					}

					@Override
					public void onJumpToDownloader() {
					}
				});
	}

	/**
	 * Posts the stored token, the diameter string and the centre coordinates; the progress
	 * indicator is shown in onStart and removed in onFinish whatever the outcome.
	 */
	private void getOrderParkList(final String diameter,final double latitude, final double longitude) {
		String url = Urls.server("http://203.0.113.1:7777") + "/api/park/getMapParklist";

		cn.britenor.utils.Tools.print(url);

		RequestParams requestParams = new RequestParams();
		requestParams.setContentEncoding("UTF-8");
		// An empty token is sent when none is stored; the server's token code then leads to
		// showExit.
		requestParams.put("token", getPre().getString("userinfo_token", ""));
		requestParams.put("diameter", diameter);
		requestParams.put("longitude",longitude+"");
		requestParams.put("latitude",latitude+"");
		cn.britenor.utils.Tools.print(requestParams);

		HttpUtil.post(url, requestParams, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				showProgress("正在获取车场");
			}

			@Override
			public void onSuccess(int code, Header[] headers, byte[] bytes) {
				// The reply is decoded with the platform default charset, while the request is set
				// to UTF-8.
				String json = new String(bytes);
				Tools.print(json);
				try {
					MapInfoResult mapInfoResult = Tools.getGson().fromJson(json, MapInfoResult.class);
					// Success passes the list with the request centre to setADPic; a token error
					// logs the user out through showExit; any other code shows the server's
					// message.
					if (mapInfoResult.getCode() == Code.CODE_SUCCESS) {
						setADPic(mapInfoResult.getData(),latitude,longitude);
					}else if (mapInfoResult.getCode() == Code.CODE_TOKEN){
						showExit();
					} else {
						showMessage(mapInfoResult.getMsg());
					}
				} catch (Exception e) {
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Requires both codes to equal SEARCH, so a cancelled search, whose result code differs,
		// leaves the map alone.
		if (requestCode == SEARCH && resultCode == SEARCH){
			Bundle bundle = data.getExtras();
			double latitude = bundle.getDouble("latitude");
			double lontitude = bundle.getDouble("lontitude");

			setCenter(latitude,lontitude);
			getData();
		}
	}

	/**
	 * Shows a plain text bubble with the lot name; a map shows only one info window at a time, so
	 * each call replaces the previous one.
	 */
	private void showPopup(LatLng ll, MapInfo mapInfo) {

		TextView location = new TextView(getApplicationContext());
		location.setBackgroundResource(R.drawable.content_box);
		location.setPadding(30, 20, 30, 50);
		location.setText(mapInfo.getName());
		location.setTextColor(Color.rgb(64, 64, 64));

		Point p = baiduMap.getProjection().toScreenLocation(ll);
		// The point is raised 47 screen pixels and converted back to map coordinates, which places
		// the bubble above the marker position instead of on it.
		p.y -= 47;
		LatLng llInfo = baiduMap.getProjection().fromScreenLocation(p);

		InfoWindow mInfoWindow = new InfoWindow(location, llInfo, 0);
		baiduMap.showInfoWindow(mInfoWindow);
	}
}
