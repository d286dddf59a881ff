/*
 * Wallet-detail screen with a tab strip over a pager of list fragments. initViews styles the tabs,
 * then WalletDetailPresenter builds the page list and hands it back through onTabsReady.
 * onTabsReady wraps the pages in a pager adapter, links the strip to the pager and listens for
 * page changes. Selecting a page gives that page's fragment its position as the wallet type and
 * refreshes it.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.presenter.impl.WalletDetailPresenter;
import cn.britenor.ywtc.view.common.TabbedView;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.ui.fragment.WalletDetailListFragment;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class WalletDetailContainerActivity extends BaseActivity implements TabbedView{

    @BindView(R.id.stl_wallet_detail)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.vp_wallet_detail)
    ViewPager mViewPager;


    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void readArguments(Bundle intentExtras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_detail_container;
    }

    @Override
    protected void initViews() {
        mSmartTabLayout.setDistributeEvenly(true);
        // The custom tab view must be set before setViewPager runs in onTabsReady, because the
        // strip creates its tab views at that point.
        mSmartTabLayout.setCustomTabView(R.layout.custom_tab, R.id.tv_custom_tab);
        // The presenter is not kept; its pages arrive in onTabsReady.
        new WalletDetailPresenter(this, this).loadPages();
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public void onTabsReady(FragmentPagerItems pages) {
        FragmentPagerItemAdapter adapter =
                new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        mViewPager.setAdapter(adapter);
        mSmartTabLayout.setViewPager(mViewPager);
        // The listener is set on the strip, not on the pager, because the strip puts its own
        // listener on the pager and forwards page events to this one.
        mSmartTabLayout.setOnPageChangeListener(new TabPageChangeListener(this, adapter));
    }

    /**
     * A tab chosen: its page shows the entries of the tab's wallet type (the tab's position) and
     * loads them.
     */
    static class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final FragmentPagerItemAdapter adapter;

        TabPageChangeListener(WalletDetailContainerActivity activity, FragmentPagerItemAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onPageSelected(int position) {
            // getPage returns null for a page whose fragment has not been created yet, and then
            // nothing is loaded.
            WalletDetailListFragment page = (WalletDetailListFragment) adapter.getPage(position);
            if (page != null) {
                // Example: choosing the second tab passes 1 as the wallet type, and onRefresh then
                // reloads that page's list.
                page.onWalletTypeChanged(position);
                page.onRefresh();
            }
        }
    }
}
