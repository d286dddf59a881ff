package cn.britenor.ywtc.ui.activity.home;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.presenter.impl.ParkListPresenter;
import cn.britenor.ywtc.ui.activity.youwei.ParkListFragment;
import cn.britenor.ywtc.ui.base.BaseFragment;
import cn.britenor.ywtc.view.common.TabbedView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 首页列表容器
 */
public class HomeParkListContainerFragment extends BaseFragment implements TabbedView {

    @BindView(R.id.stl_home_park_list_container)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.vp_home_park_list_container)
    ViewPager mViewPager;

    FragmentPagerItemAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_park_list_container;
    }

    @Override
    protected void initViews() {

        // Both settings must be in place before setViewPager in onTabsReady, which builds the tab
        // views from them.
        mSmartTabLayout.setDistributeEvenly(true);
        mSmartTabLayout.setCustomTabView(R.layout.custom_tab, R.id.tv_custom_tab);

        new ParkListPresenter(activity, this).loadTabs();
    }

    @Override
    public void onTabsReady(FragmentPagerItems tabs) {
        // Pages exist only after the presenter delivers tabs. Until then pagerAdapter stays null.
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), tabs);
        mViewPager.setAdapter(pagerAdapter);

        mSmartTabLayout.setViewPager(mViewPager);
        mSmartTabLayout.setOnPageChangeListener(new ParkPageChangeListener(this));
    }

    /**
     * 刷新停车场信息
     */
    public void refreshParkLists() {
        // Calls made before the tabs are ready do nothing.
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); ++i) {
                // getPage returns the fragment already created by the pager for this position,
                // or null if none exists yet.
                ParkListFragment fragment = (ParkListFragment) pagerAdapter.getPage(i);
                if (fragment != null) {
                    fragment.reloadIfNeeded();
                }
            }
        }
    }

    /**
     * The page of the selected tab takes its list type and reloads.
     */
    static class ParkPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final HomeParkListContainerFragment fragment;

        ParkPageChangeListener(HomeParkListContainerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageSelected(int position) {
            ((ParkListFragment) fragment.pagerAdapter.getPage(position)).onTabPageSelected();
        }
    }
}
