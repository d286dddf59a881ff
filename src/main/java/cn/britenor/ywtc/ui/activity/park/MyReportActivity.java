/*
 * Lists the user's reports in swipeable tabs. initViews styles the tab strip and asks a
 * ReportPresenter for pages, and onTabsReady builds the adapter, links pager and strip, and
 * installs a page listener. The adapter sits in a package-visible field so that the static
 * listener can fetch the selected page, give it a report type and refresh it.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.presenter.impl.ReportPresenter;
import cn.britenor.ywtc.view.common.TabbedView;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.ui.fragment.MyReportListFragment;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class MyReportActivity extends BaseActivity implements TabbedView {
    @BindView(R.id.stl_my_report_container)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.vp_my_report_container)
    ViewPager mViewPager;
    FragmentPagerItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_report_container;
    }

    @Override
    protected void initViews() {
        mSmartTabLayout.setDistributeEvenly(true);
        mSmartTabLayout.setCustomTabView(R.layout.custom_tab, R.id.tv_custom_tab);
        // The strip is set up first because SmartTabLayout builds its tabs with the custom view
        // when setViewPager runs in onTabsReady.
        new ReportPresenter(this, this).loadPages();

    }

    @Override
    protected void readArguments(Bundle bundle) {

    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public void onTabsReady(FragmentPagerItems pages) {
        adapter = new FragmentPagerItemAdapter
                (getSupportFragmentManager(), pages);
        mViewPager.setAdapter(adapter);
        mSmartTabLayout.setViewPager(mViewPager);
        // Keeping every page alive once created means getPage keeps finding it after swipes. A
        // count of 0 is raised to ViewPager's minimum of 1.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mSmartTabLayout.setOnPageChangeListener(new ReportTabListener(
                MyReportActivity.this));
    }

    /** A selected tab shows the reports of its kind: 60001, 60002, 60003 in tab order. */
    static class ReportTabListener extends ViewPager.SimpleOnPageChangeListener {
        private final MyReportActivity activity;

        ReportTabListener(MyReportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageSelected(int position) {
            // The cast needs every page to be a MyReportListFragment. ViewPager does not call
            // onPageSelected for the page shown first, so that page gets no type from this
            // listener until it is selected again.
            MyReportListFragment page = (MyReportListFragment) activity.adapter.getPage(position);
            page.setReportType(60001 + position);
            page.onRefresh();
        }
    }
}
