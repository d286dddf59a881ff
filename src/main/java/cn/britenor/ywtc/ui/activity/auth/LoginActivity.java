/*
 * Phone-number login with an SMS code. The code button checks the number and asks the presenter
 * for a code. Once a code is sent, a 60-second countdown locks that button. The login button is
 * enabled only while a code is entered and the agreement box is checked. On success the user is
 * saved and the screen returns RESULT_OK. The presenter reports back through the ResponseCallback2
 * methods. Each handler casts the result to GsonResponse and hides the loading dialog. onDestroy
 * detaches the presenter, stops the countdown and cancels requests tagged with requestTag.
 */
package cn.britenor.ywtc.ui.activity.auth;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.base.YwParkApplication;
import cn.britenor.ywtc.bean.UserInfo;
import cn.britenor.ywtc.callback.ResponseCallback2;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.presenter.LoginPresenter;
import cn.britenor.ywtc.presenter.impl.LoginPresenterImpl;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.AppSettingsUtils;
import cn.britenor.ywtc.utils.CacheUtils;
import cn.britenor.ywtc.utils.PhoneNumberValidator;

import com.umeng.analytics.AnalyticsConfig;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity implements ResponseCallback2 {

    @BindView(R.id.et_account)
    EditText mAccountEt;

    @BindView(R.id.et_reg_code)
    EditText mRegCodeEt;

    @BindView(R.id.tv_get_reg_code)
    TextView mGetRegCodeTv;

    @BindView(R.id.tv_login)
    TextView mLoginTv;

    @BindView(R.id.cb_agree)
    CheckBox mCheckBox;

    private LoginPresenter presenter;
    /**
     * Created with the activity but started only in handleCodeSent. Each successful send starts it
     * again from 60 s, ticking every 1 s.
     */
    CountDownTimer countDownTimer = new CodeCountDownTimer(this, 60 * 1000, 1000);

    @OnClick({R.id.tv_get_reg_code, R.id.tv_login, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_reg_code://获取注册码
                if (isAccountValid()) {
                    showLoading(false, "获取验证码...");
                    // requestTag goes with the call so onDestroy can cancel the request if the
                    // screen closes first.
                    presenter.requestRegCode(mAccountEt.getText().toString().trim(), 306, requestTag);
                }
                break;
            case R.id.tv_login://登录
                if (isAccountValid() && isRegCodeValid()) {
                    showLoading(false, "登录中...");
                    // The account is trimmed but the code is sent as typed. The install channel
                    // from the analytics config goes with them.
                    presenter.login(mAccountEt.getText().toString().trim(), mRegCodeEt.getText().toString(), AnalyticsConfig.getChannel(this), 296, requestTag);
                }
                break;
            case R.id.tv_agreement://用户协议
                openActivity(UserNotesActivity.class);
                break;
        }
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        // Must run before any click, because onClick uses presenter without a null check.
        presenter = new LoginPresenterImpl(this);
        // Pre-fills the last account used. An empty value leaves the field blank.
        String account = AppSettingsUtils.getLastAccount(this);
        if (!TextUtils.isEmpty(account)) {
            mAccountEt.setText(account);
        }
        // Stays disabled until RegCodeWatcher or AgreeCheckListener sees both a code and a checked
        // box.
        mLoginTv.setEnabled(false);
        mRegCodeEt.addTextChangedListener(new RegCodeWatcher(this));
        mCheckBox.setOnCheckedChangeListener(new AgreeCheckListener(this));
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
    public void onSuccess(Object obj) {
        // The presenter must pass a GsonResponse. Any other object fails this cast, and the same
        // holds for the other three callbacks.
        handleLoginSuccess((GsonResponse) obj);
    }

    public void handleLoginSuccess(GsonResponse response) {
        // The user is cached under "user_info", the key JPushBroadcastReceiver checks before
        // opening order screens from a notification.
        UserInfo userInfo = response.parseData(UserInfo.class);
        YwParkApplication.saveUserInfo(this, userInfo);
        CacheUtils.put("user_info", userInfo);
        bindUserNumber(userInfo.getFNumber());
        setResult(RESULT_OK);
        hideLoading();
        showToast("登录成功");
        finish();
    }

    @Override
    public void onFailure(Object obj) {
        handleFailure((GsonResponse) obj);
    }

    public void handleFailure(GsonResponse response) {
        hideLoading();
        // An empty message leaves only the hidden loading dialog, with no toast.
        if (!TextUtils.isEmpty(response.getMsg())) showToast(response.getMsg());
    }

    @Override
    public void onCodeSent(Object obj) {
        handleCodeSent((GsonResponse) obj);
    }

    public void handleCodeSent(GsonResponse response) {
        hideLoading();
        countDownTimer.start();
    }

    @Override
    public void onError(Object obj) {
        handleError((GsonResponse) obj);
    }

    public void handleError(GsonResponse response) {
        hideLoading();
        // A server message takes priority. The 40006 text shows only when the message is empty.
        if (!TextUtils.isEmpty(response.getMsg())) {
            showToast(response.getMsg());
        } else if (response.getCode() == 40006) {
            showToast("手机号已经被注册");
        }
    }

    @Override
    protected void onDestroy() {
        // Each step is guarded because initViews may not have run.
        if (presenter != null) presenter.detach();
        if (countDownTimer != null) countDownTimer.cancel();
        RequestManager.getInstance().cancelRequests(requestTag);
        super.onDestroy();
    }

    /**
     * 判断验证码是否合法
     *
     * @return 是否合法
     */
    private boolean isRegCodeValid() {
        boolean isValid = false;
        // Only checks that the code is non-empty. Its length and format are left to the server.
        if (TextUtils.isEmpty(mRegCodeEt.getText().toString())) {
            showToast(getString(R.string.no_input_code));
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 判断手机号是否合法
     *
     * @return 是否合法
     */
    private boolean isAccountValid() {
        boolean isValid = false;
        // Three outcomes: an empty number and an invalid number each show their own toast and
        // return false. Only a number accepted by PhoneNumberValidator returns true.
        String phoneNo = mAccountEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNo)) {
            showToast(getString(R.string.no_input_mobile));
        } else {
            if (!PhoneNumberValidator.isMobileNumber(phoneNo)) {
                showToast(getString(R.string.mobile_error));
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * The resend countdown: the code button shows the seconds left and stays disabled until the end.
     */
    static class CodeCountDownTimer extends CountDownTimer {
        private final LoginActivity activity;

        CodeCountDownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            activity.mGetRegCodeTv.setEnabled(false);
            // Integer division drops the remainder. With 42,900 ms left the button shows
            // "42秒后重新获取".
            activity.mGetRegCodeTv.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            // Only the end of the countdown re-enables the button. onTick disables it on every
            // tick.
            activity.mGetRegCodeTv.setEnabled(true);
            activity.mGetRegCodeTv.setText("获取验证码");
        }
    }

    /**
     * Login is enabled while a code is entered and the agreement is checked.
     */
    static class RegCodeWatcher implements TextWatcher {
        private final LoginActivity activity;

        RegCodeWatcher(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Uses the same rule as AgreeCheckListener, so whichever input changes last decides
            // the state.
            activity.mLoginTv.setEnabled(s.length() > 0 && activity.mCheckBox.isChecked());
        }
    }

    static class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
        private final LoginActivity activity;

        AgreeCheckListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Mirrors RegCodeWatcher from the checkbox side.
            activity.mLoginTv.setEnabled(isChecked && activity.mRegCodeEt.getText().length() > 0);
        }
    }
}
