package cn.britenor.ywtc.presenter.impl;

import android.content.Context;
import android.os.Bundle;

import cn.britenor.ywtc.ui.activity.youwei.ParkListFragment;
import cn.britenor.ywtc.view.common.TabbedView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * Builds the park-list tabs: a ParkListFragment per list type, nearest first (list type 1, the type
 * a page starts with), then cheapest (list type 0). Each page's type is in its arguments under
 * "extra_list_type"; the page applies it when its tab is selected.
 */
public class ParkListPresenter {
    private final Context context;
    private final TabbedView view;

    public ParkListPresenter(Context context, TabbedView view) {
        this.context = context;
        this.view = view;
    }

    public void loadTabs() {
        view.onTabsReady(FragmentPagerItems.with(context)
                .add("距离最近", ParkListFragment.class, listType(1))
                .add("价格最低", ParkListFragment.class, listType(0))
                .create());
    }

    private static Bundle listType(int listType) {
        Bundle args = new Bundle();
        args.putInt("extra_list_type", listType);
        return args;
    }
}
