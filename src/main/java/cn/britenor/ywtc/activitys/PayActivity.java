/*
 * Settles the order passed in as payInfo in one of three ways the user selects. amount is first
 * the order's total, then whatever fee the server answers once a voucher is applied. Every server
 * call posts the saved token and the order id from params. answered picks between success, an
 * expired login and the server's message. A wallet payment, a WeChat retry or a true onAlipay all
 * end in paid, which refreshes the saved balance and replaces this screen with the order's detail.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.http.HttpUtil;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.base.YwParkApplication;
import cn.britenor.ywtc.entities.PayInfo;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;
import cn.britenor.ywtc.result.BalanceResult;
import cn.britenor.ywtc.result.UseCouponPayResult;
import cn.britenor.ywtc.result.WXOrderResult;
import cn.britenor.ywtc.result.base.BaseResult;
import cn.britenor.ywtc.wxapi.WxPayCallback;
import cn.britenor.ywtc.wxapi.WxPayHelper;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 支付: the order (payInfo) and its price, paid from the wallet, through WeChat or Alipay, less a voucher
 * (My_VoucherActivity) unless the order already carries one (isUseSN). A paid order is shown in its detail.
 */
@EActivity(R.layout.pay)
public class PayActivity extends BaseActivity implements WxPayCallback {

    /** request and result code of My_VoucherActivity */
    public static final int VOUCHER = 6;

    @ViewById
    ImageButton ib_back;
    @ViewById
    TextView tv_parking_lot_name, tv_parking_lot_add, tv_parking_space, tv_order_number, tv_real_payment, tv_wallet,
            tv_real_payment_commutation;
    @ViewById
    CheckBox cb_commutation;
    @ViewById
    ImageView iv_wallet, iv_weixin, iv_alipay;
    @ViewById
    Button btn_pay;
    /**
     * Read by init, by show and by every request through params.
     */
    @Extra
    PayInfo payInfo;
    /**
     * When true, show hides the checkbox and the voucher row, so no further voucher can be picked.
     */
    @Extra
    boolean isUseSN;

    /** the way chosen: ll_wallet, ll_weixin or ll_alipay */
    private int payWay = R.id.ll_wallet;
    /**
     * Still to pay: the order total until a voucher is applied, then the server's actual fee. Only
     * Alipay is given this value; the wallet and WeChat requests send just the order id.
     */
    private float amount;

    @AfterViews
    void init() {
        // Set once here; show may run again after a voucher and leaves the order number as it is.
        tv_order_number.setText(payInfo.getOrderid());
        show(payInfo.getTotalPrice());
    }

    /** The order, the amount to pay and the ways to pay it. */
    void show(float amount) {
        this.amount = amount;
        tv_parking_lot_name.setText(payInfo.getParkName());
        tv_parking_lot_add.setText(payInfo.getAddress());
        tv_parking_space.setText(payInfo.getSpaceNo());
        tv_real_payment.setText("￥" + amount);
        // Balance as last saved in preferences, or 0 before any was saved; paid requests a fresh
        // one after a payment.
        tv_wallet.setText("钱包余额：￥" + getPre().getString("userinfo_balance", "0"));
        if (isUseSN) {
            cb_commutation.setVisibility(View.GONE);
            tv_real_payment_commutation.setVisibility(View.GONE);
        }
        // Reapplies the current choice so the icons match payWay after every redraw.
        choose(payWay);
    }

    /**
     * When way is one of the three ids, exactly one icon is selected.
     */
    private void choose(int way) {
        payWay = way;
        iv_wallet.setSelected(way == R.id.ll_wallet);
        iv_weixin.setSelected(way == R.id.ll_weixin);
        iv_alipay.setSelected(way == R.id.ll_alipay);
    }

    @Click({R.id.ib_back, R.id.btn_pay, R.id.ll_wallet, R.id.ll_weixin, R.id.ll_alipay, R.id.tv_real_payment_commutation})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_pay:
                // payWay only ever holds the ids choose receives, so the else branch is Alipay.
                if (payWay == R.id.ll_wallet) {
                    pursePay();
                } else if (payWay == R.id.ll_weixin) {
                    weiPay();
                } else {
                    alipay(payInfo.getOrderid(), payInfo.getParkName(), amount);
                }
                break;
            case R.id.tv_real_payment_commutation:
                // A voucher already applied leaves the box checked, so a second tap opens nothing;
                // with isUseSN the row is gone and takes no taps.
                if (!cb_commutation.isChecked()) {
                    My_VoucherActivity_.intent(this).startForResult(VOUCHER);
                }
                break;
            default:
                // Reached only by ll_wallet, ll_weixin and ll_alipay, the ids in the Click list
                // that have no case of their own.
                choose(view.getId());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // VOUCHER serves as both request and result code, so a return with any other result code,
        // such as a cancelled one (0), does nothing.
        if (requestCode == VOUCHER && resultCode == VOUCHER) {
            // money falls back to 0 when missing; it is only displayed, and the amount to pay
            // comes from the server.
            useCoupon(data.getStringExtra("sncode"), data.getFloatExtra("money", 0));
        }
    }

    /** 使用代金券: the server takes the voucher off the order and answers what is left to pay. */
    private void useCoupon(String sncode, final float money) {
        RequestParams params = params();
        params.put("sncode", sncode);
        HttpUtil.post(Urls.SERVER + Urls.USE_COUPON, params, new Answer() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                UseCouponPayResult result = Tools.getGson().fromJson(new String(bytes), UseCouponPayResult.class);
                if (answered(result)) {
                    // Example: a total of 10 and a voucher of 3, answered with an actual fee of 7,
                    // shows 代金券抵扣￥3.0 and ￥7.0, and 7 becomes the amount.
                    cb_commutation.setChecked(true);
                    tv_real_payment_commutation.setText("代金券抵扣￥" + money);
                    show(result.getData().getActualFee());
                }
            }
        });
    }

    /** 钱包支付 */
    private void pursePay() {
        // Only the token and the order id are sent; the server works out the charge.
        HttpUtil.post(Urls.SERVER + Urls.PURSE_PAY, params(), new Answer() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (answered(Tools.getGson().fromJson(new String(bytes), BaseResult.class))) {
                    paid();
                }
            }
        });
    }

    /** 微信支付: the server's prepay goes to WeChat, whose answer comes to onPayRetry or onWxPayResult. */
    private void weiPay() {
        HttpUtil.post(Urls.SERVER + Urls.WEI_PAY, params(), new Answer() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                WXOrderResult result = Tools.getGson().fromJson(new String(bytes), WXOrderResult.class);
                if (answered(result)) {
                    // This screen is handed over before WeChat opens, so it is in place when
                    // WeChat answers.
                    YwParkApplication.setWxApi(PayActivity.this);
                    WxPayHelper.pay(WXAPIFactory.createWXAPI(PayActivity.this, null), result.getData().getPrepayId());
                }
            }
        });
    }

    @Override
    public void onWxPayResult(int errCode) {
        // -2 is shown as cancelled and every other code as a failure; this method never calls
        // paid.
        showMessage(errCode == -2 ? "支付已取消" : "支付失败");
    }

    @Override
    public void onPayRetry() {
        paid();
    }

    @Override
    protected void onAlipay(boolean paid) {
        if (paid) {
            paid();
        } else {
            showMessage("支付失败");
        }
    }

    /** The order, paid, in its detail; the wallet's balance as the server now holds it is saved. */
    private void paid() {
        // getBalance answers in the background, possibly after finish; its handler only writes
        // preferences.
        showMessage("支付成功");
        getBalance();
        Bundle bundle = new Bundle();
        bundle.putString("orderNum", payInfo.getOrderid());
        bundle.putBoolean("isExtendOrder", payInfo.isExtendOrder());
        // The order number and the extend flag travel in a Bundle merged into the builder's
        // intent, under orderNum and isExtendOrder.
        startActivity(OrderDetailActivity_.intent(this).get().putExtras(bundle));
        // Finishing keeps Back from returning to the pay screen of an order already paid.
        finish();
    }

    /** 查询余额: saved where the wallet screens read it. */
    private void getBalance() {
        // A plain handler: no progress, no token check, and a failed request is ignored, so the
        // saved balance simply stays as it was.
        HttpUtil.post(Urls.SERVER + Urls.GET_BALANCE, params(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                BalanceResult result = Tools.getGson().fromJson(new String(bytes), BalanceResult.class);
                if (result.getCode() == Code.CODE_SUCCESS) {
                    put("userinfo_balance", result.getData().getBalance() + "");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * A new params for each request; an empty token is sent if none was saved.
     */
    private RequestParams params() {
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("orderid", payInfo.getOrderid());
        return params;
    }

    /** True for code 0; the expired login and the server's message otherwise. */
    private boolean answered(BaseResult<?> result) {
        // Example: code 0 returns true; the expired-login code shows the exit prompt and any other
        // code shows msg, both returning false.
        if (result.getCode() == Code.CODE_SUCCESS) {
            return true;
        } else if (result.getCode() == Code.CODE_TOKEN) {
            showExit();
        } else {
            showMessage(result.getMsg());
        }
        return false;
    }

    /** A request of this screen: the progress while it runs, the network error when it fails. */
    abstract class Answer extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
            showProgress("正在支付");
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // Network failure only prints the error; the screen stays as it was.
            printError(throwable);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Runs after success and failure alike, so the progress never stays up.
            dismissProgress();
        }
    }
}
