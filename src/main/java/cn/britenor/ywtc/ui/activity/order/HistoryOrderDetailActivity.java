/*
 * Shows the details of one past parking order, fetched by id. readArguments takes the order id
 * from the launch extras, and initViews creates the presenter and asks it to load that order under
 * the activity's request tag. The presenter's onSuccess and onFailure callbacks route to showOrder
 * or showError. showOrder parses the response into the order field, and showOrderDetails fills the
 * bound views, first with defaults and then with overrides chosen by order type, state and exit
 * type. onDestroy cancels requests for the tag and detaches the presenter.
 */
package cn.britenor.ywtc.ui.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.OrderEntity;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.presenter.impl.OrderDetailPresenter2;
import cn.britenor.ywtc.view.common.OrderDetailView;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.AppUtils;

public class HistoryOrderDetailActivity extends BaseActivity implements OrderDetailView {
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
    @BindView(R.id.tv_out_time)
    TextView mOutParkTimeTv;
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
    @BindView(R.id.divider1)
    View mDivider1;
    @BindView(R.id.divider2)
    View mDivider2;
    @BindView(R.id.divider3)
    View mDivider3;
    /**
     * Stays null until a successful response is parsed, and initViews only starts a load while it
     * is null.
     */
    private OrderEntity order;
    /**
     * Zero when the extra is absent, since Bundle.getInt defaults to 0.
     */
    private int orderId;
    private OrderDetailPresenter2 presenter;

    @Override
    public void onFailure(Object error) {
        // Expects the presenter to pass a GsonResponse; the cast fails for any other type.
        showError((GsonResponse) error);
    }

    @Override
    public void onSuccess(Object order) {
        // Same cast rule as onFailure: the result must be a GsonResponse.
        showOrder((GsonResponse) order);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle extras) {
        orderId = extras.getInt("extra_order_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_order_detail;
    }

    @Override
    protected void initViews() {
        presenter = new OrderDetailPresenter2(this);
        // The loading indicator stays up until showOrder or showError hides it.
        if (order == null) {
            showLoading();
            presenter.loadOrderDetail(requestTag, orderId);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels outstanding requests made under this activity's tag before the presenter is
        // detached.
        RequestManager.getInstance().cancel(requestTag);
        // presenter is still null if the activity is destroyed before initViews ran.
        if (presenter != null)
            presenter.detach();
        super.onDestroy();
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    public void showOrder(GsonResponse response) {
        hideLoading();
        // If parsing yields null, showOrderDetails returns at once and leaves the views unchanged.
        order = response.parseData(OrderEntity.class);
        showOrderDetails();
    }

    public void showError(GsonResponse response) {
        hideLoading();
        // A token error sends the user to login instead of showing a message. Other errors show a
        // toast only when the message is non-empty.
        if (response.getCode() == Code.CODE_TOKEN) {
            AppUtils.goToLogin(this);
        } else if (!TextUtils.isEmpty(response.getMsg())) {
            showToast(response.getMsg());
        }
    }

    /**
     * Fills the views in layers: general fields first, then switch blocks that overwrite some of
     * them, so the order of steps matters. The reservation block overwrites the order type, tip,
     * cloud price and total price texts. The abnormal-exit block runs last and sets the marker
     * icon and tip again, so it wins over both the paid icon and the cancelled or closed icons.
     */
    private void showOrderDetails() {
        if (order == null) return;
        mDivider1.setVisibility(View.VISIBLE);
        mDivider2.setVisibility(View.VISIBLE);
        mDivider3.setVisibility(View.VISIBLE);
        mOrderNumTv.setText(getString(R.string.order_num, order.getFOrderNo()));
        mCarNumTv.setText(getString(R.string.car_num, order.getFCarNO()));
        mParkNameTv.setText(getString(R.string.park_name, order.getFName()));
        mEnterTimeTv.setText(getString(R.string.enter_time, order.getFEnterTime()));
        mOutParkTimeTv.setText(getString(R.string.out_time, order.getFOutTime()));
        // Defaults to the normal-order label; the order-type switch below replaces it for
        // reservations.
        mOrderTypeTv.setText(getString(R.string.order_type, getString(R.string.normal_order)));
        // Amounts are appended after the currency sign exactly as the getters return them, with no
        // formatting.
        mTotalPriceTv.setText(getString(R.string.total_price) + "¥" + order.getFTotalAmount());
        mCloudPriceTv.setText(getString(R.string.cloud_price) + "¥" + order.getFFinalAmount());
        mCouponPriceTv.setText(getString(R.string.coupon_price) + "¥" + order.getFPreferAmount());
        mCashPriceTv.setText(getString(R.string.cash_price) + "¥" + order.getFCashAmount());
        mTipTv.setText(getString(R.string.paid_order_tip));
        mOrderSignIv.setImageResource(R.drawable.icon_paid_order);
        mOrderTitleTv.setText(order.getFStateName());
        mOrderStateTv.setText(getString(R.string.order_state, order.getFStateName()));
        // An empty or null duration hides the row instead of showing the label with no value.
        if (!TextUtils.isEmpty(order.getFTotalDuration())) {
            mParkingDurationTv.setText(getString(R.string.parking_duration, order.getFTotalDuration()));
        } else {
            mParkingDurationTv.setVisibility(View.GONE);
        }
        // The payment method name also controls the payment state row: without a name, both rows
        // are hidden.
        if (!TextUtils.isEmpty(order.getFPayTypeName())) {
            mPayMethodTv.setText(getString(R.string.pay_method, order.getFPayTypeName()));
            // Every status other than the unpaid one is shown as paid.
            switch (order.getFPayStatus()) {
                case 50301: //未付款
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
        switch (order.getFOrderType()) {
            // Type 50101 makes the reservation space and time rows visible and switches the labels
            // to reservation wording. For other types those rows keep whatever visibility the
            // layout gives them.
            case 50101:
                mReserveSpace.setVisibility(View.VISIBLE);
                mReserveTimeTv.setVisibility(View.VISIBLE);
                mOrderTypeTv.setText(getString(R.string.order_type, getString(R.string.reserve_order)));
                mReserveSpace.setText(getString(R.string.reserve_parking_space_tip, order.getFSpace()));
                mReserveTimeTv.setText(getString(R.string.reserve_time, order.getFReservationTime()));
                mTipTv.setText(getString(R.string.reservation_paid_order_tip));
                // The cloud price line also shows the prepaid reservation amount in brackets.
                mCloudPriceTv.setText(getString(R.string.cloud_price) + "¥" + order.getFFinalAmount() + "（含预付金额：¥" + order.getFReservationAmount() + "）");
                float penalty = order.getCalPenaltyAmount();  // 没有违约，就不显示违约的字样
                // The penalty note is appended only when the penalty is non-zero. The exact
                // comparison with 0.0F means any tiny non-zero value still shows the note.
                if (penalty != 0.0F) {   // 总金额中包含违约罚金
                    mTotalPriceTv.setText(getString(R.string.total_price) + "¥" + order.getFTotalAmount() + "（含违约金：¥" + order.getCalPenaltyAmount() + ")");
                } else {
                    mTotalPriceTv.setText(getString(R.string.total_price) + "¥" + order.getFTotalAmount());
                }
                break;
        }
        // Cancelled and closed orders get their own marker and hide the duration. Their entry and
        // exit time rows are hidden only when those times are empty.
        switch (order.getFState()) {
            case 50004: // 已取消
                mOrderSignIv.setImageResource(R.drawable.icon_cancel_order);
                mParkingDurationTv.setVisibility(View.GONE);
                if (TextUtils.isEmpty(order.getFEnterTime())) mEnterTimeTv.setVisibility(View.GONE);
                if (TextUtils.isEmpty(order.getFOutTime())) mOutParkTimeTv.setVisibility(View.GONE);
                break;
            case 50005: // 已关闭
                mOrderSignIv.setImageResource(R.drawable.icon_shut_down_order);
                mParkingDurationTv.setVisibility(View.GONE);
                if (TextUtils.isEmpty(order.getFEnterTime())) mEnterTimeTv.setVisibility(View.GONE);
                if (TextUtils.isEmpty(order.getFOutTime())) mOutParkTimeTv.setVisibility(View.GONE);
                break;
        }
        switch (order.getFOutType()) {
            case 51903: // 异常出场
                mNotPayPriceTv.setVisibility(View.VISIBLE);
                mOrderSignIv.setImageResource(R.drawable.icon_exception_order);
                mTipTv.setText(R.string.exception_order_tip);
                // Unpaid remainder is the total minus the cloud, coupon and cash amounts. For
                // example, a total of 20 with cloud 10, coupon 2 and cash 3 leaves 5 shown as
                // unpaid.
                float notPayPrice = order.getFTotalAmount() - order.getFFinalAmount() - order.getFPreferAmount() - order.getFCashAmount();
                mNotPayPriceTv.setText(getString(R.string.not_paid_price) + "¥" + notPayPrice);
                break;
        }
    }

}
