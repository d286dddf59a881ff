/*
 * Detail screen for one published parking space, built on SpaceFormActivity, which supplies the
 * shared form fields, pickers, validation, request parameters and posting. After views bind, init
 * wires the rent-type controls, makes the form read-only, shows the booking-list row only for
 * checkStatus 1, and requests the detail by parkSpaceRentId. setContent fills the form from the
 * reply and keeps spaceCert for display and resubmission. Back, order list and delete always
 * respond to clicks, but other taps only act while the revise box is checked. Saving and
 * withdrawing both post through the parent, each adding parkSpaceRentId.
 */
package cn.britenor.ywtc.activitys;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.http.HttpUtil;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.entities.MyParkingDetail;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;
import cn.britenor.ywtc.result.MyParkingDetailResult;
import cn.britenor.ywtc.util.ImageUtils;
import cn.britenor.ywtc.widget.ADView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 我的车位: one of my published spaces. It shows the space as published; ticking 修改 lets the owner edit and
 * save it (see SpaceFormActivity), and the space can be withdrawn. A checked space lists its bookings. The
 * caller (MyParkingActivity) refreshes its list on result 1.
 */
@EActivity(R.layout.online_share_parking)
public class OnLineShareParkingActivity extends SpaceFormActivity {

    /**
     * Identifies the space in the detail, save and cancel requests, and is passed on to the
     * booking list.
     */
    @Extra
    int parkSpaceRentId;
    /**
     * Only the value 1 makes the booking-list row visible; any other value hides it.
     */
    @Extra
    int checkStatus;

    @ViewById
    TextView tv_parking_lot_name, tv_parking_lot_add, tv_parking_lot_type, tv_starttime_month, tv_endtime_month;
    @ViewById
    EditText tv_parking_space;
    @ViewById
    CheckBox cb_revise;
    @ViewById
    LinearLayout ll_rent_first, ll_rent_end, ll_start_time, ll_end_time, ll_start_time_month, ll_end_time_month;
    @ViewById
    LinearLayout ll_cb_hour_month, ll_notice, ll_booking_list, ll_order_list;
    @ViewById
    Button btn_release, btn_delete;
    @ViewById(R.id.ad_pic)
    ADView adView;

    /**
     * Null until setContent stores the server's value. It is handed unchanged to submit when the
     * edited form is saved.
     */
    private String spaceCert = null;

    @AfterViews
    void init() {
        // Called first, before the form is locked and before any content is loaded.
        listenRentType();
        cb_revise.setOnCheckedChangeListener(new ReviseListener(this));
        // The form starts read-only; ReviseListener switches it as the 修改 box changes.
        setEditable(false);
        // 审核通过的车位才有预订
        ll_booking_list.setVisibility(checkStatus == 1 ? View.VISIBLE : View.GONE);
        getDetail();
    }

    /**
     * Enables the space-number and fee fields, and shows the rent-type choice and the release
     * button, only while editable. Date, minute, picture and notice taps are gated separately in
     * click by cb_revise.
     */
    void setEditable(boolean editable) {
        tv_parking_space.setEnabled(editable);
        et_rent_first.setEnabled(editable);
        et_rent_add.setEnabled(editable);
        et_month_everyday.setEnabled(editable);
        ll_cb_hour_month.setVisibility(editable ? View.VISIBLE : View.GONE);
        btn_release.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    @Click({R.id.ib_back, R.id.ll_start_time, R.id.ll_end_time, R.id.tv_time_first, R.id.tv_time_add, R.id.iv_pic,
            R.id.btn_release, R.id.ll_notice, R.id.ll_start_time_month, R.id.ll_end_time_month, R.id.ll_order_list,
            R.id.btn_delete})
    void click(View view) {
        // Back, order list and delete work in any state. Every other id falls through to revise
        // only when cb_revise is checked, so taps on a locked form do nothing.
        if (view.getId() == R.id.ib_back) {
            finish();
        } else if (view.getId() == R.id.ll_order_list) {
            Bundle bundle = new Bundle();
            // The id goes as a plain extra under the key parkSpaceRentId on the built intent.
            bundle.putInt("parkSpaceRentId", parkSpaceRentId);
            startActivity(MyBookingListActivity_.intent(this).get().putExtras(bundle));
        } else if (view.getId() == R.id.btn_delete) {
            // Withdrawal runs only through DeleteListener, attached to the confirmation dialog.
            showDialog(this, "取消发布", "确定取消发布这个车位吗？", new DeleteListener(this), null);
        } else if (cb_revise.isChecked()) {
            revise(view);
        }
    }

    /** The edits, while 修改 is ticked. */
    private void revise(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                pickDateTime(tv_starttime);
                break;
            case R.id.ll_end_time:
                pickDateTime(tv_endtime);
                break;
            case R.id.ll_start_time_month:
                pickDate(tv_starttime_month);
                break;
            case R.id.ll_end_time_month:
                pickDate(tv_endtime_month);
                break;
            case R.id.tv_time_first:
            case R.id.tv_time_add:
                // The tapped view itself is passed, so one call covers both the first-period and
                // the added-period minute fields.
                chooseMinutes((TextView) view);
                break;
            case R.id.iv_pic:
                pickPic();
                break;
            case R.id.ll_notice:
                editNotice();
                break;
            case R.id.btn_release:
                // Nothing is sent when verifyForm fails. On success, submit gets the certificate
                // value loaded from the server, which is null if no detail has arrived.
                if (verifyForm()) {
                    submit(spaceCert);
                }
                break;
        }
    }

    private void getDetail() {
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        // The token comes from stored preferences; an empty string is sent when none is stored.
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("parkSpaceRentId", parkSpaceRentId);
        HttpUtil.post(Urls.SERVER + Urls.MY_PARKSPACERENT, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在获取详细");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The body is decoded with the platform default charset and parsed by Gson into
                // MyParkingDetailResult.
                MyParkingDetailResult result = Tools.getGson().fromJson(new String(bytes), MyParkingDetailResult.class);
                if (result.getCode() == Code.CODE_SUCCESS) {
                    setContent(result.getData());
                } else if (result.getCode() == Code.CODE_TOKEN) {
                    showExit();
                } else {
                    showMessage(result.getMsg());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // On failure this handler only calls printError, so the form keeps whatever it
                // showed before.
                printError(throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and failure, so the progress shown in onStart is
                // always dismissed.
                dismissProgress();
            }
        });
    }

    private void setContent(MyParkingDetail detail) {
        tv_parking_lot_name.setText(detail.getParkName());
        tv_parking_lot_add.setText(detail.getAddress());
        // A parkType of 1 shows 室内, and every other value shows 室外.
        tv_parking_lot_type.setText(detail.getParkType() == 1 ? "室内" : "室外");
        tv_parking_space.setText(detail.getSpaceNo());
        // Any rent type other than 3 is shown as 1; for example, 2 becomes 1. The branch below
        // tests the rentType field after this call.
        setRentType(detail.getRentType() == 3 ? 3 : 1);
        if (rentType == 1) {
            // Hourly times and fees are filled only for type 1, and the monthly fields only for
            // type 3.
            tv_starttime.setText(detail.getStartTime());
            tv_endtime.setText(detail.getEndTime());
            et_rent_first.setText(String.valueOf(detail.getFirstParkFee()));
            tv_time_first.setText(String.valueOf(detail.getFirstParkMinute()));
            et_rent_add.setText(String.valueOf(detail.getEveryAddFee()));
            tv_time_add.setText(String.valueOf(detail.getEveryAddMinute()));
        } else {
            tv_starttime_month.setText(detail.getStartTime());
            tv_endtime_month.setText(detail.getEndTime());
            et_month_everyday.setText(detail.getMonthFee());
        }
        tv_notice.setText(detail.getNotice());
        spaceCert = detail.getSpaceCert();
        // The same spaceCert value is shown here and kept for a later save.
        ImageUtils.setImage(spaceCert, iv_pic);
        adView.setADPic(detail.getStructurePics());
    }

    void delete() {
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("parkSpaceRentId", parkSpaceRentId);
        // Posts to the cancel endpoint through the parent's post, passing 已取消发布 as the text for
        // success.
        post(Urls.CANCEL_PARKSPACE, params, "已取消发布");
    }

    @Override
    TextView spaceNo() {
        // Supplies the parent with this layout's editable space-number field.
        return tv_parking_space;
    }

    @Override
    TextView monthStart() {
        return tv_starttime_month;
    }

    @Override
    TextView monthEnd() {
        return tv_endtime_month;
    }

    @Override
    void send(String spaceCert) {
        // Starts from the parent's common form parameters and adds parkSpaceRentId to name the
        // space being saved.
        RequestParams params = params(spaceCert);
        params.put("parkSpaceRentId", parkSpaceRentId);
        post(Urls.SAVE_PARK_SAPCE, params, "修改成功，请等待审核");
    }

    /**
     * Maps the 修改 box directly to setEditable: checking it unlocks the form, and unchecking it
     * locks the form again.
     */
    private static class ReviseListener implements CompoundButton.OnCheckedChangeListener {
        private final OnLineShareParkingActivity activity;

        ReviseListener(OnLineShareParkingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            activity.setEditable(isChecked);
        }
    }

    private static class DeleteListener implements DialogInterface.OnClickListener {
        private final OnLineShareParkingActivity activity;

        DeleteListener(OnLineShareParkingActivity activity) {
            this.activity = activity;
        }

        /**
         * Calls delete on whichever dialog button this listener is attached to; which is not
         * checked.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.delete();
        }
    }
}
