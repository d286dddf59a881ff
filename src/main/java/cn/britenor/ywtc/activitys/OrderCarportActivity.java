/*
 * Books a parking space at the lot named by the intent extras, either by the hour over a date-time
 * range or monthly over a date range. After the views are bound, `init` shows the lot, wires two
 * mutually exclusive check boxes that set `rentType` (1 hourly, 3 monthly) and swap the matching
 * input panels, and pre-fills a start time. Picker dialogs fill the range text views. The next
 * button runs `verify`, which copies the chosen range into `starttime`/`endtime`, and then `order`
 * posts it. The reply's code opens `PayActivity`, signs out via `showExit`, shows an auto-match
 * popup whose accept button re-posts the same fields to the match endpoint, or shows the server
 * message.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.result.PayInfoResult;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.widget.DatePickDialogUtil;
import cn.britenor.ywtc.widget.DateTimePickDialogUtil;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

@EActivity(R.layout.order_carpork)
public class OrderCarportActivity extends BaseActivity {

    @ViewById
    ImageButton ib_back;

    @Extra
    String address;
    @Extra
    String name;
    @Extra
    String parktype;
    @Extra
    boolean cooperation;

    /**
     * Sent unchanged as `parkId` by both `order` and `mathc`.
     */
    @Extra
    int parkId;

    @ViewById
    TextView tv_parking_lot_name, tv_parking_lot_add;
    @ViewById
    CheckBox cb_hour, cb_month, cb_prompt;
    @ViewById
    EditText et_rent_first, et_rent_add;
    @ViewById
    TextView tv_time_first, tv_time_add, tv_starttime, tv_endtime, tv_starttime2, tv_endtime2;
    @ViewById
    ImageView iv_starttime, iv_endtime;

    @ViewById
    LinearLayout ll_start_time, ll_end_time, ll_hour, ll_month;

    /**
     * Seeds for the date-time picker dialogs; `click` replaces them with the current text of the
     * matching view whenever it is non-empty.
     */
    private String initStartDateTime = "";// 初始化开始时间
    private String initEndDateTime = "";// 初始化结束时间

    private String initStartDate = "";
    private String initEndDate = "";

    @ViewById
    Button btn_next;

    /**
     * `sdf` is the minute-precision format shown in the hourly views and parsed back in `verify`;
     * `sdf2` is the day-only format used by the monthly views.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * `setListener` must run before the non-cooperation branch below: checking `cb_month` there
     * fires its listener, which sets `rentType` to 3 and shows the monthly panel. Without that
     * listener the default `rentType` of 1 would stay.
     */
    @AfterViews
    void init() {
        tv_parking_lot_name.setText(name);
        tv_parking_lot_add.setText(address);

        setListener();

        initTime();

        // Non-cooperating lots can only be rented monthly, so both boxes are locked and the hourly
        // one is hidden while keeping its layout space.
        if (!cooperation) {
            //非协作方
            cb_month.setChecked(true);
            cb_month.setEnabled(false);

            cb_hour.setEnabled(false);
            cb_hour.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Builds a default start time at least 15 minutes ahead, rounded up to the next quarter hour.
     * Example: at 10:07 the +15 gives 10:22, minute 22 maps to 30, so "10:30" is shown. At 10:40
     * the +15 gives 10:55, which rolls to 11:00.
     */
    private void initTime() {

        Date date = new Date();
        //15分钟后
        date.setTime(date.getTime() + 15 * 60 * 1000);

        initStartDateTime = sdf.format(date);
        initEndDateTime = sdf.format(date);

        boolean plus = false;
        int endMinute = 0;
        int endHour = 0;

        // Reads the minute after the colon in "yyyy-MM-dd HH:mm".
        int min = Integer.parseInt(initStartDateTime.split(":")[1]);
        // Minute 0 matches no branch, so `endMinute` stays 0 and the time is kept on the hour:
        // 10:45 + 15 gives 11:00, shown as "11:00".
        if (min > 0 && min <= 15) {
            endMinute = 15;
        } else if (min > 15 && min <= 30) {
            endMinute = 30;
        } else if (min > 30 && min <= 45) {
            endMinute = 45;
        } else if (min > 45) {
            endMinute = 0;
            plus = true;
        }
        endHour = Integer.parseInt(initEndDateTime.split(" ")[1].split(":")[0]);

        // Minutes above 45 advance `date` to the next full hour, e.g. 23:55 plus 5 minutes. The
        // date part is then taken from the advanced value, so a roll past midnight lands on the
        // next day.
        if (plus) {
            date.setTime(date.getTime() + (60 - min) * 60 * 1000);
            initEndDateTime = sdf.format(date);
            endHour = Integer.parseInt(initEndDateTime.split(" ")[1].split(":")[0]);
        }

        // The hour is zero-padded by hand; `endMinute` is either 0 (written as "00") or 15, 30 or
        // 45, which are already two digits.
        initStartDateTime = initEndDateTime.split(" ")[0] + " " + (endHour < 10 ? "0" + endHour : ("" + endHour))
                + ":" + (endMinute == 0 ? "00" : endMinute);
        initEndDateTime = initStartDateTime;
        tv_starttime.setText(initStartDateTime);


        // Uses the possibly advanced `date`, so the default monthly start date is the same day as
        // the default hourly start.
        initStartDate = sdf2.format(date);
        initEndDate = sdf2.format(date);
        tv_starttime2.setText(initStartDate);
    }

    private void setListener() {
        // Each box acts only when it becomes checked. Unchecking a box by itself leaves `rentType`
        // and the visible panel as they were, so they follow the last box checked.
        cb_hour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_month.setChecked(false);
                    ll_month.setVisibility(View.GONE);
                    ll_hour.setVisibility(View.VISIBLE);

                    rentType = 1;
                }

            }
        });
        cb_month.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_hour.setChecked(false);

                    ll_month.setVisibility(View.VISIBLE);
                    ll_hour.setVisibility(View.GONE);

                    rentType = 3;
                }
            }
        });
    }

    @Click({R.id.ib_back, R.id.ll_notice, R.id.ll_start_time, R.id.ll_end_time, R.id.tv_starttime, R.id.tv_endtime, R.id.iv_starttime, R.id.iv_endtime,
            R.id.tv_starttime2, R.id.tv_endtime2, R.id.ll_start_time2, R.id.ll_end_time2, R.id.iv_starttime2, R.id.iv_endtime2, R.id.btn_next})
    void click(View view) {
        // Each picker is seeded from its text view when that view already has text, otherwise from
        // the initial value. `verify` later reads the range back from these same four text views.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_starttime://开始时间
            case R.id.ll_start_time:
            case R.id.iv_starttime: {
                if (!TextUtils.isEmpty(tv_starttime.getText())) {
                    initStartDateTime = tv_starttime.getText().toString();
                }
                DateTimePickDialogUtil dtpDStart = new DateTimePickDialogUtil(
                        OrderCarportActivity.this, initStartDateTime);
                dtpDStart.dateTimePicKDialog(tv_starttime);
            }
            break;
            case R.id.tv_endtime://结束时间
            case R.id.ll_end_time:
            case R.id.iv_endtime: {
                if (!TextUtils.isEmpty(tv_endtime.getText())) {
                    initEndDateTime = tv_endtime.getText().toString();
                }
                DateTimePickDialogUtil dtpDEnd = new DateTimePickDialogUtil(
                        OrderCarportActivity.this, initEndDateTime);
                dtpDEnd.dateTimePicKDialog(tv_endtime);

            }
            break;

            case R.id.ll_start_time2:
            case R.id.tv_starttime2:
            case R.id.iv_starttime2: {//开始日期
                if (!TextUtils.isEmpty(tv_starttime2.getText())) {
                    initStartDate = tv_starttime2.getText().toString();
                }
                DatePickDialogUtil dpDStart = new DatePickDialogUtil(OrderCarportActivity.this, initStartDate);
                dpDStart.dateTimePicKDialog(tv_starttime2);
            }
            break;

            case R.id.ll_end_time2:
            case R.id.tv_endtime2:
            case R.id.iv_endtime2: {//结束日期
                if (!TextUtils.isEmpty(tv_endtime2.getText())) {
                    initEndDate = tv_endtime2.getText().toString();
                }
                DatePickDialogUtil dpDEnd = new DatePickDialogUtil(OrderCarportActivity.this, initEndDate);
                dpDEnd.dateTimePicKDialog(tv_endtime2);

            }
            break;

            case R.id.ll_notice://注意事项
                // The notice screen is opened with `type` 1 in its extras.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                Intent intent = WarmPromptActivity_.intent(OrderCarportActivity.this).get().putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.btn_next://立即预约

                // `order` posts `starttime`/`endtime`, which only `verify` fills in, so the order
                // of these calls matters.
                if (verify()) {
                    order();
                }

                break;
        }
    }

    //自动匹配的弹窗相关变量
    private PopupWindow popMatch = null;
    /**
     * The popup and its views are built once on first use and reused; only `tv_content` changes
     * between calls.
     */
    private View popMatchView = null;
    private TextView tv_content;


    /**
     * 自动匹配的弹窗
     *
     * @param content 提示内容
     */
    private void popMatch(String content) {


        // A background drawable set together with outside-touchable and focusable lets a touch
        // outside the popup or the back key close it.
        if (popMatch == null) {
            popMatchView = LayoutInflater.from(this).inflate(R.layout.automatic_match, null);
            tv_content = (TextView) popMatchView.findViewById(R.id.tv_content);
            TextView tv_accept = (TextView) popMatchView.findViewById(R.id.tv_accept);
            TextView tv_not_accept = (TextView) popMatchView.findViewById(R.id.tv_not_accept);

            tv_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting sends the same lot, type and range to the match endpoint, and the
                    // popup closes right after the request is started.
                    mathc();
                    popMatch.dismiss();
                }
            });
            tv_not_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popMatch.dismiss();
                }
            });

            popMatch = new PopupWindow(popMatchView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popMatch.setContentView(popMatchView);
            popMatch.setBackgroundDrawable(new BitmapDrawable());
            popMatch.setFocusable(true);
            popMatch.setOutsideTouchable(true);
        }

        // The text is refreshed on every call, including on reuse, so each response shows its own
        // server message.
        tv_content.setText(content);


        //居中显示
        popMatch.showAtLocation(tv_starttime, Gravity.CENTER, 0, 0);
    }


    /**
     * Filled by `verify` from whichever panel matches `rentType`. `order` and `mathc` both send
     * these values, so an accept in the popup reuses the range that was last verified.
     */
    private String starttime, endtime;

    /**
     * The default of 1 matches hourly rental. `setListener` changes it when a box is checked.
     */
    private int rentType = 1;

    /**
     * Returns true only if the range for the current `rentType` passes every check and the
     * agreement box is ticked. Each failure shows a message and returns false at once. A text that
     * does not parse is caught and returns false with no message.
     */
    private boolean verify() {
        boolean flag = false;

        if (rentType == 1) {//按小时

            try {
                starttime = tv_starttime.getText().toString();
                endtime = tv_endtime.getText().toString();

                if (TextUtils.isEmpty(tv_starttime.getText())) {
                    showMessage("请输入开始时间");
                    return flag;
                }
                if (TextUtils.isEmpty(tv_endtime.getText())) {
                    showMessage("请输入结束时间");
                    return flag;
                }


                // Both values must be in `sdf` format, "yyyy-MM-dd HH:mm". A picker value in any
                // other form throws and is rejected by the catch below.
                long startTimeLongM = sdf.parse(starttime).getTime();
                long endTimeLongM = sdf.parse(endtime).getTime();

                Date date = new Date();
                String nowDateString = sdf2.format(date);//系统当前日期
                long nowDateLong = sdf2.parse(nowDateString).getTime();

                // The hourly start is compared with the current instant, not with the 15-minute
                // lead that `initTime` adds. Any start from now onward is accepted.
                if (startTimeLongM < date.getTime()) {
                    showMessage("开始时间不能小于当前时间");
                    return flag;
                }

                if (endTimeLongM <= startTimeLongM) {
                    showMessage("结束时间要大于开始时间");
                    return flag;
                }
                // The gap must be at least 15 minutes: 10:30 to 10:45 passes, while 10:30 to 10:40
                // fails.
                if ((endTimeLongM - startTimeLongM) < 15 * 60 * 1000) {
                    showMessage("时间间隔至少要15分钟");
                    return flag;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return flag;
            }

        } else {

            try {
                starttime = tv_starttime2.getText().toString();
                endtime = tv_endtime2.getText().toString();

                if (TextUtils.isEmpty(tv_starttime2.getText())) {
                    showMessage("请输入开始日期");
                    return flag;
                }
                if (TextUtils.isEmpty(tv_endtime2.getText())) {
                    showMessage("请输入结束日期");
                    return flag;
                }


                long startTimeLongM = sdf2.parse(starttime).getTime();
                long endTimeLongM = sdf2.parse(endtime).getTime();

                Date date = new Date();
                String nowDateString = sdf2.format(date);//系统当前日期
                long nowDateLong = sdf2.parse(nowDateString).getTime();

                // The monthly start is compared with today's midnight, taken by formatting now as
                // a date and parsing it back, so today itself is accepted.
                if (startTimeLongM < nowDateLong) {
                    showMessage("开始时间不能小于当前时间");
                    return flag;
                }

                if (endTimeLongM <= startTimeLongM) {
                    showMessage("结束时间要大于开始时间");
                    return flag;
                }


                // The constant, 1,209,600,000 ms, still fits in an int. Whole-day dates differ by
                // whole days, so a difference of 14 days passes (the +1 makes it exceed the limit)
                // and 13 days fails. Day 1 to day 15 is accepted, which counts as 15 days
                // inclusive.
                if ((endTimeLongM - startTimeLongM + 1) <= 14 * 24 * 60 * 60 * 1000) {
                    showMessage("时间间隔至少要15天");
                    return flag;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return flag;
            }


        }


        // This check runs for both rental types, after the range checks.
        if (!cb_prompt.isChecked()) {
            showMessage("请阅读《车位租赁协议》");
            return flag;
        }


        flag = true;
        return flag;
    }

    //立即预约
    private void order() {
        // The token comes from preferences under "userinfo_token" and is sent empty when it is
        // missing.
        String url = Urls.SERVER + "/api/order/addOrder";
        Tools.print(url);
        RequestParams requestParams = new RequestParams();
        requestParams.setContentEncoding("UTF-8");
        requestParams.put("token", getPre().getString("userinfo_token", ""));
        requestParams.put("parkId", parkId);
        requestParams.put("rentType", rentType);
        requestParams.put("startTime", starttime);
        requestParams.put("endTime", endtime);
        Tools.print(requestParams);
        HttpUtil.post(url, requestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                // The progress shown here is closed in `onFinish`, which the handler runs after
                // either success or failure.
                showProgress("正在预约");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The body is decoded with the platform default charset. Any parse or null error
                // in the block is only printed, so no message reaches the user.
                String json = new String(bytes);
                Tools.print(json);
                try {

                    PayInfoResult payInfoResult = Tools.getGson().fromJson(json, PayInfoResult.class);
                    if (payInfoResult.getCode() == Code.CODE_SUCCESS) {
                        showMessage("预约成功");

                        Bundle bundle = new Bundle();
                        // The pay screen receives the reply's data under "payInfo", plus `isUseSN`
                        // set to false.
                        bundle.putSerializable("payInfo", payInfoResult.getData());
                        bundle.putBoolean("isUseSN", false);
                        Intent intent = PayActivity_.intent(OrderCarportActivity.this).get().putExtras(bundle);
                        startActivity(intent);
                        finish();

                    } else if (payInfoResult.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else if (payInfoResult.getCode() == Code.CODE_AUTOMATIC_MATCH) {//匹配
                        popMatch(payInfoResult.getMsg());
                    } else {
                        showMessage(payInfoResult.getMsg());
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

    //匹配
    private void mathc() {
        // Sends the same fields as `order`, read from the same shared fields, to the match
        // endpoint.
        String url = Urls.SERVER + "/api/order/matchOrder";
        Tools.print(url);
        RequestParams requestParams = new RequestParams();
        requestParams.setContentEncoding("UTF-8");
        requestParams.put("token", getPre().getString("userinfo_token", ""));
        requestParams.put("parkId", parkId);
        requestParams.put("rentType", rentType);
        requestParams.put("startTime", starttime);
        requestParams.put("endTime", endtime);
        Tools.print(requestParams);
        HttpUtil.post(url, requestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在匹配");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json = new String(bytes);
                Tools.print(json);
                try {

                    PayInfoResult payInfoResult = Tools.getGson().fromJson(json, PayInfoResult.class);
                    if (payInfoResult.getCode() == Code.CODE_SUCCESS) {
                        showMessage("匹配成功");

                        Bundle bundle = new Bundle();
                        // The bundle here carries only "payInfo". Unlike `order`, no `isUseSN`
                        // flag is added.
                        bundle.putSerializable("payInfo", payInfoResult.getData());
                        Intent intent = PayActivity_.intent(OrderCarportActivity.this).get().putExtras(bundle);
                        startActivity(intent);
                        finish();

                    } else if (payInfoResult.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else if (payInfoResult.getCode() == Code.CODE_AUTOMATIC_MATCH) {//匹配
                        // A further auto-match reply shows the popup again with the new message,
                        // so a user can accept repeatedly.
                        popMatch(payInfoResult.getMsg());
                    } else {
                        showMessage(payInfoResult.getMsg());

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
}
