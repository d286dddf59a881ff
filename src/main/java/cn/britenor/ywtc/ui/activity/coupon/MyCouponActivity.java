/*
 * Shows a fixed layout of coupon entry rows with no title bar and no login requirement; a click on
 * the vouchers row opens CouponContainerActivity.
 */
package cn.britenor.ywtc.ui.activity.coupon;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.ui.base.BaseActivity;

public class MyCouponActivity extends BaseActivity {

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain all three row ids, since binding requires each of them and
        // throws if one is missing.
        return R.layout.activity_my_card_vouchers;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @OnClick({R.id.ll_youwei_card, R.id.ll_coupon_vouchers, R.id.ll_parking_coupon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_coupon_vouchers:
                openActivity(CouponContainerActivity.class);
                break;
        }
    }
}
