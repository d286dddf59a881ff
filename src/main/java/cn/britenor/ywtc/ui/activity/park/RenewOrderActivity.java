/*
 * Shows what renewing a parking reservation would cost and how long the space would then be held,
 * and hands the order to payment. When an order arrives in the extras, initViews asks
 * RenewOrderPresenter for renewal details. The presenter answers through onSuccess or onFailure.
 * On success, showRenewInfo writes the renewal amount into the shared orderInfo, fills the views
 * and decides whether renewing is still allowed. The renew button then passes that updated order
 * to PayActivity, and the navigation row opens the map at the park's coordinates.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.CurrentOrder;
import cn.britenor.ywtc.bean.OrderMessage;
import cn.britenor.ywtc.bean.RenewOrderEntity;
import cn.britenor.ywtc.presenter.impl.RenewOrderPresenter;
import cn.britenor.ywtc.view.common.OrderDetailView;
import cn.britenor.ywtc.map.MapNavigator;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.activity.order.PayActivity;
import cn.britenor.ywtc.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RenewOrderActivity extends BaseActivity implements OrderDetailView {
    @BindView(R.id.tv_renew_pay_price)
    TextView mRenewPriceTv;
    @BindView(R.id.tv_retain_time)
    TextView mRetainTimeTv;
    @BindView(R.id.tv_renew_parking_space)
    TextView mRenewParkingSpaceTv;
    @BindView(R.id.tv_last_out_time)
    TextView mLastOutTimeTv;
    @BindView(R.id.tv_renew_park_name)
    TextView mRenewParkNameTv;
    @BindView(R.id.tv_renew_park_phone)
    TextView mRenewParkPhoneTv;
    @BindView(R.id.tv_renew_car_number)
    TextView mRenewCarNumberTv;
    @BindView(R.id.tv_renew)
    TextView mRenewTv;

    private RenewOrderPresenter presenter;
    /**
     * The order passed in through "extra_order_info"; showRenewInfo overwrites its amounts, and
     * the renew click forwards the same object to payment.
     */
    private CurrentOrder orderInfo;
    /**
     * Set from the renewal response only; until a response succeeds, navigation uses 0.0 for both
     * coordinates.
     */
    private double parkLatitude;
    private double parkLongitude;
    /**
     * One pattern serves both for parsing the server's time strings and for formatting the
     * displayed hold time, so both must use this layout.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private RenewOrderEntity renewEntity;


    @Override
    public void onFailure(Object obj) {
        // The cast assumes the presenter always delivers a GsonResponse; any other object fails
        // here with a ClassCastException.
        GsonResponse response = (GsonResponse) obj;
        handleError(response);
    }

    @Override
    public void onSuccess(Object obj) {
        GsonResponse response = (GsonResponse) obj;
        showRenewInfo(response);
    }

    @OnClick({R.id.tv_renew, R.id.rl_navigate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_renew:
                Bundle bundle = new Bundle();
                // orderInfo carries the final and total amounts that showRenewInfo set to the
                // renewal price, so payment charges the renewal rather than the original order.
                bundle.putParcelable("extra_order_info", orderInfo);
                bundle.putInt("extra_order_type", 0);
                openActivity(PayActivity.class,bundle);
                // Finishing here removes this screen from the back stack, so returning from
                // payment skips it.
                finish();
                break;
            case R.id.rl_navigate:
                // Uses whatever coordinates the last successful response stored.
                MapNavigator.navigate(this, parkLatitude, parkLongitude);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled before the presenter is detached, so no late response reaches
        // this finishing activity.
        RequestManager.getInstance().cancelRequests(requestTag);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // An empty bundle is treated like no bundle, leaving orderInfo null.
        if (bundle != null && !bundle.isEmpty()) {
            orderInfo = bundle.getParcelable("extra_order_info");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renew_order;
    }

    @Override
    protected void initViews() {
        presenter = new RenewOrderPresenter(this);
        // With no order there is no request and no loading indicator, so the views keep their
        // layout defaults.
        if (orderInfo != null) {
            showLoading();
            presenter.loadRenewOrder(requestTag, orderInfo.getOrder().getFOrderID());
        }
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    public void showRenewInfo(GsonResponse response) {
        // Loading is hidden first so it disappears even when the response carries no usable data.
        hideLoading();
        renewEntity = response.parseData(RenewOrderEntity.class);
        // If parsing yields null, nothing is shown and the renew button keeps its previous enabled
        // state.
        if (renewEntity != null) {
            // Changing the message in place also changes the order's copy; the setOrder call below
            // stores the same object back.
            OrderMessage orderMessage = orderInfo.getOrder();
            orderMessage.setFFinalAmount(renewEntity.getCalReservationAmount());
            orderMessage.setFTotalAmount(renewEntity.getCalReservationAmount());
            orderInfo.setOrder(orderMessage);
            // Enabled here before the time check, which may disable it again.
            mRenewTv.setEnabled(true);
            parkLatitude = renewEntity.getFLatitude();
            parkLongitude = renewEntity.getFLongitude();
            mRenewPriceTv.setText(getString(R.string.money_sign, String.valueOf(renewEntity.getCalReservationAmount())));
            mRenewParkingSpaceTv.setText(getString(R.string.parking_space_tip, renewEntity.getFSpace()));
            mLastOutTimeTv.setText(getString(R.string.last_out_time_tip, renewEntity.getShareEndTime()));
            mRenewParkNameTv.setText(getString(R.string.park_name, renewEntity.getParkName()));
            mRenewCarNumberTv.setText(getString(R.string.car_num, renewEntity.getFCarNO()));
            // 计算保留时间
            try {
                Date orderEndTime = dateFormat.parse(renewEntity.getShareEndTime());
                Date lastReserveTime = dateFormat.parse(renewEntity.getFFExpirationTime());
                // Minutes from the last reserve time to the share end time, e.g. end 18:00 and
                // last reserve 17:00 give (3600000 ms) / 60000 = 60.
                long apartTime = (orderEndTime.getTime() - lastReserveTime.getTime()) / (60 * 1000);
                Calendar currentTime = Calendar.getInstance();
                // The displayed hold time is the last reserve time plus reserveMinutes, e.g. 17:00
                // plus 30 gives 17:30:00.
                currentTime.setTime(lastReserveTime);
                currentTime.add(Calendar.MINUTE, renewEntity.getReserveMinutes());
                String reserveTime = dateFormat.format(currentTime.getTime());
                mRetainTimeTv.setText(TextUtils.concat("续费后，可保留车位至：", reserveTime));
                // If the remaining gap is shorter than one renewal period, renewing is refused.
                // With a 60-minute gap, reserveMinutes 30 passes, while 90 disables the button and
                // replaces the hold-time text with the warning.
                if (apartTime < renewEntity.getReserveMinutes()) {
                    mRenewTv.setEnabled(false);
                    CharSequence remindment = TextUtils.concat("距最迟停放时间已不足", String.valueOf(renewEntity.getReserveMinutes()), "分钟，无法续费");
                    mRetainTimeTv.setText(remindment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void handleError(GsonResponse response) {
        // Hides loading before the base class handles the error, so the indicator never stays on
        // after a failed request.
        hideLoading();
        super.handleError(response);
    }
}
