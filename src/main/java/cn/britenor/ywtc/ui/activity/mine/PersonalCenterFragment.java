/*
 * Shows the user's avatar, nickname and balance on the personal center and opens the related
 * screens. onResume fills the profile from the cached user and asks presenter for the balance.
 * onSuccess stores a changed balance, and refreshBalance draws it unless the user hid it. onClick
 * opens screens, most of them behind a login check. The wallet is opened for a result so that
 * onActivityResult can redraw the balance after a visibility change there.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.base.YwParkApplication;
import cn.britenor.ywtc.bean.UserInfo;
import cn.britenor.ywtc.bean.WalletBalance;
import cn.britenor.ywtc.presenter.impl.PersonalCenterPresenter;
import cn.britenor.ywtc.view.common.OrderDetailView;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.activity.auth.LoginActivity;
import cn.britenor.ywtc.ui.activity.order.MyOrdersContainerActivity;
import cn.britenor.ywtc.ui.activity.park.ParkReportActivity;
import cn.britenor.ywtc.ui.base.BaseFragment;
import cn.britenor.ywtc.utils.AppSettingsUtils;
import cn.britenor.ywtc.utils.CacheUtils;
import cn.britenor.ywtc.utils.image.ImageLoader;

public class PersonalCenterFragment extends BaseFragment implements OrderDetailView<GsonResponse> {


    @BindView(R.id.iv_avatar)
    ImageView mAvatarIv;
    @BindView(R.id.tv_nick_name)
    TextView mNickNameTv;
    @BindView(R.id.tv_balance_personal_center)
    TextView mBalanceTv;
    @BindView(R.id.tv_service_personal_center)
    TextView mServiceTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    protected void initViews() {
        // The presenter made here is used by onResume, so initViews must run first.
        presenter = new PersonalCenterPresenter(this);
        mServiceTv.setText("客服电话：" + getResources().getString(R.string.service_phone_number));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both run on every resume, so the profile and balance are re-read whenever the fragment
        // is shown again.
        loadUserInfo();
        presenter.loadBalance(requestTag, 326);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detach();
        }
        // Requests sent with requestTag are cancelled so no answer reaches views that are gone.
        RequestManager.getInstance().cancel(requestTag);
        super.onDestroyView();
    }

    @Override
    public void onSuccess(GsonResponse response) {
        WalletBalance walletBalance = response.parseData(WalletBalance.class);
        // The balance is saved only when it differs from the last one: starting from 0, an answer
        // of 12.5 is stored and persisted, and a second 12.5 skips the save. refreshBalance still
        // runs either way so the visibility setting is applied.
        if (walletBalance != null && balance != walletBalance.getBalance()) {
            balance = walletBalance.getBalance();
            AppSettingsUtils.saveBalance(activity, walletBalance.getBalance());
        }
        refreshBalance();
    }

    /**
     * On failure nothing changes, so the last drawn balance stays.
     */
    @Override
    public void onFailure(GsonResponse response) {

    }

    @OnClick({R.id.tv_service_personal_center, R.id.ll_my_integration, R.id.ll_my_cars, R.id.rl_my_wallet,
            R.id.rl_my_parks, R.id.rl_system_setting, R.id.rl_avatar, R.id.rl_my_orders, R.id.rl_park_report})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_service_personal_center:
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel://4001112222");
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.rl_avatar:
                // Logged-out users are sent to LoginActivity here and in the other gated cases;
                // the service, integration and settings entries skip the check.
                if (YwParkApplication.isLoggedIn()) {
                    openActivity(PersonalProfileActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_my_integration:
                showToast(R.string.come_soon);
                break;
            case R.id.ll_my_cars:
                if (YwParkApplication.isLoggedIn()) {
                    openActivity(MyCarsActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_my_wallet:
                if (YwParkApplication.isLoggedIn()) {
                    // Request code 1024 is the one onActivityResult matches.
                    openActivityForResult(MyWalletActivity.class, 1024);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_my_parks:
                if (YwParkApplication.isLoggedIn()) {
                    openActivity(MyParksActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_system_setting:
                openActivity(SystemSettingActivity.class);
                break;
            case R.id.rl_my_orders:
                if (YwParkApplication.isLoggedIn()) {
                    openActivity(MyOrdersContainerActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_park_report:
                if (YwParkApplication.isLoggedIn()) {
                    openActivity(ParkReportActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 equals Activity.RESULT_OK, which MyWalletActivity sets when the balance is hidden or
        // shown; other results and codes are ignored.
        if (resultCode == -1) {
            switch (requestCode) {
                case 1024:
                    refreshBalance();
                    break;
            }
        }
    }

    private void loadUserInfo() {
        UserInfo userInfo = CacheUtils.get("user_info", UserInfo.class);
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getFHeadUrl())) {
                ImageLoader.load(activity, mAvatarIv, userInfo.getFHeadUrl());
            } else {
                mAvatarIv.setImageResource(R.drawable.icon_avatar_default);
            }
            mNickNameTv.setText(userInfo.getFName());
        } else {
            // With no cached user, the default avatar, a login prompt and an empty balance are
            // shown; the balance request in onResume still runs.
            mAvatarIv.setImageResource(R.drawable.icon_avatar_default);
            mNickNameTv.setText("请登陆");
            mBalanceTv.setText("");
        }
    }

    private void refreshBalance() {
        balanceVisible = AppSettingsUtils.isBalanceVisible(activity);
        // A hidden balance is drawn as empty text. balance starts at 0, so a visible redraw before
        // any answer shows 0.0.
        if (!balanceVisible) {
            mBalanceTv.setText("");
        } else {
            mBalanceTv.setText(getString(R.string.money_sign, String.valueOf(balance)));
        }
    }

    private PersonalCenterPresenter presenter;
    /**
     * Last balance reported in this fragment's life, compared in onSuccess to skip saving an
     * unchanged value.
     */
    private float balance;
    private boolean balanceVisible;

}
