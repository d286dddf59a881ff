/*
 * Shows nearby parks that take reservations as tabs, with a back button and an optional shortcut
 * to the user's orders. readArguments decides whether the shortcut is visible, and initViews
 * styles the tab strip and asks a ParkListPresenter to load tabs. onTabsReady wires the returned
 * pages into the pager and strip. Selecting a tab passes the selection to that park list page.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.presenter.impl.ParkListPresenter;
import cn.britenor.ywtc.view.common.TabbedView;
import cn.britenor.ywtc.ui.activity.order.MyOrdersContainerActivity;
import cn.britenor.ywtc.ui.activity.youwei.ParkListFragment;
import cn.britenor.ywtc.ui.base.BaseActivity;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class NearbyReservedParkActivity extends BaseActivity implements TabbedView {
    @BindView(R.id.stl_nearby_reserved_park)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.vp_nearby_reserved_park)
    ViewPager mViewPager;
    @BindView(R.id.iv_reserved_order)
    ImageView mReservedOrderIv;
    private boolean showOrderIcon;

    @OnClick({R.id.iv_back, R.id.iv_reserved_order})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_reserved_order:
                Bundle bundle = new Bundle();
                bundle.putInt("extra_order_type", 50101);
                openActivity(MyOrdersContainerActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // A missing bundle or key leaves showOrderIcon false. initViews then leaves the icon as
        // the layout set it, since it only ever makes the icon visible.
        if (null != bundle) {
            showOrderIcon = bundle.getBoolean("extra_is_show_order_icon");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby_reserved_park;
    }

    @Override
    protected void initViews() {
        // Reads the flag set in readArguments, so that call must come first for the icon to
        // appear.
        if (showOrderIcon) {
            mReservedOrderIv.setVisibility(View.VISIBLE);
        }
        mSmartTabLayout.setDistributeEvenly(true);
        mSmartTabLayout.setCustomTabView(R.layout.custom_tab, R.id.tv_custom_tab);
        new ParkListPresenter(this, this).loadTabs();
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
        // The adapter stays local and is handed to the listener. Unlike the report screen, no
        // off-screen limit is set, so pages far from the current one may not exist yet.
        FragmentPagerItemAdapter
                adapter = new FragmentPagerItemAdapter
                (getSupportFragmentManager(), pages);
        mViewPager.setAdapter(adapter);
        mSmartTabLayout.setViewPager(mViewPager);
        mSmartTabLayout.setOnPageChangeListener(new NearbyTabPageChangeListener(NearbyReservedParkActivity.this, adapter));
    }

    /**
     * Reloads the page that becomes selected.
     */
    static class NearbyTabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final FragmentPagerItemAdapter adapter;

        NearbyTabPageChangeListener(NearbyReservedParkActivity activity, FragmentPagerItemAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onPageSelected(int position) {
            ParkListFragment page = (ParkListFragment) adapter.getPage(position);
            // getPage yields null for a position whose fragment the adapter has not created, and
            // such a selection is skipped.
            if (page != null) {
                page.onTabPageSelected();
            }
        }
    }
}
