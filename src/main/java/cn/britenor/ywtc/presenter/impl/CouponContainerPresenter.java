/*
 * Builds the two coupon tabs for a TabbedView. FragmentPagerItems.with(context) collects one
 * titled CouponListFragment per coupon type, with arguments from PayCouponPresenter.couponType,
 * and create() hands the finished list to view.onTabsReady. loadTabs does no network work, and
 * each call builds a new list.
 */
package cn.britenor.ywtc.presenter.impl;

import android.content.Context;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.ui.fragment.CouponListFragment;
import cn.britenor.ywtc.view.common.TabbedView;

/**
 * The tabs of My coupons: coupon types 51001 and 51002, one CouponListFragment each, told its type in
 * "extra_coupon_type".
 */
public class CouponContainerPresenter {
    private final Context context;
    private final TabbedView view;

    public CouponContainerPresenter(Context context, TabbedView view) {
        this.context = context;
        this.view = view;
    }

    public void loadTabs() {
        // Tabs appear in the order they are added, so 51001 comes first.
        view.onTabsReady(FragmentPagerItems.with(context)
                .add(R.string.tab_coupon_51001, CouponListFragment.class, PayCouponPresenter.couponType(51001))
                .add(R.string.tab_coupon_51002, CouponListFragment.class, PayCouponPresenter.couponType(51002))
                .create());
    }
}
