/*
 * A form for offering a space in a given park. The park's name, address and type arrive as extras
 * and are shown, the start times default to now, and non-cooperating parks are locked to monthly
 * rent. Pressing release runs the base form check, then requires a certificate picture and the
 * agreement box before submit. send then adds parkId to the request the base form builds and posts
 * it. The three overrides tell the base form which views of this layout hold the space number and
 * the monthly range.
 */
package cn.britenor.ywtc.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.http.Urls;

import com.loopj.android.http.RequestParams;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 发布车位: the owner offers a space of the park for rent (see SpaceFormActivity); the server checks the
 * certificate before the space is shown to others.
 */
@EActivity(R.layout.release_carpork)
public class ReleaseCarportActivity extends SpaceFormActivity {

    /**
     * When false, init forces monthly rent; it also stays false when the intent does not carry it.
     */
    @Extra
    boolean cooperation;
    @Extra
    String parktype;
    @Extra
    String name;
    @Extra
    String address;
    /**
     * Sent with every release, and 0 when the intent has no parkId.
     */
    @Extra
    int parkId;

    @ViewById
    ImageButton ib_back;
    @ViewById
    TextView tv_parking_lot_name, tv_parking_lot_add, tv_parking_lot_type, et_parking_space;
    @ViewById
    TextView tv_starttime2, tv_endtime2, tv_rent_day, tv_rent_month;
    @ViewById
    CheckBox cb_prompt;
    @ViewById
    ImageView iv_starttime, iv_endtime, iv_starttime2, iv_endtime2;
    @ViewById
    LinearLayout ll_start_time, ll_end_time, ll_start_time2, ll_end_time2;
    @ViewById
    Button btn_release;

    @AfterViews
    void init() {
        tv_parking_lot_name.setText(name);
        tv_parking_lot_add.setText(address);
        tv_parking_lot_type.setText(parktype);
        // Both starts show the current time in the base form's two formats: sdf for tv_starttime,
        // and sdf2 for tv_starttime2, the view monthStart returns.
        tv_starttime.setText(sdf.format(new Date()));
        tv_starttime2.setText(sdf2.format(new Date()));
        listenRentType();
        if (!cooperation) {
            // 非合作车场只能按月出租
            cb_month.setChecked(true);
            // Both boxes are disabled and the hour box is hidden but keeps its space (INVISIBLE,
            // not GONE), so the user cannot switch back.
            cb_month.setEnabled(false);
            cb_hour.setEnabled(false);
            cb_hour.setVisibility(View.INVISIBLE);
        }
    }

    @Click({R.id.ib_back, R.id.ll_start_time, R.id.ll_end_time, R.id.tv_time_first, R.id.tv_time_add, R.id.iv_pic,
            R.id.btn_release, R.id.ll_notice, R.id.ll_start_time2, R.id.tv_starttime2, R.id.iv_starttime2,
            R.id.ll_end_time2, R.id.tv_endtime2, R.id.iv_endtime2})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ll_start_time:
                pickDateTime(tv_starttime);
                break;
            case R.id.ll_end_time:
                pickDateTime(tv_endtime);
                break;
            // The row, its text and its icon all open the same date picker, so a tap anywhere on
            // the row works.
            case R.id.ll_start_time2:
            case R.id.tv_starttime2:
            case R.id.iv_starttime2:
                pickDate(tv_starttime2);
                break;
            case R.id.ll_end_time2:
            case R.id.tv_endtime2:
            case R.id.iv_endtime2:
                pickDate(tv_endtime2);
                break;
            case R.id.tv_time_first:
            // Both minute fields share one picker, which is told which TextView to fill.
            case R.id.tv_time_add:
                chooseMinutes((TextView) view);
                break;
            case R.id.iv_pic:
                pickPic();
                break;
            case R.id.ll_notice:
                editNotice();
                break;
            case R.id.btn_release:
                // A false result from verifyForm ends the click, and no further check runs.
                if (!verifyForm()) {
                    break;
                }
                // The checks run in order (form, then picture, then agreement), and only the first
                // problem found is shown.
                if (picFile == null) {
                    showMessage("请上传车位产权证照片");
                } else if (!cb_prompt.isChecked()) {
                    showMessage("请阅读《车位发布协议》");
                } else {
                    submit(null);
                }
                break;
        }
    }

    @Override
    TextView spaceNo() {
        return et_parking_space;
    }

    @Override
    TextView monthStart() {
        return tv_starttime2;
    }

    @Override
    TextView monthEnd() {
        return tv_endtime2;
    }

    @Override
    void send(String spaceCert) {
        // parkId is added on top of the base params built from spaceCert, so the request names the
        // park the space belongs to.
        RequestParams params = params(spaceCert);
        params.put("parkId", parkId);
        post(Urls.PUBLISH_PARK_SPACE, params, "发布成功，请等待审核");
    }
}
