/*
 * Hosts a tabbed list of the user's orders, optionally for one order type. readArguments stores
 * the type from the extras. initViews sets up the tab strip and creates an OrdersPresenter with
 * this activity as its TabbedView, then calls loadPages. onTabsReady, the TabbedView callback,
 * takes a page list, builds the fragment adapter and attaches the pager to the tab strip.
 */
package cn.britenor.ywtc.ui.activity.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.presenter.impl.OrdersPresenter;
import cn.britenor.ywtc.view.common.TabbedView;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.widgets.TitleBar;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class MyOrdersContainerActivity extends BaseActivity implements TabbedView {
    @BindView(R.id.stl_orders_container)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.vp_orders_container)
    ViewPager mViewPager;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    private OrdersPresenter presenter;
    /**
     * Stays 0 when no extras are passed; the presenter receives the value either way.
     */
    private int orderType;

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle extras) {
        if (extras != null && !extras.isEmpty()) {
            orderType = extras.getInt("extra_order_type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_orders;
    }

    @Override
    protected void initViews() {
        // Only type 50101 changes the title; any other value keeps the title the layout sets.
        if (orderType == 50101) {
            mTitleBar.setTitle(getString(R.string.my_reservation));
        }
        mSmartTabLayout.setDistributeEvenly(true);
        // Set here, before onTabsReady calls setViewPager, so the tabs are built from the custom
        // tab layout.
        mSmartTabLayout.setCustomTabView(R.layout.custom_tab, R.id.tv_custom_tab);
        presenter = new OrdersPresenter(this, this, orderType);
        presenter.loadPages();
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }
    @Override
    public void onTabsReady(FragmentPagerItems pages) {
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        // The adapter must be on the pager before setViewPager, which reads the pager's adapter to
        // create the tabs.
        mViewPager.setAdapter(adapter);
        mSmartTabLayout.setViewPager(mViewPager);
    }

    /**
     * Returns 0 when the screen was opened without a type extra.
     */
    public int getOrderType() {
        return orderType;
    }
}
