/*
 * Shows the wallet balance, lets the user hide it or switch auto-pay on or off, and opens the
 * recharge and bill screens. initViews applies the saved visibility, shows the cached balance and
 * asks walletPresenter for the auto-pay state, while onResume asks for the balance each time the
 * screen returns. The presenter answers through showBalance, showAutoPayState, onAutoPayToggled
 * and the failure methods. onClick sets autoPayState before sending a request so that
 * onAutoPayToggled can pick its toast, and balanceVisible links initViews to the visibility
 * toggle.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.base.YwParkApplication;
import cn.britenor.ywtc.bean.AutoPayLockEntity;
import cn.britenor.ywtc.bean.UserInfo;
import cn.britenor.ywtc.bean.WalletBalance;
import cn.britenor.ywtc.logic.impl.WalletPresenter;
import cn.britenor.ywtc.view.ActivityResponseListener;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.AppSettingsUtils;
import cn.britenor.ywtc.utils.CacheUtils;
import cn.britenor.ywtc.widgets.SwitchButton;

public class MyWalletActivity extends BaseActivity implements ActivityResponseListener<GsonResponse> {

    @BindView(R.id.sb_auto_pay)
    SwitchButton mAutoPaySb;
    @BindView(R.id.tv_balance_my_wallet)
    TextView mBalanceTv;
    @BindView(R.id.iv_set_balance_visible)
    ImageView mBalanceVisibleIv;
    private WalletPresenter walletPresenter;

    @Override
    protected boolean isLoginRequired() {
        // The screen opens without a login; only the auto-pay switch checks the login state,
        // inside onClick.
        return false;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initViews() {
        // The saved setting seeds balanceVisible, which onClick later reads to decide which way to
        // flip.
        balanceVisible = AppSettingsUtils.isBalanceVisible(this);
        if (!balanceVisible) {
            // mask the balance like a password
            mBalanceTv.setInputType(InputType.TYPE_CLASS_PHONE);
            mBalanceTv.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mBalanceVisibleIv.setImageResource(R.drawable.icon_balance_invisible);
        }
        // The cached user gives a balance to show before loadBalance answers; with no cache the
        // text stays as the layout sets it.
        UserInfo userInfo = CacheUtils.get("user_info", UserInfo.class);
        if (userInfo != null) {
            mBalanceTv.setText(getString(R.string.money_sign, String.valueOf(userInfo.getFBalance())));
        }
        // The switch stays disabled until showAutoPayState reports the server value, so it cannot
        // be toggled from an unknown state.
        mAutoPaySb.setEnabled(false);
        walletPresenter = new WalletPresenter(this);
        walletPresenter.loadAutoPay(requestTag, 486);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balance after returning from recharge;
        // walletPresenter must already exist from initViews.
        walletPresenter.loadBalance(requestTag, 326);
    }

    @Override
    protected void onDestroy() {
        if (walletPresenter != null) {
            walletPresenter.detach();
        }
        // Pending requests sent with requestTag are cancelled so none answers into a destroyed
        // screen.
        RequestManager.getInstance().cancel(requestTag);
        super.onDestroy();
    }

    @Override
    public void showBalance(GsonResponse response) {
        WalletBalance walletBalance = response.parseData(WalletBalance.class);
        mBalanceTv.setText(getString(R.string.money_sign, String.valueOf(walletBalance.getBalance())));
    }

    @Override
    public void handleFailure(GsonResponse response) {
        handleError(response);
    }

    @Override
    public void onAutoPayToggled(GsonResponse response) {
        hideLoading();
        // autoPayState holds what onClick requested: 0 shows the turned-off toast and 1 the
        // turned-on toast.
        switch (autoPayState) {
            case 0:
                showToast("关闭成功");
                break;
            case 1:
                showToast("开启成功");
                break;

        }
    }

    @Override
    public void onAutoPayFailure(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    @Override
    public void showAutoPayState(GsonResponse response) {
        mAutoPaySb.setEnabled(true);
        AutoPayLockEntity autoPayLockEntity = response.parseData(AutoPayLockEntity.class);
        // Any value other than 1 leaves the switch off.
        if (autoPayLockEntity.getAutoPay() == 1) {
            mAutoPaySb.setChecked(true);
        } else {
            mAutoPaySb.setChecked(false);
        }
    }

    @Override
    public void onEmptyResponse(GsonResponse response) {

    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sb_auto_pay:
                if (YwParkApplication.isLoggedIn()) {
                    // A checked switch sends 0 and an unchecked one sends 1; when the user is not
                    // logged in, no request is sent and nothing is shown.
                    if (mAutoPaySb.isChecked()) {
                        showLoading("正在关闭自动扣费功能");
                        autoPayState = 0;
                    } else {
                        autoPayState = 1;
                        showLoading(false, "正在开启自动扣费功能");
                    }
                    walletPresenter.setAutoPay(requestTag, 476, autoPayState);
                }
                break;
            case R.id.tv_bill:
                openActivity(WalletDetailContainerActivity.class);
                break;
            case R.id.ll_wallet_recharge:
                openActivity(WalletRechargeActivity.class);
                break;
            case R.id.iv_set_balance_visible:
                if (balanceVisible) {
                    AppSettingsUtils.setBalanceVisible(MyWalletActivity.this, false);
                    mBalanceTv.setInputType(InputType.TYPE_CLASS_PHONE);
                    mBalanceTv.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mBalanceVisibleIv.setImageResource(R.drawable.icon_balance_invisible);
                    balanceVisible = false;
                } else {
                    AppSettingsUtils.setBalanceVisible(MyWalletActivity.this, true);
                    // Only the transformation is removed; the phone input type set when hiding
                    // stays.
                    mBalanceTv.setTransformationMethod(null);
                    mBalanceVisibleIv.setImageResource(R.drawable.icon_balance_visible);
                    balanceVisible = true;
                }
                // RESULT_OK is set on each toggle in either direction, so the caller that opened
                // this screen for a result knows to redraw its balance.
                setResult(RESULT_OK);
                break;
        }
    }

    private boolean balanceVisible;
    private int autoPayState;

}
