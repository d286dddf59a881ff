/*
 * Loads the user's per-type message switches from the server and sends a new value whenever one is
 * tapped. initViews disables all eight switches and requests the settings list. onSettingsLoaded
 * parses the list, enables and sets each switch whose fid appears, and records every fid's list
 * index in mSettingPositions. onClick then finds a switch's entity through that map and sends its
 * fid with 0 or 1, chosen by the switch's checked state. Save failures are passed to the base
 * class's handleError.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.MessageSettingEntity;
import cn.britenor.ywtc.callback.SettingResponseCallback;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.presenter.impl.MessageSettingRequester;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.widgets.SwitchButton;

import java.util.List;

/**
 * 消息设置
 */
public class MessageSettingActivity extends BaseActivity implements SettingResponseCallback {
    @BindView(R.id.sb_enter_out)
    SwitchButton mEnterOutSb;
    @BindView(R.id.sb_coupon)
    SwitchButton mCouponSb;
    @BindView(R.id.sb_monthly_fee)
    SwitchButton mMonthlyFeeSb;
    @BindView(R.id.sb_space_reserve)
    SwitchButton mSpaceReserveSb;
    @BindView(R.id.sb_youwei_activity)
    SwitchButton mActivitySb;
    @BindView(R.id.sb_park_feedback)
    SwitchButton mParkFeedbackSb;
    @BindView(R.id.sb_grade)
    SwitchButton mGradeSb;
    @BindView(R.id.sb_others)
    SwitchButton mOtherSb;

    /**
     * Created in initViews and released in onDestroy.
     */
    private MessageSettingRequester mPresenter;
    /**
     * Settings list as parsed in onSettingsLoaded; null until that callback has run.
     */
    private List<MessageSettingEntity> mSettings;
    /**
     * Maps each setting fid to its index in mSettings and is filled in onSettingsLoaded.
     * SparseIntArray.get returns 0 for a fid that was never put.
     */
    private SparseIntArray mSettingPositions = new SparseIntArray();

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_enter_out:
                //出入车辆
                MessageSettingEntity enterOut = mSettings.get(mSettingPositions.get(61301));//61301出入车辆
                // A switch that reads checked at click time sends 0 for its fid; an unchecked one
                // sends 1.
                if (mEnterOutSb.isChecked()) {//当前选中
                    mPresenter.requestSetting(requestTag, 456, enterOut.getFID(), 0);
                } else {
                    mPresenter.requestSetting(requestTag, 456, enterOut.getFID(), 1);
                }
                break;
            // Each remaining case repeats the same steps for its own fid: map it to an index, then
            // send 0 if the switch is checked and 1 if it is not.
            case R.id.sb_coupon:
                //优惠券
                MessageSettingEntity coupon = mSettings.get(mSettingPositions.get(61302));//61302优惠券
                if (mCouponSb.isChecked()) {//当前选中
                    mPresenter.requestSetting(requestTag, 456, coupon.getFID(), 0);
                } else {
                    mPresenter.requestSetting(requestTag, 456, coupon.getFID(), 1);
                }
                break;
            case R.id.sb_monthly_fee:
                //月度缴费
                MessageSettingEntity monthlyFee = mSettings.get(mSettingPositions.get(61303));//61303月度缴费
                if (mMonthlyFeeSb.isChecked()) {//当前选中
                    mPresenter.requestSetting(requestTag, 456, monthlyFee.getFID(), 0);
                } else {
                    mPresenter.requestSetting(requestTag, 456, monthlyFee.getFID(), 1);
                }
                break;
            case R.id.sb_space_reserve:
                //空车位预定
                MessageSettingEntity spaceReserve = mSettings.get(mSettingPositions.get(61304));//61304空车位预定
                if (mSpaceReserveSb.isChecked()) {//当前选中
                    mPresenter.requestSetting(requestTag, 456, spaceReserve.getFID(), 0);
                } else {
                    mPresenter.requestSetting(requestTag, 456, spaceReserve.getFID(), 1);
                }
                break;
            case R.id.sb_youwei_activity:
                //活动
                MessageSettingEntity activity = mSettings.get(mSettingPositions.get(61305));//61305活动
                if (mActivitySb.isChecked()) {//当前选中
                    mPresenter.requestSetting(requestTag, 456, activity.getFID(), 0);
                } else {
                    mPresenter.requestSetting(requestTag, 456, activity.getFID(), 1);
                }
                break;
            case R.id.sb_park_feedback:
                //停车反馈
                MessageSettingEntity parkFeedback = mSettings.get(mSettingPositions.get(61306));//61306停车反馈
                if (mParkFeedbackSb.isChecked()) {//当前选中
                    mPresenter.requestSetting(requestTag, 456, parkFeedback.getFID(), 0);
                } else {
                    mPresenter.requestSetting(requestTag, 456, parkFeedback.getFID(), 1);
                }
                break;
            case R.id.sb_grade:
                //我的等级
                MessageSettingEntity grade = mSettings.get(mSettingPositions.get(61307));//61307我的等级
                if (mGradeSb.isChecked()) {//当前选中
                    mPresenter.requestSetting(requestTag, 456, grade.getFID(), 0);
                } else {
                    mPresenter.requestSetting(requestTag, 456, grade.getFID(), 1);
                }
                break;
            case R.id.sb_others:
                //其他
                MessageSettingEntity others = mSettings.get(mSettingPositions.get(61308));//61308其他
                if (mOtherSb.isChecked()) {//当前选中
                    mPresenter.requestSetting(requestTag, 456, others.getFID(), 0);
                } else {
                    mPresenter.requestSetting(requestTag, 456, others.getFID(), 1);
                }
                break;
        }
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_setting;
    }

    @Override
    protected void initViews() {
        // All switches start disabled. onSettingsLoaded enables only those whose fid comes back
        // from the server, so switches for types that are not returned stay disabled.
        mEnterOutSb.setEnabled(false);
        mCouponSb.setEnabled(false);
        mMonthlyFeeSb.setEnabled(false);
        mSpaceReserveSb.setEnabled(false);
        mActivitySb.setEnabled(false);
        mParkFeedbackSb.setEnabled(false);
        mGradeSb.setEnabled(false);
        mOtherSb.setEnabled(false);
        mPresenter = new MessageSettingRequester(this);
        // The response arrives through onSettingsLoaded, which fills mSettings and
        // mSettingPositions.
        mPresenter.requestSettings(requestTag, 446);
    }

    @Override
    protected void onDestroy() {
        // Released only when initViews has created it.
        if (mPresenter != null) {
            mPresenter.release();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    public void onSettingSaved(GsonResponse result) {
    }

    @Override
    public void onSettingSaveError(GsonResponse result) {

    }

    @Override
    public void onSettingSaveFailure(GsonResponse result) {
        handleError(result);
    }

    @Override
    public void onSettingsLoaded(GsonResponse response) {
        // parseTypedData builds a List<MessageSettingEntity> through the TypeToken subclass.
        mSettings = response.parseTypedData(new MessageSettingTypeToken(this));
        // A missing or empty list leaves every switch disabled and the position map empty.
        if (mSettings == null || mSettings.size() == 0) {
            return;
        }
        for (int i = 0; i < mSettings.size(); i++) {
            MessageSettingEntity entity = mSettings.get(i);
            // Each known fid enables its switch and sets it: checked when FIsReceive is 1,
            // unchecked for any other value. An unknown fid matches no case and only gets a map
            // entry.
            switch (entity.getFID()) {
                //消息类型对应ID fid 61301、61302、61303、61304、61306、61307、61308 , 61305
                case 61301:
                    //出入车辆
                    mEnterOutSb.setEnabled(true);
                    if (entity.getFIsReceive() == 1) {
                        mEnterOutSb.setChecked(true);
                    } else {
                        mEnterOutSb.setChecked(false);
                    }
                    break;
                case 61302:
                    //优惠券
                    mCouponSb.setEnabled(true);
                    if (entity.getFIsReceive() == 1) {
                        mCouponSb.setChecked(true);
                    } else {
                        mCouponSb.setChecked(false);
                    }
                    break;
                case 61303:
                    //月度缴费
                    mMonthlyFeeSb.setEnabled(true);
                    if (entity.getFIsReceive() == 1) {
                        mMonthlyFeeSb.setChecked(true);
                    } else {
                        mMonthlyFeeSb.setChecked(false);
                    }
                    break;
                case 61304:
                    //空车位预定
                    mSpaceReserveSb.setEnabled(true);
                    if (entity.getFIsReceive() == 1) {
                        mSpaceReserveSb.setChecked(true);
                    } else {
                        mSpaceReserveSb.setChecked(false);
                    }
                    break;
                case 61305:
                    //活动
                    mActivitySb.setEnabled(true);
                    if (entity.getFIsReceive() == 1) {
                        mActivitySb.setChecked(true);
                    } else {
                        mActivitySb.setChecked(false);
                    }
                    break;
                case 61306:
                    //停车反馈
                    mParkFeedbackSb.setEnabled(true);
                    if (entity.getFIsReceive() == 1) {
                        mParkFeedbackSb.setChecked(true);
                    } else {
                        mParkFeedbackSb.setChecked(false);
                    }
                    break;
                case 61307:
                    //我的等级
                    mGradeSb.setEnabled(true);
                    if (entity.getFIsReceive() == 1) {
                        mGradeSb.setChecked(true);
                    } else {
                        mGradeSb.setChecked(false);
                    }
                    break;
                case 61308:
                    //其他
                    mOtherSb.setEnabled(true);
                    if (entity.getFIsReceive() == 1) {
                        mOtherSb.setChecked(true);
                    } else {
                        mOtherSb.setChecked(false);
                    }
                    break;
            }
            // Recorded after the switch, so every entity gets its index, whether its fid is known
            // or not, and a duplicate fid keeps the later index. Example: with fid 61302 at index
            // 0 and 61301 at index 1, 61301 maps to 1, so a click on sb_enter_out reads
            // mSettings.get(1).
            mSettingPositions.put(entity.getFID(), i);
        }
    }

    /**
     * The subclass keeps the List<MessageSettingEntity> type argument at runtime, so Gson can
     * build the right element type.
     */
    static class MessageSettingTypeToken extends TypeToken<List<MessageSettingEntity>> {
        MessageSettingTypeToken(MessageSettingActivity activity) {
        }
    }
}
