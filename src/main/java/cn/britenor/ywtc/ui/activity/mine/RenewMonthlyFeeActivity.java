/*
 * Lets the user renew a monthly fee, change the number of months, claim one random coupon, choose
 * wallet, WeChat or Alipay payment, and pay. readArguments takes the fee entity from the extras,
 * and initViews creates the presenter, registers the WeChat API and requests the fee for one
 * month. The presenter answers through the overridden callbacks, which update the shared price
 * state: totalAmount, discountAmount, finalPrice, the begin and end dates, monthCount and
 * schemeId. Every payment request reads that state. Wallet results arrive in onPaySucceeded and
 * onPayFailed. WeChat results arrive in onWxOrderCreated, onWxPayResult, onPayRetry and
 * onOrderPaid. Alipay results arrive in handleMessage.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.alipay.AliPayHelper;
import cn.britenor.ywtc.alipay.AliPayResult;
import cn.britenor.ywtc.base.YwParkApplication;
import cn.britenor.ywtc.bean.MonthFeeAlipayEntity;
import cn.britenor.ywtc.bean.MonthlyFeeEntity;
import cn.britenor.ywtc.bean.RandomCoupon;
import cn.britenor.ywtc.bean.RenewMonthFee;
import cn.britenor.ywtc.bean.UserInfo;
import cn.britenor.ywtc.bean.WXOrder;
import cn.britenor.ywtc.bean.WalletBalance;
import cn.britenor.ywtc.presenter.impl.RenewFeePresenter;
import cn.britenor.ywtc.view.RenewFeeView;
import cn.britenor.ywtc.net.GsonHelper;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.activity.order.PayFailureActivity;
import cn.britenor.ywtc.ui.activity.order.PaySuccessActivity;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.AppUtils;
import cn.britenor.ywtc.utils.CacheUtils;
import cn.britenor.ywtc.wxapi.WxPayCallback;
import cn.britenor.ywtc.wxapi.WxPayHelper;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Calendar;

/**
 * Most presenter callbacks below first hide the loading indicator that was shown when their
 * request was sent.
 */
public class RenewMonthlyFeeActivity extends BaseActivity implements RenewFeeView, WxPayCallback {

    @BindView(R.id.tv_month)
    TextView mMonthTv;
    @BindView(R.id.tv_expiration_date)
    TextView mExpirationDateTv;
    @BindView(R.id.tv_total_monthly_fee)
    TextView mTotalMonthlyFeeTv;
    @BindView(R.id.tv_coupon_price)
    TextView mCouponPriceTv;
    @BindView(R.id.tv_final_price)
    TextView mFinalPriceTv;
    @BindView(R.id.tv_wallet_balance)
    TextView mWalletBalanceTv;

    @BindView(R.id.tv_get_random_coupon)
    TextView mGetRandomCouponTv;
    @BindView(R.id.rb_wallet)
    RadioButton mWalletRadioButton;
    @BindView(R.id.rb_wechat)
    RadioButton mWechatRadioButton;
    @BindView(R.id.rb_alipay)
    RadioButton mAlipayRadioButton;
    @BindView(R.id.iv_reduce_month)
    ImageView mReduceMonthIv;
    @BindView(R.id.tv_pay)
    TextView mPayTv;

    private RenewFeePresenter presenter;
    private IWXAPI wxApi;        //微信api
    /**
     * Set through onCheckedChanged and the WeChat and Alipay row clicks. The pay button dispatches
     * on this value.
     */
    private int payType = 0;    //支付方式(0:钱包，1：微信，2：支付宝)
    private float walletBalance;
    /**
     * finalPrice is kept equal to totalAmount minus discountAmount, passed through
     * AppUtils.roundPrice. For example, a total of 120 with a discount of 5.5 gives 114.5 before
     * rounding.
     */
    private float totalAmount;
    private float discountAmount;
    private float finalPrice;
    private String endDate;
    private String beginDate;
    /**
     * Identifies the claimed coupon. It is sent with every wallet and WeChat payment, but the
     * Alipay payload carries it only when a discount applies.
     */
    private int schemeId;
    /**
     * Starts at 1 and is changed only by onRenewFeeLoaded, which copies the server's times. The
     * month buttons request the count plus or minus one, and the screen shows the new count only
     * after the reply arrives.
     */
    private int monthCount = 1;

    private MonthlyFeeEntity monthFeeInfo;
    private WXOrder wxOrder;
    /**
     * Set when an Alipay payment starts and read again in handleMessage for the result pages.
     */
    private String outTradeNo;
    private Dialog dialog;
    /**
     * The last fee response. It is null until the first reply, and the pay button is disabled
     * until then.
     */
    private RenewMonthFee renewInfo;

    @OnClick({R.id.rl_reduce_month, R.id.rl_add_month, R.id.tv_get_random_coupon, R.id.rl_wallet, R.id.rl_wechat,
            R.id.rl_alipay, R.id.tv_pay})
    public void onClick(View view) {
        // Every bound click arrives here, and the view id selects the action.
        switch (view.getId()) {
            case R.id.rl_reduce_month:
                // At one month the icon is disabled and nothing is requested, so the count never
                // goes below 1. An add-month click enables the icon again.
                if (monthCount == 1) {
                    mReduceMonthIv.setEnabled(false);
                    return;
                }
                showLoading();
                // Taps made before the reply arrives all request the same count, because
                // monthCount has not changed yet.
                presenter.loadRenewFee(requestTag, 426, monthFeeInfo.getFID(), monthCount - 1);
                break;
            case R.id.rl_add_month:
                mReduceMonthIv.setEnabled(true);
                showLoading();
                presenter.loadRenewFee(requestTag, 426, monthFeeInfo.getFID(), monthCount + 1);
                break;
            case R.id.tv_get_random_coupon:
                showLoading("正在获取优惠");
                // The coupon is requested against the current totalAmount. The reply replaces
                // discountAmount and schemeId.
                presenter.getRandomCoupon(requestTag, 436, totalAmount);      //请求优惠券
                break;
            case R.id.rl_wallet:
                // Only the check state changes here. setChecked(true) fires onCheckedChanged,
                // which sets payType to 0, and unchecking the other two buttons fires the listener
                // with false, which does nothing.
                if (!mWalletRadioButton.isChecked()) {
                    mWalletRadioButton.setChecked(true);
                    mWechatRadioButton.setChecked(false);
                    mAlipayRadioButton.setChecked(false);
                }
                break;
            case R.id.rl_wechat:
                if (!mWechatRadioButton.isChecked()) {
                    payType = 1;
                    mWechatRadioButton.setChecked(true);
                    mWalletRadioButton.setChecked(false);
                    mAlipayRadioButton.setChecked(false);
                }
                break;
            case R.id.rl_alipay:
                if (!mAlipayRadioButton.isChecked()) {
                    payType = 2;
                    mAlipayRadioButton.setChecked(true);
                    mWalletRadioButton.setChecked(false);
                    mWechatRadioButton.setChecked(false);
                }
                break;
            case R.id.tv_pay:
                //判断是否可以支付
                if (renewInfo != null && renewInfo.getAllowPay() == 0) {
                    showMessageDialog(renewInfo.getMsg(), false);
                    return;
                }
                switch (payType) {
                    case 0:
                        // For example, a balance of 100.0 against a price of 114.5 only shows the
                        // dialog, and no request is sent.
                        if (walletBalance < finalPrice) {        //余额不足
                            showInsufficientBalanceDialog();
                        } else {            //余额足够
                            showLoading(false, "正在支付");
                            // The button stays disabled while the wallet payment runs. onPayFailed
                            // enables it again, and on success the activity finishes.
                            mPayTv.setEnabled(false);
                            presenter.payByWallet(requestTag, 346, finalPrice, totalAmount, discountAmount, beginDate, endDate,
                                    monthFeeInfo.getFID(), monthCount, schemeId);
                        }
                        break;
                    case 1:
                        showLoading();
                        // This only creates the server order. The WeChat payment itself starts in
                        // onWxOrderCreated once a prepay id comes back.
                        presenter.createWxOrder(requestTag, 316, finalPrice, totalAmount, discountAmount, beginDate, endDate,
                                monthFeeInfo.getFID(), monthCount, schemeId);
                        break;
                    case 2:
                        // Alipay needs a cached user. Without one the user is sent to log in and
                        // nothing is paid.
                        UserInfo userInfo = CacheUtils.get("user_info", UserInfo.class);
                        if (userInfo == null) {
                            AppUtils.goToLogin(this);
                        } else {
                            //订单号由当前时间与用户ID拼接而成
                            Calendar cal = Calendar.getInstance();
                            // The calendar fields are joined as plain decimal numbers with no
                            // padding or separators, and the user id is appended. The same string
                            // is kept for the success and failure pages.
                            outTradeNo = cal.get(Calendar.YEAR) + ""
                                    + (cal.get(Calendar.MONTH) + 1) + ""
                                    + cal.get(Calendar.DATE) + ""
                                    + cal.get(Calendar.HOUR_OF_DAY) + ""
                                    + cal.get(Calendar.MINUTE) + ""
                                    + cal.get(Calendar.SECOND) + ""
                                    + cal.get(Calendar.MILLISECOND)
                                    + userInfo.getFUserID();

                            //支付宝回调信息
                            MonthFeeAlipayEntity entity = new MonthFeeAlipayEntity();
                            entity.setUserId(userInfo.getFUserID());
                            entity.setGroupId(monthFeeInfo.getFID());
                            entity.setFee(finalPrice);
                            entity.setBeginTime(beginDate);
                            entity.setEndTime(endDate);
                            entity.setMonthCount(monthCount);
                            entity.setTotalAmount(totalAmount);
                            entity.setDiscountAmount(discountAmount);
                            // Without a discount, the scheme id is left unset on the payload.
                            if (discountAmount > 0) {
                                entity.setSchemeId(schemeId);
                            }
                            // The JSON payload and finalPrice as text, for example "114.5", are
                            // passed to AliPayHelper.pay. handleMessage case 1 later parses the
                            // result string.
                            String str = GsonHelper.getInstance().toJson(entity);

                            AliPayHelper.pay(this, createHandler(), outTradeNo, "示例商户",
                                    str, finalPrice + "", Urls.server("http://pay.service.example") + "/app/pay/aliPayCarGroupNotify");        //调用支付宝支付
                        }
                        break;
                }
                break;
        }
    }

    /*
    * 改变支付方式
    * */
    @OnCheckedChanged({R.id.rb_wechat, R.id.rb_alipay, R.id.rb_wallet})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This also runs when code calls setChecked, including the initial wallet check in
        // initViews, which sets payType to 0. Unchecked events are ignored, so each branch can
        // uncheck the other buttons without changing payType again.
        switch (buttonView.getId()) {
            case R.id.rb_wechat:
                if (isChecked) {
                    payType = 1;
                    mWalletRadioButton.setChecked(false);
                    mAlipayRadioButton.setChecked(false);
                }
                break;
            case R.id.rb_alipay:
                if (isChecked) {
                    payType = 2;
                    mWalletRadioButton.setChecked(false);
                    mWechatRadioButton.setChecked(false);
                }
                break;
            case R.id.rb_wallet:
                if (isChecked) {
                    payType = 0;
                    mWechatRadioButton.setChecked(false);
                    mAlipayRadioButton.setChecked(false);
                }
                break;
        }
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void readArguments(Bundle extras) {
        // The extras must carry the fee entity. Its end date and one month's fee fill the fields
        // so initViews has values to show before the server replies.
        monthFeeInfo = extras.getParcelable("extra_month_fee_info");
        if (monthFeeInfo != null) {
            endDate = monthFeeInfo.getFEndDate();
            totalAmount = monthFeeInfo.getFMonthFee();
            finalPrice = monthFeeInfo.getFMonthFee();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renew_monthly_fee;
    }

    @Override
    protected void initViews() {
        mExpirationDateTv.setText(endDate);
        mTotalMonthlyFeeTv.setText(getString(R.string.money_sign, String.valueOf(totalAmount)));
        mCouponPriceTv.setText(getString(R.string.money_sign, String.valueOf(discountAmount)));
        mFinalPriceTv.setText(getString(R.string.money_sign, String.valueOf(finalPrice)));

        // The presenter must exist before any request. initViews also reads monthFeeInfo, so the
        // entity from the extras is required here.
        presenter = new RenewFeePresenter(this);
        mWalletRadioButton.setChecked(true);
        // Paying stays blocked until onRenewFeeLoaded enables the button.
        mPayTv.setEnabled(false);

        /*
         *注册微信Api对象
         */
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        YwParkApplication.setWxApi(this);

        //请求月租费
        showLoading();
        presenter.loadRenewFee(requestTag, 426, monthFeeInfo.getFID(), monthCount);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void onResume() {
        /*
        * 进入或回到页面时加载钱包余额
        * */
        presenter.loadWalletBalance(requestTag, 326);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Requests tagged with requestTag are cancelled and the presenter is detached before the
        // activity is destroyed.
        RequestManager.getInstance().cancelAll(requestTag);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onRenewFeeLoaded(GsonResponse response) {
        hideLoading();
        // Every successful fee load resets the coupon. The discount becomes 0 and the coupon
        // button is enabled again, so changing the month count drops a coupon that was already
        // claimed.
        renewInfo = response.parseData(RenewMonthFee.class);
        beginDate = renewInfo.getBeginDate();
        endDate = renewInfo.getEndDate();
        totalAmount = renewInfo.getMonthFee();

        discountAmount = 0;
        // With the discount at 0, this holds for any non-negative fee, and finalPrice becomes the
        // rounded fee.
        if (renewInfo.getMonthFee() >= discountAmount) {
            finalPrice = AppUtils.roundPrice(renewInfo.getMonthFee() - discountAmount);
        } else {
            finalPrice = renewInfo.getMonthFee();
        }

        monthCount = renewInfo.getTimes();
        mExpirationDateTv.setText(endDate);
        mTotalMonthlyFeeTv.setText(getString(R.string.money_sign, String.valueOf(totalAmount)));
        mFinalPriceTv.setText(getString(R.string.money_sign, String.valueOf(finalPrice)));
        mMonthTv.setText(String.valueOf(monthCount));

        mGetRandomCouponTv.setEnabled(true);
        mGetRandomCouponTv.setText(getString(R.string.get_random_coupon));
        mCouponPriceTv.setText(getString(R.string.money_sign, String.valueOf(discountAmount)));

        mPayTv.setEnabled(true);
    }

    @Override
    public void onRequestError(GsonResponse response) {
        hideLoading();
        if (response.getCode() == Code.CODE_TOKEN) {
            AppUtils.goToLogin(this);
        } else if (!TextUtils.isEmpty(response.getMessage())) {     //显示错误信息
            showMessageDialog(response.getMessage(), false);
        } else if (response.getCode() != 0) {    //显示通讯错误
            showToast(R.string.common_error_message);
        }
    }

    @Override
    public void onCouponReceived(GsonResponse response) {
        hideLoading();
        RandomCoupon coupon = response.parseData(RandomCoupon.class);
        // The final price is floored at 0. For example, a total of 3 with a discount of 5 gives 0.
        discountAmount = coupon.getAmount();
        schemeId = coupon.getSchemeId();

        if (totalAmount - discountAmount >= 0) {
            finalPrice = AppUtils.roundPrice(totalAmount - discountAmount);
        } else {
            finalPrice = 0;
        }

        mCouponPriceTv.setText(getString(R.string.money_sign, String.valueOf(discountAmount)));
        mFinalPriceTv.setText(getString(R.string.money_sign, String.valueOf(finalPrice)));
        // The coupon can be claimed once per fee load. An amount of 0 shows the sold-out text
        // instead of the discount.
        mGetRandomCouponTv.setEnabled(false);
        if (discountAmount == 0) {
            mGetRandomCouponTv.setText("抱歉！优惠券已被抢光");
        } else {
            mGetRandomCouponTv.setText("随机立减" + discountAmount + "元");
        }

    }

    @Override
    public void onRequestFailed(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    @Override
    public void onPaySucceeded(GsonResponse response) {
        /*
         *钱包支付成功
         */
        setResult(RESULT_OK);
        Bundle bundle = new Bundle();
        bundle.putString("extra_pay_type", "pay_monthly_fee");
        openActivity(PaySuccessActivity.class, bundle);
        hideLoading();
        finish();
    }

    @Override
    public void onPayFailed(GsonResponse response) {
        hideLoading();
        mPayTv.setEnabled(true);
        // A token error sends the user to log in, and any other error opens the failure page. In
        // both cases the pay button is enabled again for another try.
        if (response.getCode() == Code.CODE_TOKEN) {
            AppUtils.goToLogin(this);
        } else {
            openActivity(PayFailureActivity.class);
        }
    }

    @Override
    public void onWxOrderCreated(GsonResponse response) {
        hideLoading();
        wxOrder = response.parseData(WXOrder.class);
        // An empty prepay id means WeChat is never launched, and only a toast is shown.
        if (TextUtils.isEmpty(wxOrder.getPrepay_id())) {
            showToast(getResources().getString(R.string.pay_failed));
        } else {
            WxPayHelper.pay(wxApi, wxOrder.getPrepay_id());
        }
    }

    @Override
    public void onOrderFailed(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    @Override
    public void onWalletBalanceLoaded(GsonResponse response) {
        hideLoading();
        // This balance is compared with finalPrice when the wallet option is used.
        walletBalance = response.parseData(WalletBalance.class).getBalance();
        mWalletBalanceTv.setText("余额：¥" + walletBalance);
    }

    @Override
    public void onResponseIgnored(GsonResponse response) {
        hideLoading();
    }

    @Override
    public void onOrderPaid(GsonResponse response) {
        hideLoading();
        setResult(RESULT_OK);
        Bundle bundle = new Bundle();
        // Uses the order number of the WeChat order created earlier in onWxOrderCreated.
        bundle.putString("extra_order_no", wxOrder.getOrderNo());
        bundle.putString("extra_pay_type", "pay_monthly_fee");
        bundle.putFloat("extra_order_fee", finalPrice);
        openActivity(PaySuccessActivity.class, bundle);
        finish();
    }

    @Override
    public void onOrderClosed(GsonResponse response) {
        hideLoading();
        finish();
    }

    @Override
    public void onPayRetry() {
        showLoading();
        // Queries the WeChat order's status again by its order number, which requires a WeChat
        // order to exist.
        presenter.queryWxOrder(requestTag, 336, wxOrder.getOrderNo());
    }

    @Override
    public void onWxPayResult(int errCode) {
        hideLoading();
        // Only -1 opens the failure page with the order number. Any other code shows the cancel
        // toast.
        if (errCode == -1) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_order_no", wxOrder.getOrderNo());
            openActivity(PayFailureActivity.class, bundle);
        } else {
            showToast(getResources().getString(R.string.pay_cancel));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 carries the Alipay result string. Status 9000 leads to the success page with
        // outTradeNo and finalPrice, 6001 shows the cancel toast, and any other status opens the
        // failure page.
        switch (msg.what) {
            case 1: {
                AliPayResult payResult = new AliPayResult((String) msg.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_order_no", outTradeNo);
                    bundle.putString("extra_pay_type", "pay_monthly_fee");
                    bundle.putFloat("extra_order_fee", finalPrice);
                    openActivity(PaySuccessActivity.class, bundle);
                    setResult(RESULT_OK);
                    finish();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    showToast(getString(R.string.pay_cancel));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_order_no", outTradeNo);
                    openActivity(PayFailureActivity.class, bundle);
                }
                break;
            }
            case 2: {
                // what 2 only shows its object as text in a toast.
                showToast("检查结果为：" + msg.obj);
                break;
            }
            default:
                break;
        }
    }


    private void showInsufficientBalanceDialog() {
        // The dialog is built once and reused, so later calls show the same instance.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this)
                    .setMessage(getResources().getString(R.string.Insufficient_hint))
                    .setPositiveButton("确定", null)
                    .create();
            dialog.show();
        } else {
            dialog.show();
        }
    }

}
