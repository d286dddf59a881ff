/*
 * Confirms that a parking space was allocated for a reservation and offers to pay ahead or
 * navigate to it. readArguments takes a CurrentOrder from the arguments and initViews fills space,
 * last exit time, car park name, car number and reservation price from it. A prepay tap hands the
 * order to PayActivity and closes this screen; a navigate tap opens navigation to the space's
 * coordinates.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.CurrentOrder;
import cn.britenor.ywtc.map.MapNavigator;
import cn.britenor.ywtc.ui.activity.order.PayActivity;
import cn.britenor.ywtc.ui.base.BaseActivity;

public class AllocateParkingSpaceSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_allocate_parking_space)
    TextView mAllocateParkingSpaceTv;
    @BindView(R.id.tv_last_out_time)
    TextView mLastOutTimeTv;
    @BindView(R.id.tv_allocate_park_name)
    TextView mParkNameTv;
    @BindView(R.id.tv_allocate_park_phone)
    TextView mParkPhoneTv;
    @BindView(R.id.tv_allocate_car_number)
    TextView mCarNumberTv;
    @BindView(R.id.tv_pay_price)
    TextView mPayPriceTv;

    private CurrentOrder currentOrder;

    /**
     * No ids are given here; the view binder attaches this method to the navigate area and the
     * prepay button, so only those two ids reach the switch.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_prepay_immediately:
                // The order is passed on as a Parcelable with type 0 for the payment screen to
                // read.
                Bundle args= new Bundle();
                args.putParcelable("extra_order_info", currentOrder);
                args.putInt("extra_order_type", 0);
                Intent payIntent = new Intent(this,PayActivity.class);
                payIntent.putExtras(args);
                startActivity(payIntent);
                // Finishing means going back from the payment screen skips this confirmation.
                finish();
                break;
            case R.id.rl_navigate:
                // Needs a non-null order with a current space; with no order passed in, this line
                // throws a NullPointerException.
                MapNavigator.navigate(this,currentOrder.getCurrentSpace().getFLatitude(),currentOrder.getCurrentSpace().getFLongitude());
                break;
        }
    }

    @Override
    protected void readArguments(Bundle args) {
        // Null or empty arguments leave currentOrder null, and initViews then skips filling any
        // text.
        if (args != null && !args.isEmpty()) {
            currentOrder = args.getParcelable("extra_reservation_order");
        }
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allocate_parking_space_success;
    }

    @Override
    protected void initViews() {
        if (currentOrder != null) {
            mAllocateParkingSpaceTv.setText(getString(R.string.parking_space_tip, currentOrder.getCurrentSpace().getFSpace()));
            mLastOutTimeTv.setText(getString(R.string.last_out_time_tip, currentOrder.getCurrentSpace().getShareEndTime()));
            mParkNameTv.setText(getString(R.string.park_name, currentOrder.getCurrentSpace().getParkName()));
            mCarNumberTv.setText(getString(R.string.car_num, currentOrder.getOrder().getFCarNO()));
            // The charge is optional; without it the price view keeps its layout text.
            if(currentOrder.getCharge()!=null){
                mPayPriceTv.setText(getString(R.string.money_sign, String.valueOf(currentOrder.getCharge().getReservationAmount())));
            }
        }
    }


}
