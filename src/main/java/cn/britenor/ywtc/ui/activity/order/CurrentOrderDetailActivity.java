/*
 * Shows one parking order's details and lets the user pay for it or renew it. The order either
 * arrives as a CurrentOrder extra and is bound at once, or is fetched by id through
 * OrderDetailPresenter, whose results come back through onSuccess and onFailure. Every resume
 * after the first fetches it again. bindOrderToViews turns the order's OrderMessage and
 * ChargeMessage into text, visibility and the pay button's state, and it also sets canRenew,
 * orderId and finalPrice, which onClick and later reloads read. A countdown built from the
 * charge's timeout sets payTimeOut, and from then on onClick only shows a toast.
 */
package cn.britenor.ywtc.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.ChargeMessage;
import cn.britenor.ywtc.bean.CurrentOrder;
import cn.britenor.ywtc.bean.OrderMessage;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.presenter.order.OrderDetailPresenter;
import cn.britenor.ywtc.ui.activity.park.RenewOrderActivity;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.AppUtils;
import cn.britenor.ywtc.view.common.OrderDetailView;

public class CurrentOrderDetailActivity extends BaseActivity implements OrderDetailView {

    private OrderDetailPresenter presenter;
    /**
     * The order on screen, taken from the extra or from the last successful load. It is also put
     * in the bundle handed to the pay and renew screens.
     */
    private CurrentOrder currentOrder;
    private OrderMessage orderMessage;
    private ChargeMessage chargeMessage;

    /**
     * Holds -1 when the extra is missing. bindOrderToViews replaces it with the order's own id, so
     * reloads in onResume fetch the right order even when only the CurrentOrder extra was given.
     */
    private int orderId;
    /**
     * Chooses between the pay and renew screens in onClick. Only bindOrderToViews sets it, and
     * only to true, for reservation orders.
     */
    private boolean canRenew;
    /**
     * Total shown on screen: the rounded sum of the charge and order totals when charge data
     * exists, otherwise the order total.
     */
    private float totalPrice;
    private float finalPrice;
    /**
     * Built once, on the first bind with a nonzero charge timeout, and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.iv_order_marker)
    ImageView mOrderSignIv;
    @BindView(R.id.tv_order_title)
    TextView mOrderTitleTv;
    @BindView(R.id.tv_order_num)
    TextView mOrderNumTv;
    @BindView(R.id.tv_order_type)
    TextView mOrderTypeTv;
    @BindView(R.id.tv_car_num)
    TextView mCarNumTv;
    @BindView(R.id.tv_park_name)
    TextView mParkNameTv;
    @BindView(R.id.tv_reserve_space)
    TextView mReserveSpace;
    @BindView(R.id.tv_reserve_time)
    TextView mReserveTimeTv;
    @BindView(R.id.tv_order_state)
    TextView mOrderStateTv;
    @BindView(R.id.tv_enter_time)
    TextView mEnterTimeTv;
    @BindView(R.id.tv_parking_duration)
    TextView mParkingDurationTv;
    @BindView(R.id.tv_total_price)
    TextView mTotalPriceTv;
    @BindView(R.id.tv_cloud_price)
    TextView mCloudPriceTv;
    @BindView(R.id.tv_coupon_price)
    TextView mCouponPriceTv;
    @BindView(R.id.tv_pay_state)
    TextView mPayStateTv;
    @BindView(R.id.tv_pay_method)
    TextView mPayMethodTv;
    @BindView(R.id.tv_order_detail_tip)
    TextView mTipTv;
    @BindView(R.id.tv_cash_price)
    TextView mCashPriceTv;
    @BindView(R.id.tv_not_pay_price)
    TextView mNotPayPriceTv;
    @BindView(R.id.ll_order_current_order_bottom)
    LinearLayout mOrderBottomLayout;
    @BindView(R.id.tv_final_price)
    TextView mFinalPriceTv;
    @BindView(R.id.tv_current_order_pay)
    TextView mPayTv;
    @BindView(R.id.tv_over_time_price)
    TextView mOverTimePrice;
    @BindView(R.id.tv_last_pay_time)
    TextView mLastPayTimeTv;
    @BindView(R.id.bottom_divider)
    View mBottomDivider;
    @BindView(R.id.divider1)
    View mDivider1;
    @BindView(R.id.divider2)
    View mDivider2;
    @BindView(R.id.divider3)
    View mDivider3;

    @Override
    public void onFailure(Object data) {
        // The payload is cast to GsonResponse, so any other type fails with a ClassCastException.
        handleError((GsonResponse) data);
    }

    @Override
    public void onSuccess(Object data) {
        handleSuccess((GsonResponse) data);
    }

    /**
     * Set to true by OrderCountdownTimer when the payment window ends. It is reset to false on any
     * bind that does not build a new timer.
     */
    boolean payTimeOut;

    /**
     * A timed-out order only gets a toast, a renewable order opens RenewOrderActivity, and any
     * other order opens PayActivity. Both screens receive the order under extra_order_info.
     */
    @OnClick(R.id.tv_current_order_pay)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_current_order_pay:
                if (payTimeOut){
                    showToast(getString(R.string.pay_time_out));
                } else if (!canRenew) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("extra_order_info", currentOrder);
                    // extra_order_type is 1 for order type 50102 and 0 for a 50101 order in state
                    // 50001. Any other combination puts no type key in the bundle.
                    if (orderMessage.getFOrderType() == 50102) {
                        bundle.putInt("extra_order_type", 1);
                    } else if (orderMessage.getFOrderType() == 50101) {
                        //预约
                        if (orderMessage.getFState() == 50001) {
                            bundle.putInt("extra_order_type", 0);
                        }
                    }
                    openActivity(PayActivity.class, bundle);
                } else {
                    //续费
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("extra_order_info", currentOrder);
                    openActivity(RenewOrderActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle extras) {
        // A missing extra leaves currentOrder null, which makes initViews load the order by id.
        currentOrder = extras.getParcelable("extra_current_order");
        orderId = extras.getInt("extra_order_id", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_current_order_detail;
    }

    @Override
    protected void initViews() {
        presenter = new OrderDetailPresenter(this);
        // Either fetch by id behind a loading indicator or bind the passed order straight away.
        if (currentOrder == null) {
            showLoading();
            presenter.loadOrderDetail(requestTag, orderId);
        } else {
            bindOrderToViews();
        }
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    private boolean resumed = false;

    @Override
    protected void onResume() {
        // The first resume is skipped, which leaves the initial load to initViews. Each later
        // resume, for example on return from the pay or renew screen, reloads by orderId to show
        // the updated state.
        if (!resumed) resumed = true;
        else {
            showLoading();
            presenter.loadOrderDetail(requestTag, orderId);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending request under this screen's tag, stops the countdown so it cannot
        // set payTimeOut after teardown, and detaches the presenter. All of this runs before the
        // base class teardown.
        RequestManager.getInstance().cancelRequest(requestTag);
        if (countDownTimer != null) countDownTimer.cancel();
        if (presenter != null) presenter.detach();
        super.onDestroy();
    }

    public void handleSuccess(GsonResponse response) {
        hideLoading();
        // Replaces the shown order with the parsed payload and rebinds every view.
        currentOrder = response.parseData(CurrentOrder.class);
        bindOrderToViews();
    }

    public void handleError(GsonResponse response) {
        hideLoading();
        // A token error sends the user to login. Other errors show the server message only when it
        // is non-empty, so an empty message produces no feedback.
        if (response.getCode() == Code.CODE_TOKEN) {
            AppUtils.goToLogin(this);
        } else if (!TextUtils.isEmpty(response.getMsg())) {
            showToast(response.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The pay bar is hidden on every return, whatever the request or result codes. The reload
        // in the following onResume may then show it again, depending on the order's state.
        mOrderBottomLayout.setVisibility(View.GONE);
    }

    /**
     * Steps run in a fixed order: reset defaults, then the state and pay-status switch, then the
     * order-type switch, which overrides the tip, totals and button text for reservations. Last
     * come the rules that disable the pay button or hide the pay bar, and these override
     * everything before them. Nothing changes when currentOrder or its OrderMessage is null.
     */
    private void bindOrderToViews() {
        if (currentOrder != null) {
            orderMessage = currentOrder.getOrder();
            chargeMessage = currentOrder.getCharge();
            if (orderMessage != null) {

                // Example: a timeout of 90 gives 90000 ms counted in 1000 ms steps, so payTimeOut
                // turns true after 90 s. On a later bind payTimeOut is cleared and the existing
                // timer restarts from its first duration, not from the new timeout.
                if (countDownTimer == null && chargeMessage != null && chargeMessage.getTimeOut() != 0) {
                    countDownTimer = new OrderCountdownTimer(this, chargeMessage.getTimeOut() * 1000, 1000).start();
                } else {
                    payTimeOut = false;
                    if (countDownTimer != null){
                        countDownTimer.cancel();
                        countDownTimer.start();
                    }
                }

                // Restores views that later branches may hide or disable, so every rebind starts
                // from the same baseline.
                mDivider1.setVisibility(View.VISIBLE);
                mDivider2.setVisibility(View.VISIBLE);
                mDivider3.setVisibility(View.VISIBLE);
                mPayTv.setEnabled(true);

                // finalPrice starts as the order's final amount and is replaced by the charge's
                // final amount when charge data exists.
                orderId = orderMessage.getFOrderID();
                finalPrice = orderMessage.getFFinalAmount();

                mOrderTitleTv.setText(currentOrder.getFPayStatusName());
                mOrderNumTv.setText(getString(R.string.order_num, orderMessage.getFOrderNo()));
                mCarNumTv.setText(getString(R.string.car_num, orderMessage.getFCarNO()));
                mParkNameTv.setText(getString(R.string.park_name, orderMessage.getFName()));
                mEnterTimeTv.setText(getString(R.string.enter_time, orderMessage.getFEnterTime()));
                mOrderStateTv.setText(getString(R.string.order_state, orderMessage.getFStateName()));
                // Default type text; the reservation branch below overwrites it.
                mOrderTypeTv.setText(getString(R.string.order_type, getString(R.string.normal_order)));
                mCashPriceTv.setText(getString(R.string.cash_price) + "¥" + orderMessage.getFCashAmount());
                mCloudPriceTv.setText(getString(R.string.cloud_price) + "¥" + orderMessage.getFFinalAmount());
                mCouponPriceTv.setText(getString(R.string.coupon_price) + "¥" + orderMessage.getFPreferAmount());

                if (chargeMessage != null) {
                    //计费信息
                    totalPrice = AppUtils.roundPrice(chargeMessage.getTotalAmount() + orderMessage.getFTotalAmount());
                    finalPrice = chargeMessage.getFinalAmount();
                    mTotalPriceTv.setText(getString(R.string.total_price) + "¥" + totalPrice);
                } else {
                    //还无计费信息,取订单返回中的总金额
                    totalPrice = orderMessage.getFTotalAmount();
                    mTotalPriceTv.setText(getString(R.string.total_price) + "¥" + orderMessage.getFTotalAmount());
                }


                // Only states 50001 and 50002 change the pay section. In other states the pay
                // views keep the visibility they already had.
                switch (orderMessage.getFState()) {
                    case 50001:
                    case 50002:
                        // The pay status picks the marker icon, the tip and whether the pay bar
                        // shows. Status values outside these cases leave all three unchanged.
                        switch (currentOrder.getFPayStatus()) {
                            case 50301://未支付
                                mPayStateTv.setVisibility(View.GONE);
                                mPayMethodTv.setVisibility(View.GONE);
                                mCashPriceTv.setVisibility(View.VISIBLE);
                                mOrderBottomLayout.setVisibility(View.VISIBLE);
                                mBottomDivider.setVisibility(View.VISIBLE);
                                mOrderSignIv.setImageResource(R.drawable.icon_not_paid_order);
                                mFinalPriceTv.setText(getString(R.string.money_sign, String.valueOf(finalPrice)));
                                mTipTv.setText(getString(R.string.not_paid_order_tip));
                                if (chargeMessage != null) {
                                    mParkingDurationTv.setText(getString(R.string.parking_duration, chargeMessage.getTotalDuration()));
                                }
                                // A calStatus of 1 replaces the prices just set with a no-charge
                                // text and disables paying.
                                if (currentOrder.getCalStatus() == 1) {//无计费信息
                                    mTotalPriceTv.setText("无计费信息");
                                    mFinalPriceTv.setText("无计费信息");
                                    mPayTv.setEnabled(false);
                                }
                                break;
                            case 50302://已支付
                            case 50303:
                                mOrderBottomLayout.setVisibility(View.GONE);
                                mBottomDivider.setVisibility(View.GONE);
                                mPayStateTv.setVisibility(View.VISIBLE);
                                mPayMethodTv.setVisibility(View.VISIBLE);
                                mCashPriceTv.setVisibility(View.VISIBLE);
                                mOverTimePrice.setVisibility(View.GONE);
                                mOrderSignIv.setImageResource(R.drawable.icon_paid_order);
                                // The duration prefers the order's own value and falls back to the
                                // charge's. With neither, the previous text stays.
                                if (!TextUtils.isEmpty(orderMessage.getTotalDuration())) {
                                    mParkingDurationTv.setText(getString(R.string.parking_duration, orderMessage.getTotalDuration()));
                                } else if (chargeMessage != null) {
                                    mParkingDurationTv.setText(getString(R.string.parking_duration, chargeMessage.getTotalDuration()));
                                }
                                if (!TextUtils.isEmpty(orderMessage.getFPayTypeName())) {
                                    mPayMethodTv.setText(getString(R.string.pay_method, orderMessage.getFPayTypeName()));
                                    // The pay state line reads not paid only when the order's own
                                    // pay status is 50301 and paid for every other value. This is
                                    // independent of the outer status taken from currentOrder.
                                    switch (orderMessage.getFPayStatus()) {
                                        case 50301:
                                            mPayStateTv.setText(getString(R.string.pay_state, getString(R.string.not_paid)));
                                            break;
                                        default:
                                            mPayStateTv.setText(getString(R.string.pay_state, getString(R.string.paid)));
                                            break;
                                    }
                                } else {
                                    mPayMethodTv.setVisibility(View.GONE);
                                    mPayStateTv.setVisibility(View.GONE);
                                }
                                mTipTv.setText(getString(R.string.paid_order_tip));
                                break;
                            case 50304://超时未支付
                                mPayStateTv.setVisibility(View.GONE);
                                mPayMethodTv.setVisibility(View.GONE);
                                mCashPriceTv.setVisibility(View.VISIBLE);
                                mOrderBottomLayout.setVisibility(View.VISIBLE);
                                mBottomDivider.setVisibility(View.VISIBLE);
                                mLastPayTimeTv.setVisibility(View.VISIBLE);
                                mOverTimePrice.setVisibility(View.VISIBLE);

                                mParkingDurationTv.setText(getString(R.string.parking_duration, orderMessage.getTotalDuration()));
                                mOrderSignIv.setImageResource(R.drawable.icon_over_time_order);
                                // The total is the same sum computed above, labelled as including
                                // the overtime fee.
                                mTotalPriceTv.setText(getString(R.string.total_price) + "¥" + totalPrice + "（含超时费用）");
                                mFinalPriceTv.setText(getString(R.string.money_sign, String.valueOf(finalPrice)));
                                mTipTv.setText(getString(R.string.not_paid_order_tip));
                                mLastPayTimeTv.setText("上次缴费：" + orderMessage.getFPayTime());
                                if (chargeMessage != null) {
                                    // Without charge data the overtime line keeps its previous
                                    // text.
                                    mOverTimePrice.setText(getString(R.string.over_time_price) + "¥" + chargeMessage.getFinalAmount() + "（已超时：" + chargeMessage.getTotalDuration() + "）");
                                }
                                if (currentOrder.getCalStatus() == 1) {//无计费信息
                                    mTotalPriceTv.setText("无计费信息");
                                    mFinalPriceTv.setText("无计费信息");
                                    mPayTv.setEnabled(false);
                                }
                                break;
                        }
                        break;
                }

                // For reservations this branch replaces the tip, type, cloud price and total text
                // set above. It also hides the cash price and shows the reserved space.
                switch (orderMessage.getFOrderType()) {
                    case 50101://预约单
                        mTipTv.setText(getString(R.string.reservation_paid_order_tip));
                        mOrderTypeTv.setText(getString(R.string.order_type, getString(R.string.reserve_order)));
                        mCashPriceTv.setVisibility(View.GONE);
                        mCloudPriceTv.setText(getString(R.string.cloud_price) + "¥" + orderMessage.getFFinalAmount() + "（含预付金额：¥" + orderMessage.getFReservationAmount() + "）");
                        mReserveSpace.setVisibility(View.VISIBLE);
                        mReserveSpace.setText(getString(R.string.reserve_parking_space_tip, orderMessage.getFSpace()));

                        // A nonzero penalty is appended to the total text. For example, a total of
                        // 14.0 with a penalty of 2.0 shows ¥14.0 followed by a note that ¥2.0 of
                        // penalty is included.
                        if (chargeMessage != null && chargeMessage.getPenaltyAmount() != 0.0f) {
                            mTotalPriceTv.setText(getString(R.string.total_price) + "¥" + totalPrice + "（含违约金：¥" + chargeMessage.getPenaltyAmount() + ")");
                        } else {
                            mTotalPriceTv.setText(getString(R.string.total_price) + "¥" + totalPrice);
                        }

                        switch (orderMessage.getFState()) {
                            case 50001:
                                // True whenever the final or the preferential amount is nonzero.
                                // For example, final 0 with preferential 5 allows renewal, while
                                // both at 0 do not.
                                if (orderMessage.getFFinalAmount() != 0.0f || (orderMessage.getFFinalAmount() == 0.0f && orderMessage.getFPreferAmount() != 0.0f)) {
                                    canRenew = true;
                                    mPayTv.setText("续费");
                                }
                                mReserveTimeTv.setVisibility(View.VISIBLE);
                                mParkingDurationTv.setVisibility(View.VISIBLE);
                                mEnterTimeTv.setVisibility(View.GONE);
                                mReserveTimeTv.setText(getString(R.string.reserve_time, orderMessage.getFReservationTime()));
                                // In this state the duration line shows the validity period
                                // instead of the parking time.
                                mParkingDurationTv.setText(getString(R.string.valid_period, orderMessage.getFFExpirationTime()));
                                break;
                        }
                        break;
                }

                // Paying is disabled when there is no charge data or the charge's final amount is
                // 0. This overrides the earlier enable, so a renew button is disabled in those
                // cases too.
                if ((chargeMessage != null && chargeMessage.getFinalAmount() == 0.0f) || chargeMessage == null){
                    mPayTv.setEnabled(false);
                }

                // 以下车辆支付类型不显示支付栏
                if (chargeMessage != null) {
                    // Car pay types 51316 through 51319 hide the pay bar. The charge's type is
                    // checked when charge data is present, otherwise the order's.
                    if (chargeMessage.getCarPayType() == 51316 || chargeMessage.getCarPayType() == 51317 || chargeMessage.getCarPayType() == 51318 || chargeMessage.getCarPayType() == 51319) {
                        mOrderBottomLayout.setVisibility(View.GONE);
                        mBottomDivider.setVisibility(View.GONE);
                    }
                } else {
                    if (orderMessage.getFCarPayType() == 51316 || orderMessage.getFCarPayType() == 51317 || orderMessage.getFCarPayType() == 51318 || orderMessage.getFCarPayType() == 51319) {
                        mOrderBottomLayout.setVisibility(View.GONE);
                        mBottomDivider.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /** Counts down the time left to pay; when it runs out, paying is blocked. */
    static class OrderCountdownTimer extends CountDownTimer {
        /**
         * Held until the timer finishes or is cancelled in onDestroy.
         */
        private final CurrentOrderDetailActivity activity;

        OrderCountdownTimer(CurrentOrderDetailActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        /**
         * Each tick is ignored; only the end of the countdown matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // From here on onClick shows the timeout toast instead of opening a screen, until a
            // later bind clears the flag.
            activity.payTimeOut = true;
        }
    }
}
