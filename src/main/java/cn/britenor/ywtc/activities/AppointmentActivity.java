/*
 * Lets a user book a parking spot at a lot passed in through the launching intent's extras, and
 * pick an arrival time. On creation it shows the lot's name and address and starts an asynchronous
 * driving-route search from the current location to the lot. When a route comes back, it pre-fills
 * the arrival time with now plus the route's duration. The time can also be picked by hand,
 * through a picker library on API 14 and up or the platform's time dialog below that. Submitting
 * checks the time against a 15-minute window, then posts the booking with the cached user's token,
 * or sends a user with no cached profile to login.
 */
package cn.britenor.ywtc.activities;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.britenor.http.HttpClient;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.base.BaseActivity;
import cn.britenor.ywtc.base.ResultCallback;
import cn.britenor.ywtc.map.LocationManager;
import cn.britenor.ywtc.utils.CacheStore;
import cn.britenor.ywtc.utils.LoginRedirect;
import cn.britenor.ywtc.entities.UserInfo;
import cn.britenor.ywtc.http.Urls;
import cn.britenor.ywtc.result.base.BaseResult;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.bigkoo.pickerview.TimePickerView;
import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppointmentActivity extends BaseActivity implements View.OnClickListener {

    String parkName;
    private String parkAddress;
    /**
     * Destination coordinates from the intent. They are the end point of the route search, so
     * initData must set them before planRoute runs.
     */
    double destLatitude, destLongitude;
    boolean cooperation;

    TextView arrivalTimeView;

    /**
     * 百度地图驾车路线规划
     */
    private RoutePlanSearch routeSearch;

    int parkId;
    int carControllerType;

    TimePickerView timePicker;

    private int pickerMode = 1;

    /**
     * Parses at minute precision. validateArrivalTime parses both the field text and the current
     * time through this pattern, so both sides of its comparison lose their seconds the same way.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * reservationTime is filled only by validateArrivalTime and read by submitAppointment, so a
     * submission must follow a passing validation.
     */
    private String selectedTime, reservationTime;

    /**
     * Formats to minute precision with a new formatter on every call. The text it produces is what
     * the picker listeners write to the field and what validateArrivalTime later parses back.
     */
    private String formatDate(Date d)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(d);
    }

    /**
     * Sets the arrival field to the current time plus the given minutes. Calendar is lenient by
     * default, so a minute value past 59 carries into the hour and day: at 14:50 with 25 minutes,
     * MINUTE becomes 75 and the field reads 15:15.
     */
    private void setTimeFromMinutes(int minutes)
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + minutes);
        selectedTime = dateFormat.format(calendar.getTime());
        arrivalTimeView.setText(selectedTime);
    }

    /**
     * getExtras() is dereferenced without a check, so every launch of this screen must supply the
     * bundle with the lot's details.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        parkName = bundle.getString("parkName");
        parkAddress = bundle.getString("parkAddress");
        destLatitude = bundle.getDouble("latitude");
        destLongitude = bundle.getDouble("longitude");

        cooperation = bundle.getBoolean("cooperation");
        parkId = bundle.getInt("parkId");
        carControllerType = bundle.getInt("car_controller_type");

        //设置标题
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText("车场预约");

        TextView parkNameView = (TextView) findViewById(R.id.park_name_view);
        parkNameView.setText(parkName);
        TextView parkAddressView = (TextView) findViewById(R.id.park_address_view);
        parkAddressView.setText("地址：" + parkAddress);

        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.submit_button).setOnClickListener(this);

        // arrivalTimeView must be assigned before planRoute and initTimePicker, because the route
        // callback and both click listeners write to it.
        arrivalTimeView = (TextView) findViewById(R.id.arrival_time_view);

        planRoute();

        // 时间选择器
        initTimePicker();
    }

    /**
     * Accepts a time from the current minute up to 15 minutes ahead, with both ends included. The
     * current time is formatted and reparsed so its seconds are dropped, which matches the picked
     * text. For example, at 10:00:40 the values 10:00 and 10:15 pass, while 09:59 and 10:16 are
     * rejected with a message. An empty field shows a prompt and returns false.
     */
    private boolean validateArrivalTime() {
        boolean result = false;
        if (TextUtils.isEmpty(arrivalTimeView.getText())) {
            showMessage("请选择到达时间");
        } else {
            reservationTime = arrivalTimeView.getText().toString();

            String now = formatDate(new Date());

            try {
                Date reservationDate = dateTimeFormat.parse(reservationTime);
                Date currentDate = dateTimeFormat.parse(now);
                long reservation = reservationDate.getTime();
                long currentTime = currentDate.getTime();
                if (reservation < currentTime) {
                    showMessage("到达时间时间不能小于当前时间");
                } else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(currentDate);
                    calendar.add(Calendar.MINUTE, 15);
                    Date dateAfterFive = calendar.getTime();
                    if (dateAfterFive.getTime() < reservation) {
                        showMessage("只能提前15分钟预约");
                    } else {
                        result = true;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // 时间解析失败时不拦截提交
                result = true;
            }

        }
        return result;
    }

    private void submitAppointment() {
        UserInfo userInfo = CacheStore.getObject("static_value_user_info", UserInfo.class);

        if (null == userInfo) {
            LoginRedirect.toLogin(this);
        } else {
            RequestParams params = new RequestParams();
            params.setContentEncoding("UTF-8");
            params.put("token", userInfo.getToken());
            params.put("parkId", parkId);
            // The minute-precision text gets ":00" seconds appended, so HH:mm is sent as HH:mm:00.
            // The same value goes out as both startTime and reservationDate.
            params.put("startTime", reservationTime + ":00");
            params.put("status", 0);
            params.put("reservationDate", reservationTime + ":00");
            // The reply goes to AddOrderCallback, which shows a success message and closes this
            // screen.
            HttpClient.request(Urls.server("http://m.spotfinder.example") + "/api/order/addPreOrder", params, new AddOrderCallback(this));
        }
    }

    /**
     * Runs asynchronously: the start point is LocationManager's current coordinates, and the
     * result lands in RoutePlanResultListener. routeSearch is kept in a field so onDestroy can
     * release it.
     */
    private void planRoute() {
        routeSearch = RoutePlanSearch.newInstance();
        RoutePlanResultListener routePlanListener = new RoutePlanResultListener(this);
        routeSearch.setOnGetRoutePlanResultListener(routePlanListener);

        LatLng startLatLng = new LatLng(LocationManager.getInstance().getLatitude(), LocationManager.getInstance().getLongitude());
        LatLng endLatLng = new LatLng(destLatitude, destLongitude);

        PlanNode startNode = PlanNode.withLocation(startLatLng);
        PlanNode endNode = PlanNode.withLocation(endLatLng);
        routeSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
    }

    private void initTimePicker() {

        // Build.VERSION.SDK is the API level as a string and is parsed here to choose the picker.
        // Either path writes the chosen time to arrivalTimeView through formatDate.
        if (Integer.parseInt(Build.VERSION.SDK) >= 14) {
            timePicker = new TimePickerView(this, TimePickerView.Type.ALL);
            timePicker.setOnTimeSelectListener(new TimeSelectListener(this));

            arrivalTimeView.setOnClickListener(new ArrivalClickListener(this));
        } else {
            arrivalTimeView.setOnClickListener(new LegacyTimeClickListener(this));
        }
    }

    /**
     * 开始导航
     *
     * @param endGpsLat  结束点的纬度
     * @param endGpsLng  结束点的经度
     * @param type       导航线路方案
     * @param showmap    是否显示地图
     * @param endname    结束点名称
     * @param endfloor   结束点楼层
     */
    protected void startNavigation(double endGpsLat, double endGpsLng, int type, boolean showmap, String endname, int endfloor) {
        // 获得自己的位置信息
        double lat = LocationManager.getInstance().getLatitude();
        double lon = LocationManager.getInstance().getLongitude();

        // BNaviPoint takes longitude before latitude, both in BD09LL coordinates, so the order
        // here is swapped relative to this method's parameters.
        BNaviPoint startNode = new BNaviPoint(lon, lat, "起点", BNaviPoint.CoordinateType.BD09LL);
        BNaviPoint endNode = new BNaviPoint(endGpsLng, endGpsLat, "终点", BNaviPoint.CoordinateType.BD09LL);
        try {
            // The navigator's start callback goes to NavigationListener. Any exception from
            // launching is printed, and navigation simply does not start.
            BaiduNaviManager.getInstance().launchNavigator(this, startNode, endNode, 2, true,
                    1, new NavigationListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_button:
                // Validation runs first because it also stores reservationTime, which
                // submitAppointment sends.
                if (validateArrivalTime()) {
                    submitAppointment();
                }
                break;
            case R.id.back_button:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_appointment_layout);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Releases the route search created in planRoute and clears the field so a second pass
        // does not destroy it again.
        if (routeSearch != null) {
            routeSearch.destroy();
            routeSearch = null;
        }
        super.onDestroy();
    }

    /** 预约结果 */
    static class AddOrderCallback extends ResultCallback {
        AddOrderCallback(AppointmentActivity activity) {
            super(activity);
        }

        @Override
        protected void onResult(BaseResult<?> result) {
            activity.showMessage("预约成功");
            activity.finish();
        }
    }

    /** 驾车路线规划结果: the arrival time is now plus the first route's duration */
    static class RoutePlanResultListener implements OnGetRoutePlanResultListener {
        private final AppointmentActivity activity;

        RoutePlanResultListener(AppointmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // Only a successful search with at least one route fills the time. Otherwise the field
            // stays empty and the user must pick a time.
            if (result.error == SearchResult.ERRORNO.NO_ERROR && result.getRouteLines() != null
                    && !result.getRouteLines().isEmpty()) {
                // The route duration is treated as seconds and cut to whole minutes: 1530 becomes
                // 25, and leftover seconds are dropped.
                activity.setTimeFromMinutes(result.getRouteLines().get(0).getDuration() / 60);
            }
        }
    }

    static class TimeSelectListener implements TimePickerView.OnTimeSelectListener {
        private final AppointmentActivity activity;

        TimeSelectListener(AppointmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTimeSelect(Date date) {
            // The chosen date is only written as text here; it is checked against the 15-minute
            // window when the user submits.
            activity.arrivalTimeView.setText(activity.formatDate(date));
        }
    }

    static class ArrivalClickListener implements View.OnClickListener {
        private final AppointmentActivity activity;

        ArrivalClickListener(AppointmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.timePicker.show();
        }
    }

    /** Before API 14: today's date at the time chosen in the platform's dialog */
    static class LegacyTimeClickListener implements View.OnClickListener {
        private final AppointmentActivity activity;

        LegacyTimeClickListener(AppointmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            final Calendar calendar = Calendar.getInstance();
            // The dialog opens at the current hour and minute in 24-hour mode. The result keeps
            // today's date, so picking an earlier hour yields a past time that validation rejects.
            new TimePickerDialog(activity, (picker, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                activity.arrivalTimeView.setText(activity.formatDate(calendar.getTime()));
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }
    }

    static class NavigationListener implements BaiduNaviManager.OnStartNavigationListener {
        private final AppointmentActivity activity;

        NavigationListener(AppointmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onJumpToNavigator(Bundle configParams) {
            // Hands the navigator's configuration bundle to BNavigatorActivity, which passes it on
            // to BNavigator.init.
            activity.startActivity(new Intent(activity, BNavigatorActivity.class).putExtras(configParams));
        }

        @Override
        public void onJumpToDownloader() {
        }
    }
}
