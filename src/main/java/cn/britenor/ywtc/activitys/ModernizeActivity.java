/*
 * Lets the user extend an existing parking order by choosing either an hourly date-time range or a
 * daily date range, then posts the new end time to the server. `init` fills the order details from
 * the `payInfo` extra and the start and end labels from the `endtime1` and `maxEndTime` extras.
 * The two checkbox listeners set `rentType`, and `verify` uses it to decide which pair of fields
 * to read. `verify` must run before `getpayRenew`, because it stores the `endtime` that the
 * request sends. A success response opens the payment screen with the returned `PayInfo`, and an
 * automatic-match code shows a popup instead.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import cn.britenor.ywtc.entities.PayInfo;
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

@EActivity(R.layout.modernize_pay)
public class ModernizeActivity extends BaseActivity {

    @ViewById
    ImageButton ib_back;

    @ViewById
    TextView tv_parking_orderid;

    @ViewById
    TextView tv_parking_lot_name;

    @ViewById
    TextView tv_parking_lot_add;

    @ViewById
    LinearLayout ll_start_time, ll_end_time;

    @ViewById
    CheckBox cb_hour, cb_month;

    @ViewById
    LinearLayout ll_hour, ll_month;

    @ViewById
    TextView tv_parking_id;


    @ViewById
    EditText et_rent_first, et_rent_add;

    @ViewById
    TextView tv_time_first, tv_time_add;

    @ViewById
    TextView tv_starttime, tv_endtime;

    @ViewById
    TextView tv_starttime2, tv_endtime2;

    @ViewById
    ImageView iv_starttime, iv_endtime;

    /**
     * The order being extended. `init` and `getpayRenew` call methods on it, so the screen expects
     * this extra to be present.
     */
    @Extra
    PayInfo payInfo;

    @Extra
    int parkId;
    @Extra
    String parktype, address, name;
    @Extra
    int type;
    @Extra
    boolean cooperation;
    @ViewById
    Button btn_next;

    /**
     * `endtime1` prefills the fixed hourly start label, and `maxEndTime` prefills the hourly end
     * label. Both are shown as plain text, without being checked against the `sdf` format until
     * `verify` parses them.
     */
    @Extra
    String endtime1, maxEndTime;

    /**
     * Written by `verify` from the field pair that `rentType` selects. `endtime` keeps whichever
     * format that pair uses, so it is "yyyy-MM-dd HH:mm" in hourly mode and "yyyy-MM-dd" in the
     * other mode, and `getpayRenew` posts it unchanged.
     */
    private String endtime, starttime;

    /**
     * Fallback values for the picker dialogs, which are seeded with the current time by
     * `initTime`. A click handler overwrites one of these with its field's text whenever that text
     * is non-empty.
     */
    private String initStartDateTime = "";
    private String initEndDateTime = "";
    private String initStartDate = "";
    private String initEndDate = "";

    /**
     * `sdf` is the hourly format; `sdf2` is the date-only format, which `verify` also uses to cut
     * the current time down to midnight.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Runs after view injection, so the labels exist. The start row, label and icon are disabled,
     * which keeps the user from opening the start picker. The hourly start therefore stays at the
     * `endtime1` value.
     */
    @AfterViews
    void init() {
        tv_parking_orderid.setText("订单号 ：" + payInfo.getOrderid());
        tv_parking_lot_name.setText(payInfo.getParkName());
        tv_parking_lot_add.setText(payInfo.getAddress());
        tv_parking_id.setText(payInfo.getSpaceNo());
        tv_endtime.setText(maxEndTime);
        tv_starttime.setText(endtime1);
        ll_start_time.setEnabled(false);
        tv_starttime.setEnabled(false);
        iv_starttime.setEnabled(false);
        setListener();
        initTime();
    }

    /**
     * Uses a single "now" for all four defaults. Only the daily start label is filled here; the
     * daily end label stays empty until the user picks a date.
     */
    private void initTime() {
        Date date = new Date();
        initStartDateTime = sdf.format(date);
        initEndDateTime = sdf.format(date);
        initStartDate = sdf2.format(date);
        initEndDate = sdf2.format(date);
        tv_starttime2.setText(initStartDate);
    }

    /**
     * The two checkboxes behave like radio buttons only when one is checked. Unchecking a box
     * directly leaves both unchecked and `rentType` at its last value.
     */
    private void setListener() {
        cb_hour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_month.setChecked(false);
                    ll_month.setVisibility(View.GONE);
                    ll_hour.setVisibility(View.VISIBLE);
                    // 1 marks hourly mode for `verify`; checking `cb_month` switches it to 3, and
                    // any value other than 1 takes the date-only branch.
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

    @Click({R.id.ib_back, R.id.ll_notice, R.id.btn_next, R.id.tv_starttime, R.id.ll_start_time, R.id.iv_starttime,
            R.id.ll_start_time2, R.id.tv_starttime2, R.id.iv_starttime2,
            R.id.ll_end_time2, R.id.tv_endtime2, R.id.iv_endtime2,
            R.id.tv_endtime, R.id.ll_end_time, R.id.iv_endtime})
    void click(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;

            case R.id.tv_starttime:
            case R.id.ll_start_time:
            case R.id.iv_starttime:

                // Reopens the picker at the value already shown, so a second pick starts from the
                // first choice rather than from the current time.
                if (!TextUtils.isEmpty(tv_starttime.getText()))
                    initStartDateTime = tv_starttime.getText().toString();

                DateTimePickDialogUtil dtpDStart = new DateTimePickDialogUtil(this, initStartDateTime);
                dtpDStart.dateTimePicKDialog(tv_starttime);
                break;

            case R.id.tv_endtime:
            case R.id.ll_end_time:
            case R.id.iv_endtime:
                if (!TextUtils.isEmpty(tv_endtime.getText()))
                    initEndDateTime = tv_endtime.getText().toString();

                DateTimePickDialogUtil dtpDEnd = new DateTimePickDialogUtil(this, initEndDateTime);
                dtpDEnd.dateTimePicKDialog(tv_endtime);
                break;

            case R.id.ll_start_time2:
            case R.id.tv_starttime2:
            case R.id.iv_starttime2:

                // Same pattern for the date-only pickers, which fall back to today's date from
                // `initTime`.
                if (!TextUtils.isEmpty(tv_starttime2.getText()))
                    initStartDate = tv_starttime2.getText().toString();

                DatePickDialogUtil dpDStart = new DatePickDialogUtil(this, initStartDate);
                dpDStart.dateTimePicKDialog(tv_starttime2);
                break;

            case R.id.ll_end_time2:
            case R.id.tv_endtime2:
            case R.id.iv_endtime2:
                if (!TextUtils.isEmpty(tv_endtime2.getText()))
                    initEndDate = tv_endtime2.getText().toString();

                DatePickDialogUtil dpDEnd = new DatePickDialogUtil(this, initEndDate);
                dpDEnd.dateTimePicKDialog(tv_endtime2);
                break;

            case R.id.ll_notice:
                bundle = new Bundle();
                bundle.putInt("type", 1);
                // The bundled `type` of 1 is read by `WarmPromptActivity`, which decides what that
                // value means.
                Intent intent = WarmPromptActivity_.intent(this).get().putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.btn_next:
                // No request is sent when validation fails; `verify` has already shown the reason.
                if (verify()) {
                    getpayRenew();
                }
                break;
        }
    }

    /**
     * Sends the token from preferences, the order id and the validated end time. The `onStart` and
     * `onFinish` callbacks wrap the call in a progress dialog, and `onFinish` runs after both
     * success and failure.
     */
    private void getpayRenew() {
        String url = Urls.server("http://203.0.113.1:7777") + "/api/order/createExtendOrder";
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("orderid", payInfo.getOrderid());
        params.put("endTime", endtime);
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在预约");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                // Decodes the body with the platform default charset.
                String json = new String(bytes);
                Tools.print(json);
                // The catch handles malformed JSON and also a null parse result, since
                // `result.getCode()` would then throw.
                try {

                    PayInfoResult result = Tools.getGson().fromJson(json, PayInfoResult.class);
                    // On success the returned order replaces this screen: `PayActivity` gets it as
                    // `payInfo`, and `finish` removes this activity from the back stack.
                    if (result.getCode() == Code.CODE_SUCCESS) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("payInfo", result.getData());

                        Intent intent = PayActivity_.intent(ModernizeActivity.this).get().putExtras(bundle);
                        startActivity(intent);
                        finish();
                    } else if (result.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else if(result.getCode() == Code.CODE_AUTOMATIC_MATCH){
                        popMatch(result.getMsg());
                    }else {
                        showMessage(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("数据解析失败");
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
     * The popup and its content view are built on first use and reused afterwards. Only
     * `tv_content` is kept, because the message is the only part that changes between calls.
     */
    private PopupWindow popMatch = null;

    private View popMatchView = null;
    private TextView tv_content;

    private void popMatch(String content) {
        if (popMatch == null) {

            popMatchView = LayoutInflater.from(ModernizeActivity.this).inflate(
                    R.layout.automatic_match, null);

            tv_content = (TextView) popMatchView.findViewById(R.id.tv_content);
            TextView tv_accept = (TextView) popMatchView.findViewById(R.id.tv_accept);
            TextView tv_not_accept = (TextView) popMatchView.findViewById(R.id.tv_not_accept);

            // Accepting and declining both just close the popup; neither sends a request.
            tv_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popMatch.dismiss();
                }
            });

            tv_not_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popMatch.dismiss();
                }
            });

            popMatch = new PopupWindow(popMatchView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            popMatch.setContentView(popMatchView);
            // A non-null background together with focusable and outside-touchable lets a tap
            // outside the popup close it.
            popMatch.setBackgroundDrawable(new BitmapDrawable());
            popMatch.setFocusable(true);
            popMatch.setOutsideTouchable(true);
        }

        tv_content.setText(content);

        // `tv_starttime` only supplies a window token for anchoring; the popup is centred on the
        // screen.
        popMatch.showAtLocation(tv_starttime, Gravity.CENTER, 0, 0);

    }

    private int rentType = 1;

    /**
     * Returns false after showing a message for the first rule that fails. It also returns false
     * without a message on a parse error. As a side effect it stores `starttime` and `endtime` for
     * `getpayRenew`.
     */
    private boolean verify() {
        if (rentType == 1) {
            try {
                starttime = tv_starttime.getText().toString();
                endtime = tv_endtime.getText().toString();
                if (TextUtils.isEmpty(tv_starttime.getText())) {
                    showMessage("请输入开始时间");
                    return false;
                }
                if (TextUtils.isEmpty(tv_endtime.getText())) {
                    showMessage("请输入结束时间");
                    return false;
                }
                long time1 = sdf.parse(starttime).getTime();
                long time2 = sdf.parse(endtime).getTime();
                Date date = new Date();
                // Formatting "now" to a date and parsing it back gives midnight today. The lower
                // bound is therefore the start of the day, not the current minute: at 10:30, a
                // start of 09:00 today still passes.
                long time3 = sdf2.parse(sdf2.format(date)).getTime();
                if (time1 < time3) {
                    showMessage("开始时间不能小于当前时间");
                    return false;
                }

                if (time2 < time3) {
                    showMessage("结束时间不能小于当前时间");
                    return false;
                }

                if (time2 <= time1) {
                    showMessage("结束时间要大于开始时间");
                    return false;
                }
                // The minimum gap is 1000*60*15 = 900000 ms. For example, 09:00 to 09:10 is 600000
                // ms and is rejected, while 09:00 to 09:15 passes.
                if ((time2 - time1) < 1000 * 60 * 15) {
                    showMessage("时间间隔至少要15分钟");
                    return false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            try {
                starttime = tv_starttime2.getText().toString();
                endtime = tv_endtime2.getText().toString();
                if (TextUtils.isEmpty(tv_starttime2.getText())) {
                    showMessage("请输入开始日期");
                    return false;
                }
                if (TextUtils.isEmpty(tv_endtime2.getText())) {
                    showMessage("请输入结束日期");
                    return false;
                }
                // Both dates parse to midnight, so a same-day range gives a gap of 0 and fails the
                // check that follows.
                long time1 = sdf2.parse(starttime).getTime();
                long time2 = sdf2.parse(endtime).getTime();
                Date date = new Date();
                long time3 = sdf2.parse(sdf2.format(date)).getTime();
                if (time1 < time3) {
                    showMessage("开始时间不能小于当前时间");
                    return false;
                }

                if (time2 <= time1) {
                    showMessage("结束时间要大于开始时间");
                    return false;
                }
                // Fifteen days is 1296000000 ms. A range from the 1st to the 16th of a month is
                // exactly 15 days apart and passes, while the 1st to the 15th is rejected; a
                // daylight-saving shift of an hour inside the range would shorten the gap and tip
                // an exact 15-day range into rejection.
                if ((time2 - time1) < 1000L * 60 * 60 * 24 * 15) {
                    showMessage("时间间隔至少要15天");
                    return false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }
}
