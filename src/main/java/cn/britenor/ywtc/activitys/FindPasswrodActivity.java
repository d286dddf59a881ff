/*
 * Lets a user reset a forgotten password using a phone number and a verification code from the
 * server. The code button checks the number and posts it to the validate-code endpoint. On success
 * it starts a Handler countdown that keeps that button disabled for 60 seconds. The submit button
 * runs check(), which copies the trimmed inputs into fields and validates them in a fixed order.
 * postFindPassword() then sends those fields to the reset endpoint and closes the screen once the
 * server reports success, while onDestroy removes any pending countdown step.
 */
package cn.britenor.ywtc.activitys;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.britenor.http.HttpUtil;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.result.UserInfoResult;
import cn.britenor.ywtc.util.CheckFormat;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

@EActivity(R.layout.find_password)
public class FindPasswrodActivity extends BaseActivity {

    @ViewById
    Button btn_code, btn_submit;
    @ViewById
    ImageButton ib_back;
    @ViewById
    EditText et_mobile, et_code, et_password, et_repassword;

    /**
     * Trimmed form values, written only by check() and read by postFindPassword(), so check() must
     * run first or the request sends whatever the fields last held.
     */
    private String mobile = "", code = "", password = "", repassword = "";

    private Handler handler = null;
    /**
     * Seconds left in the resend countdown; countTime() sets it to 60 and each timeRunnable tick
     * lowers it by one.
     */
    private int count = 0;
    /**
     * Set true only when the reset request succeeds; onStart clears it for each new request and
     * onFinish reads it to decide whether to close the screen.
     */
    private boolean tag = false;
    /**
     * Each run either counts down one second and reschedules itself, or at zero restores the
     * button label and enables the button. Starting from 60, the first tick one second later shows
     * 59, and after about 60 seconds the count reaches 0 and the button is usable again.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (count > 0) {
                count--;
                btn_code.setText(count + "秒后再获取");
                btn_code.setEnabled(false);
                handler.postDelayed(timeRunnable, 1000);
            } else {
                btn_code.setText(getString(R.string.get_code));
                btn_code.setEnabled(true);
            }
        }
    };

    @AfterViews
    void init() {

    }

    /**
     * Back closes the screen; the code button checks only the phone number before requesting a
     * code; submit sends the reset only when every field passes check().
     */
    @Click({R.id.ib_back, R.id.btn_code, R.id.btn_submit})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_code:
                // This local shadows the mobile field, so checking the number here leaves the
                // field untouched until check() runs.
                String mobile = et_mobile.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    showMessage(R.string.no_input_mobile);
                    return;
                }
                if (!CheckFormat.isMobileNO(mobile)) {
                    showMessage(R.string.mobile_error);
                    return;
                }
                getAuthCode();
                break;
            case R.id.btn_submit:
                if (check()) {
                    postFindPassword();
                }
                break;
            default:
                break;
        }
    }

    private void getAuthCode() {
        final String url = Urls.SERVER + "/api/user/getValidateCode";
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        // The number is read from the view again here rather than passed in from the click
        // handler.
        params.put("mobile", et_mobile.getText().toString().trim());
        params.put("type", 2);
        Tools.print(params);
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在获取验证码");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // 获取验证码成功
                String result = new String(bytes);
                Tools.print(result);
                try {
                    UserInfoResult userInfoResultr = Tools.getGson().fromJson(result, UserInfoResult.class);
                    // Only a CODE_SUCCESS reply starts the countdown; any other code or a parse
                    // error leaves the button enabled so the user can try again, and CODE_TOKEN
                    // goes to showExit() from the base class instead of a message.
                    if (userInfoResultr.getCode() == Code.CODE_SUCCESS) {
                        showMessage(R.string.get_code_success);
                        // 更新按钮
                        countTime();
                    } else if (userInfoResultr.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else {
                        showMessage(userInfoResultr.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage(R.string.network_error);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                printError(throwable);
                showMessage(R.string.network_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }
        });
    }

    /**
     * The Handler is created on first use, which is why onDestroy checks it for null. The button
     * is disabled and shows the full 60 seconds at once, and the first decrement comes one second
     * later through timeRunnable.
     */
    private void countTime() {
        if (handler == null) {
            handler = new Handler();
        }
        count = 60;
        btn_code.setText(count + "秒后再获取");
        btn_code.setEnabled(false);
        handler.postDelayed(timeRunnable, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(timeRunnable);
        }
    }

    private void postFindPassword() {
        final String url = Urls.SERVER + "/api/user/resetPwd";
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", code);
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // Cleared at the start of each request so a success flag from an earlier attempt
                // cannot close the screen after a later failure.
                tag = false;
                super.onStart();
                showProgress("正在找回密码");
            }

            @Override
            public void onSuccess(int code, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                Tools.print(result);
                try {
                    UserInfoResult userInfoResult = Tools.getGson().fromJson(result, UserInfoResult.class);
                    if (userInfoResult.getCode() == Code.CODE_SUCCESS) {
                        showMessage(R.string.find_success);
                        tag = true;
                    } else if (userInfoResult.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else {
                        showMessage(userInfoResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage(R.string.network_error);
                }
            }

            @Override
            public void onFailure(int code, Header[] headers, byte[] bytes, Throwable throwable) {
                printError(throwable);
                showMessage(R.string.network_error);
            }

            @Override
            public void onFinish() {
                dismissProgress();
                super.onFinish();
                // onFinish runs after onSuccess or onFailure, so tag already reflects this
                // request, and the progress dialog is dismissed before the activity finishes.
                if (tag) {
                    finish();
                }
            }
        });
    }

    /**
     * Reads and trims all four inputs into fields, then checks them in order and stops at the
     * first problem, showing only that message; for example an empty repeat password is reported
     * only after the new password has passed its own checks.
     */
    private boolean check() {
        mobile = et_mobile.getText().toString().trim();
        code = et_code.getText().toString().trim();
        password = et_password.getText().toString().trim();
        repassword = et_repassword.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showMessage(R.string.no_input_mobile);
            return false;
        } else if (!CheckFormat.isMobileNO(mobile)) {
            showMessage(R.string.mobile_error);
            return false;
        } else if (TextUtils.isEmpty(code)) {
            showMessage(R.string.no_input_code);
            return false;
        } else if (TextUtils.isEmpty(password)) {
            showMessage(R.string.no_input_new_password);
            return false;
        } else if (password.length() < 6 || password.length() > 32) {
            showMessage(R.string.no_in_range);
            return false;
        } else if (TextUtils.isEmpty(repassword)) {
            showMessage(R.string.no_input_repassword);
            return false;
        } else if (!password.equals(repassword)) {
            showMessage(R.string.no_same_password);
            return false;
        }
        return true;
    }

}
