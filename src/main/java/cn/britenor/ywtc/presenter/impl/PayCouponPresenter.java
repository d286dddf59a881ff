package cn.britenor.ywtc.presenter.impl;

import android.content.Context;
import android.os.Bundle;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.ui.fragment.PayCouponListFragment;
import cn.britenor.ywtc.view.common.TabbedView;

/**
 * The tabs of the coupon choice for a payment: coupon type 51001 (tab 0) and 51002 (tab 1), each a
 * PayCouponListFragment told its type in "extra_coupon_type".
 */
public class PayCouponPresenter {
    private final Context context;
    private final TabbedView view;

    public PayCouponPresenter(Context context, TabbedView view) {
        this.context = context;
        this.view = view;
    }

    public void loadTabs() {
        view.onTabsReady(FragmentPagerItems.with(context)
                .add(R.string.tab_coupon_51001, PayCouponListFragment.class, couponType(51001))
                .add(R.string.tab_coupon_51002, PayCouponListFragment.class, couponType(51002))
                .create());
    }

    static Bundle couponType(int type) {
        Bundle args = new Bundle();
        args.putInt("extra_coupon_type", type);
        return args;
    }
}
