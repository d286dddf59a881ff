package cn.britenor.ywtc.presenter.impl;

import android.content.Context;

import cn.britenor.ywtc.ui.fragment.MyPublishListFragment;
import cn.britenor.ywtc.view.common.TabbedView;

import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * Builds the "my publish" tabs: one MyPublishListFragment per list type, 0 (checked spaces not
 * published) and 1 (published spaces), each given its type as argument "extra_list_type".
 */
public class MyPublishPresenter {
    private final Context context;
    private final TabbedView view;

    public MyPublishPresenter(Context context, TabbedView view) {
        this.context = context;
        this.view = view;
    }

    public void loadTabs() {
        view.onTabsReady(FragmentPagerItems.with(context)
                .add("待发布", MyPublishListFragment.class, new Bundler().putInt("extra_list_type", 0).get())
                .add("已发布", MyPublishListFragment.class, new Bundler().putInt("extra_list_type", 1).get())
                .create());
    }
}
