/*
 * A form for reporting a parking lot, or for editing one already reported. readArguments picks the
 * mode: with an id and the update flag, initViews asks ParkPresenter for the saved park and
 * onParkLoaded fills the form from the reply. Otherwise the form starts from the current location
 * with one empty monthly-fee row and one empty coupon row. Charging, monthly-fee and coupon
 * entries are rows inflated into three LinearLayouts and read back by index on submit. A tap on
 * submit checks the required fields; for a new park it asks the server whether the name exists and
 * sends the report only from onNameChecked, while an update is sent at once. Every server reply
 * comes back through the ResultCallback2 methods, and each failure path hides the progress
 * indicator.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.FChargeConfigEntity;
import cn.britenor.ywtc.bean.ParkEntryEntity;
import cn.britenor.ywtc.bean.ParkInfoEntity;
import cn.britenor.ywtc.bean.ParkReportEntity;
import cn.britenor.ywtc.callback.ResultCallback2;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.map.LocationManager;
import cn.britenor.ywtc.mvp.presenter.ParkPresenter;
import cn.britenor.ywtc.net.GsonHelper;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.adapter.FeedbackImageAdapter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.image.ImageLoader;
import cn.britenor.ywtc.utils.image.ImageUtils;
import cn.britenor.ywtc.widgets.citypickerview.widget.CityPickerView;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 停车场上报
 */
public class ParkReportActivity extends BaseActivity implements ResultCallback2 {

    /**
     * These request codes let onActivityResult tell the position screen, the taking of a photo and
     * the picking of one apart; their values only need to differ.
     */
    private static final int REQUEST_MODIFY_LAT_LNG = 0x100;
    private static final int REQUEST_TAKE_PHOTO = 0x200;
    private static final int REQUEST_PICK_PHOTO = 0x300;

    /**
     * Null until initViews runs. Every dynamic row in the form is inflated through it, so no row
     * may be added before that.
     */
    private LayoutInflater inflater;
    /**
     * These fields are package-private because the view binder in this package assigns and clears
     * them directly, and it could not do so if they were private.
     */
    @BindView(R.id.et_park_name)
    EditText mParkNameEt;
    @BindView(R.id.tv_park_latitude)
    TextView mLatitudeTv;
    @BindView(R.id.tv_park_longitude)
    TextView mLongitudeTv;
    @BindView(R.id.et_park_address)
    EditText mParkAddressTv;
    @BindView(R.id.tv_park_location)
    TextView mParkLocationTv;
    @BindView(R.id.et_landmark)
    EditText mLandMarkEt;
    @BindView(R.id.tv_park_total_space)
    EditText mTotalSpaceEt;
    @BindView(R.id.et_park_phone)
    EditText mParkPhoneEt;
    @BindView(R.id.et_park_remarks)
    EditText mParkRemarkEt;
    @BindView(R.id.et_month_fee)
    EditText mMonthFeeEt;
    @BindView(R.id.et_others)
    EditText mChargeRemarkEt;
    @BindView(R.id.et_free_minute)
    EditText mFreeMinuteEt;
    @BindView(R.id.et_max_cost)
    EditText mMaxCostEt;
    /**
     * Holds the time-section rows. The reduce button never removes this list's first child, and
     * both submit methods start reading at index 1, so that child is never sent.
     */
    @BindView(R.id.ll_time_section)
    LinearLayout mTimeSectionLl;
    /**
     * Holds the hour rows. Unlike the time-section list, every child can be removed and every
     * child is read on submit.
     */
    @BindView(R.id.ll_time_hour)
    LinearLayout mTimeHourLl;
    /**
     * Holds the monthly-fee rows; a row is sent only when its begin time, end time and fee are all
     * filled.
     */
    @BindView(R.id.ll_time_section_monthly_fee)
    LinearLayout mTimeSectionMonthlyFeeLl;
    /**
     * Holds the coupon rows. A row loaded from the server carries its ParkEntryEntity as the tag
     * of its text field.
     */
    @BindView(R.id.ll_park_report_coupon)
    LinearLayout mCouponLl;
    @BindView(R.id.iv_park_report_add1)
    ImageView mAddSectionHourIv;
    @BindView(R.id.iv_park_report_add2)
    ImageView mAddSectionMonthFeeIv;
    @BindView(R.id.iv_park_report_add3)
    ImageView mAddCouponIv;
    @BindView(R.id.sv_park_report)
    ScrollView mScrollView;
    @BindView(R.id.gv_park_photo)
    GridView mGridView;
    @BindView(R.id.rb_time_section)
    RadioButton mTimeSectionRb;
    @BindView(R.id.rb_time_hour)
    RadioButton mTimeHourRb;

    /**
     * Holds at most four images, a limit set in initViews. An image whose path contains "http"
     * counts as already stored on the server.
     */
    FeedbackImageAdapter photoAdapter;
    /**
     * 省市区选择器
     */
    private CityPickerView cityPicker;
    /**
     * 时间选择器
     */
    private TimePickerDialog timePicker;
    /**
     * The field that the shared time picker writes into. Each tap on a time field overwrites it,
     * so only the most recently tapped field receives the picked time.
     */
    TextView pendingTimeView;

    private ParkPresenter presenter;
    /**
     * The park being edited. It stays 0 in create mode and is sent as the park id on update.
     */
    private int parkId;
    /**
     * Selects the mode, which decides four things: whether the park is loaded on start, whether
     * the name check is skipped, whether removed coupons are recorded, and whether success
     * finishes the screen or opens the report list.
     */
    boolean isUpdate;
    /**
     * The pictures of the loaded park, set in onParkLoaded; their paths go into the photo grid.
     */
    List<ParkInfoEntity.ParkPicEntity> parkPics;
    /**
     * Sent as the picture deletion list with every update; the create path does not send it.
     */
    List<ParkReportEntity.DelPicEntity> delPics = new ArrayList<>();
    /**
     * Saved coupon entries that the user removes during an update, sent as the entry deletion
     * list.
     */
    private List<ParkEntryEntity> delEntries = new ArrayList<>();

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    /**
     * With no bundle, both fields keep their defaults, 0 and false, which means create mode. The
     * keys read are "fid" and "is_update_park".
     */
    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            this.parkId = bundle.getInt("fid");
            this.isUpdate = bundle.getBoolean("is_update_park");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_park_report;
    }

    /**
     * Uses the bound fields at once, so binding must already be done. The adapter, city picker and
     * presenter built here are used by every later tap and callback.
     */
    @Override
    protected void initViews() {
        //纬度
        mLatitudeTv.setText(String.valueOf(LocationManager.getInstance().getLatitude()));
        //经度
        mLongitudeTv.setText(String.valueOf(LocationManager.getInstance().getLongitude()));

        // The address field starts from the last known location and keeps its layout text when
        // that address is empty.
        if (!TextUtils.isEmpty(LocationManager.getInstance().getAddress())) {
            // Every occurrence of 中国 is removed, so an address that starts with it keeps only the
            // part after it.
            if (LocationManager.getInstance().getAddress().contains("中国")) {
                mParkAddressTv.setText(LocationManager.getInstance().getAddress().replace("中国", ""));
            } else {
                mParkAddressTv.setText(LocationManager.getInstance().getAddress());
            }
        }
        // Needed before any row is inflated below or by a later tap.
        inflater = LayoutInflater.from(this);

        // The activity serves both as the owner, used for loading web images, and as the context.
        photoAdapter = new PhotoGridAdapterImpl(this, this);
        photoAdapter.notifyDataSetChanged();
        // The adapter enforces the limit of four itself; this activity does not count images.
        photoAdapter.setMaxCount(4);
        mGridView.setAdapter(photoAdapter);

        // The radio group is not a bound field, so it is looked up here. Its listener shows the
        // list that matches the checked standard.
        RadioGroup rgChargingStandard = ButterKnife.findById(this, R.id.rg_charging_standard);
        rgChargingStandard.setOnCheckedChangeListener(new ChargeStandardCheckListener(this));

        //省市区选择器
        cityPicker = new CityPickerView.CityPickerBuilder(this)
                .textSize(14)
                .textColor(getResources().getColor(R.color.text_color_default))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();

        // This listener fills the region text from the three picked names. showCityPicker reuses
        // this picker because it already exists.
        cityPicker.setOnCityItemClickListener(new CityPickedListener(this));


        // These are the create-mode defaults; in update mode the rows come from onParkLoaded
        // instead.
        if (!isUpdate) {
            //默认选中time section
            mTimeSectionRb.setChecked(true);
            // Posted, so the click runs after initViews returns. performClick goes through the
            // same onClick branch as a tap and adds one empty monthly-fee row.
            mAddSectionMonthFeeIv.post(new AutoAddMonthFeeRunnable(this));

            //默认优惠券一个选项
            View couponView = inflater.inflate(R.layout.item_park_report_coupon, null);
            // One empty coupon row, so the list is not blank at start.
            mCouponLl.addView(couponView);
        }

        // The presenter reports back through this activity's ResultCallback2 methods.
        presenter = new ParkPresenter(this);
        if (isUpdate) {
            showLoading();
            // The progress indicator stays up until onParkLoaded or onLoadError hides it.
            // requestTag is also what onDestroy uses to cancel requests.
            presenter.loadParkInfo(requestTag, 286, parkId);

        }
    }

    /**
     * One handler for every tap target bound in the view binder; the view's id chooses the branch.
     */
    @OnClick({R.id.tv_modify_latlng, R.id.tv_park_location, R.id.tv_upload_photo, R.id.iv_park_report_add1,
            R.id.iv_park_report_reduce1, R.id.iv_park_report_add2, R.id.iv_park_report_reduce2, R.id.iv_park_report_add3,
            R.id.iv_park_report_reduce3, R.id.tv_report, R.id.tv_my_report})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_latlng:
                // The chosen address and point arrive in onActivityResult under this request code.
                openActivityForResult(ParkReportModifyLatLngActivity.class, REQUEST_MODIFY_LAT_LNG);
                break;
            case R.id.tv_park_location:
                showCityPicker();
                break;
            // The camera stores its picture at the fixed TAKE_PHOTO_PATH, while a gallery pick
            // returns its path in the result intent.
            case R.id.tv_upload_photo:
                //添加照片
                ImageUtils.startImagePicker(this, AppConstants.TAKE_PHOTO_PATH, REQUEST_TAKE_PHOTO, REQUEST_PICK_PHOTO);
                break;
            // The checked standard decides which list gets the new row. Time-section rows get
            // begin and end time fields with picker listeners, while hour rows have only text
            // fields.
            case R.id.iv_park_report_add1:
                //充电标准 添加一条记录
                if (mTimeSectionRb.isChecked()) {
                    View view = inflater.inflate(R.layout.item_park_report_time_section, null);
                    TextView tvTimeSectionBeginTime = (TextView) view.findViewById(R.id.tv_time_section_begin_time);
                    TextView tvTimeSectionEndTime = (TextView) view.findViewById(R.id.tv_time_section_end_time);

                    // Each listener holds its own time field, so the picker writes into the field
                    // that was tapped.
                    tvTimeSectionBeginTime.setOnClickListener(new TimeSectionBeginListener(this, tvTimeSectionBeginTime));
                    tvTimeSectionEndTime.setOnClickListener(new TimeSectionEndListener(this, tvTimeSectionEndTime));

                    mTimeSectionLl.addView(view);
                } else {
                    View view = inflater.inflate(R.layout.item_park_report_time_hour, null);
                    mTimeHourLl.addView(view);
                }
                break;
            // Only the last row is removed. For example, with three time-section children the one
            // at index 2 goes, and with one child nothing happens, while the hour list can be
            // emptied down to zero.
            case R.id.iv_park_report_reduce1:
                //充电标准 删除一条记录
                if (mTimeSectionRb.isChecked()) {
                    if (mTimeSectionLl.getChildCount() > 1) {
                        mTimeSectionLl.removeViewAt(mTimeSectionLl.getChildCount() - 1);
                    }
                } else {
                    if (mTimeHourLl.getChildCount() > 0) {
                        mTimeHourLl.removeViewAt(mTimeHourLl.getChildCount() - 1);
                    }
                }
                break;
            // Uses the same row layout and time listeners as the rows that onParkLoaded restores.
            case R.id.iv_park_report_add2:
                //添加一个分时段收月费
                View view = inflater.inflate(R.layout.item_time_section_monthly_fee, null);
                TextView tvTimeBegin = (TextView) view.findViewById(R.id.tv_begin_time_section_monthly_fee);
                TextView tvTimeEnd = (TextView) view.findViewById(R.id.tv_end_time_section_monthly_fee);

                tvTimeBegin.setOnClickListener(new MonthFeeBeginListener(this, tvTimeBegin));
                tvTimeEnd.setOnClickListener(new MonthFeeEndListener(this, tvTimeEnd));
                mTimeSectionMonthlyFeeLl.addView(view);
                break;
            case R.id.iv_park_report_reduce2:
                //移除一个分时段收月费
                if (mTimeSectionMonthlyFeeLl.getChildCount() > 0) {
                    // Removes the last row; when there is none, the tap does nothing.
                    mTimeSectionMonthlyFeeLl.removeViewAt(mTimeSectionMonthlyFeeLl.getChildCount() - 1);
                }
                break;
            case R.id.iv_park_report_add3:
                //添加优惠券
                View couponView = inflater.inflate(R.layout.item_park_report_coupon, null);
                mCouponLl.addView(couponView);
                // Posted, so the scroll to the bottom runs later on the main thread, after this
                // row has been added.
                mScrollView.post(new CouponScrollRunnable(this));
                break;
            // Only the last row is removed, and an empty list is left as it is.
            case R.id.iv_park_report_reduce3:
                //移除优惠券
                if (mCouponLl.getChildCount() > 0) {
                    // In update mode, a row that came from the server has its entry as tag, and
                    // that entry is queued in delEntries so the update asks for its deletion. Rows
                    // added here have no tag, so nothing is queued for them.
                    if (isUpdate) {
                        EditText coupon = (EditText) mCouponLl.getChildAt(mCouponLl.getChildCount() - 1).findViewById(R.id.et_coupon);
                        if (coupon.getTag() != null) {
                            delEntries.add((ParkEntryEntity) coupon.getTag());
                        }
                    }
                    mCouponLl.removeViewAt(mCouponLl.getChildCount() - 1);
                }

                break;
            // Checks the same required fields that submitCreate and submitUpdate check again
            // before building the request.
            case R.id.tv_report:
                //上报
                String name = mParkNameEt.getText().toString();
                String latitude = mLatitudeTv.getText().toString();
                String longitude = mLongitudeTv.getText().toString();
                String location = mParkLocationTv.getText().toString();
                String address = mParkAddressTv.getText().toString();
                String landMark = mLandMarkEt.getText().toString();
                String totalSpace = mTotalSpaceEt.getText().toString();
                // Name, latitude, longitude, region, address, landmark and total space must all be
                // non-empty, and at least one photo must be present.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(latitude) ||
                        TextUtils.isEmpty(longitude) || TextUtils.isEmpty(location) ||
                        TextUtils.isEmpty(address) || TextUtils.isEmpty(landMark) ||
                        TextUtils.isEmpty(totalSpace) || photoAdapter.getCount() == 0) {
                    // Returns before the progress indicator is shown, so there is nothing to hide.
                    showToast("带红色*为必填信息，请填写完整");
                    return;
                }

                // From here on every path must hide the indicator: onNameChecked when the name
                // exists, the submit methods on failure, and the result callbacks.
                showLoading("正在上报");
                if (!isUpdate) {
                    // A new park is sent only after the server answers that the name is free; see
                    // onNameChecked.
                    presenter.checkParkName(requestTag, 686, name);
                } else {
                    // Updates skip the name check and are sent at once.
                    submitUpdate();
                }
                break;
            case R.id.tv_my_report:
                openActivity(MyReportActivity.class);
                break;
        }
    }

    /**
     * Any result other than RESULT_OK, such as a cancel, leaves the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_MODIFY_LAT_LNG:
                    // The form changes only when both the address and the point are present;
                    // otherwise it keeps its current position.
                    String address = data.getStringExtra("park_address");
                    LatLng latLng = data.getParcelableExtra("park_lat_lng");
                    if (!TextUtils.isEmpty(address) && latLng != null) {
                        mParkAddressTv.setText(address);
                        mLatitudeTv.setText(String.valueOf(latLng.latitude));
                        mLongitudeTv.setText(String.valueOf(latLng.longitude));
                    }
                    break;
                case REQUEST_TAKE_PHOTO:
                    // The camera wrote to the fixed path, so that same path is added for each
                    // photo taken.
                    photoAdapter.addImage(AppConstants.TAKE_PHOTO_PATH);
                    photoAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_PICK_PHOTO:
                    // ImageUtils reads the path of the picked image from the result intent.
                    photoAdapter.addImage(ImageUtils.getPathFromIntent(this, data));
                    photoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Each callback receives an Object, casts it to GsonResponse and forwards it to a typed
     * handler, so the presenter must pass that type.
     */
    @Override
    public void onLoadParkFailed(Object vo) {
        onLoadError((GsonResponse) vo);
    }

    /**
     * 上报成功
     */
    public void onReportSuccess(GsonResponse vo) {
        hideLoading();
        showToast("上报成功");
        // An update returns to the previous screen. A new report opens MyReportActivity instead,
        // without finishing this form.
        if (isUpdate) {
            finish();
        } else {
            openActivity(MyReportActivity.class);
        }
    }

    @Override
    public void onLoadParkSuccess(Object vo) {
        onParkLoaded((GsonResponse) vo);
    }

    @Override
    public void onCheckNameFailed(Object vo) {
        onCheckError((GsonResponse) vo);
    }

    @Override
    public void onCheckNameSuccess(Object vo) {
        onNameChecked((GsonResponse) vo);
    }

    @Override
    public void onReportFailed(Object vo) {
        onSaveError((GsonResponse) vo);
    }

    @Override
    public void onReportSucceeded(Object vo) {
        onReportSuccess((GsonResponse) vo);
    }

    /**
     * The reply's data must be a Boolean. True means the name is taken, so the indicator is hidden
     * and a message shown. False starts submitCreate, which leaves the indicator up until the
     * report reply arrives.
     */
    public void onNameChecked(GsonResponse vo) {
        boolean exit = (boolean) vo.data;
        if (!exit) {
            //发起上报
            submitCreate();
        } else {
            hideLoading();
            showToast(R.string.park_name_exit);
        }
    }

    public void onCheckError(GsonResponse vo) {
        hideLoading();
        handleError(vo);
    }

    /**
     * Fills the form from the loaded park; if parsing yields null, it only hides the indicator.
     */
    public void onParkLoaded(GsonResponse vo) {
        hideLoading();
        ParkInfoEntity parkInfoEntity = vo.parseData(ParkInfoEntity.class);
        if (parkInfoEntity != null) {
            ParkInfoEntity.ParkEntity p = parkInfoEntity.getPark();
            //停车场名称
            mParkNameEt.setText(p.getFName());
            //纬度
            mLatitudeTv.setText(String.valueOf(p.getFLatitude()));
            //经度
            mLongitudeTv.setText(String.valueOf(p.getFLongitude()));

            // The picker turns the saved province, city and district codes into names, and the
            // names are set back on the picker. Both submit methods read the region from the
            // picker, not from the text.
            String province = cityPicker.findProvinceName(String.valueOf(p.getProvince()));
            String city = cityPicker.findCityName(String.valueOf(p.getCity()));
            String district = cityPicker.findDistrictName(String.valueOf(p.getDistrict()));

            // The region text is the three names joined without separators; for example, names A,
            // B and C give "ABC".
            String location = province + city + district;

            cityPicker.setProvince(province);
            cityPicker.setCity(city);
            cityPicker.setDistrict(district);

            //所在区域
            mParkLocationTv.setText(location);
            //详细地址
            mParkAddressTv.setText(p.getFAddress());
            //总车位
            mTotalSpaceEt.setText(String.valueOf(p.getFTotalSpace()));
            //地标
            mLandMarkEt.setText(p.getFLankMark());
            //电话
            if (!TextUtils.isEmpty(p.getFPhone()))
                mParkPhoneEt.setText(p.getFPhone());
            //备注
            if (!TextUtils.isEmpty(p.getFRemark()))
                mParkRemarkEt.setText(p.getFRemark());

            //月租费
            if (p.getFMonthFee() != null) {
                // The null check guards the toString call, so a park without a month fee leaves
                // the field empty.
                mMonthFeeEt.setText(p.getFMonthFee().toString());
            }

            //收费说明
            if (!TextUtils.isEmpty(p.getFChargeRemark())) {
                mChargeRemarkEt.setText(p.getFChargeRemark());
            }

            //图片
            parkPics = parkInfoEntity.getParkPic();
            // Server pictures go in as paths. The adapter loads each one whose path contains
            // "http", and submitUpdate does not upload those again.
            if (parkPics != null) {
                for (ParkInfoEntity.ParkPicEntity pic : parkPics) {
                    photoAdapter.addImage(pic.getFImgPath());
                }
                photoAdapter.notifyDataSetChanged();
            }

            //收费标准
            if (!TextUtils.isEmpty(p.getFChargeConfig())) {
                // The charging standard is stored as a JSON string and parsed into
                // FChargeConfigEntity.
                FChargeConfigEntity chargeConfig = GsonHelper.getInstance().fromJson(p.getFChargeConfig(), FChargeConfigEntity.class);

                //free minute
                mFreeMinuteEt.setText(chargeConfig.getFreeMinute());
                mMaxCostEt.setText(chargeConfig.getMaxCost());

                List<FChargeConfigEntity.SectionsEntity> configEntitySections = chargeConfig.getSections();
                List<FChargeConfigEntity.HoursEntity> configEntityHours = chargeConfig.getHours();

                // Time sections take precedence: when both lists are present, the hour rows are
                // not restored.
                if (configEntitySections != null && configEntitySections.size() != 0) {
                    //分时段收费
                    for (FChargeConfigEntity.SectionsEntity sectionsEntity : configEntitySections) {
                        View view = inflater.inflate(R.layout.item_park_report_time_section, null);
                        TextView tvTimeSectionBeginTime = (TextView) view.findViewById(R.id.tv_time_section_begin_time);
                        TextView tvTimeSectionEndTime = (TextView) view.findViewById(R.id.tv_time_section_end_time);
                        EditText etFee = (EditText) view.findViewById(R.id.et_fee);
                        EditText etMinute = (EditText) view.findViewById(R.id.et_minute);
                        EditText etMaxCost = (EditText) view.findViewById(R.id.et_item_max_cost);

                        tvTimeSectionBeginTime.setText(sectionsEntity.getBeginTime());
                        tvTimeSectionEndTime.setText(sectionsEntity.getEndTime());
                        etFee.setText(sectionsEntity.getCharge());
                        etMinute.setText(sectionsEntity.getMinute());
                        etMaxCost.setText(sectionsEntity.getMaxCost());

                        // Restored rows get the same picker behaviour as rows the user adds.
                        tvTimeSectionBeginTime.setOnClickListener(new SectionBeginTimeListener(this, tvTimeSectionBeginTime));
                        tvTimeSectionEndTime.setOnClickListener(new SectionEndTimeListener(this, tvTimeSectionEndTime));

                        mTimeSectionLl.addView(view);
                    }

                    // Checking this radio button fires ChargeStandardCheckListener, which shows
                    // the time-section list and hides the hour list.
                    mTimeSectionRb.setChecked(true);

                } else if (configEntityHours != null && configEntityHours.size() != 0) {
                    //分额时收费
                    for (FChargeConfigEntity.HoursEntity hoursEntity : configEntityHours) {
                        View view = inflater.inflate(R.layout.item_park_report_time_hour, null);
                        EditText etHour = (EditText) view.findViewById(R.id.et_hour);
                        EditText etHourFee = (EditText) view.findViewById(R.id.et_hour_fee);

                        etHour.setText(hoursEntity.getHour());
                        etHourFee.setText(hoursEntity.getCharge());

                        mTimeHourLl.addView(view);
                    }

                    mTimeHourRb.setChecked(true);
                }
            }

            // Monthly-fee durations are stored as a JSON array, and the TypeToken subclass gives
            // Gson the list's element type.
            if (!TextUtils.isEmpty(p.getFMonthFeeDuration())) {
                //分时段收月费
                List<ParkReportEntity.ParkEntity.FMonthFeeDurationEntity> entities = GsonHelper.getInstance().fromJsonType(p.getFMonthFeeDuration(), new MonthFeeDurationTypeToken(this));
                if (entities.size() != 0) {
                    for (ParkReportEntity.ParkEntity.FMonthFeeDurationEntity durationEntity : entities) {
                        View view = inflater.inflate(R.layout.item_time_section_monthly_fee, null);
                        TextView tvMonthlyFeeBegin = (TextView) view.findViewById(R.id.tv_begin_time_section_monthly_fee);
                        TextView tvMonthlyFeeEnd = (TextView) view.findViewById(R.id.tv_end_time_section_monthly_fee);
                        EditText monthFee = (EditText) view.findViewById(R.id.et_month_fee);

                        tvMonthlyFeeBegin.setText(durationEntity.getBeginTime());
                        tvMonthlyFeeEnd.setText(durationEntity.getEndTime());
                        monthFee.setText(durationEntity.getCharge());

                        tvMonthlyFeeBegin.setOnClickListener(new MonthFeeBeginTimeListener(this, tvMonthlyFeeBegin));
                        tvMonthlyFeeEnd.setOnClickListener(new MonthFeeEndTimeListener(this, tvMonthlyFeeEnd));

                        mTimeSectionMonthlyFeeLl.addView(view);
                    }

                } else {
                    // With no saved durations, one empty row is added through the same click path
                    // as in create mode.
                    mAddSectionMonthFeeIv.performClick();
                }
            } else {
                mAddSectionMonthFeeIv.performClick();
            }
            //入场商家
            List<ParkEntryEntity> parkEntries = parkInfoEntity.getParkEntry();
            // Each saved entry becomes a row whose text field carries the entry as tag. The tag
            // lets the reduce button and submitUpdate tell saved entries from new ones.
            if (parkEntries != null && parkEntries.size() != 0) {
                for (ParkEntryEntity entryEntity : parkEntries) {
                    View couponView = inflater.inflate(R.layout.item_park_report_coupon, null);
                    EditText etCoupon = (EditText) couponView.findViewById(R.id.et_coupon);
                    etCoupon.setText(entryEntity.getFMerchantInfo());
                    etCoupon.setTag(entryEntity);
                    mCouponLl.addView(couponView);
                }
            } else {
                // With no saved entries, one empty row is shown, as in create mode.
                View couponView = inflater.inflate(R.layout.item_park_report_coupon, null);
                mCouponLl.addView(couponView);
            }

        }
    }

    public void onSaveError(GsonResponse vo) {
        hideLoading();
        handleError(vo);
    }

    public void onLoadError(GsonResponse vo) {
        hideLoading();
        handleError(vo);
    }

    /**
     * Checks the required fields again, builds a ParkReportEntity from the form, serialises it
     * with GsonHelper and sends it through updatePark. A latitude or longitude that is not a
     * number makes Double.valueOf throw; the catch then hides the indicator and shows a failure
     * message.
     */
    private void submitUpdate() {
        try {
            String name = mParkNameEt.getText().toString();
            String latitude = mLatitudeTv.getText().toString();
            String longitude = mLongitudeTv.getText().toString();
            String location = mParkLocationTv.getText().toString();
            String address = mParkAddressTv.getText().toString();
            String landMark = mLandMarkEt.getText().toString();
            String totalSpace = mTotalSpaceEt.getText().toString();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(latitude) ||
                    TextUtils.isEmpty(longitude) || TextUtils.isEmpty(location) ||
                    TextUtils.isEmpty(address) || TextUtils.isEmpty(landMark) ||
                    TextUtils.isEmpty(totalSpace) || photoAdapter.getCount() == 0) {
                showToast("带红色*为必填信息，请填写完整");
                hideLoading();
                return;
            }

            //park
            ParkReportEntity.ParkEntity park = new ParkReportEntity.ParkEntity();
            //park id
            park.setFID(parkId);
            //name
            park.setFName(name);
            //address
            park.setFAddress(address);
            //lank mark
            park.setFLankMark(landMark);
            //latitude
            park.setFLatitude(Double.valueOf(latitude));
            //longitude
            park.setFLongitude(Double.valueOf(longitude));
            //total space
            park.setFTotalSpace(totalSpace);
            //phone
            park.setFPhone(mParkPhoneEt.getText().toString());
            //remark
            park.setFRemark(mParkRemarkEt.getText().toString());
            //monthly fee
            park.setFMonthFee(mMonthFeeEt.getText().toString());
            // Optional fields are sent as typed, so an empty field goes out as an empty string.
            park.setFChargeRemark(mChargeRemarkEt.getText().toString());

            //省市区
            park.setProvince(cityPicker.getProvince());
            // The region comes from the picker's current names, not from the region text; for an
            // edited park, onParkLoaded sets them.
            park.setCity(cityPicker.getCity());
            park.setDistrict(cityPicker.getDistrict());
            //收费标准
            ParkReportEntity.ParkEntity.FChargeConfigEntity chargeConfig = new ParkReportEntity.ParkEntity.FChargeConfigEntity();
            // Free minutes and max cost are sent as the strings typed, with no parsing.
            chargeConfig.setFreeMinute(mFreeMinuteEt.getText().toString());
            chargeConfig.setMaxCost(mMaxCostEt.getText().toString());

            List<ParkReportEntity.ParkEntity.FChargeConfigEntity.SectionsEntity> sections = new ArrayList<>();
            List<ParkReportEntity.ParkEntity.FChargeConfigEntity.HoursEntity> hours = new ArrayList<>();
            List<ParkReportEntity.ParkEntity.FMonthFeeDurationEntity> monthFees = new ArrayList<>();
            List<ParkEntryEntity> entries = new ArrayList<>();
            // Only the list of the checked standard is read, so the other list goes out empty.
            if (mTimeSectionRb.isChecked()) {
                //time section
                if (mTimeSectionLl.getChildCount() > 1) {
                    // Reading starts at index 1, so the first child of the time-section list is
                    // never read.
                    for (int i = 1; i < mTimeSectionLl.getChildCount(); i++) {
                        View view = mTimeSectionLl.getChildAt(i);
                        TextView t1 = (TextView) view.findViewById(R.id.tv_time_section_begin_time);
                        TextView t2 = (TextView) view.findViewById(R.id.tv_time_section_end_time);
                        EditText fee = (EditText) view.findViewById(R.id.et_fee);
                        EditText min = (EditText) view.findViewById(R.id.et_minute);
                        EditText maxCost = (EditText) view.findViewById(R.id.et_item_max_cost);

                        // A row with any empty field is skipped rather than rejected. For example,
                        // a row with begin and end times but no fee is left out of the request.
                        if (TextUtils.isEmpty(t1.getText().toString()) || TextUtils.isEmpty(t2.getText().toString()) ||
                                TextUtils.isEmpty(fee.getText()) || TextUtils.isEmpty(min.getText()) || TextUtils.isEmpty(maxCost.getText())) {
                            continue;
                        }

                        ParkReportEntity.ParkEntity.FChargeConfigEntity.SectionsEntity sectionsEntity = new ParkReportEntity.ParkEntity.FChargeConfigEntity.SectionsEntity();
                        sectionsEntity.setBeginTime(t1.getText().toString());
                        sectionsEntity.setEndTime(t2.getText().toString());
                        sectionsEntity.setCharge(fee.getText().toString());
                        sectionsEntity.setMinute(min.getText().toString());
                        sectionsEntity.setMaxCost(maxCost.getText().toString());

                        sections.add(sectionsEntity);
                    }

                }
            } else {
                //by hour
                for (int i = 0; i < mTimeHourLl.getChildCount(); i++) {
                    // Every hour row is read, starting at index 0.
                    View view = mTimeHourLl.getChildAt(i);
                    EditText etHours = (EditText) view.findViewById(R.id.et_hour);
                    EditText etHourFee = (EditText) view.findViewById(R.id.et_hour_fee);

                    // A row missing either the hours or the fee is skipped.
                    if (TextUtils.isEmpty(etHourFee.getText()) || TextUtils.isEmpty(etHours.getText())) {
                        continue;
                    }

                    ParkReportEntity.ParkEntity.FChargeConfigEntity.HoursEntity hoursEntity = new ParkReportEntity.ParkEntity.FChargeConfigEntity.HoursEntity();
                    hoursEntity.setCharge(etHourFee.getText().toString());
                    hoursEntity.setHour(etHours.getText().toString());
                    hours.add(hoursEntity);
                }
            }

            //monthly fee
            for (int i = 0; i < mTimeSectionMonthlyFeeLl.getChildCount(); i++) {
                // Monthly-fee rows are read whichever charging standard is checked.
                View view = mTimeSectionMonthlyFeeLl.getChildAt(i);
                TextView tv1 = (TextView) view.findViewById(R.id.tv_begin_time_section_monthly_fee);
                TextView tv2 = (TextView) view.findViewById(R.id.tv_end_time_section_monthly_fee);
                EditText monthFee = (EditText) view.findViewById(R.id.et_month_fee);
                if (TextUtils.isEmpty(tv1.getText()) || TextUtils.isEmpty(tv2.getText()) || TextUtils.isEmpty(monthFee.getText())) {
                    continue;
                }

                ParkReportEntity.ParkEntity.FMonthFeeDurationEntity feeDurationEntity = new ParkReportEntity.ParkEntity.FMonthFeeDurationEntity();
                feeDurationEntity.setBeginTime(tv1.getText().toString());
                feeDurationEntity.setEndTime(tv2.getText().toString());
                feeDurationEntity.setCharge(monthFee.getText().toString());

                monthFees.add(feeDurationEntity);
            }

            //coupons
            for (int i = 0; i < mCouponLl.getChildCount(); i++) {
                // Coupon rows with empty text are skipped.
                View view = mCouponLl.getChildAt(i);
                EditText etCoupon = (EditText) view.findViewById(R.id.et_coupon);
                if (TextUtils.isEmpty(etCoupon.getText())) {
                    continue;
                }

                ParkEntryEntity parkEntryEntity = new ParkEntryEntity();
                parkEntryEntity.setFMerchantInfo(etCoupon.getText().toString());
                // A row loaded from the server carries over its saved entry id, while new rows go
                // out without one.
                if (etCoupon.getTag() != null) {
                    parkEntryEntity.setFEntryID(((ParkEntryEntity) etCoupon.getTag()).getFEntryID());
                }

                entries.add(parkEntryEntity);
            }

            //photos
            List<ParkReportEntity.AddPicsEntity> pics = new ArrayList<>();
            for (int i = 0; i < photoAdapter.getImages().size(); i++) {
                // Images whose path contains "http" are already on the server and are not uploaded
                // again; only local images are encoded.
                if (photoAdapter.getImagePath(i).contains("http")) {
                    continue;
                }

                // The image at the same index is cast to Bitmap and encoded to a string by
                // ImageUtils, and each one is labelled "jpg".
                String base64 = ImageUtils.bitmapToString((Bitmap) photoAdapter.getImages().get(i));
                ParkReportEntity.AddPicsEntity addPicsEntity = new ParkReportEntity.AddPicsEntity();
                addPicsEntity.setFileData(base64);
                addPicsEntity.setType("jpg");

                pics.add(addPicsEntity);
            }

            // Both lists are set, and one of them is empty, as chosen above.
            chargeConfig.setSections(sections);
            chargeConfig.setHours(hours);

            park.setFChargeConfig(chargeConfig);
            park.setFMonthFeeDuration(monthFees);

            ParkReportEntity parkReportEntity = new ParkReportEntity();
            parkReportEntity.setPark(park);
            parkReportEntity.setEntryPark(entries);
            parkReportEntity.setAddPics(pics);
            // Only the update path sends the deletion lists.
            parkReportEntity.setDelPic(delPics);
            parkReportEntity.setDelEntry(delEntries);

            String json = GsonHelper.getInstance().toJson(parkReportEntity);
            // The reply arrives in onReportSucceeded or onReportFailed.
            presenter.updatePark(requestTag, 676, json);

        } catch (Exception ex) {
            // Any exception while reading the form or building the request ends up here, and the
            // indicator opened by the tap is hidden.
            hideLoading();
            showToast("上报失败");
            ex.printStackTrace();
        }

    }

    /**
     * Called only after the server reports the name as free. Unlike the update path, every photo
     * is encoded and coupon entries carry no ids. Parse errors are caught the same way, dismissing
     * the progress indicator and showing a message.
     */
    private void submitCreate() {
        try {
            String name = mParkNameEt.getText().toString();
            String latitude = mLatitudeTv.getText().toString();
            String longitude = mLongitudeTv.getText().toString();
            String location = mParkLocationTv.getText().toString();
            String address = mParkAddressTv.getText().toString();
            String landMark = mLandMarkEt.getText().toString();
            String totalSpace = mTotalSpaceEt.getText().toString();
            // The required fields are checked again because the form can change while the name
            // check is pending.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(latitude) ||
                    TextUtils.isEmpty(longitude) || TextUtils.isEmpty(location) ||
                    TextUtils.isEmpty(address) || TextUtils.isEmpty(landMark) ||
                    TextUtils.isEmpty(totalSpace) || photoAdapter.getCount() == 0) {
                showToast("带红色*为必填信息，请填写完整");
                hideLoading();
                return;
            }

            //park
            ParkReportEntity.ParkEntity park = new ParkReportEntity.ParkEntity();
            //name
            park.setFName(name);
            //address
            park.setFAddress(address);
            //lank mark
            park.setFLankMark(landMark);
            //latitude
            park.setFLatitude(Double.valueOf(latitude));
            //longitude
            park.setFLongitude(Double.valueOf(longitude));
            //total space
            park.setFTotalSpace(totalSpace);
            //phone
            park.setFPhone(mParkPhoneEt.getText().toString());
            //remark
            park.setFRemark(mParkRemarkEt.getText().toString());
            //monthly fee
            park.setFMonthFee(mMonthFeeEt.getText().toString());
            park.setFChargeRemark(mChargeRemarkEt.getText().toString());

            //省市区
            park.setProvince(cityPicker.getProvince());
            park.setCity(cityPicker.getCity());
            park.setDistrict(cityPicker.getDistrict());
            //收费标准
            ParkReportEntity.ParkEntity.FChargeConfigEntity chargeConfig = new ParkReportEntity.ParkEntity.FChargeConfigEntity();
            chargeConfig.setFreeMinute(mFreeMinuteEt.getText().toString());
            chargeConfig.setMaxCost(mMaxCostEt.getText().toString());

            List<ParkReportEntity.ParkEntity.FChargeConfigEntity.SectionsEntity> sections = new ArrayList<>();
            List<ParkReportEntity.ParkEntity.FChargeConfigEntity.HoursEntity> hours = new ArrayList<>();
            List<ParkReportEntity.ParkEntity.FMonthFeeDurationEntity> monthFees = new ArrayList<>();
            List<ParkEntryEntity> entries = new ArrayList<>();
            // The row rules match submitUpdate: only the checked standard's list is read, the
            // first time-section child is skipped and incomplete rows are left out.
            if (mTimeSectionRb.isChecked()) {
                //time section
                if (mTimeSectionLl.getChildCount() > 1) {
                    for (int i = 1; i < mTimeSectionLl.getChildCount(); i++) {
                        View view = mTimeSectionLl.getChildAt(i);
                        TextView t1 = (TextView) view.findViewById(R.id.tv_time_section_begin_time);
                        TextView t2 = (TextView) view.findViewById(R.id.tv_time_section_end_time);
                        EditText fee = (EditText) view.findViewById(R.id.et_fee);
                        EditText min = (EditText) view.findViewById(R.id.et_minute);
                        EditText maxCost = (EditText) view.findViewById(R.id.et_item_max_cost);

                        if (TextUtils.isEmpty(t1.getText().toString()) || TextUtils.isEmpty(t2.getText().toString()) ||
                                TextUtils.isEmpty(fee.getText()) || TextUtils.isEmpty(min.getText()) || TextUtils.isEmpty(maxCost.getText())) {
                            continue;
                        }

                        ParkReportEntity.ParkEntity.FChargeConfigEntity.SectionsEntity sectionsEntity = new ParkReportEntity.ParkEntity.FChargeConfigEntity.SectionsEntity();
                        sectionsEntity.setBeginTime(t1.getText().toString());
                        sectionsEntity.setEndTime(t2.getText().toString());
                        sectionsEntity.setCharge(fee.getText().toString());
                        sectionsEntity.setMinute(min.getText().toString());
                        sectionsEntity.setMaxCost(maxCost.getText().toString());

                        sections.add(sectionsEntity);
                    }

                }
            } else {
                //by hour
                for (int i = 0; i < mTimeHourLl.getChildCount(); i++) {
                    View view = mTimeHourLl.getChildAt(i);
                    EditText etHours = (EditText) view.findViewById(R.id.et_hour);
                    EditText etHourFee = (EditText) view.findViewById(R.id.et_hour_fee);

                    if (TextUtils.isEmpty(etHourFee.getText()) || TextUtils.isEmpty(etHours.getText())) {
                        continue;
                    }

                    ParkReportEntity.ParkEntity.FChargeConfigEntity.HoursEntity hoursEntity = new ParkReportEntity.ParkEntity.FChargeConfigEntity.HoursEntity();
                    hoursEntity.setCharge(etHourFee.getText().toString());
                    hoursEntity.setHour(etHours.getText().toString());
                    hours.add(hoursEntity);
                }
            }

            //monthly fee
            for (int i = 0; i < mTimeSectionMonthlyFeeLl.getChildCount(); i++) {
                View view = mTimeSectionMonthlyFeeLl.getChildAt(i);
                TextView tv1 = (TextView) view.findViewById(R.id.tv_begin_time_section_monthly_fee);
                TextView tv2 = (TextView) view.findViewById(R.id.tv_end_time_section_monthly_fee);
                EditText monthFee = (EditText) view.findViewById(R.id.et_month_fee);
                if (TextUtils.isEmpty(tv1.getText()) || TextUtils.isEmpty(tv2.getText()) || TextUtils.isEmpty(monthFee.getText())) {
                    continue;
                }

                ParkReportEntity.ParkEntity.FMonthFeeDurationEntity feeDurationEntity = new ParkReportEntity.ParkEntity.FMonthFeeDurationEntity();
                feeDurationEntity.setBeginTime(tv1.getText().toString());
                feeDurationEntity.setEndTime(tv2.getText().toString());
                feeDurationEntity.setCharge(monthFee.getText().toString());

                monthFees.add(feeDurationEntity);
            }

            //coupons
            for (int i = 0; i < mCouponLl.getChildCount(); i++) {
                View view = mCouponLl.getChildAt(i);
                EditText etCoupon = (EditText) view.findViewById(R.id.et_coupon);
                if (TextUtils.isEmpty(etCoupon.getText())) {
                    continue;
                }

                ParkEntryEntity parkEntryEntity = new ParkEntryEntity();
                // No entry id is set, so every coupon goes out as new.
                parkEntryEntity.setFMerchantInfo(etCoupon.getText().toString());

                entries.add(parkEntryEntity);
            }

            //photos
            List<ParkReportEntity.AddPicsEntity> pics = new ArrayList<>();
            // In create mode every image was added from the camera or the gallery, so none is
            // skipped.
            for (int i = 0; i < photoAdapter.getCount(); i++) {
                String base64 = ImageUtils.bitmapToString((Bitmap) photoAdapter.getImages().get(i));
                ParkReportEntity.AddPicsEntity addPicsEntity = new ParkReportEntity.AddPicsEntity();
                addPicsEntity.setFileData(base64);
                addPicsEntity.setType("jpg");

                pics.add(addPicsEntity);
            }

            chargeConfig.setSections(sections);
            chargeConfig.setHours(hours);

            park.setFChargeConfig(chargeConfig);
            park.setFMonthFeeDuration(monthFees);

            ParkReportEntity parkReportEntity = new ParkReportEntity();
            parkReportEntity.setPark(park);
            parkReportEntity.setEntryPark(entries);
            // A new report carries no deletion lists.
            parkReportEntity.setAddPics(pics);

            String json = GsonHelper.getInstance().toJson(parkReportEntity);
            // The reply arrives in onReportSucceeded or onReportFailed.
            presenter.reportPark(requestTag, 676, json);

        } catch (Exception ex) {
            hideLoading();
            showToast("上报失败");
            ex.printStackTrace();
        }
    }

    /**
     * Cancels the requests made under requestTag and releases the presenter. The presenter is null
     * only if the activity ends before initViews builds it.
     */
    @Override
    protected void onDestroy() {
        RequestManager.getInstance().cancel(requestTag);
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    /**
     * Builds the picker only when initViews has not already done so; normally the picker exists
     * and is just shown.
     */
    private void showCityPicker() {
        if (cityPicker == null) {
            //省市区选择器
            cityPicker = new CityPickerView.CityPickerBuilder(this)
                    .textSize(14)
                    .textColor(getResources().getColor(R.color.text_color_default))
                    .provinceCyclic(false)
                    .cityCyclic(false)
                    .districtCyclic(false)
                    .visibleItemsCount(7)
                    .itemPadding(10)
                    .build();

            cityPicker.setOnCityItemClickListener(new CityPickerListener(this));
        }
        cityPicker.show();
    }

    /**
     * The dialog is built on the first call and reused after that, so hour and minute seed it only
     * then. pendingTimeView is set first so that the pick goes to this field.
     */
    private void showTimePicker(TextView view, int hour, int minute) {
        pendingTimeView = view;
        if (timePicker == null) {
            timePicker = new TimePickerDialog(this,
                    new TimePickedListener(this),
                    hour,
                    minute,
                    true);
        }
        timePicker.show();
    }

    /** The photo grid; a photo on the web is loaded into its cell. */
    static class PhotoGridAdapterImpl extends FeedbackImageAdapter {
        private final ParkReportActivity activity;

        PhotoGridAdapterImpl(ParkReportActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            // Web images are loaded into the cell after the base adapter has built it; the base
            // adapter handles local paths on its own.
            if (getImagePath(position).contains("http")) {
                ImageLoader.load(activity, (ImageView) view.findViewById(R.id.iv_feedback_image), getImagePath(position));
            }
            return view;
        }
    }

    /** Shows the rows of the checked charging standard: time sections or hours. */
    static class ChargeStandardCheckListener implements RadioGroup.OnCheckedChangeListener {
        private final ParkReportActivity activity;

        ChargeStandardCheckListener(ParkReportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any checked id other than the time-section button shows the hour list.
            boolean section = checkedId == R.id.rb_time_section;
            activity.mTimeSectionLl.setVisibility(section ? View.VISIBLE : View.GONE);
            activity.mTimeHourLl.setVisibility(section ? View.GONE : View.VISIBLE);
        }
    }

    /** The picked province, city and district names make the region text. */
    static class CityPickedListener implements CityPickerView.OnCityItemClickListener {
        private final ParkReportActivity activity;

        CityPickedListener(ParkReportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSelected(String... citySelected) {
            // Expects at least three values, which are joined without separators.
            activity.mParkLocationTv.setText(citySelected[0] + citySelected[1] + citySelected[2]);
        }
    }

    /**
     * Behaves exactly like CityPickedListener; showCityPicker uses it when it builds the picker
     * itself.
     */
    static class CityPickerListener extends CityPickedListener {
        CityPickerListener(ParkReportActivity activity) {
            super(activity);
        }
    }

    /**
     * Adds the default monthly-fee row by simulating a tap on the second add button.
     */
    static class AutoAddMonthFeeRunnable implements Runnable {
        private final ParkReportActivity activity;

        AutoAddMonthFeeRunnable(ParkReportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.mAddSectionMonthFeeIv.performClick();
        }
    }

    /**
     * Scrolls to the bottom so that a new coupon row comes into view.
     */
    static class CouponScrollRunnable implements Runnable {
        private final ParkReportActivity activity;

        CouponScrollRunnable(ParkReportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.mScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    /** A tap on a time field opens the time picker for it, first seeded with the current time. */
    static class TimeFieldClickListener implements View.OnClickListener {
        private final ParkReportActivity activity;
        private final TextView timeView;

        TimeFieldClickListener(ParkReportActivity activity, TextView timeView) {
            this.activity = activity;
            this.timeView = timeView;
        }

        @Override
        public void onClick(View v) {
            // The current time is read on each tap, but the dialog uses it only when it is first
            // built.
            Calendar now = Calendar.getInstance();
            activity.showTimePicker(timeView, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        }
    }

    /**
     * This subclass and the ones below add nothing; each serves one kind of time field, and all of
     * them behave the same.
     */
    static class TimeSectionBeginListener extends TimeFieldClickListener {
        TimeSectionBeginListener(ParkReportActivity activity, TextView timeView) {
            super(activity, timeView);
        }
    }

    static class TimeSectionEndListener extends TimeFieldClickListener {
        TimeSectionEndListener(ParkReportActivity activity, TextView timeView) {
            super(activity, timeView);
        }
    }

    /**
     * Used for the time-section rows that onParkLoaded restores.
     */
    static class SectionBeginTimeListener extends TimeFieldClickListener {
        SectionBeginTimeListener(ParkReportActivity activity, TextView timeView) {
            super(activity, timeView);
        }
    }

    static class SectionEndTimeListener extends TimeFieldClickListener {
        SectionEndTimeListener(ParkReportActivity activity, TextView timeView) {
            super(activity, timeView);
        }
    }

    /**
     * Used for monthly-fee rows added by tapping.
     */
    static class MonthFeeBeginListener extends TimeFieldClickListener {
        MonthFeeBeginListener(ParkReportActivity activity, TextView timeView) {
            super(activity, timeView);
        }
    }

    static class MonthFeeEndListener extends TimeFieldClickListener {
        MonthFeeEndListener(ParkReportActivity activity, TextView timeView) {
            super(activity, timeView);
        }
    }

    /**
     * Used for the monthly-fee rows that onParkLoaded restores.
     */
    static class MonthFeeBeginTimeListener extends TimeFieldClickListener {
        MonthFeeBeginTimeListener(ParkReportActivity activity, TextView timeView) {
            super(activity, timeView);
        }
    }

    static class MonthFeeEndTimeListener extends TimeFieldClickListener {
        MonthFeeEndTimeListener(ParkReportActivity activity, TextView timeView) {
            super(activity, timeView);
        }
    }

    /** The picked time goes, as "HH:mm", into the field the picker was opened for. */
    static class TimePickedListener implements TimePickerDialog.OnTimeSetListener {
        private final ParkReportActivity activity;

        TimePickedListener(ParkReportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Pads both values to two digits, so 9 and 5 give "09:05". showTimePicker always sets
            // pendingTimeView before it shows the dialog.
            activity.pendingTimeView.setText(String.format("%02d:%02d", hourOfDay, minute));
        }
    }

    /**
     * The subclass fixes the list type at runtime so that Gson can read it; the activity argument
     * is not stored.
     */
    static class MonthFeeDurationTypeToken extends TypeToken<List<ParkReportEntity.ParkEntity.FMonthFeeDurationEntity>> {
        MonthFeeDurationTypeToken(ParkReportActivity activity) {
        }
    }
}
