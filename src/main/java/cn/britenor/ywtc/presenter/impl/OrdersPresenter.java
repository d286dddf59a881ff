/*
 * Builds a two-tab pager model, current orders then history, and hands it to the TabbedView; only
 * the tab titles depend on the order type given to the constructor.
 */
package cn.britenor.ywtc.presenter.impl;

import android.content.Context;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.ui.fragment.CurrentOrderListFragment;
import cn.britenor.ywtc.ui.fragment.HistoryOrderListFragment;
import cn.britenor.ywtc.view.common.TabbedView;

/**
 * The tabs of My orders: the current orders and the history; for order type 50101 (reservations)
 * the tabs are titled as reservations.
 */
public class OrdersPresenter {
    private final Context context;
    private final TabbedView view;
    private final int orderType;

    public OrdersPresenter(Context context, TabbedView view, int orderType) {
        this.context = context;
        this.view = view;
        this.orderType = orderType;
    }

    public void loadPages() {
        // Only the exact type 50101 selects the reservation titles. Any other value, including 0,
        // keeps the order titles, and the two fragment classes stay the same either way.
        boolean reservation = orderType == 50101;
        view.onTabsReady(FragmentPagerItems.with(context)
                .add(reservation ? R.string.tab_current_reservation : R.string.tab_current_order, CurrentOrderListFragment.class)
                .add(reservation ? R.string.tab_history_reservation : R.string.tab_history_order, HistoryOrderListFragment.class)
                .create());
    }
}
