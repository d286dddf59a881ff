/*
 * Lets the user publish a parking space for rent with a date range, a daily time window and one or
 * more rental cycles loaded through the presenter. readArguments optionally takes an existing
 * publication to prefill the form. initViews sets default dates, fills the form from that
 * publication and asks the presenter for the cycle list. handleCycles turns the loaded cycles into
 * check boxes whose states are tracked by position in checkedCycles. The confirm tap runs
 * submitPublish, which validates the text fields, joins the checked cycle ids and calls the
 * presenter; its PublishResponseListener callbacks hide the loading indicator and either finish
 * with RESULT_OK or show the error.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.MyPublishEntity;
import cn.britenor.ywtc.bean.PublishCycleEntity;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.presenter.impl.PublishParkingSpacePresenter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.view.PublishResponseListener;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 现在车位发布
 */
public class PublishParkingSpaceActivity extends BaseActivity implements PublishResponseListener {

    @BindView(R.id.tv_publish_parking_space)
    TextView mParkingSpaceTv;

    @BindView(R.id.tv_publish_parking_space_park)
    TextView mParkNameTv;

    @BindView(R.id.tv_publish_start_date)
    TextView mStartDateTv;

    @BindView(R.id.tv_publish_end_date)
    TextView mEndDateTv;

    @BindView(R.id.tv_publish_start_time)
    TextView mStartTimeTv;

    @BindView(R.id.tv_publish_end_time)
    TextView mEndTimeTv;

    @BindView(R.id.ll_publish_cycle)
    LinearLayout mPublishCycleLl;

    private DatePickerDialog startDateDialog, endDateDialog;

    private TimePickerDialog startTimeDialog, endTimeDialog;

    /**
     * Date and time text are parsed back with these formats during validation, so the pickers must
     * write the same yyyy-MM-dd and HH:mm shapes.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    private MyPublishEntity publishInfo;

    private List<PublishCycleEntity.ItemsEntity> cycleItems;

    private PublishParkingSpacePresenter presenter;

    /**
     * Checked state of each cycle check box, keyed by its index in cycleItems rather than by cycle
     * id.
     */
    SparseBooleanArray checkedCycles = new SparseBooleanArray();

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle extras) {
        // Without a publication in the extras, publishInfo stays null and the form keeps its
        // defaults.
        if (extras != null && !extras.isEmpty()) {
            publishInfo = extras.getParcelable("extra_publish_info");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_parking_space;
    }

    @Override
    protected void initViews() {
        // Runs before the prefill so a given publication's dates replace the defaults it writes,
        // not the reverse.
        initDatePickers();
        if (publishInfo != null) {
            // The start and end time views stay empty unless a publication is given, so
            // submitPublish rejects the form until both times are picked.
            mParkingSpaceTv.setText("您的车位编号为：【" + publishInfo.getFSpace() + "】号车位");
            mParkNameTv.setText(getString(R.string.park_name, publishInfo.getFPark_DspName()));
            mStartDateTv.setText(publishInfo.getFBeginDate());
            mEndDateTv.setText(publishInfo.getFEndDate());
            mStartTimeTv.setText(publishInfo.getFShareBeginTime());
            mEndTimeTv.setText(publishInfo.getFShareEndTime());
        }
        presenter = new PublishParkingSpacePresenter(this);
        // cycleItems is only set by handleCycles, so the check boxes are built once the load
        // returns.
        if (cycleItems == null) {
            showLoading();
            presenter.loadPublishCycles(requestTag, 286);
        } else {
            buildCycleCheckBoxes();
        }
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void onDestroy() {
        RequestManager.getInstance().cancelRequests(requestTag);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadSuccess(Object object) {
        handleCycles((GsonResponse) object);
    }

    public void handleCycles(GsonResponse response) {
        hideLoading();
        // The anonymous TypeToken subclass carries PublishCycleEntity's type to the parser.
        PublishCycleEntity entity = response.parseTypedData(new TypeToken<PublishCycleEntity>() {
        });
        // With no entity or no items, the loading indicator is still hidden but no check boxes
        // appear, and any later submit fails the cycle check.
        if (entity != null && entity.getItems() != null) {
            cycleItems = entity.getItems();
            buildCycleCheckBoxes();
        }
    }

    @Override
    public void onLoadError(Object object) {
        showLoadError((GsonResponse) object);
    }

    public void showLoadError(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    @Override
    public void onPublishSuccess(Object object) {
        handlePublishSuccess((GsonResponse) object);
    }

    public void handlePublishSuccess(GsonResponse response) {
        hideLoading();
        showToast("发布成功");
        // RESULT_OK tells the calling screen the publication went through before this one closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPublishError(Object object) {
        showPublishError((GsonResponse) object);
    }

    public void showPublishError(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_start_date:
                // Each picker dialog is built once in initDatePickers and reused across taps.
                startDateDialog.show();
                break;
            case R.id.tv_publish_end_date:
                endDateDialog.show();
                break;
            case R.id.tv_publish_start_time:
                startTimeDialog.show();
                break;
            case R.id.tv_publish_end_time:
                endTimeDialog.show();
                break;
            case R.id.tv_confirm_publish:
                submitPublish();
                break;
            default:
                break;
        }
    }

    private void initDatePickers() {
        Calendar calendar = Calendar.getInstance();

        // Today's date and its fields seed the start date picker; the current hour and minute seed
        // both time pickers.
        String startDate = dateFormat.format(calendar.getTime());
        int startYear = calendar.get(Calendar.YEAR);
        int startMonth = calendar.get(Calendar.MONTH);
        int startDay = calendar.get(Calendar.DAY_OF_MONTH);
        int startHour = calendar.get(Calendar.HOUR_OF_DAY);
        int startMinute = calendar.get(Calendar.MINUTE);

        // 默认结束日期为七天后
        calendar.add(Calendar.DATE, 7);
        String endDate = dateFormat.format(calendar.getTime());
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH);
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);

        startTimeDialog = new TimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        mStartTimeTv.setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
                    }
                }, startHour, startMinute, true);

        endTimeDialog = new TimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        mEndTimeTv.setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
                    }
                }, (startHour + 1) % 24, startMinute, true);

        startDateDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so 2 is written as 03, matching the
                        // yyyy-MM-dd form that dateFormat parses in submitPublish.
                        mStartDateTv.setText(String.format(Locale.CHINA, "%d-%02d-%02d",
                                year, monthOfYear + 1, dayOfMonth));
                    }
                }, startYear, startMonth, startDay);

        endDateDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        mEndDateTv.setText(String.format(Locale.CHINA, "%d-%02d-%02d",
                                year, monthOfYear + 1, dayOfMonth));
                    }
                }, endYear, endMonth, endDay);

        // Formatting and reparsing the current date drops its time of day, so the minimum is
        // midnight today and today itself stays selectable.
        if (Build.VERSION.SDK_INT > 11) {
            try {
                Date today = dateFormat.parse(dateFormat.format(new Date()));
                DatePicker startDp = startDateDialog.getDatePicker();
                DatePicker endDp = endDateDialog.getDatePicker();
                startDp.setMinDate(today.getTime());
                endDp.setMinDate(today.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Written last, so both date fields hold defaults even if setting the minimum dates
        // failed.
        mStartDateTv.setText(startDate);
        mEndDateTv.setText(endDate);
    }

    private void buildCycleCheckBoxes() {
        try {
            int margin = getResources().getDimensionPixelOffset(R.dimen.ten_dp);
            int btnSize = getResources().getDimensionPixelOffset(R.dimen.thirty_five_dp);
            int textColor = Color.parseColor("#ffffff");

            String[] rules = new String[0];
            // FRuleIds is a comma-separated id list, e.g. "2,5" splits into ["2", "5"]; with no
            // publication or an empty value, no box starts checked.
            if (publishInfo != null && !TextUtils.isEmpty(publishInfo.getFRuleIds())) {
                rules = publishInfo.getFRuleIds().split(",");
            }

            for (int i = 0; i < cycleItems.size(); i++) {
                CheckBox btn = new CheckBox(this);
                btn.setText(cycleItems.get(i).getFName());
                btn.setTextColor(textColor);
                btn.setTextSize(12f);
                btn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                btn.setBackgroundResource(R.drawable.bg_rent_cycle_btn);
                btn.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(btnSize, btnSize);
                params.setMargins(0, 0, margin, 0);
                btn.setLayoutParams(params);

                final int position = i;
                // The listener is attached before setChecked below, so a preselected box is
                // recorded as true in checkedCycles.
                btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkedCycles.put(position, isChecked);
                    }
                });

                // Each index gets an explicit false entry before any checking happens.
                checkedCycles.put(position, false);
                mPublishCycleLl.addView(btn);

                // 已发布过的周期默认选中
                int currentCycle = cycleItems.get(i).getFID();
                // An item whose FID matches any rule id starts checked; with rules "2,5" the items
                // with FID 2 and 5 are checked. A rule id that is not a number throws, and the
                // catch below stops building the remaining boxes.
                for (String rule : rules) {
                    if (Integer.parseInt(rule) == currentCycle) {
                        btn.setChecked(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitPublish() {
        String startDate = mStartDateTv.getText().toString();
        String endDate = mEndDateTv.getText().toString();
        String startTime = mStartTimeTv.getText().toString();
        String endTime = mEndTimeTv.getText().toString();

        try {
            // Checks run in order and stop at the first failure: missing dates, missing times,
            // start date after end date, then start time after end time; equal values pass.
            if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                showToast("请选择放租日期");
                return;
            }

            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                showToast("请选择放租时间");
                return;
            }

            if (dateFormat.parse(startDate).getTime() > dateFormat.parse(endDate).getTime()) {
                showToast("开始日期不能大于结束日期");
                return;
            }

            // HH:mm text parses onto the same epoch day, so the comparison is by time of day
            // alone, e.g. a start of 18:00 against an end of 08:00 is rejected.
            if (timeFormat.parse(startTime).getTime() > timeFormat.parse(endTime).getTime()) {
                showToast("开始时间不能大于结束时间");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 选中周期的ID以逗号拼接
        String cycleIds = "";

        // The cycleItems null check covers a submit before the cycles load; that case reaches the
        // empty-cycle toast.
        for (int j = 0; cycleItems != null && j < cycleItems.size(); j++) {
            if (checkedCycles.get(j)) {
                if (TextUtils.isEmpty(cycleIds)) {
                    // The first id is written bare and later ones with a leading comma: checked
                    // indexes 0 and 2 with FIDs 1 and 3 give "1,3".
                    cycleIds += cycleItems.get(j).getFID();
                } else {
                    cycleIds += "," + cycleItems.get(j).getFID();
                }
            }
        }

        if (TextUtils.isEmpty(cycleIds)) {
            showToast("请选择放租周期");
        } else {
            showLoading("正在发布");
            // The loading indicator is hidden by handlePublishSuccess or showPublishError.
            presenter.publishParkingSpace(requestTag, 586, publishInfo.getFID(),
                    startDate, endDate, startTime, endTime, cycleIds);
        }
    }
}
