package cn.britenor.ywtc.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.britenor.http.HttpUtil;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.entities.PayInfo;
import cn.britenor.ywtc.http.Urls;
import cn.britenor.ywtc.result.base.BaseResult;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 支付: the order just made (payInfo) and its price, paid from the wallet. isUseSN tells that the order already
 * carries a voucher.
 */
@EActivity(R.layout.pay)
public class PayActivity extends BaseActivity {

    @ViewById
    ImageButton ib_back;
    @ViewById
    TextView tv_parking_lot_name, tv_parking_lot_add, tv_parking_space, tv_order_number, tv_real_payment, tv_wallet;
    @ViewById
    Button btn_pay;
    @Extra
    PayInfo payInfo;
    @Extra
    boolean isUseSN;

    @AfterViews
    void init() {
        tv_parking_lot_name.setText(payInfo.getParkName());
        tv_parking_lot_add.setText(payInfo.getAddress());
        tv_parking_space.setText(payInfo.getSpaceNo());
        tv_order_number.setText(payInfo.getOrderid());
        tv_real_payment.setText("￥" + payInfo.getTotalPrice());
        tv_wallet.setText("钱包余额：￥" + getPre().getString("userinfo_balance", "0"));
    }

    @Click({R.id.ib_back, R.id.btn_pay})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_pay:
                pursePay();
                break;
        }
    }

    /** 钱包支付 */
    private void pursePay() {
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("orderid", payInfo.getOrderid());
        HttpUtil.post(Urls.SERVER + Urls.PURSE_PAY, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在支付");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                BaseResult result = Tools.getGson().fromJson(new String(bytes), BaseResult.class);
                if (result.getCode() == 0) {
                    showMessage("支付成功");
                    finish();
                } else if (result.getCode() == 40001) {
                    showExit();
                } else {
                    showMessage(result.getMsg());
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
}
