/*
 * Builds a three-page FragmentPagerItems list and hands it to the TabbedView through onTabsReady;
 * it sends no requests.
 */
package cn.britenor.ywtc.presenter.impl;

import android.content.Context;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.ui.fragment.WalletDetailListFragment;
import cn.britenor.ywtc.view.common.TabbedView;

/**
 * The tabs of the wallet bill: all entries, recharges, payments (wallet types 0, 1, 2, the tab's
 * position), one WalletDetailListFragment each.
 */
public class WalletDetailPresenter {
    private final Context context;
    private final TabbedView view;

    public WalletDetailPresenter(Context context, TabbedView view) {
        this.context = context;
        this.view = view;
    }

    public void loadPages() {
        // The pages get no argument Bundle, unlike the coupon tabs built with couponType. The
        // order of these add calls alone fixes each page's position: 0, 1 or 2.
        view.onTabsReady(FragmentPagerItems.with(context)
                .add(R.string.tab_wallet_all, WalletDetailListFragment.class)
                .add(R.string.tab_wallet_recharge, WalletDetailListFragment.class)
                .add(R.string.tab_wallet_payment, WalletDetailListFragment.class)
                .create());
    }
}
