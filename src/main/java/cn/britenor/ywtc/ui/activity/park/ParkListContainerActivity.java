/*
 * Hosts a tabbed list of parks. initViews styles the tab strip and asks ParkListPresenter for the
 * tabs. onTabsReady then turns the returned pages into a pager adapter, links the pager to the tab
 * strip and tells the fragment on each newly selected page that it was selected.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.presenter.impl.ParkListPresenter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.ui.base.BaseListFragment;
import cn.britenor.ywtc.view.common.TabbedView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class ParkListContainerActivity extends BaseActivity implements TabbedView {
    @BindView(R.id.vp_activity_park_list_container)
    ViewPager mViewPager;
    @BindView(R.id.stl_activity_park_list_container)
    SmartTabLayout mSmartTabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_park_list_container;
    }

    @Override
    protected void initViews() {
        // Styling is set before loadTabs, so the tabs built when the pager is attached use the
        // custom tab layout and even widths.
        mSmartTabLayout.setDistributeEvenly(true);
        mSmartTabLayout.setCustomTabView(R.layout.custom_tab, R.id.tv_custom_tab);
        new ParkListPresenter(this, this).loadTabs();
    }


    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void readArguments(Bundle args) {

    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public void onTabsReady(FragmentPagerItems pages) {
        // The adapter is final so the page-change listener below can look pages up through it.
        final FragmentPagerItemAdapter pagerAdapter =
                new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        mViewPager.setAdapter(pagerAdapter);
        mSmartTabLayout.setViewPager(mViewPager);
        mSmartTabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page must be a BaseListFragment, or this cast throws when its tab is
                // selected.
                BaseListFragment fragment = (BaseListFragment) pagerAdapter.getPage(position);
                fragment.onTabPageSelected();
            }
        });

    }
}
