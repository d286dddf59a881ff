package cn.britenor.ywtc.activitys;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.ywtc.R;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 续约/违约补款: an order's renewal (type 1) or its penalty for overstaying (type 2, penaltyFee), paid as
 * PayActivity pays an order.
 */
@EActivity(R.layout.renew_pay)
public class RenewPayActivity extends PayActivity {

    @ViewById
    LinearLayout ll_alipay, ll_weixin, ll_wallet;
    @ViewById
    TextView tv_pay_status;
    @Extra
    int type;
    @Extra
    float penaltyFee;

    @Override
    void init() {
        tv_pay_status.setText(type == 2 ? "违约补款" : "续约支付");
        tv_order_number.setText(payInfo.getOrderid());
        show(type == 2 ? penaltyFee : payInfo.getTotalPrice());
    }
}
