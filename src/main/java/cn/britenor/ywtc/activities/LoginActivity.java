/*
 * Signs a user in with a phone number and password, and links to registration and password
 * recovery. The login button validates the inputs, stores them in fields and posts them, and
 * LoginCallback handles the reply. Registration is opened for a result so that a successful
 * registration also closes this screen.
 */
package cn.britenor.ywtc.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.britenor.http.HttpClient;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.base.BaseActivity;
import cn.britenor.ywtc.utils.ValidatorUtils;
import cn.britenor.ywtc.http.Urls;

import com.loopj.android.http.RequestParams;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = LoginActivity.class.getSimpleName();

    private EditText mobileInput, passwordInput;

    /**
     * Filled by validateInput and read by login, so login must follow a passing validation.
     */
    private String mobile, password;

    boolean agreed = false;

    private void initViews() {
        findViewById(R.id.register_button).setOnClickListener(this);
        findViewById(R.id.back_button).setOnClickListener(this);

        mobileInput = (EditText) findViewById(R.id.login_mobile_input);
        passwordInput = (EditText) findViewById(R.id.login_password_input);

        findViewById(R.id.login_button).setOnClickListener(this);
        findViewById(R.id.forget_password_button).setOnClickListener(this);
    }


    /**
     * Shows only the first failing rule: empty number, invalid number, empty password, or a
     * trimmed length outside 6 to 32 inclusive. For example, a 33-character password is rejected.
     */
    private boolean validateInput() {
        /*
            手机号不能为空
            手机号非法
            密码非法
         */
        boolean result = false;
        mobile = mobileInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showMessage(getString(R.string.mobile_canot_empty));
        } else if (!ValidatorUtils.isMobile(mobile)) {
            showMessage(getString(R.string.mobile_invalid));
        } else if (TextUtils.isEmpty(password)) {
            showMessage(getString(R.string.login_password_canot_empty));
        } else if (password.length() < 6 || password.length() > 32) {
            showMessage(getString(R.string.password_length_invalid));
        } else {
            result = true;
        }
        return result;
    }

    private void login() {
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("mobile", mobile);
        params.put("password", password);
        HttpClient.request(Urls.server("http://m.spotfinder.example") + "/api/user/login", params, new LoginCallback(this));
    }

    /**
     * Request code 1 is the registration screen started in onClick. When it returns RESULT_OK this
     * screen closes too; a cancel or any other result keeps it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.register_button:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.login_button:
                if (validateInput()) {
                    login();
                }
                break;
            case R.id.forget_password_button:
                // Password recovery is started without a result, so returning from it leaves this
                // screen unchanged.
                startActivity(new Intent(this, FindBackPasswordActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        initViews();
    }

}
