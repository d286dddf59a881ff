/*
 * Resets a forgotten password in two steps. First a verification code is requested for a phone
 * number; then the number, code and new password are posted. A successful code reply starts a
 * 60-second countdown that keeps the code button disabled until it runs out. Both steps check the
 * phone number locally first, and the reset step also checks the code and both password fields.
 * Server replies arrive in ResultCallback subclasses that act on this activity.
 */
package cn.britenor.ywtc.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.britenor.http.HttpClient;
import cn.britenor.util.AppUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.base.BaseActivity;
import cn.britenor.ywtc.base.ResultCallback;
import cn.britenor.ywtc.result.base.BaseResult;
import cn.britenor.ywtc.utils.ValidatorUtils;
import cn.britenor.ywtc.http.Urls;

import com.loopj.android.http.RequestParams;

import org.androidannotations.annotations.AfterViews;

public class FindBackPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText mobileInput, codeInput, passwordInput, confirmInput;

    TextView getCodeButton;

    private String mobile = "", code = "", newPassword = "", confirmPassword = "";

    /**
     * True from a successful code reply until the countdown finishes.
     */
    boolean sending = false;

    /**
     * Counts down 60 seconds with a tick each second. It is started only by ValidateCodeCallback
     * and is cancelled in onDestroy.
     */
    CountDownTimer countDownTimer = new CodeCountDownTimer(this, 60 * 1000, 1000);

    /**
     * Reads the number straight from the input rather than from the mobile field, which only
     * validateInputs fills. The value 2 is sent as the request's type.
     */
    private void sendValidateCode() {
        AppUtil.logUrl(Urls.server("http://m.spotfinder.example") + "/api/user/getValidateCode");
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("mobile", mobileInput.getText().toString().trim());
        params.put("type", 2);
        AppUtil.logParams(params);
        HttpClient.request(Urls.server("http://m.spotfinder.example") + "/api/user/getValidateCode", params, new ValidateCodeCallback(this));
    }

    /**
     * Sends the values stored by validateInputs, so it must run after a passing validation.
     */
    private void resetPassword() {
        AppUtil.logUrl(Urls.server("http://m.spotfinder.example") + "/api/user/resetPwd");
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("mobile", mobile);
        params.put("password", newPassword);
        params.put("code", code);
        HttpClient.request(Urls.server("http://m.spotfinder.example") + "/api/user/resetPwd", params, new ResetPasswordCallback(this));
    }

    /**
     * Checks in a fixed order and shows only the first failure: empty number, invalid number,
     * empty code, empty password, a trimmed length outside 6 to 32 inclusive, empty confirmation,
     * then mismatch. A 5-character password fails the length check even when the confirmation
     * matches it.
     */
    private boolean validateInputs() {
        boolean result = false;
        mobile = mobileInput.getText().toString().trim();
        code = codeInput.getText().toString().trim();
        newPassword = passwordInput.getText().toString().trim();
        confirmPassword = confirmInput.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showMessage(getString(R.string.mobile_canot_empty));
        } else if (!ValidatorUtils.isMobile(mobile)) {
            showMessage(getString(R.string.mobile_invalid));
        } else if (TextUtils.isEmpty(code)) {
            showMessage(getString(R.string.code_canot_empty));
        } else if (TextUtils.isEmpty(newPassword)) {
            showMessage(getString(R.string.password_canot_empty));
        } else if (newPassword.length() < 6 || newPassword.length() > 32) {
            showMessage(getString(R.string.password_length_invalid));
        } else if (TextUtils.isEmpty(confirmPassword)) {
            showMessage(getString(R.string.confirm_password_canot_empty));
        } else if (!newPassword.equals(confirmPassword)) {
            showMessage(getString(R.string.passwords_sholud_be_same));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Needs the content view to be set already, which onCreate does right before calling this
     * method.
     */
    @AfterViews
    void initViews() {
        findViewById(R.id.back_button).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("找回密码");

        mobileInput = (EditText) findViewById(R.id.mobile_input);
        codeInput = (EditText) findViewById(R.id.code_input);
        passwordInput = (EditText) findViewById(R.id.password_input);
        confirmInput = (EditText) findViewById(R.id.password_confirm_input);

        getCodeButton = (TextView) findViewById(R.id.get_code_button);
        getCodeButton.setOnClickListener(this);
        findViewById(R.id.reset_password_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code_button:
                // Applies the same two number checks as validateInputs, but leaves the stored
                // fields untouched.
                String mobile = mobileInput.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    showMessage(getString(R.string.mobile_canot_empty));
                } else if (!ValidatorUtils.isMobile(mobile)) {
                    showMessage(getString(R.string.mobile_invalid));
                } else {
                    sendValidateCode();
                }
                break;
            case R.id.back_button:
                finish();
                break;
            case R.id.reset_password_button:
                if (validateInputs()) {
                    resetPassword();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_back_password_layout);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep writing to this activity's button after
        // it is destroyed.
        countDownTimer.cancel();
    }

    /** 验证码倒计时: the button is off, showing the seconds left, until it runs out */
    static class CodeCountDownTimer extends CountDownTimer {
        private final FindBackPasswordActivity activity;

        CodeCountDownTimer(FindBackPasswordActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the button off for the whole countdown. The remaining
            // time is cut to whole seconds, so 45,300 ms shows as 45.
            activity.getCodeButton.setEnabled(false);
            activity.getCodeButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            activity.sending = false;
            activity.getCodeButton.setEnabled(true);
            activity.getCodeButton.setText("获取验证码");
        }
    }

    static class ValidateCodeCallback extends ResultCallback {
        ValidateCodeCallback(FindBackPasswordActivity activity) {
            super(activity);
        }

        @Override
        protected void onResult(BaseResult<?> result) {
            FindBackPasswordActivity a = (FindBackPasswordActivity) activity;
            // The countdown starts only after the server replies, so the button stays clickable
            // while the code request is pending.
            a.sending = true;
            a.countDownTimer.start();
            a.showMessage("验证码已发送");
        }
    }

    static class ResetPasswordCallback extends ResultCallback {
        ResetPasswordCallback(FindBackPasswordActivity activity) {
            super(activity);
        }

        @Override
        protected void onResult(BaseResult<?> result) {
            activity.showMessage("密码重置成功");
            activity.finish();
        }
    }
}
