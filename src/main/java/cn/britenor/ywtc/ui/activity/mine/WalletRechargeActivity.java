/*
 * Lets the user top up a wallet by choosing a fixed or server-supplied amount or typing one,
 * picking WeChat or Alipay, and submitting. initViews requests the offered amounts through
 * RechargePresenter, and loadAmounts turns them into rows of radio buttons whose selection sets
 * payAmount, preferAmount and schemeId and fills the amount field. On pay, submitRecharge
 * re-derives the amounts from the checked button or the typed text, then either asks the server
 * for a WeChat order or starts Alipay with a locally built order number. Results return through
 * the RechargeView callbacks, onWxPayResult and handleMessage, which open a success or failure
 * screen or show a toast.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.alipay.AliPayHelper;
import cn.britenor.ywtc.alipay.AliPayResult;
import cn.britenor.ywtc.base.YwParkApplication;
import cn.britenor.ywtc.bean.UserInfo;
import cn.britenor.ywtc.bean.WXOrder;
import cn.britenor.ywtc.bean.WalletRechargeAliPayEntity;
import cn.britenor.ywtc.bean.WalletRechargeAmountEntity;
import cn.britenor.ywtc.mvp.presenter.RechargePresenter;
import cn.britenor.ywtc.net.GsonHelper;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.activity.order.PayFailureActivity;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.AppUtils;
import cn.britenor.ywtc.utils.CacheUtils;
import cn.britenor.ywtc.view.RechargeView;
import cn.britenor.ywtc.wxapi.WxPayCallback;
import cn.britenor.ywtc.wxapi.WxPayHelper;
import cn.britenor.ywtc.http.Urls;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the view for RechargePresenter and as the receiver of WeChat pay outcomes.
 */
public class WalletRechargeActivity extends BaseActivity implements RechargeView,
        WxPayCallback {

    @BindView(R.id.et_money_recharge)
    EditText mMoneyEt;
    @BindView(R.id.rb_wechat)
    RadioButton mWechatRadioButton;
    @BindView(R.id.rb_alipay)
    RadioButton mAlipayRadioButton;
    @BindView(R.id.rb_twenty)
    RadioButton mTwentyButton;
    @BindView(R.id.rb_fifty)
    RadioButton mFiftyButton;
    @BindView(R.id.rb_one_hundred)
    RadioButton mOneHundredButton;
    @BindView(R.id.rb_two_hundred)
    RadioButton mTwoHundredButton;
    @BindView(R.id.rb_three_hundred)
    RadioButton mThreeHundredButton;
    @BindView(R.id.rb_five_hundred)
    RadioButton mFiveHundredButton;

    @BindView(R.id.rg_money1)
    RadioGroup mAmountRg1;
    @BindView(R.id.rg_money2)
    RadioGroup mAmountRg2;
    @BindView(R.id.ll_recharge_amount)
    LinearLayout mRechargeAmountLl;

    /**
     * 0 means WeChat and 1 means Alipay; kept in step with the two payment radio buttons by hand.
     */
    private int payType = 0;
    private RechargePresenter presenter;
    private IWXAPI wxApi;
    /**
     * Set from the WeChat order reply or built locally for Alipay; passed to the failure screen
     * and used by the status retry.
     */
    private String orderNo;
    /**
     * Amount credited to the wallet; set only by readSelectedAmount and handed to the success
     * screen.
     */
    private float money;
    /**
     * Amount charged to the user; differs from money when an offer applies.
     */
    private float payAmount;    
    /**
     * Offer value sent with the order; reset to 0 for a typed amount.
     */
    private float preferAmount;
    /**
     * Scheme id of the chosen amount entity, sent with the WeChat order; 0 for a typed amount.
     */
    private int schemeId;

    /**
     * Generated amount buttons in the same order as amountEntities, so index i of one matches
     * index i of the other.
     */
    List<RadioButton> amountButtons = new ArrayList<>();
    private List<WalletRechargeAmountEntity> amountEntities = new ArrayList<>();

    @Override
    protected boolean isLoginRequired() {
        // Returns false, so the screen opens without a login; only the Alipay path checks for a
        // cached user.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_recharge;
    }

    @Override
    protected void readArguments(Bundle bundle) {
    }

    @Override
    protected void initViews() {
    	// Every text change, typed or written by an amount button, runs updateCheckedAmount so the
    	// button selection follows the text.
    	mMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCheckedAmount(s.toString());
            }
        });
        // Matches payType's initial 0, making WeChat the default method.
        mWechatRadioButton.setChecked(true);

        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Hands this activity, which implements WxPayCallback, to the application; onWxPayResult
        // is the callback that takes WeChat outcomes.
        YwParkApplication.setWxApi(this);

        presenter = new RechargePresenter(this);
        // Loading stays shown until loadAmounts or handleLoadFailure hides it.
        showLoading();
        presenter.requestAmounts(requestTag, 286);

    }

    /**
     * Rebuilds the amount area as rows of up to three buttons from the server list; a missing or
     * empty list leaves the container unchanged and only hides loading.
     */
    public void loadAmounts(GsonResponse response) {
        amountEntities = response.parseTypedData(new TypeToken<List<WalletRechargeAmountEntity>>() {
        });
        if (amountEntities != null && amountEntities.size() > 0) {
            mRechargeAmountLl.removeAllViews();
            int rowCount = 0;
            // Row count is the ceiling of size / 3, e.g. 7 entries give 7 / 3 + 1 = 3 rows and 6
            // entries give 2.
            if (amountEntities.size() % 3 == 0) {
                rowCount = amountEntities.size() / 3;
            } else {
                rowCount = amountEntities.size() / 3 + 1;
            }
            int count = 0;
            int amountCount = 3;
            // Width of the last row: 3 when size divides evenly, else the remainder, e.g. 7
            // entries give 1, so the rows hold 3, 3 and 1 buttons.
            if (amountEntities.size() % 3 == 0) {
                amountCount = 3;
            } else {
                amountCount = amountEntities.size() % 3;
            }
            for (int i = 0; i < rowCount; i++) {
                // Each row is a horizontal RadioGroup with a top margin, added to the container
                // once filled.
                LinearLayout linearLayout = new RadioGroup(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                // Only the last row may be short; count runs across rows, so it is always the
                // entity index.
                int columnCount = i == rowCount - 1 ? amountCount : 3;
                for (int j = 0; j < columnCount; j++) {
                    // Inflated without a parent, so the size is set by hand: 90dp wide and
                    // forty_dp tall.
                    View itemRootView = LayoutInflater.from(this).inflate(R.layout.wallet_recharge_amount_btn, null);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AppUtils.dp2px(this, 90.0F), getResources().getDimensionPixelSize(R.dimen.forty_dp));
                    lp.addRule(RelativeLayout.RIGHT_OF);
                    itemRootView.setLayoutParams(lp);
                    RadioButton rb = (RadioButton) itemRootView.findViewById(R.id.rb_amount);
                    TextView tvCouponMarker = (TextView) itemRootView.findViewById(R.id.tv_coupon_marker);
                    WalletRechargeAmountEntity entity = amountEntities.get(count);

                    // The first label line is the base amount; offer types add a second line.
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append(String.valueOf(entity.getAmount()));
                    ssb.append("元");
                    // The coupon marker stays invisible, still taking its space, unless the type
                    // is 0 or 1.
                    tvCouponMarker.setVisibility(View.INVISIBLE);
                    if (entity.getPreferType() == 0) {	//赠送金额
                    	int s1 = ssb.length();
                    	ssb.append("\n到账：");
                    	ssb.append(String.valueOf(entity.getTotalAmount()));
                    	ssb.append("元");
                        // AbsoluteSizeSpan(24) sets only the added second line to 24 pixels,
                        // leaving the base amount at the button's own text size.
                        ssb.setSpan(new AbsoluteSizeSpan(24), s1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvCouponMarker.setVisibility(View.VISIBLE);
                    } else if (entity.getPreferType() == 1) {	//减免金额
                    	int s1 = ssb.length();
                    	ssb.append("\n售价：");
                    	ssb.append(String.valueOf(entity.getFinalAmount()));
                    	ssb.append("元");
                        ssb.setSpan(new AbsoluteSizeSpan(24), s1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvCouponMarker.setVisibility(View.VISIBLE);
                    }
                    rb.setText(ssb);
                    // The tag is the entity index.
                    rb.setTag(count);
                    rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Only the newly checked button acts; unchecking is ignored.
                            if (isChecked) {
                                float amount = Float.parseFloat(entity.getAmount() + "");
                                // Type 0 charges the base amount; every other type charges the
                                // final amount.
                                if (entity.getPreferType() == 0) {
                                	payAmount = amount;
                                } else {
                                	payAmount = entity.getFinalAmount().floatValue();
                                }
                                preferAmount = entity.getPrefer().floatValue();
                                schemeId = entity.getSchemeId();
                                // Writing the field fires the TextWatcher and so
                                // updateCheckedAmount.
                                mMoneyEt.setText(String.valueOf(payAmount));
                            }
                        }
                    });
                    linearLayout.addView(itemRootView);
                    // Appended in entity order, which readSelectedAmount relies on when pairing
                    // buttons with entities.
                    amountButtons.add(rb);
                    count++;
                }
                mRechargeAmountLl.addView(linearLayout);
            }
        }
        hideLoading();
    }

    public void handleLoadFailure(GsonResponse response) {
        hideLoading();
    }

    /**
     * A reply without a prepay id ends in a failure toast and leaves orderNo unchanged; otherwise
     * the order number is kept and WeChat payment is launched, with the outcome arriving later at
     * onWxPayResult.
     */
    public void handleWxOrder(GsonResponse response) {
        hideLoading();
        WXOrder wxOrder = response.parseData(WXOrder.class);
        if (TextUtils.isEmpty(wxOrder.getPrepay_id())) {
            showToast(getResources().getString(R.string.pay_failed));
        } else {
            orderNo = wxOrder.getOrderNo();
            WxPayHelper.pay(wxApi, wxOrder.getPrepay_id());
        }
    }

    public void handleRechargeFailure(GsonResponse response) {
        hideLoading();
        if (response.isSuccess()) {     // the order's state: the server has not heard that it was paid
            showToast(getString(R.string.pay_state, getString(R.string.not_paid)));
        } else {
            handleError(response);
        }
    }

    /**
     * Re-queries the status of the last orderNo, with loading shown until a handler hides it.
     */
    @Override
    public void onPayRetry() {
        showLoading();
        presenter.requestOrderStatus(requestTag, 336, orderNo);
    }

    /**
     * Only -1 opens the failure screen with the order number; every other code shows the cancel
     * message.
     */
    @Override
    public void onWxPayResult(int errCode) {
        hideLoading();
        if (errCode == -1) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_order_no", orderNo);
            openActivity(PayFailureActivity.class, bundle);
        } else {
            showToast(getResources().getString(R.string.pay_cancel));
        }
    }

    /**
     * Opens the success screen with money and finishes this one so Back does not return to it.
     */
    public void handleRechargeSuccess(GsonResponse response) {
        hideLoading();
        Bundle bundle = new Bundle();
        bundle.putFloat("extra_wallet_recharge_money", money);
        openActivity(WalletRechargeSuccessActivity.class, bundle);
        finish();
    }

    /**
     * Same outcome as handleRechargeSuccess.
     */
    public void handleRechargeDone(GsonResponse response) {
        hideLoading();
        Bundle bundle = new Bundle();
        bundle.putFloat("extra_wallet_recharge_money", money);
        openActivity(WalletRechargeSuccessActivity.class, bundle);
        finish();
    }

    /**
     * Case 1 parses msg.obj as an Alipay result string: status "9000" opens the success screen,
     * "6001" shows the cancel toast, anything else opens the failure screen with orderNo. Case 2
     * shows msg.obj in a toast; other what values are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                AliPayResult payResult = new AliPayResult((String) msg.obj);
                payResult.parse();

                String resultStatus = payResult.getResultStatus();

                if (TextUtils.equals(resultStatus, "9000")) {
                    Bundle bundle = new Bundle();
                    bundle.putFloat("extra_wallet_recharge_money", money);
                    openActivity(WalletRechargeSuccessActivity.class, bundle);
                    finish();
                } else {
                    if (TextUtils.equals(resultStatus, "6001")) {
                        showToast(getString(R.string.pay_cancel));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_order_no", orderNo);
                        openActivity(PayFailureActivity.class, bundle);
                    }
                }
                break;
            }
            case 2: {
                showToast("检查结果为：" + msg.obj);
                break;
            }
        }
    }

    /**
     * Handles both the fixed amount buttons and the payment buttons by id. Unchecking the others
     * calls this method again with isChecked false, which does nothing, so there is no loop.
     */
    @OnCheckedChanged({R.id.rb_twenty, R.id.rb_fifty, R.id.rb_one_hundred, R.id.rb_two_hundred,
            R.id.rb_three_hundred, R.id.rb_five_hundred, R.id.rb_wechat, R.id.rb_alipay})
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.rb_twenty:
                if (isChecked) {
                    // Fixed amounts set only payAmount; preferAmount and schemeId keep earlier
                    // values until readSelectedAmount runs.
                    payAmount = 20;
                    mFiftyButton.setChecked(false);
                    mOneHundredButton.setChecked(false);
                    mTwoHundredButton.setChecked(false);
                    mThreeHundredButton.setChecked(false);
                    mFiveHundredButton.setChecked(false);
                    // String.valueOf on a float yields text such as "20.0", which then passes
                    // through updateCheckedAmount.
                    mMoneyEt.setText(String.valueOf(payAmount));
                }
                break;
            case R.id.rb_fifty:
                if (isChecked) {
                    payAmount = 50;
                    mTwentyButton.setChecked(false);
                    mOneHundredButton.setChecked(false);
                    mTwoHundredButton.setChecked(false);
                    mThreeHundredButton.setChecked(false);
                    mFiveHundredButton.setChecked(false);
                    mMoneyEt.setText(String.valueOf(payAmount));
                }
                break;
            case R.id.rb_one_hundred:
                if (isChecked) {
                    payAmount = 100;
                    mTwentyButton.setChecked(false);
                    mFiftyButton.setChecked(false);
                    mTwoHundredButton.setChecked(false);
                    mThreeHundredButton.setChecked(false);
                    mFiveHundredButton.setChecked(false);
                    mMoneyEt.setText(String.valueOf(payAmount));
                }
                break;
            case R.id.rb_two_hundred:
                if (isChecked) {
                    payAmount = 200;
                    mTwentyButton.setChecked(false);
                    mFiftyButton.setChecked(false);
                    mOneHundredButton.setChecked(false);
                    mThreeHundredButton.setChecked(false);
                    mFiveHundredButton.setChecked(false);
                    mMoneyEt.setText(String.valueOf(payAmount));
                }
                break;
            case R.id.rb_three_hundred:
                if (isChecked) {
                    payAmount = 300;
                    mTwentyButton.setChecked(false);
                    mFiftyButton.setChecked(false);
                    mOneHundredButton.setChecked(false);
                    mTwoHundredButton.setChecked(false);
                    mFiveHundredButton.setChecked(false);
                    mMoneyEt.setText(String.valueOf(payAmount));
                }
                break;
            case R.id.rb_five_hundred:
                if (isChecked) {
                    payAmount = 500;
                    mTwentyButton.setChecked(false);
                    mFiftyButton.setChecked(false);
                    mOneHundredButton.setChecked(false);
                    mTwoHundredButton.setChecked(false);
                    mThreeHundredButton.setChecked(false);
                    mMoneyEt.setText(String.valueOf(payAmount));
                }
                break;
            // Keeps the two payment buttons exclusive by hand and records the method.
            case R.id.rb_wechat:
                if (isChecked) {
                    payType = 0;
                    mAlipayRadioButton.setChecked(false);
                }
                break;
            case R.id.rb_alipay:
                if (isChecked) {
                    payType = 1;
                    mWechatRadioButton.setChecked(false);
                }
                break;
        }
    }

    /**
     * The row clicks let the whole payment row choose its method.
     */
    @OnClick({R.id.tv_pay, R.id.rl_wechat, R.id.rl_alipay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_wechat:
                if (!mWechatRadioButton.isChecked()) {
                    payType = 0;
                    // setChecked(true) also calls onCheckedChanged, which sets payType again and
                    // unchecks the other button.
                    mWechatRadioButton.setChecked(true);
                    mAlipayRadioButton.setChecked(false);
                }
                break;
            case R.id.rl_alipay:
                if (!mAlipayRadioButton.isChecked()) {
                    payType = 1;
                    mAlipayRadioButton.setChecked(true);
                    mWechatRadioButton.setChecked(false);
                }
                break;
            case R.id.tv_pay:
                submitRecharge();
                break;
        }
    }

    /**
     * Rejects an empty amount field, refreshes the amounts from the current selection, then
     * branches on payType.
     */
    private void submitRecharge() {
        if (TextUtils.isEmpty(mMoneyEt.getText())) {
            showToast("请选择或输入充值金额");
            return;
        }
        // Must run before either payment so payAmount, preferAmount, schemeId and money reflect
        // the latest selection or text.
        readSelectedAmount();
        switch (payType) {
            case 0:
                showLoading();
                // The server reply reaches handleWxOrder through onWxOrderLoaded.
                presenter.requestWxOrder(requestTag, 316, payAmount, preferAmount, schemeId);
                break;
            case 1:
                // Alipay needs the cached user id; without one the user is sent to log in and
                // nothing is paid.
                final UserInfo userInfo = CacheUtils.get("user_info", UserInfo.class);
                if (userInfo == null) {
                    AppUtils.goToLogin(this);
                    return;
                }
                // Order number built from the current time and the user id
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);

                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);
                int sm = calendar.get(Calendar.MILLISECOND);
                int userId = userInfo.getFUserID();
                // Fields are appended as plain decimals with no padding or separators, e.g. month
                // 3 and day 7 add "37", and the user id comes last.
                orderNo = "" + year + month + day + hour + min + second + sm + userId;
                WalletRechargeAliPayEntity entity = new WalletRechargeAliPayEntity();
                entity.setUserId(userId);
                entity.setPrefer(preferAmount);
                // The extra JSON carries the user id and the offer value; schemeId is not sent on
                // this path.
                String extra = GsonHelper.getInstance().toJson(entity);
                String totalAmount = "" + payAmount;
                String notifyUrl = Urls.server("http://server.example") + "/app/pay/aliPayPurseBalancenotify";
                // The handler from createHandler receives the Alipay outcome, which handleMessage
                // case 1 reads.
                AliPayHelper.pay(this, createHandler(), orderNo, "示例商户", extra, totalAmount, notifyUrl);
                break;
            default:
                break;
        }
    }

    // Unchecks all amount buttons when the typed amount matches none of the offered amounts
    private void updateCheckedAmount(String amount) {
        boolean noMatchButton = true;
        // With offers loaded, any entity whose final amount (type 1) or base amount (other types)
        // equals the text exactly as String.valueOf prints it keeps the current check; with no
        // offers, both fixed radio groups are cleared on every change.
        if (amountEntities != null && amountEntities.size() > 0) {
        	for (int i = 0; i < amountEntities.size(); i++) {
                WalletRechargeAmountEntity entity = amountEntities.get(i);
                if (entity.getPreferType() == 1) {
                	if (amount.equals(String.valueOf(entity.getFinalAmount()))) {
                        noMatchButton = false;
                    }
                } else {
                	if (amount.equals(String.valueOf(entity.getAmount()))) {
                        noMatchButton = false;
                    }	
                }
            }
        	if (noMatchButton) {
            	for (int i = 0; i < amountButtons.size(); i++) {
                    amountButtons.get(i).setChecked(false);
                }
            }
        } else {
            mAmountRg1.clearCheck();
            mAmountRg2.clearCheck();
        }
    }

    // Takes the values of the checked amount button, else the typed amount without discount
    private void readSelectedAmount() {
        // A checked button's entity supplies all four values and stops the loop; otherwise each
        // pass re-reads the typed text, so with nothing checked the typed amount is used with no
        // offer.
        if (amountEntities != null && amountEntities.size() > 0) {
        	for (int i = 0; i < amountButtons.size(); i++) {
                RadioButton button = amountButtons.get(i);
                WalletRechargeAmountEntity entity = amountEntities.get(i);
                // A null entity ends the method early, leaving the fields as they were.
                if (entity == null) {
                    return;
                }
                if (button.isChecked()) {
                    // For a checked button payAmount is always the final amount, whatever the
                    // offer type.
                    money = entity.getTotalAmount().floatValue();	//到账金额
                    payAmount = entity.getFinalAmount().floatValue();	//售价
                    preferAmount = entity.getPrefer().floatValue();
                    schemeId = entity.getSchemeId();
                    return;
                } else {
                    try {
                        // Text is tried as an int first; "20.0" fails that and falls through to
                        // Float.parseFloat, giving 20.0.
                        money = Integer.parseInt(mMoneyEt.getText().toString());
                        payAmount = money;
                    } catch (NumberFormatException e) {
                        money = Float.parseFloat(mMoneyEt.getText().toString());
                        payAmount = money;
                    }
                    preferAmount = 0;
                    schemeId = 0;
                }
            }
        } else {
            // Same parsing when no offers were loaded: the typed amount is both charged and
            // credited.
            try {
                money = Integer.parseInt(mMoneyEt.getText().toString());
                payAmount = money;
            } catch (NumberFormatException e) {
                money = Float.parseFloat(mMoneyEt.getText().toString());
                payAmount = money;
            }
            preferAmount = 0;
            schemeId = 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests under requestTag and detaches the presenter before the base onDestroy
        // runs.
        RequestManager.getInstance().cancel(requestTag);
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }
    
    /**
     * Each RechargeView callback casts its Object to GsonResponse and hands it to the matching
     * handler above; any other type throws ClassCastException.
     */
    @Override
    public void onAmountsLoaded(Object result) {
        loadAmounts((GsonResponse) result);
    }

    @Override
    public void onWxOrderLoaded(Object result) {
        handleWxOrder((GsonResponse) result);
    }

    @Override
    public void onRechargeCompleted(Object result) {
        handleRechargeDone((GsonResponse) result);
    }

    @Override
    public void onRechargeSucceeded(Object result) {
        handleRechargeSuccess((GsonResponse) result);
    }

    @Override
    public void onRechargeFailed(Object result) {
        handleRechargeFailure((GsonResponse) result);
    }

    @Override
    public void onLoadFailed(Object result) {
        handleLoadFailure((GsonResponse) result);
    }
}
