/*
 * Hosts a tabbed list of the user's published items: a SmartTabLayout over a ViewPager whose pages
 * the presenter supplies. initViews styles the tabs and starts tab loading; onTabsReady builds the
 * fragment adapter, links pager and tabs, and installs a page listener. Each page shown, by swipe
 * or by selectTab, has its list fragment reload its first page.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.presenter.impl.MyPublishPresenter;
import cn.britenor.ywtc.view.common.TabbedView;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.ui.fragment.MyPublishListFragment;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class MyPublishContainerActivity extends BaseActivity implements TabbedView {

    @BindView(R.id.stl_my_publish_container)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.vp_my_publish_container)
    ViewPager mViewPager;
    /**
     * Null until onTabsReady runs, so refreshFragment and selectTab must not be called before
     * then.
     */
    FragmentPagerItemAdapter pagerAdapter;

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle args) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_publish_container;
    }

    @Override
    protected void initViews() {
        mSmartTabLayout.setDistributeEvenly(true);
        mSmartTabLayout.setCustomTabView(R.layout.custom_tab, R.id.tv_custom_tab);
        // The tab strip is styled first; the pager and adapter stay unset until onTabsReady
        // supplies the pages.
        new MyPublishPresenter(this, this).loadTabs();
    }

    @Override
    public void onTabsReady(FragmentPagerItems pages) {
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),pages);
        mViewPager.setAdapter(pagerAdapter);
        mSmartTabLayout.setViewPager(mViewPager);
        // The listener is installed on the tab layout, which relays pager page changes to it, and
        // refreshes each newly selected page.
        mSmartTabLayout.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    /**
     * 切换tab
     */
    public void selectTab(int position){
        // Refreshing here as well covers selecting the tab already shown, where no page-selected
        // event fires.
        mViewPager.setCurrentItem(position);
        refreshFragment(position);
    }

    /**
     * 刷新fragment
     */
    public void refreshFragment(int position){
        // instantiateItem returns the page's existing fragment or creates it, and the cast assumes
        // every page is a MyPublishListFragment.
        MyPublishListFragment publishListFragment= (MyPublishListFragment) pagerAdapter.instantiateItem(mViewPager,position);
        if(publishListFragment!=null){
            publishListFragment.loadFirstPage();
        }
    }

    static class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final MyPublishContainerActivity activity;

        TabPageChangeListener(MyPublishContainerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageSelected(int position) {
            activity.refreshFragment(position);
        }
    }
}
