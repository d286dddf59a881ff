/*
 * Shows one booking taken from intent extras and turns its status code into a readable label. init
 * copies the extras into the views after they are bound, and click closes the screen on the back
 * button.
 */
package cn.britenor.ywtc.activitys;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.booking_detail)
public class BookingDetailActivity extends BaseActivity {
    @ViewById
    ImageButton ib_back;
    @ViewById
    TextView tv_order_number;
    @ViewById
    TextView tv_parking;
    @ViewById
    TextView tv_starttime;
    @ViewById
    TextView tv_endtime;
    @ViewById
    TextView tv_price;
    @ViewById
    TextView tv_status;
    @ViewById
    TextView tv_car_park;
    @Extra
    String orderNum;
    @Extra
    String parking;
    @Extra
    String carPark;
    @Extra
    String starttime;
    @Extra
    String endtime;
    @Extra
    double orderPrice;
    @Extra
    String status;
    @Extra
    boolean isPaymentstate;
    @Extra
    double latitude;
    @Extra
    double longitude;
    @Extra
    String address;


    @AfterViews
    void init(){
        tv_order_number.setText(orderNum);
        tv_parking.setText(parking);
        tv_car_park.setText(carPark);
        tv_starttime.setText(starttime);
        tv_endtime.setText(endtime);
        // The price is appended to an empty string, so 12.0 shows as "12.0".
        tv_price.setText(orderPrice+"");
        // status must not be null. WAITUSE shows paid or unpaid depending on isPaymentstate,
        // ENTER_PARK shows entered and CANCEL shows cancelled. Any other value shows completed in
        // red.
        if(status.equals("WAITUSE")){
            if(isPaymentstate){
                tv_status.setText("已支付");
            }else {
                tv_status.setText("未支付");
            }
        }else if(status.equals("ENTER_PARK")){
            tv_status.setText("已进场");
        }else if(status.equals("CANCEL")){
            tv_status.setText("已取消");
        }else {
            tv_status.setText("交易完成");
            tv_status.setTextColor(Color.RED);
        }
    }
    @Click({R.id.ib_back,R.id.ll_to_point_carport,R.id.ll_go_navigation})
    void click(View view){
        switch (view.getId()){
            // The back button closes the screen.
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
