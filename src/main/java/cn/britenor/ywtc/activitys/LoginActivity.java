/*
 * Logs in a car owner. check copies the trimmed mobile and password fields into state and
 * validates them, and postLogin sends that state to the login endpoint. On a success code the
 * returned user is stored through setUser with the typed password, the global login flag is set,
 * and tag records the success. onFinish then sets result LeftFragment.RESRESH and closes the
 * screen; any other outcome shows a message and leaves it open.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.britenor.http.HttpUtil;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activities.RegisterActivity;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.entities.UserInfo;
import cn.britenor.ywtc.fragments.LeftFragment;
import cn.britenor.ywtc.result.UserInfoResult;
import cn.britenor.ywtc.util.CheckFormat;
import cn.britenor.ywtc.util.Global;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 车主登录
 */
@EActivity(R.layout.login)
public class LoginActivity extends BaseActivity {

	@ViewById
	EditText et_mobile, et_password;
	@ViewById
	ImageButton ib_back;

	@ViewById
	Button btn_login;

	@ViewById
	TextView tv_forget_password, tv_now_register;

	private String mobile = "";
	private String password = "";
	/**
	 * True only when the current login request succeeded; reset in onStart and read in onFinish to
	 * decide whether to finish.
	 */
	private boolean tag = false;

	@AfterViews
	void init() {

	}

	@Click({ R.id.ib_back, R.id.btn_login, R.id.tv_forget_password, R.id.tv_now_register })
	void click(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.btn_login:
			// check must run first because it is what fills mobile and password for postLogin.
			if (check()) {
				postLogin();
			}
			break;
		case R.id.tv_now_register:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.tv_forget_password:
			FindPasswrodActivity_.intent(this).start();
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * @Description 车主登录
	 */
	private void postLogin() {
		String url = Urls.SERVER + "/api/user/login";
		Tools.print(url);
		RequestParams params = new RequestParams();
		params.setContentEncoding("UTF-8");
		params.put("mobile", mobile);
		params.put("password", password);
		HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				// Cleared at the start so only this request's outcome decides whether onFinish
				// closes the screen.
				tag = false;
				showProgress("正在登录");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String result = new String(responseBody);
				Tools.print(result);
				try {
					UserInfoResult model = Tools.getGson().fromJson(result, UserInfoResult.class);
					if (model.getCode() == Code.CODE_SUCCESS) {
						UserInfo user = model.getData();
						showMessage(R.string.login_success);
						// The user saved through setUser carries the password typed on this
						// screen.
						user.setPassword(password);
						setUser(user);
						Global.setIsLogin(true);
						tag = true;
					} else if (model.getCode() == Code.CODE_TOKEN) {
						// 登录失效
						showExit();
					} else {
						showMessage(model.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception while handling the response, such as unparseable JSON, shows
					// the network error message and leaves tag false.
					showMessage(R.string.network_error);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				printError(error);
				showMessage(R.string.network_error);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				dismissProgress();
				// Reached after success or failure; only a successful login sets the result code
				// with an empty intent and finishes.
				if (tag) {
					Intent intent = new Intent();
					setResult(LeftFragment.RESRESH, intent);
					finish();
				}
			}
		});
	}

	/**
	 * 
	 * @Description 检测登录内容格式
	 * @return 正确返回true，错误返回false
	 */
	private boolean check() {
		// Checks run in order and only the first failing one shows its message; the password must
		// be 6 to 32 characters after trimming, so "abc12" is rejected and "abc123" accepted.
		boolean result = false;
		mobile = et_mobile.getText().toString().trim();
		password = et_password.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			showMessage(R.string.no_input_mobile);
		} else if (!CheckFormat.isMobileNO(mobile)) {
			showMessage(R.string.mobile_error);
		} else if (TextUtils.isEmpty(password)) {
			showMessage(R.string.no_input_password);
		} else if (password.length() < 6 || password.length() > 32) {
			showMessage(R.string.no_in_range);
		} else {
			result = true;
		}
		return result;
	}
}
