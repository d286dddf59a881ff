/*
 * Shows the user's coupons as two tabs in a ViewPager under a SmartTabLayout, with a link to the
 * invalid-coupon screen. initViews sets up the tab strip and asks CouponContainerPresenter to load
 * the tabs. The presenter hands the pages back through onTabsReady, which builds the pager adapter
 * and attaches a page listener. On each page selection, that listener sets the list type on that
 * page's CouponListFragment and refreshes it.
 */
package cn.britenor.ywtc.ui.activity.coupon;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.presenter.impl.CouponContainerPresenter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.ui.fragment.CouponListFragment;
import cn.britenor.ywtc.view.common.TabbedView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class CouponContainerActivity extends BaseActivity implements TabbedView {
    @BindView(R.id.stl_coupon_container)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.vp_coupon_container)
    ViewPager       mViewPager;

    private CouponContainerPresenter presenter;

    @OnClick({R.id.tv_invalid_coupon})
    public void onClick(View v) {
        // Only tv_invalid_coupon is bound to this method, so the switch has a single case, which
        // opens InvalidCouponActivity.
        switch (v.getId()) {
            case R.id.tv_invalid_coupon:
                openActivity(InvalidCouponActivity.class);
                break;
        }
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_container;
    }

    @Override
    protected void initViews() {
        // Tabs share the strip width equally, and each tab is inflated from custom_tab with its
        // title in tv_custom_tab.
        mSmartTabLayout.setDistributeEvenly(true);
        mSmartTabLayout.setCustomTabView(R.layout.custom_tab, R.id.tv_custom_tab);

        // The strip is configured above before loadTabs, because onTabsReady calls setViewPager,
        // which builds the tabs from that configuration.
        presenter = new CouponContainerPresenter(this, this);
        presenter.loadTabs();
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    public void onTabsReady(FragmentPagerItems provider) {
        FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), provider);

        mViewPager.setAdapter(pagerAdapter);
        // setViewPager must follow setAdapter so the strip can read the pages. The page listener
        // is then given to the strip rather than to the pager, because the strip keeps the pager's
        // listener slot for itself and forwards page events on.
        mSmartTabLayout.setViewPager(mViewPager);
        mSmartTabLayout.setOnPageChangeListener(new CouponPageChangeListener(this, pagerAdapter));

    }

    /** A selected tab lists its coupon type: tab 0 type 51001, tab 1 type 51002. */
    static class CouponPageChangeListener implements ViewPager.OnPageChangeListener {
        private final CouponContainerActivity activity;
        private final FragmentPagerItemAdapter pagerAdapter;

        CouponPageChangeListener(CouponContainerActivity activity, FragmentPagerItemAdapter pagerAdapter) {
            this.activity = activity;
            this.pagerAdapter = pagerAdapter;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // getPage returns null for a page whose fragment has not been created yet, and
            // selecting such a page does nothing here. Any position other than 0 gets type 51002.
            CouponListFragment fragment = (CouponListFragment) pagerAdapter.getPage(position);
            if (fragment != null) {
                fragment.setListType(position == 0 ? 51001 : 51002);
                fragment.onRefresh();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
