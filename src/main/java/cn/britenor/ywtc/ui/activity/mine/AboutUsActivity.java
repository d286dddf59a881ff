/*
 * Shows the app version and offers three actions: check for an update, open the user notes screen,
 * or open the phone dialer with a fixed number.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.ui.activity.auth.UserNotesActivity;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.AppUpdateUtil;
import cn.britenor.ywtc.utils.AppUtils;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView mVersionTv;

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_app_version:
                AppUpdateUtil.checkUpdate(this, true);

                break;
            case R.id.rl_user_agreement:
                // Opens the user notes screen without extras.
                openActivity(UserNotesActivity.class);
                break;
            case R.id.rl_contract_us:
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, so no call permission is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://4000000000"));
                startActivity(dialIntent);
                break;
        }
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews() {
        // The version label is filled from AppUtils after the views are bound.
        mVersionTv.setText(AppUtils.getVersionName(this));
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }
}
