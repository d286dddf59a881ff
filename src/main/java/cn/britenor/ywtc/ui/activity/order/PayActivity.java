/*
 * Pays for a parking order with the wallet, WeChat Pay or Alipay, after letting the user pick
 * coupons. readArguments loads the order and its charge, and initViews asks the server for a first
 * charge calculation with recommended coupons. The OrderPayCallback and WxPayCallback methods then
 * update the shared amount and coupon fields that every pay request sends. Choosing coupons on
 * PayCouponContainerActivity triggers a new calculation through onActivityResult. Each successful
 * path, whether by wallet, order-state check, WeChat or Alipay, opens either the scratch-card web
 * page or PaySuccessActivity and then finishes. A countdown timer can block paying after the
 * charge's timeout.
 */
package cn.britenor.ywtc.ui.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.alipay.AliPayHelper;
import cn.britenor.ywtc.alipay.AliPayResult;
import cn.britenor.ywtc.base.YwParkApplication;
import cn.britenor.ywtc.bean.ChargeMessage;
import cn.britenor.ywtc.bean.ChargingCouponEntity;
import cn.britenor.ywtc.bean.CurrentOrder;
import cn.britenor.ywtc.bean.GuaGuaLeEntity;
import cn.britenor.ywtc.bean.OrderAliPayEntity;
import cn.britenor.ywtc.bean.OrderMessage;
import cn.britenor.ywtc.bean.OrderStateEntity;
import cn.britenor.ywtc.bean.UserInfo;
import cn.britenor.ywtc.bean.WXOrder;
import cn.britenor.ywtc.bean.WalletBalance;
import cn.britenor.ywtc.callback.OrderPayCallback;
import cn.britenor.ywtc.data.api.OrderPayApi;
import cn.britenor.ywtc.net.GsonHelper;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.activity.coupon.PayCouponContainerActivity;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.ui.base.BaseWebViewActivity;
import cn.britenor.ywtc.utils.AppUtils;
import cn.britenor.ywtc.utils.CacheUtils;
import cn.britenor.ywtc.wxapi.WxPayCallback;
import cn.britenor.ywtc.wxapi.WxPayHelper;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;

/**
 * 支付页面
 */
public class PayActivity extends BaseActivity implements OrderPayCallback, WxPayCallback {

    /**
     * These fields are filled by PayActivity$$ViewBinder and set back to null when its binding is
     * released.
     */
    @BindView(R.id.tv_pay_car_num)
    TextView mCarNumTv;
    @BindView(R.id.tv_pay_total_price)
    TextView mTotalPriceTv;
    @BindView(R.id.tv_pay_coupon_price)
    TextView mCouponPriceTv;
    @BindView(R.id.tv_pay_total_coupon_price)
    TextView mTotalCouponPriceTv;
    @BindView(R.id.tv_pay_final_price)
    TextView mFinalPriceTv;
    @BindView(R.id.tv_wallet_balance)
    TextView mWalletBalanceTv;

    @BindView(R.id.rb_wallet)
    RadioButton mWalletRadioButton;
    @BindView(R.id.rb_wechat)
    RadioButton mWechatRadioButton;
    @BindView(R.id.rb_alipay)
    RadioButton mAlipayRadioButton;

    @BindView(R.id.tv_pay)
    TextView mPayTv;

    /**
     * Set by onWalletBalance on every resume and compared against finalAmount before a wallet
     * payment.
     */
    private float walletBalance;
    private OrderPayApi payApi;
    private IWXAPI wxApi;
    private OrderMessage orderMessage;
    private CurrentOrder currentOrder;
    private CountDownTimer payCountDownTimer;
    /**
     * Package-private so PayCountDownTimer can set it when time runs out; the pay button checks it
     * before any payment method.
     */
    boolean payTimedOut;

    /**
     * Defaults to 1 when the extra is absent. A value of 0 makes the success screen receive the
     * reservation pay type.
     */
    private int orderType = 1;   // 订单类型 0：预约车位

    /**
     * The amounts start from the charge passed in and are overwritten by each charge
     * recalculation. They are sent unchanged with wallet, WeChat and Alipay payments, so they must
     * all come from the same calculation.
     */
    private float finalAmount;
    private float totalAmount;
    private double discountAmount;
    private float penaltyAmount;

    private String payTime;
    /**
     * selectedCouponType is the coupon type the coupon screen should show as chosen.
     * usedCouponType is the order's source type as last reported by the server.
     */
    private int selectedCouponType;
    private int usedCouponType;
    private double preferDuration;
    private double preferAmount;

    // 1：首次查询，使用推荐的优惠券  0：使用已选的优惠券
    private int couponQueryType;

    /**
     * Comma-joined coupon FIDs sent with every payment; for example, coupons with FIDs 12 and 15
     * give "12,15".
     */
    private String couponIds = "";

    /**
     * Passed to the coupon screen and replaced by the map it returns; cleared by onCouponReset.
     */
    private HashMap<Integer, Boolean> couponMap;

    private Dialog insufficientDialog;
    private int couponCount;
    private int freeMinute;
    /**
     * Kept in step with the radio buttons by onCheckedChanged, and read only when the pay button
     * is tapped.
     */
    private int payMethod = 0; // 0 钱包  1 微信支付  2 支付宝


    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    /**
     * Nothing happens when the order extra is missing, and initViews then relies on orderMessage
     * being set. When the order has a charge, the amounts and calculation time come from that
     * charge; otherwise they come from the order message.
     */
    @Override
    protected void readArguments(Bundle extras) {
        currentOrder = extras.getParcelable("extra_order_info");
        if (currentOrder != null) {
            orderMessage = currentOrder.getOrder();
            ChargeMessage charge = currentOrder.getCharge();
            orderType = extras.getInt("extra_order_type", 1);
            usedCouponType = currentOrder.getSourceType();
            if (charge != null) {
                finalAmount = charge.getFinalAmount();
                totalAmount = charge.getTotalAmount();
                payTime = charge.getCalTime();
                penaltyAmount = charge.getPenaltyAmount();
            } else {
                // In this branch penaltyAmount is not assigned, so it stays at its previous value
                // (0 on first load).
                finalAmount = orderMessage.getFFinalAmount();
                totalAmount = orderMessage.getFTotalAmount();
                payTime = orderMessage.getFPayTime();
            }
            // The timeout is multiplied by 1000 to get milliseconds, with a tick every second. For
            // example, a timeout of 900 gives a 900000 ms countdown. A timer is created only once,
            // and only when the charge has a non-zero timeout.
            if (payCountDownTimer == null && charge != null && charge.getTimeOut() != 0) {
                payCountDownTimer = new PayCountDownTimer(this, charge.getTimeOut() * 1000, 1000L);
                payCountDownTimer.start();
            } else {
                // When a timer already exists, it is cancelled and restarted from its full
                // duration and the timed-out flag is cleared, which reopens paying. Without a
                // timer, only the flag is cleared.
                payTimedOut = false;
                if (payCountDownTimer != null) {
                    payCountDownTimer.cancel();
                    payCountDownTimer.start();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    /**
     * Shows finalAmount in both the total and final rows until the first recalculation arrives in
     * onCurrentOrderLoaded, which then fills in the real total. All three radio buttons are set
     * explicitly, leaving the wallet as the default method.
     */
    @Override
    protected void initViews() {
        // Registers the WeChat API and passes this activity to YwParkApplication as the
        // WxPayCallback, so that onWxPayResult can be called back later.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        YwParkApplication.setWxApi((WxPayCallback) this);

        mCarNumTv.setText("支付车牌：" + orderMessage.getFCarNO());
        mTotalPriceTv.setText(getString(R.string.money_sign,
                String.valueOf(finalAmount)));
        mFinalPriceTv.setText(getString(R.string.money_sign,
                String.valueOf(finalAmount)));
        mCouponPriceTv.setText("¥0");
        mTotalCouponPriceTv.setText("¥0");
        mWalletRadioButton.setChecked(true);
        mWechatRadioButton.setChecked(false);
        mAlipayRadioButton.setChecked(false);

        payApi = new OrderPayApi(this);
        couponQueryType = 1;
        // Coupon info is empty and the query type is 1, so the server picks recommended coupons.
        // onCurrentOrderLoaded then builds couponIds from that list.
        payApi.calculateCharge(requestTag, 356, orderMessage.getFOrderID(), "", couponQueryType);

    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    /**
     * The balance is fetched on every resume, not just once, so returning to this screen refreshes
     * the displayed wallet balance.
     */
    @Override
    protected void onResume() {
        payApi.getWalletBalance(requestTag, 326);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Requests tied to requestTag are cancelled first, so their results do not arrive after
        // the activity is gone.
        RequestManager.getInstance().cancel(requestTag);
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
        }
        if (payApi != null) {
            payApi.destroy();
        }
        super.onDestroy();
    }

    /**
     * Called when the wallet payment succeeds. If the order has the scratch-card feature and a
     * cached user token exists, it opens the scratch page with the token, order, scheme, channel,
     * amount and code as query parameters. Otherwise it opens PaySuccessActivity with the order
     * number, fee and recalculated free minutes.
     */
    @Override
    public void onPaySuccess(GsonResponse response) {
        if (currentOrder.isGuaGuaEnable()) {
            UserInfo userInfo = CacheUtils.get("user_info", UserInfo.class);
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getFToken())) {
                GuaGuaLeEntity guaGuaLe = currentOrder.getGuaGua();
                String url = Urls.server("https://cloud.payservice.example") + "/app_new/htdocs/html/APP/activities/scratch/index.html"
                        + "?token=" + userInfo.getFToken()
                        + "&orderId=" + currentOrder.getOrder().getFOrderID()
                        + "&schemeId=" + guaGuaLe.getSchemeId()
                        + "&channel=" + guaGuaLe.getChannel()
                        + "&amount=" + guaGuaLe.getAmount()
                        + "&gCode=" + guaGuaLe.getGCode();
                Bundle bundle = new Bundle();
                bundle.putString("key_web_title", getString(R.string.gua_gua));
                bundle.putString("key_web_url", url);
                openActivity(BaseWebViewActivity.class, bundle);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("extra_order_no", orderMessage.getFOrderNo());
            bundle.putFloat("extra_order_fee", finalAmount);
            bundle.putInt("extra_free_minute", currentOrder.getFRecalculateMinute());
            if (orderType == 0) {
                bundle.putString("extra_pay_type", "pay_reservation_order");
            }
            openActivity(PaySuccessActivity.class, bundle);
        }
        // These run on both branches, so the screen closes even when the scratch card is enabled
        // but no token is cached and nothing is opened.
        hideLoading();
        finish();
    }

    /**
     * Re-enables the pay button that the wallet path disabled when it submitted. A token error
     * sends the user to log in instead of the failure screen.
     */
    @Override
    public void onPayFailure(GsonResponse response) {
        hideLoading();
        mPayTv.setEnabled(true);
        if (response.getCode() == Code.CODE_TOKEN) {
            AppUtils.goToLogin(this);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("extra_order_no", orderMessage.getFOrderNo());
            openActivity(PayFailureActivity.class, bundle);
        }
    }

    /**
     * An empty prepay ID shows a failure toast and starts nothing. Otherwise WxPayHelper starts
     * WeChat Pay, whose result comes back in onWxPayResult.
     */
    @Override
    public void onWxPrepayResult(GsonResponse response) {
        hideLoading();
        WXOrder wxOrder = response.parseData(WXOrder.class);
        if (TextUtils.isEmpty(wxOrder.getPrepay_id())) {
            showToast(getResources().getString(R.string.pay_failed));
        } else {
            WxPayHelper.pay(wxApi, wxOrder.getPrepay_id());
        }
    }

    @Override
    public void onRequestFailed(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    /**
     * The balance is stored as a float and shown as it is, for example 12.5 becomes "余额：¥12.5".
     */
    @Override
    public void onWalletBalance(GsonResponse response) {
        walletBalance = response.parseData(WalletBalance.class).getBalance();
        mWalletBalanceTv.setText("余额：" + "¥" + walletBalance);
    }

    @Override
    public void onIgnored(GsonResponse response) {

    }

    /**
     * Only order state 0 leads to the success flow, the same scratch-card or success-screen choice
     * as onPaySuccess. finish runs for every state, so any other state simply closes the screen.
     */
    @Override
    public void onOrderStateResult(GsonResponse response) {
        hideLoading();
        OrderStateEntity orderState = response.parseData(OrderStateEntity.class);
        if (orderState.getFState() == 0) {
            if (currentOrder.isGuaGuaEnable()) {
                UserInfo userInfo = CacheUtils.get("user_info", UserInfo.class);
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getFToken())) {
                    GuaGuaLeEntity guaGuaLe = currentOrder.getGuaGua();
                    String url = Urls.server("https://cloud.payservice.example") + "/app_new/htdocs/html/APP/activities/scratch/index.html"
                            + "?token=" + userInfo.getFToken()
                            + "&orderId=" + currentOrder.getOrder().getFOrderID()
                            + "&schemeId=" + guaGuaLe.getSchemeId()
                            + "&channel=" + guaGuaLe.getChannel()
                            + "&amount=" + guaGuaLe.getAmount()
                            + "&gCode=" + guaGuaLe.getGCode();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_web_title", getString(R.string.gua_gua));
                    bundle.putString("key_web_url", url);
                    openActivity(BaseWebViewActivity.class, bundle);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("extra_order_no", orderMessage.getFOrderNo());
                bundle.putFloat("extra_order_fee", finalAmount);
                bundle.putInt("extra_free_minute", currentOrder.getFRecalculateMinute());
                if (orderType == 0) {
                    bundle.putString("extra_pay_type", "pay_reservation_order");
                }
                openActivity(PaySuccessActivity.class, bundle);
            }
        }
        finish();
    }

    /**
     * Same success routing as onPaySuccess, but it does not hide the loading indicator before
     * finishing.
     */
    @Override
    public void onOrderPaid(GsonResponse response) {
        if (currentOrder.isGuaGuaEnable()) {
            UserInfo userInfo = CacheUtils.get("user_info", UserInfo.class);
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getFToken())) {
                GuaGuaLeEntity guaGuaLe = currentOrder.getGuaGua();
                String url = Urls.server("https://cloud.payservice.example") + "/app_new/htdocs/html/APP/activities/scratch/index.html"
                        + "?token=" + userInfo.getFToken()
                        + "&orderId=" + currentOrder.getOrder().getFOrderID()
                        + "&schemeId=" + guaGuaLe.getSchemeId()
                        + "&channel=" + guaGuaLe.getChannel()
                        + "&amount=" + guaGuaLe.getAmount()
                        + "&gCode=" + guaGuaLe.getGCode();
                Bundle bundle = new Bundle();
                bundle.putString("key_web_title", getString(R.string.gua_gua));
                bundle.putString("key_web_url", url);
                openActivity(BaseWebViewActivity.class, bundle);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("extra_order_no", orderMessage.getFOrderNo());
            bundle.putFloat("extra_order_fee", finalAmount);
            bundle.putInt("extra_free_minute", currentOrder.getFRecalculateMinute());
            if (orderType == 0) {
                bundle.putString("extra_pay_type", "pay_reservation_order");
            }
            openActivity(PaySuccessActivity.class, bundle);
        }
        finish();
    }

    /**
     * Replaces currentOrder with the recalculated one. With no charge, it shows a coupon failure
     * toast and leaves all amounts and the loading indicator as they were. With a charge, it
     * refreshes every amount field and both price rows before updating the coupon row.
     */
    @Override
    public void onCurrentOrderLoaded(GsonResponse response) {
        currentOrder = response.parseData(CurrentOrder.class);
        ChargeMessage charge = currentOrder.getCharge();
        if (charge == null) {
            showToast(R.string.use_coupon_failure);
        } else {
            usedCouponType = currentOrder.getSourceType();
            // A source type of 0 keeps the coupon type that was already selected rather than
            // clearing it.
            if (currentOrder.getSourceType() != 0) {
                selectedCouponType = currentOrder.getSourceType();
            }
            preferDuration = charge.getPreferDuration();
            freeMinute = charge.getFreeMinute();
            finalAmount = charge.getFinalAmount();
            totalAmount = charge.getTotalAmount();
            payTime = charge.getCalTime();
            penaltyAmount = charge.getPenaltyAmount();
            preferAmount = charge.getPreferAmount();
            discountAmount =  charge.getDiscountAmount();
            mFinalPriceTv.setText(getString(R.string.money_sign,
                    String.valueOf(finalAmount)));
            mTotalPriceTv.setText(getString(R.string.money_sign,
                    String.valueOf(totalAmount)));
            // Only the first, recommended-coupon query takes couponIds, couponCount and the
            // selected type from the server's list. After the user has chosen coupons, those
            // values come from onActivityResult instead. An empty list sets the count to 0 but
            // keeps the existing couponIds.
            if (couponQueryType == 1) {
                List<ChargingCouponEntity> coupons = currentOrder.getReferential();
                buildCouponIds(coupons);
                if (coupons != null) {
                    couponCount = coupons.size();
                    if (coupons.size() != 0) {
                        selectedCouponType = coupons.get(0).getFSourceType();
                    }
                }
            }
            // For example, a preferential total of 5.0 with 2 coupons shows "-¥5.0（2张）".
            mCouponPriceTv.setText("-¥" + charge.getPreferAmountTotal() + "（" + couponCount + "张）");
            mTotalCouponPriceTv.setText(getString(R.string.money_sign, String.valueOf(charge.getPreferAmountTotal())));
            hideLoading();
        }
    }

    /**
     * Clears all coupon selection state, so the next trip to the coupon screen starts with no
     * coupons chosen.
     */
    @Override
    public void onCouponReset(GsonResponse response) {
        hideLoading();
        handleError(response);
        couponCount = 0;
        selectedCouponType = 0;
        couponMap = null;
        couponIds = "";
    }

    /**
     * Asks for the order's state, whose answer arrives in onOrderStateResult and decides between
     * success and just closing.
     */
    @Override
    public void onPayRetry() {
        showLoading();
        payApi.getOrderState(requestTag, 336, orderMessage.getFOrderID());
    }

    /**
     * An errCode of -1 opens the failure screen. Any other code shows the cancel toast and keeps
     * the user on this screen.
     */
    @Override
    public void onWxPayResult(int errCode) {
        hideLoading();
        if (errCode == -1) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_order_no", orderMessage.getFOrderNo());
            openActivity(PayFailureActivity.class, bundle);
        } else {
            showToast(getResources().getString(R.string.pay_cancel));
        }
    }

    /**
     * Tapping a method row checks its radio button, which fires onCheckedChanged and unchecks the
     * others. The pay button checks allowPay first, then the timeout, and only then dispatches on
     * payMethod.
     */
    @OnClick({R.id.rl_pay_coupon, R.id.tv_pay,R.id.rl_wallet,R.id.rl_wechat,R.id.rl_alipay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_coupon:
                Bundle couponBundle = new Bundle();
                // couponMap may be null, either before any selection or after a reset. The result
                // comes back in onActivityResult under request code 512.
                couponBundle.putSerializable("extra_coupon_map", couponMap);
                couponBundle.putInt("extra_park_id", orderMessage.getFPark());
                couponBundle.putInt("extra_used_coupon_type", usedCouponType);
                couponBundle.putInt("extra_selected_coupon_type", selectedCouponType);
                couponBundle.putInt("extra_order_type", orderType);
                couponBundle.putInt("extra_coupon_count", couponCount);
                couponBundle.putInt("extra_order_type", orderType);
                openActivityForResult(PayCouponContainerActivity.class, couponBundle, 512);
                break;
            // The row sets payMethod itself as well; the setChecked(true) call below fires
            // onCheckedChanged, which sets the same value.
            case R.id.rl_wechat:
                if (!mWechatRadioButton.isChecked()){
                    payMethod =1;
                    mWechatRadioButton.setChecked(true);
                    mWalletRadioButton.setChecked(false);
                    mAlipayRadioButton.setChecked(false);
                }
                break;
            case R.id.rl_alipay:
                if (!mAlipayRadioButton.isChecked()){
                    payMethod =2;
                    mAlipayRadioButton.setChecked(true);
                    mWalletRadioButton.setChecked(false);
                    mWechatRadioButton.setChecked(false);
                }
                break;
            case R.id.tv_pay:
                if (currentOrder.getAllowPay() == 0) {
                    showMessageDialog(currentOrder.getMsg(), false);
                } else if (payTimedOut) {
                    showToast(getString(R.string.pay_time_out));
                } else {
                    switch (payMethod){
                        case 0:
                            // The wallet is used only if the balance covers the final amount. For
                            // example, a balance of 8.0 against a fee of 10.0 shows the
                            // insufficient-balance dialog and sends nothing.
                            if (walletBalance < finalAmount) {
                                showInsufficientDialog();
                            } else {
                                showLoading(false,"正在支付");
                                // The button is disabled so a second wallet request cannot be sent
                                // while one is pending. Only onPayFailure turns it back on;
                                // success finishes the screen.
                                mPayTv.setEnabled(false);
                                payApi.walletPay(requestTag, 346,orderMessage.getFOrderID(),finalAmount,
                                        totalAmount,penaltyAmount,preferAmount,discountAmount,
                                        preferDuration,freeMinute,orderType,couponIds,payTime);
                            }
                            break;
                        case 1:
                            // A zero final amount cannot go through WeChat or Alipay, and the user
                            // is told to pay with the wallet instead.
                            if(finalAmount == 0){
                                showToast(R.string.only_wallet_pay_tip);
                            }else {
                                showLoading();
                                payApi.wechatPay(requestTag, 316, orderMessage.getFOrderID(), finalAmount,
                                        totalAmount,penaltyAmount, preferAmount, discountAmount, preferDuration,
                                        freeMinute, orderType, couponIds, payTime);
                            }
                            break;
                        case 2:
                            if(finalAmount == 0){
                                showToast(R.string.only_wallet_pay_tip);
                            }else {
                                // The charge details are serialized to JSON and handed to
                                // AliPayHelper along with the order number, title, fee and notify
                                // URL. The result arrives as a message in handleMessage.
                                OrderAliPayEntity aliPayEntity = new OrderAliPayEntity();
                                aliPayEntity.setOrderId(orderMessage.getFOrderID());
                                aliPayEntity.setCIds(couponIds);
                                aliPayEntity.setDiscount(discountAmount);
                                aliPayEntity.setDuration(preferDuration);
                                aliPayEntity.setFee(finalAmount);
                                aliPayEntity.setMin(freeMinute);
                                aliPayEntity.setPrefer(preferAmount);
                                aliPayEntity.setTotal(totalAmount);
                                aliPayEntity.setType(orderType);
                                aliPayEntity.setPayTime(payTime);
                                aliPayEntity.setPenaltyAmount(penaltyAmount);
                                String sign =  GsonHelper.getInstance().toJson(aliPayEntity);
                                AliPayHelper.pay(this,createHandler(), orderMessage.getFOrderNo(), getString(R.string.order_pay), sign,
                                        finalAmount + "", Urls.server("http://cloud.payservice.example") + "/app_new/app/pay/aliPayNotify");
                            }
                            break;
                    }
                }
                break;
            // Unlike the other rows, this does not set payMethod directly; it relies on
            // onCheckedChanged setting it to 0 when the wallet button becomes checked.
            case R.id.rl_wallet:
                if (!mWalletRadioButton.isChecked()){
                    mWalletRadioButton.setChecked(true);
                    mWechatRadioButton.setChecked(false);
                    mAlipayRadioButton.setChecked(false);
                }
                break;

        }
    }

    /**
     * Takes the user's coupon choice and recalculates with query type 0 and the returned coupon
     * info. onCurrentOrderLoaded will then keep these values instead of the recommended list. A
     * cancelled result changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 512 && resultCode == RESULT_OK) {
            // When the extras are missing, the defaults are -1 for the type and 0 for the count.
            selectedCouponType = data.getIntExtra("extra_selected_coupon_type", -1);
            couponCount = data.getIntExtra("extra_coupon_count", 0);
            couponIds = data.getStringExtra("extra_coupon_ids");
            couponMap = (HashMap) data.getSerializableExtra("extra_coupon_map");
            String couponInfos = data.getStringExtra("extra_coupon_info");
            couponQueryType = 0;
            payApi.calculateCharge(requestTag, 356, orderMessage.getFOrderID(), couponInfos, couponQueryType);
        }
    }

    /**
     * Message 1 carries the Alipay result string, which AliPayResult parses. Status "9000" follows
     * the same success routing as the other payment methods and finishes the screen.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                AliPayResult payResult = new AliPayResult((String) msg.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (currentOrder.isGuaGuaEnable()) {
                        UserInfo userInfo = CacheUtils.get("user_info", UserInfo.class);
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getFToken())) {
                            GuaGuaLeEntity guaGuaLe = currentOrder.getGuaGua();
                            String url = Urls.server("https://cloud.payservice.example") + "/app_new/htdocs/html/APP/activities/scratch/index.html"
                                    + "?token=" + userInfo.getFToken()
                                    + "&orderId=" + currentOrder.getOrder().getFOrderID()
                                    + "&schemeId=" + guaGuaLe.getSchemeId()
                                    + "&channel=" + guaGuaLe.getChannel()
                                    + "&amount=" + guaGuaLe.getAmount()
                                    + "&gCode=" + guaGuaLe.getGCode();
                            Bundle bundle = new Bundle();
                            bundle.putString("key_web_title", getString(R.string.gua_gua));
                            bundle.putString("key_web_url", url);
                            openActivity(BaseWebViewActivity.class, bundle);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_order_no", orderMessage.getFOrderNo());
                        bundle.putFloat("extra_order_fee", finalAmount);
                        bundle.putInt("extra_free_minute", currentOrder.getFRecalculateMinute());
                        if (orderType == 0) {
                            bundle.putString("extra_pay_type", "pay_reservation_order");
                        }
                        openActivity(PaySuccessActivity.class, bundle);
                    }
                    finish();
                } else {
                    // resultStatus 非“9000”：“6001”为用户取消，其余视为支付失败
                    if (TextUtils.equals(resultStatus, "6001")) {
                        showToast(getString(R.string.pay_cancel));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_order_no", orderMessage.getFOrderNo());
                        openActivity(PayFailureActivity.class, bundle);
                    }
                }
                break;
            }
            // Message 2 only shows its payload in a toast.
            case 2: {
                showToast("检查结果为：" + msg.obj);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Joins the FIDs with commas and rewrites couponIds after each item, so it ends up holding the
     * full list. For example, FIDs 3, 7 and 9 give "3,7,9". A null or empty list leaves couponIds
     * as it was.
     */
    private void buildCouponIds(List<ChargingCouponEntity> coupons) {
        if (coupons != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < coupons.size(); i++) {
                if (i == 0) {
                    builder.append(coupons.get(i).getFID());
                } else {
                    builder.append(",");
                    builder.append(coupons.get(i).getFID());
                }
                couponIds = builder.toString();
            }
        }
    }

    /**
     * The three buttons are kept mutually exclusive by hand: checking one unchecks the other two.
     * Those uncheck calls fire this method again with checked false, which changes nothing, so the
     * calls do not loop.
     */
    @OnCheckedChanged({R.id.rb_wechat, R.id.rb_alipay,R.id.rb_wallet})
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (compoundButton.getId()) {
            case R.id.rb_wechat:
                if (checked) {
                    payMethod = 1;
                    mWalletRadioButton.setChecked(false);
                    mAlipayRadioButton.setChecked(false);
                }
                break;
            case R.id.rb_alipay:
                if (checked) {
                    payMethod = 2;
                    mWalletRadioButton.setChecked(false);
                    mWechatRadioButton.setChecked(false);
                }
                break;
            case R.id.rb_wallet:
                if (checked) {
                    payMethod = 0;
                    mWechatRadioButton.setChecked(false);
                    mAlipayRadioButton.setChecked(false);
                }
                break;
        }
    }


    /**
     * The dialog is built once and reused. Its positive button has no listener, so it only
     * dismisses the dialog.
     */
    private void showInsufficientDialog() {
        if (insufficientDialog == null) {
            insufficientDialog = new AlertDialog.Builder(this).
                    setMessage(getResources().getString(R.string.Insufficient_hint)).
                    setPositiveButton("确定", null).
                    create();
            insufficientDialog.show();
        } else {
            insufficientDialog.show();
        }
    }

    /** Counts down the time left to pay; when it runs out, paying is blocked. */
    static class PayCountDownTimer extends CountDownTimer {
        /**
         * Holds the activity so it can set payTimedOut when the countdown ends. onDestroy cancels
         * the timer, so the callback does not run after that.
         */
        private final PayActivity activity;

        PayCountDownTimer(PayActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        /**
         * Nothing is shown per tick; only the end of the countdown matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }

        /**
         * Once set, payTimedOut blocks every payment method until readArguments restarts the timer
         * and clears the flag.
         */
        @Override
        public void onFinish() {
            activity.payTimedOut = true;
        }
    }
}
