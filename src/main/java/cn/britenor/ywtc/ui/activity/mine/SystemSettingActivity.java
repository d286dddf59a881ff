/*
 * Settings screen: it switches the auto-lock feature through SystemSettingPresenter, opens
 * sub-screens and logs out after a confirmation dialog. initViews creates the presenter, shows the
 * logout entry when the cached user info has a non-empty token, and asks for the current lock
 * state, which comes back in onLockStateResponse and sets the switch. A click on the switch saves
 * the requested state in lockState and sends it. The toggle reply reads lockState to choose the
 * toast and the value stored under "userinfo_lock_state". Errors hide the loading view and go to
 * handleError.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.os.Bundle;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.base.YwParkApplication;
import cn.britenor.ywtc.bean.AutoPayLockEntity;
import cn.britenor.ywtc.bean.UserInfo;
import cn.britenor.ywtc.presenter.impl.SystemSettingPresenter;
import cn.britenor.ywtc.view.SystemSettingView;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.activity.auth.LoginActivity;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.AppSettingsUtils;
import cn.britenor.ywtc.utils.CacheUtils;
import cn.britenor.ywtc.widgets.SwitchButton;

public class SystemSettingActivity extends BaseActivity implements SystemSettingView {

    @BindView(R.id.tv_logout)
    TextView mLogoutTv;
    @BindView(R.id.sb_auto_lock_car)
    SwitchButton mSwitchButton;

    private AlertDialog logoutDialog;

    /**
     * Holds the state last requested, not one confirmed by the server; onLockToggled relies on it,
     * so it must be set before changeLockState is called.
     */
    private int lockState; //0: 未开启，1：开启
    private SystemSettingPresenter lockPresenter;

    @OnClick({R.id.sb_auto_lock_car, R.id.rl_message_setting, R.id.rl_user_guide,
            R.id.rl_user_feedback, R.id.rl_about_us, R.id.tv_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sb_auto_lock_car:
                // When no one is logged in, a switch click sends nothing. The message and feedback
                // rows instead open the login screen.
                if (YwParkApplication.isLoggedIn()) {
                    // A checked switch sends 0 (turn off) and an unchecked one sends 1 (turn on).
                    if (mSwitchButton.isChecked()) {
                        showLoading("正在关闭锁车功能");
                        lockState = 0;
                    } else {
                        lockState = 1;
                        showLoading(false, "正在开启锁车功能");
                    }
                    // Sends request code 616 with the new state. The reply comes back through
                    // onToggleResponse, or through onRequestError on failure.
                    lockPresenter.changeLockState(requestTag, 616,
                            lockState);
                }

                break;
            case R.id.rl_message_setting:
                // Rows that need an account send logged-out users to LoginActivity; the user guide
                // and about-us rows open without a login.
                if (YwParkApplication.isLoggedIn()) {
                    openActivity(MessageSettingActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_user_guide:
                openActivity(UserGuideActivity.class);
                break;
            case R.id.rl_user_feedback:
                if (YwParkApplication.isLoggedIn()) {
                    openActivity(UserFeedbackActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_about_us:
                openActivity(AboutUsActivity.class);
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
        }
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void readArguments(Bundle intentExtras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void initViews() {
        lockPresenter = new SystemSettingPresenter(this);
        // Cached user info under "user_info"; when it is missing or its token is empty, the logout
        // entry keeps the visibility set by the layout.
        UserInfo info = CacheUtils.get("user_info", UserInfo.class);

        if (info != null && !TextUtils.isEmpty(info.getFToken())) {
            mLogoutTv.setVisibility(View.VISIBLE);
        }

        // Asks for the current lock state with request code 486; the answer sets the switch in
        // onLockStateLoaded.
        lockPresenter.queryLockState(requestTag, 486);
    }

    @Override
    protected void onDestroy() {
        // Drops requests started under requestTag before the presenter is destroyed.
        RequestManager.getInstance().cancelAll(requestTag);
        if (lockPresenter != null) {
            lockPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    private void showLogoutDialog() {
        // Built on the first click and reused after that. The cancel button has no listener, so it
        // only dismisses the dialog.
        if (logoutDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确定要退出登录吗？");
            builder.setPositiveButton(getString(R.string.confirm), new LogoutConfirmListener(this));
            builder.setNegativeButton(getString(R.string.cancel), null);
            logoutDialog = builder.create();
        }

        logoutDialog.show();
    }

    public void onLockToggled(GsonResponse response) {
        hideLoading();
        // Example: an unchecked switch is clicked, so lockState is 1; on success 1 is stored under
        // "userinfo_lock_state", the user info is reloaded and the "on" toast is shown. onClick
        // sets only 0 or 1, and the field starts at 0.
        switch (lockState) {
            case 0:
                showToast("关闭成功");
                AppSettingsUtils.put(this, "userinfo_lock_state", Integer.valueOf(Integer.parseInt("0")));
                YwParkApplication.loadUserInfo(this);
                break;
            case 1:
                // 将userinfo里面锁车状态改为1
                AppSettingsUtils.put(this, "userinfo_lock_state", Integer.valueOf(Integer.parseInt("1")));
                YwParkApplication.loadUserInfo(this);
                showToast("开启成功");
                break;
        }
    }

    public void showError(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    public void onLockStateLoaded(GsonResponse response) {
        AutoPayLockEntity lockEntity = response.parseData(AutoPayLockEntity.class);
        // Only the value 1 checks the switch; 0 or any other value unchecks it.
        if (lockEntity.getLockState() == 1) {
            mSwitchButton.setChecked(true);
        } else {
            mSwitchButton.setChecked(false);
        }
    }

    /**
     * An empty response changes nothing on screen.
     */
    public void onEmptyResult(GsonResponse response) { }

    /**
     * The four SystemSettingView callbacks cast their Object payload to GsonResponse and forward
     * it; any other payload type would throw ClassCastException.
     */
    @Override
    public void onToggleResponse(Object response) {
        onLockToggled((GsonResponse) response);
    }

    @Override
    public void onRequestError(Object response) {
        showError((GsonResponse) response);
    }

    @Override
    public void onEmptyResponse(Object response) {
        onEmptyResult((GsonResponse) response);
    }

    @Override
    public void onLockStateResponse(Object response) {
        onLockStateLoaded((GsonResponse) response);
    }

    /**
     * Logging out: forgets the signed-in user and leaves the settings.
     */
    static class LogoutConfirmListener implements DialogInterface.OnClickListener {
        private final SystemSettingActivity activity;

        LogoutConfirmListener(SystemSettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            YwParkApplication.clearUserInfo(activity);
            activity.finish();
        }
    }
}
