/*
 * Shows one parking lot for reservation, lets the user choose a car and a planned exit date and
 * time, then books a space. Loading runs as a chain: initViews requests the park info, a usable
 * park info triggers the car list request, and the car list callback sets the default exit time
 * from the park's share end time and turns the reserve button on or off. The loading indicator
 * stays up until that last step or an error. The date view, the time view and the share end time
 * are state shared by the pickers and submitReserve, held as "yyyy-MM-dd" and "HH:mm" text. The
 * on… callbacks apply request results to the collect state, the car list and the views.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.CurrentOrder;
import cn.britenor.ywtc.bean.MyCarEntity;
import cn.britenor.ywtc.bean.ReserveParkInfo;
import cn.britenor.ywtc.map.LocationManager;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.presenter.impl.ParkPresenter2;
import cn.britenor.ywtc.ui.adapter.base.CarListAdapter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.ui.fragment.BindCarFragment;
import cn.britenor.ywtc.utils.AppUtils;
import cn.britenor.ywtc.view.ReserveCallback;
import cn.britenor.ywtc.widgets.TimePickerDialog;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReserveParkingSpaceActivity extends BaseActivity implements ReserveCallback, BindCarFragment.BindCarListener {

    private ParkPresenter2 presenter;
    private ReserveParkInfo parkInfo;
    @BindView(R.id.tv_reserve_park_name)
    TextView mParkNameTv;
    @BindView(R.id.tv_distance)
    TextView mDistanceTv;
    @BindView(R.id.rb_reserve_park_rating)
    RatingBar mParkRating;
    @BindView(R.id.tv_remain_reserved_space)
    TextView mRemainSpaceTv;
    @BindView(R.id.tv_park_environment)
    TextView mParkEnvironmentTv;
    @BindView(R.id.tv_service_quality)
    TextView mServiceQualityTv;
    @BindView(R.id.tv_parking_price)
    TextView mParkingPriceTv;
    @BindView(R.id.tv_reserve_park_address)
    TextView mPakAddressTv;
    @BindView(R.id.tv_reserve_time1)
    TextView mReserveTime1Tv;
    @BindView(R.id.tv_reserve_price1)
    TextView mReservePrice1Tv;
    @BindView(R.id.tv_reserve_max_price1)
    TextView mMaxPrice1Tv;
    @BindView(R.id.tv_reserve_time2)
    TextView mReserveTime2Tv;
    @BindView(R.id.tv_reserve_price2)
    TextView mReservePrice2Tv;
    @BindView(R.id.tv_reserve_max_price2)
    TextView mMaxPrice2Tv;
    @BindView(R.id.tv_plan_out_time)
    TextView mPlanOutTimeTv;
    @BindView(R.id.tv_reserve_car_number)
    TextView mReserveCarNumberTv;
    @BindView(R.id.tv_reserve_immediately)
    TextView mReserveImmediatelyTv;
    @BindView(R.id.tv_plan_out_date)
    TextView mPlanOutDateTv;
    @BindView(R.id.iv_collect_park)
    ImageView mCollectParkIv;

    /**
     * Cars of the user, filled from the car list response and appended to by onCarAdded. If null
     * or empty, the plate view offers to add a car and submitReserve refuses to send.
     */
    List<MyCarEntity> cars;
    private int collectState;//收藏状态 1 已收藏 0 未收藏
    /**
     * Id of the user's collect record for this park, taken from park info or the collect response;
     * cancelling sends this id, not the park id.
     */
    private int collectId;
    /**
     * Built on the first tap of the time view and reused; its limits are reset on every opening.
     */
    private TimePickerDialog timePickerDialog;
    /**
     * Built on the first tap of the plate view that finds cars, then reused; the item and add-car
     * listeners dismiss it.
     */
    Dialog carListDialog;
    /**
     * Non-null only after the car list dialog is built; onCarAdded uses that to choose between
     * refreshing the list and updating the plate view.
     */
    private CarListAdapter<MyCarEntity> carAdapter;
    /**
     * Park id from the launch extras, 0 if none were given; sent with both the info request and
     * the reserve request.
     */
    private int parkId;
    /**
     * Starts from the launch extras and is replaced by the park info's company, which is the value
     * submitReserve sends.
     */
    private int companyId;
    @BindView(R.id.ll_charge_title)
    LinearLayout mChargeTitleLl;
    @BindView(R.id.ll_charge_content1)
    LinearLayout mChargeContent1Ll;
    @BindView(R.id.ll_charge_content2)
    LinearLayout mChargeContent2Ll;
    @BindView(R.id.tv_charge_tip)
    TextView mChargeTipTv;
    /**
     * Built once, and its minimum and maximum dates are set only at creation.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Parses the share end time and the planned exit with ":00" appended; text in another shape
     * throws ParseException, which the callers catch.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Parses the planned exit exactly as the two views show it, date, space, "HH:mm", for the
     * not-before-now check.
     */
    private SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /**
     * Formats dates as "yyyy-MM-dd", e.g. to cut the current instant down to midnight of today for
     * the date picker's lower bound, and to compare or fill the date view.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Extras are read only from a non-empty bundle; otherwise parkId and companyId stay 0.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null && !bundle.isEmpty()) {
            parkId = bundle.getInt("extra_park_id");
            companyId = bundle.getInt("extra_company_id");
        }
    }

    /**
     * Plate entry dialog fragment, created once and shown only while not already added.
     */
    private BindCarFragment carPickerFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_parking_space;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    /**
     * The views get the current date and time before loading, so the pickers and submitReserve
     * find parseable text even if the park info never arrives.
     */
    @Override
    protected void initViews() {
        initDefaultTime();
        showLoading();
        presenter = new ParkPresenter2(this);
        // Every request carries requestTag so onDestroy can cancel them all; the location sent is
        // what LocationManager holds at this moment.
        presenter.getParkInfo(requestTag, 286, parkId, LocationManager.getInstance().getLatitude(), LocationManager.getInstance().getLongitude());
    }

    /**
     * Pending requests are cancelled before the presenter is released, so no result reaches a
     * finished screen.
     */
    @Override
    protected void onDestroy() {
        RequestManager.getInstance().cancelAll(requestTag);
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    /**
     * One handler for five views, dispatched by id; each bound click listener calls it.
     */
    @OnClick({R.id.iv_collect_park, R.id.tv_plan_out_date, R.id.tv_plan_out_time,
            R.id.tv_reserve_car_number, R.id.tv_reserve_immediately})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_collect_park:
                // Collecting needs the loaded park's id, so taps before the info arrives do
                // nothing; collectState 1 sends a cancel, any other value sends a collect.
                if (parkInfo != null) {
                    if (collectState == 1) {
                        showLoading("正在取消收藏");
                        presenter.cancelCollect(requestTag, 516, collectId);
                    } else {
                        showLoading("正在收藏");
                        presenter.collectPark(requestTag, 656, parkInfo.getCurrentPark().getFID());
                    }
                }
                break;
            case R.id.tv_plan_out_date:
                showDatePicker();
                break;
            case R.id.tv_plan_out_time:
                showTimePicker();
                break;
            case R.id.tv_reserve_car_number:
                showCarList();
                break;
            case R.id.tv_reserve_immediately:
                submitReserve();
                break;
        }
    }

    /**
     * These callbacks receive Object and cast it to GsonResponse; a result of another type throws
     * ClassCastException here.
     */
    @Override
    public void onParkInfoLoaded(Object data) {
        handleParkInfoLoaded((GsonResponse) data);
    }

    public void handleParkInfoLoaded(GsonResponse response) {
        // ParkInfoType carries the full type for parsing; a null result or a missing current park
        // takes the else branch.
        parkInfo = response.parseTypedData(new ParkInfoType(this));
        if (parkInfo != null && parkInfo.getCurrentPark() != null) {
            // The car list is requested only from here, after parkInfo is set, so onCarListLoaded
            // can read the share end time. Loading stays shown until that callback or its error.
            presenter.getCarList(requestTag, 396);

            ReserveParkInfo.RuleEntity rule = parkInfo.getRule();
            ReserveParkInfo.RuleEntity.Section1Entity section1 = null;
            ReserveParkInfo.RuleEntity.Section2Entity section2 = null;
            if (rule != null) {
                section1 = rule.getSection1();
                section2 = rule.getSection2();
            }
            ReserveParkInfo.CurrentParkEntity currentPark = parkInfo.getCurrentPark();
            // Collect id and state come from the server, so the first tap on the collect icon
            // knows which request to send.
            collectId = currentPark.getCollectId();
            collectState = currentPark.getHasCollect();
            // Overwrites any company id from the extras.
            companyId = currentPark.getFCompany();
            mParkNameTv.setText(currentPark.getFName());
            // The composite grade is cast to float because RatingBar takes a float rating.
            mParkRating.setRating((float) currentPark.getCompositeGrade());
            mDistanceTv.setText(AppUtils.formatDistance(currentPark.getDistance()));
            mParkEnvironmentTv.setText(String.valueOf(currentPark.getParkCondition()));
            mServiceQualityTv.setText(String.valueOf(currentPark.getServiceManner()));
            mParkingPriceTv.setText(String.valueOf(currentPark.getParkPrice()));
            mPakAddressTv.setText(currentPark.getFAddress());
            if (currentPark.getHasCollect() == 1) {
                mCollectParkIv.setImageResource(R.drawable.icon_collected);
            } else {
                mCollectParkIv.setImageResource(R.drawable.icon_uncollected);
            }
            // With reservation charges, each rule section that is present fills its row as
            // "begin-end", "charge元/minute分钟" and a capped maximum; a missing section leaves its
            // row as the layout has it. Without charges the three rows are hidden and the tip is
            // shown.
            if (parkInfo.getReserveCharge()) {
                if (section1 != null) {
                    mReserveTime1Tv.setText(TextUtils.concat(formatTime(section1.getBeginTime()), "-", formatTime(section1.getEndTime())));
                    mReservePrice1Tv.setText(TextUtils.concat(section1.getCharge(), "元/", section1.getMinute(), "分钟"));
                    mMaxPrice1Tv.setText(getString(R.string.money_sign, section1.getMaxCost()));
                }
                if (section2 != null) {
                    mReserveTime2Tv.setText(formatTime(section2.getBeginTime()) + "-" + formatTime(section2.getEndTime()));
                    mReservePrice2Tv.setText(TextUtils.concat(section2.getCharge(), "元/", section2.getMinute(), "分钟"));
                    mMaxPrice2Tv.setText(getString(R.string.money_sign, section2.getMaxCost()));
                }
            } else {
                mChargeTitleLl.setVisibility(View.GONE);
                mChargeContent1Ll.setVisibility(View.GONE);
                mChargeContent2Ll.setVisibility(View.GONE);
                mChargeTipTv.setVisibility(View.VISIBLE);
                mChargeTipTv.setText(buildChargeTip());
            }
            // Shows text such as "剩余5车位" with the count in red.
            mRemainSpaceTv.setText(buildRemainSpaceText(currentPark.getAvailableSpace()));
        }else {
            // Without a park there is nothing to reserve, so loading ends here and the button is
            // disabled.
            hideLoading();
            //禁用预定
            mReserveImmediatelyTv.setEnabled(false);
        }
    }

    /**
     * Sends the new plate; on success onCarAdded adds it to the local list.
     */
    @Override
    public void addCar(String carNo) {
        showLoading("正在添加");
        presenter.addCar(requestTag, 406, carNo);
    }

    @Override
    public void onReserveError(Object data) {
        handleReserveError((GsonResponse) data);
    }

    /**
     * A reserve error disables the button until a later car list load enables it again.
     */
    public void handleReserveError(GsonResponse response) {
        hideLoading();
        handleError(response);
        //禁用预定
        mReserveImmediatelyTv.setEnabled(false);
    }

    @Override
    public void onOrderSuccess(Object data) {
        handleOrderSuccess((GsonResponse) data);
    }

    /**
     * The parsed order goes to the success screen as a Parcelable extra.
     */
    public void handleOrderSuccess(GsonResponse response) {
        hideLoading();
        CurrentOrder order = response.parseTypedData(new CurrentOrderType(this));
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_reservation_order", order);
        openActivity(AllocateParkingSpaceSuccessActivity.class, bundle);
    }

    @Override
    public void onOrderError(Object data) {
        handleOrderError((GsonResponse) data);
    }

    /**
     * Order errors only report; unlike reserve errors they leave the button enabled, so the user
     * can try again.
     */
    public void handleOrderError(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    @Override
    public void onCollectSuccess(Object data) {
        handleCollectSuccess((GsonResponse) data);
    }

    public void handleCollectSuccess(GsonResponse response) {
        hideLoading();
        try {
            // The data is read as an untyped map, in which Gson stores JSON numbers as Double,
            // hence the double-then-int cast; for example 12.0 becomes 12. Any failure is logged,
            // collectId keeps its previous value, and the state below still becomes collected.
            collectId = (int) ((double) ((LinkedTreeMap) response.data).get("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        collectState = 1;
        mCollectParkIv.setImageResource(R.drawable.icon_collected);
        showToast(R.string.collect_success);
    }

    @Override
    public void onCollectError(Object data) {
        handleCollectError((GsonResponse) data);
    }

    public void handleCollectError(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    @Override
    public void onCancelCollectSuccess(Object data) {
        handleCancelCollectSuccess((GsonResponse) data);
    }

    /**
     * Resets the state so the next tap sends a collect; collectId is replaced on the next
     * successful collect.
     */
    public void handleCancelCollectSuccess(GsonResponse response) {
        hideLoading();
        collectState = 0;
        mCollectParkIv.setImageResource(R.drawable.icon_uncollected);
        showToast(R.string.cancel_collect_success);
    }

    @Override
    public void onRequestError(Object data) {
        handleRequestError((GsonResponse) data);
    }

    public void handleRequestError(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    /**
     * Last step of the loading chain. Reservation is enabled first, and the checks below may
     * disable it again.
     */
    @Override
    public void onCarListLoaded(GsonResponse response) {
        //恢复预定
        mReserveImmediatelyTv.setEnabled(true);

        // The type token is needed because the element type of List<MyCarEntity> is erased at
        // runtime.
        cars = response.parseTypedData(new CarListType(this));
        // The first car is preselected; its plate is what submitReserve sends unless the user
        // picks another.
        if (cars != null && cars.size() != 0) {
            mReserveCarNumberTv.setText(cars.get(0).getFCarNo());
            mReserveCarNumberTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_green_down_arrow, 0);
            mReserveCarNumberTv.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.fifteen_dp));
        } else {
            mReserveCarNumberTv.setText(getString(R.string.add_car_number));
            mReserveCarNumberTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add_car, 0, 0, 0);
            mReserveCarNumberTv.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.ten_dp));
        }
        try {

            // With no share end time there is no window to reserve in, so the button stays
            // disabled. The return skips the final hideLoading, so it is called here.
            if(TextUtils.isEmpty(parkInfo.getShareEndTime())){
                mReserveImmediatelyTv.setEnabled(false);
                hideLoading();
                return;
            }

            // parkInfo is non-null here because this request is made only after the park info has
            // loaded.
            Date parse = dateTimeFormat.parse(parkInfo.getShareEndTime());
            Calendar calendar = Calendar.getInstance();
            //时间差
            long distance = parse.getTime() - calendar.getTimeInMillis();
            // Integer division truncates to whole hours, so 2 h 59 min gives 2 and takes the share
            // end branch.
            long hours = distance / (1000 * 60 * 60);
            int hour = 0;
            int minute = 0;
            // Default exit time: now plus 3 hours if the share end is at least 3 whole hours away,
            // otherwise the share end's own hour and minute. Example: at 10:20, a share end of
            // 12:50 gives 12:50, and 14:00 gives 13:20. The date view is set to the date of that
            // exit time.
            if (hours >= 3) {
                //默认当前3小时之后的时间
                calendar.add(Calendar.HOUR_OF_DAY, 3);
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
                mPlanOutDateTv.setText(dateFormat.format(calendar.getTime()));
            } else if (hours < 3) {
                //默认当前最大分享时间
                hour = parse.getHours();
                minute = parse.getMinutes();
                mPlanOutDateTv.setText(dateFormat.format(parse));
            }
            // Less than one whole hour left, for example 40 minutes giving 0, disables
            // reservation; this matches the one-hour minimum in submitReserve.
            if (hours < 1) {
                mReserveImmediatelyTv.setEnabled(false);
            }
            // Zero padding keeps the "HH:mm" form, for example 9 and 5 give "09:05", which
            // submitReserve parses with minuteFormat and dateTimeFormat.
            String h = hour < 10 ? "0" + hour : hour + "";
            String m = minute < 10 ? "0" + minute : minute + "";
            mPlanOutTimeTv.setText(h + ":" + m);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On ParseException the views keep their earlier values and the button stays enabled.
        hideLoading();
    }

    /**
     * A car list error disables reservation because no car can be chosen.
     */
    @Override
    public void onCarListError(GsonResponse response) {
            hideLoading();
            handleError(response);
            //禁用预定
            mReserveImmediatelyTv.setEnabled(false);
    }

    /**
     * The new plate is added to the local list instead of reloading it, and it is shown as the
     * chosen plate.
     */
    @Override
    public void onCarAdded(GsonResponse response, String carNo) {
        hideLoading();
        showToast("添加成功");
        mReserveCarNumberTv.setText(carNo);
        MyCarEntity myCarEntity = new MyCarEntity();
        myCarEntity.setFCarNo(carNo);
        // cars is null if the car list never parsed. A new list is made so the added car counts
        // for submitReserve and showCarList.
        if (cars == null) {
            cars = new ArrayList<>();
        }
        cars.add(myCarEntity);
        // If the dialog exists, its adapter gets the updated list. Otherwise the plate view
        // switches from the add-car icon to the dropdown arrow, as in onCarListLoaded.
        if (carAdapter != null) {
            carAdapter.setData(cars);
        } else {
            mReserveCarNumberTv.setText(carNo);
            mReserveCarNumberTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_green_down_arrow, 0);
            mReserveCarNumberTv.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.fifteen_dp));
        }
    }

    @Override
    public void onNoAction(GsonResponse response) {
    }

    @Override
    public void onDataError(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    @Override
    public void onNoData(GsonResponse response) {
    }

    @Override
    public void onNoResult(GsonResponse response) {
    }

    /**
     * The dialog is built once. Its limits are set on every opening from the date view: the minimum
     * is now if that date is today, and the maximum is the share end's time on the share end's date.
     */
    private void showTimePicker() {
        if (timePickerDialog == null) {
            //默认当前时间
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            timePickerDialog = new TimePickerDialog(this, new TimeSetListener(this), hour, minute, true);
        }
        // The limits are recomputed on each opening because the chosen date can change between
        // openings.
        Calendar now = Calendar.getInstance();
        String planDate = mPlanOutDateTv.getText().toString();
        // Today is detected by string equality, so the date view must hold zero-padded
        // "yyyy-MM-dd"; every place that writes it produces that form.
        boolean today = planDate.equals(dateFormat.format(now.getTime()));
        timePickerDialog.setMinTime(today ? now.get(Calendar.HOUR_OF_DAY) : 0, today ? now.get(Calendar.MINUTE) : 0);
        // The maximum is reset to the end of the day first, so a limit from an earlier opening on
        // the share end's date does not carry over to another date.
        timePickerDialog.setMaxTime(23, 59);
        //允许用户选择时间段为  默认当前时间 - parkInfo.getShareEndTime()
        if (parkInfo != null && !TextUtils.isEmpty(parkInfo.getShareEndTime())) {
            try {
                Date parse = dateTimeFormat.parse(parkInfo.getShareEndTime());
                // The share end caps the time only on the share end's own date. For example, a
                // share end at 18:30 gives a maximum of 18:30 on that day and 23:59 on earlier
                // days.
                if (planDate.equals(dateFormat.format(parse))) {
                    int hour1 = parse.getHours();
                    int minute1 = parse.getMinutes();
                    timePickerDialog.setMaxTime(hour1, minute1);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        timePickerDialog.show();
    }

    private void showDatePicker() {
        if (datePickerDialog == null) {
            //当前日期
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            datePickerDialog = new DatePickerDialog(this, new DateSetListener(this), year, month, dayOfMonth);
            //从当前时间到分享时间结束之间的日期
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                try {
                    // Formatting and then parsing with dateFormat drops the time of day, giving
                    // midnight today, so today stays selectable.
                    Date minDate = dateFormat.parse(dateFormat.format(new Date()));
                    // If parkInfo or its share end is missing, this throws, the exception is
                    // caught and the dialog keeps no limits. Because the dialog is built once,
                    // later openings keep that state.
                    Date maxDate = dateTimeFormat.parse(parkInfo.getShareEndTime());
                    DatePicker datePicker = datePickerDialog.getDatePicker();
                    datePicker.setMinDate(minDate.getTime());
                    datePicker.setMaxDate(maxDate.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        datePickerDialog.show();
    }

    /**
     * Package-private so AddCarClickListener can call it.
     */
    final void showCarPicker() {
        if (carPickerFragment == null) {
            carPickerFragment = BindCarFragment.newInstance();
        }
        // Showing a fragment that is already added would throw, so a second tap while it is open
        // does nothing.
        if (!carPickerFragment.isAdded()) {
            carPickerFragment.show(getSupportFragmentManager(), requestTag);
        }
    }

    /**
     * With cars, the list dialog lets the user choose; with none, the plate entry opens directly.
     */
    private void showCarList() {
        if (cars != null
                && cars.size() != 0) {
            if (carListDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_reserve_car_list, null);
                ListView recyclerViewCarList = ButterKnife.findById(view, R.id.rv_car_list);
                RelativeLayout layoutAddCar = ButterKnife.findById(view, R.id.rl_add_car);
                carAdapter = new CarListAdapter<MyCarEntity>(
                        new CarItemHolderFactory(this));
                recyclerViewCarList.setAdapter(carAdapter);
                carAdapter.setData(cars);
                recyclerViewCarList.setOnItemClickListener(new CarItemClickListener(this));
                layoutAddCar.setOnClickListener(new AddCarClickListener(this));
                builder.setView(view);
                carListDialog = builder.create();
            }
            carListDialog.show();
        } else {
            showCarPicker();
        }
    }

    /**
     * Pads an "H:m" time to "HH:mm", for example "8:5" gives "08:05" and "12:30:00" gives "12:30";
     * any parts after the minutes are dropped.
     */
    private String formatTime(String time) {
        String s = "";
        try {
            // A null time, or one without a colon, throws; the exception is caught and the method
            // returns the empty string.
            String[] split = time.split(":");
            String s1 = split[0];
            String s2 = split[1];
            String hour = Integer.parseInt(split[0]) < 10 ? "0" + split[0] : s1;
            String minute = Integer.parseInt(split[1]) < 10 ? "0" + split[1] : s2;
            s = hour + ":" + minute;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    private void initDefaultTime() {
        /*默认当前时间*/
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March is 2 and becomes "03".
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String hour_24 = hour < 10 ? "0" + hour : "" + hour;
        String min = minute < 10 ? "0" + minute : "" + minute;
        String m = month < 10 ? "0" + month : "" + month;
        String d = day < 10 ? "0" + day : "" + day;
        // These are the same forms that dateFormat and the time picker produce, so later
        // comparisons and parsing work on this text.
        mPlanOutDateTv.setText(year + "-" + m + "-" + d);
        mPlanOutTimeTv.setText(hour_24 + ":" + min);
    }

    /**
     * Sends the reservation only if the planned exit is not in the past, not after the share end
     * time and at least one whole hour away, and a car exists. Otherwise a toast explains the
     * problem and nothing is sent.
     */
    private void submitReserve() {
        // The combined text is "yyyy-MM-dd HH:mm"; the same string is the time sent with the
        // request.
        String time = mPlanOutDateTv.getText().toString() + " " + mPlanOutTimeTv.getText().toString();
        // Without park info or a share end time the tap does nothing.
        if (parkInfo != null && !TextUtils.isEmpty(parkInfo.getShareEndTime())) {
            try {
                Date parsePlanOut = minuteFormat.parse(time);
                long time1 = parsePlanOut.getTime();
                long time2 = new Date().getTime();
                if (time1 < time2) {
                    showToast("预计出场时间不能小于当前时间");
                    return;
                }
                Date parse = dateTimeFormat.parse(parkInfo.getShareEndTime());
                // ":00" is appended so the text matches the seconds field of dateTimeFormat.
                Date parseOut1 = dateTimeFormat.parse(mPlanOutDateTv.getText().toString() + " " + mPlanOutTimeTv.getText().toString() + ":00");
                if (parseOut1.getTime() > parse.getTime()) {
                    showToast(TextUtils.concat("预计出场时间不能大于", parkInfo.getShareEndTime()).toString());
                    return;
                } else {
                    //小时和当前时间差
                    long time3 = parseOut1.getTime() - new Date().getTime();
                    // Whole hours again, so an exit 59 minutes ahead gives 0 and is refused.
                    long hours = time3 / (1000 * 60 * 60);
                    //时间差 小于1小时不可以预定
                    if (hours < 1) {
                        showToast("至少需要预约1小时！");
                        return;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (cars == null || cars.size() == 0) {
                showToast("请添加车牌");
                return;
            }
            showLoading();
            // The plate sent is the text in the plate view, which is set by the car list, the item
            // click or onCarAdded. Loading ends in the order callbacks.
            presenter.reserveParking(requestTag, 596, parkId, companyId, mReserveCarNumberTv.getText().toString(), time);
        }
    }

    /**
     * 创建剩余车位：
     *
     * @param remainSpace 车位数量
     */
    private SpannableStringBuilder buildRemainSpaceText(int remainSpace) {
        // For 5 the text is "剩余5车位", with spans 0–2 green, 2–3 red and 3–5 green; each span covers
        // only its own segment.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("剩余");
        int remain = stringBuilder.length();
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_green)), 0, remain, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(String.valueOf(remainSpace));
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#f5435c")), remain, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remain = stringBuilder.length();
        stringBuilder.append("车位");
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_green)), remain, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    /**
     * 创建资费标准提示：
     */
    private SpannableStringBuilder buildChargeTip() {
        // The title segment uses the default text color and small size, followed by the note in
        // green and micro size, so the note reads as a smaller aside.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("资费标准");
        int remain = stringBuilder.length();
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_default)), 0, remain, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.small_text)), 0, remain, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append("（按车场实际资费标准收费）");
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_green)), remain, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.micro_text)), remain, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    /**
     * These TypeToken subclasses let parseTypedData read the full type, including the erased
     * element type of List<MyCarEntity>. The activity argument is not kept.
     */
    static class ParkInfoType extends TypeToken<ReserveParkInfo> {
        ParkInfoType(ReserveParkingSpaceActivity activity) {
        }
    }

    static class CurrentOrderType extends TypeToken<CurrentOrder> {
        CurrentOrderType(ReserveParkingSpaceActivity activity) {
        }
    }

    static class CarListType extends TypeToken<List<MyCarEntity>> {
        CarListType(ReserveParkingSpaceActivity activity) {
        }
    }

    /**
     * Writes the picked time as "HH:mm" into the planned exit time view.
     */
    static class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
        private final ReserveParkingSpaceActivity activity;

        TimeSetListener(ReserveParkingSpaceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            activity.mPlanOutTimeTv.setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
        }
    }

    /**
     * Writes the picked date as "yyyy-MM-dd" into the planned exit date view.
     */
    static class DateSetListener implements DatePickerDialog.OnDateSetListener {
        private final ReserveParkingSpaceActivity activity;

        DateSetListener(ReserveParkingSpaceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months start at 0, so 1 is added: monthOfYear 2 and day 7 give month "03"
            // and day "07".
            activity.mPlanOutDateTv.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
        }
    }

    /**
     * A row of the car list dialog: the plate number.
     */
    static class CarItemHolderFactory implements CarListAdapter.ItemViewFactory<MyCarEntity> {
        private final ReserveParkingSpaceActivity activity;

        CarItemHolderFactory(ReserveParkingSpaceActivity activity) {
            this.activity = activity;
        }

        @Override
        public View getView(int position, MyCarEntity item, View convertView, ViewGroup parent) {
            // A recycled row view is reused when given; a new one is inflated only otherwise.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_car_number, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_car_number)).setText(item.getFCarNo());
            return convertView;
        }
    }

    /**
     * Picking a car shows its plate and closes the list.
     */
    static class CarItemClickListener implements AdapterView.OnItemClickListener {
        private final ReserveParkingSpaceActivity activity;

        CarItemClickListener(ReserveParkingSpaceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes cars directly, which assumes the adapter's rows follow the order of
            // cars.
            activity.mReserveCarNumberTv.setText(activity.cars.get(position).getFCarNo());
            activity.carListDialog.dismiss();
        }
    }

    /**
     * Closes the list and opens the plate entry.
     */
    static class AddCarClickListener implements View.OnClickListener {
        private final ReserveParkingSpaceActivity activity;

        AddCarClickListener(ReserveParkingSpaceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.carListDialog.dismiss();
            activity.showCarPicker();
        }
    }
}
