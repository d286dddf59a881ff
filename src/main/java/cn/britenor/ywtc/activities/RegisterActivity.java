/*
 * Lets a user register with a mobile number, an SMS code and a password. Each tap arrives in
 * onClick, which reads and trims the mobile number. It then either asks the server for a code or,
 * after checking the code and the password length, posts the registration. Both paths check the
 * mobile number through validateMobile, which shows the first failing message. CodeSentCallback
 * handles the code reply and only shows a message; LoginCallback handles the registration reply,
 * stores the returned user and closes the screen.
 */
package cn.britenor.ywtc.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.britenor.http.HttpClient;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.base.BaseActivity;
import cn.britenor.ywtc.base.ResultCallback;
import cn.britenor.ywtc.http.Urls;
import cn.britenor.ywtc.result.base.BaseResult;
import cn.britenor.ywtc.utils.ValidatorUtils;

import com.loopj.android.http.RequestParams;

/**
 * 注册: mobile, SMS code and password; a registered user is signed in and the screen closes with RESULT_OK
 * (LoginActivity then closes too).
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in initViews and read on every click; the trimmed text is what gets validated and
     * sent.
     */
    private EditText mobileInput, codeInput, passwordInput;

    private void initViews() {
        findViewById(R.id.back_button).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("注册");
        mobileInput = (EditText) findViewById(R.id.mobile_input);
        codeInput = (EditText) findViewById(R.id.code_input);
        passwordInput = (EditText) findViewById(R.id.password_input);
        findViewById(R.id.get_code_button).setOnClickListener(this);
        findViewById(R.id.register_button).setOnClickListener(this);
    }

    /**
     * Returns true only for a non-empty number that ValidatorUtils.isMobile accepts. Emptiness is
     * checked first, so a blank field shows the empty message rather than the invalid one.
     */
    private boolean validateMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            showMessage(getString(R.string.mobile_canot_empty));
        } else if (!ValidatorUtils.isMobile(mobile)) {
            showMessage(getString(R.string.mobile_invalid));
        } else {
            return true;
        }
        return false;
    }

    /**
     * The caller has already validated the mobile number. Password length is counted after
     * trimming and must be 6 to 20 inclusive, so 5 characters and 21 characters are both rejected.
     */
    private void register(String mobile, String code, String password) {
        if (TextUtils.isEmpty(code)) {
            showMessage(getString(R.string.code_canot_empty));
        } else if (password.length() < 6 || password.length() > 20) {
            showMessage(getString(R.string.password_length_invalid));
        } else {
            RequestParams params = new RequestParams();
            params.setContentEncoding("UTF-8");
            params.put("mobile", mobile);
            params.put("code", code);
            params.put("password", password);
            // Reached only when every check passes. LoginCallback stores the user under
            // static_value_user_info and finishes the screen with RESULT_OK.
            HttpClient.request(Urls.server("http://m.spotfinder.example") + "/api/user/register", params, new LoginCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        String mobile = mobileInput.getText().toString().trim();
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.get_code_button:
                if (validateMobile(mobile)) {
                    RequestParams params = new RequestParams();
                    params.put("mobile", mobile);
                    params.put("type", 1);
                    HttpClient.request(Urls.server("http://m.spotfinder.example") + "/api/user/getValidateCode", params, new CodeSentCallback(this));
                }
                break;
            case R.id.register_button:
                if (validateMobile(mobile)) {
                    // Because both values are trimmed here, "  abc123  " counts as six characters
                    // and passes the length check.
                    register(mobile, codeInput.getText().toString().trim(), passwordInput.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_layout);
        initViews();
    }

    static class CodeSentCallback extends ResultCallback {
        CodeSentCallback(RegisterActivity activity) {
            super(activity);
        }

        @Override
        protected void onResult(BaseResult<?> result) {
            activity.showMessage("验证码已发送");
        }
    }
}
