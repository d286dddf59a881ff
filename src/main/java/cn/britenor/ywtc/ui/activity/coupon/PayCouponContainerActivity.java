/*
 * Lets the user pick coupons for an order across two tabbed lists and returns the choice to the
 * caller. readArguments takes the order type, the used and selected coupon types, the park id, the
 * coupon count and a selection map from the incoming bundle, and the getters expose them.
 * PayCouponPresenter supplies the pages through onTabsReady. Each fragment reports changes through
 * onCouponSelectionChanged, which records that tab's adapter and adjusts the other tab. On
 * confirm, submitSelection turns the recorded adapter's selection into result extras and finishes.
 */
package cn.britenor.ywtc.ui.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.ChargingCouponEntity;
import cn.britenor.ywtc.bean.CouponEntity;
import cn.britenor.ywtc.net.JsonConverter;
import cn.britenor.ywtc.presenter.impl.PayCouponPresenter;
import cn.britenor.ywtc.ui.adapter.PayCouponAdapter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.ui.fragment.PayCouponListFragment;
import cn.britenor.ywtc.view.common.TabbedView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayCouponContainerActivity extends BaseActivity implements TabbedView, PayCouponListFragment.OnUpdateSelectedCouponListener {
    @BindView(R.id.stl_pay_coupon_container)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.vp_pay_coupon_container)
    ViewPager      mViewPager;

    /**
     * Set only in onCouponSelectionChanged, so submitSelection reads the selection from whichever
     * tab reported last.
     */
    PayCouponAdapter couponAdapter;

    FragmentPagerItemAdapter pagerAdapter;
    private PayCouponPresenter presenter;
    private int orderType;
    private int usedCouponType;
    private int selectedCouponType;
    /**
     * Starts equal to selectedCouponType and is read through getSelectedCouponTypeValue.
     */
    int selectedCouponTypeValue;
    private int                       parkId;
    private int couponCount;
    private HashMap<Integer, Boolean> couponMap;

    @OnClick({R.id.tv_pay_coupon_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_coupon_confirm:
                submitSelection();
                break;
        }
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // Missing keys take defaults: order type 1, coupon count 1, and 0 for the other ints. The
        // map cast is unchecked, so a stored value of another type fails with ClassCastException
        // here, and a missing key leaves couponMap null.
        orderType = savedInstanceState.getInt("extra_order_type", 1);
        usedCouponType = savedInstanceState.getInt("extra_used_coupon_type", 0);
        selectedCouponType = savedInstanceState.getInt("extra_selected_coupon_type", 0);
        selectedCouponTypeValue = selectedCouponType;
        parkId = savedInstanceState.getInt("extra_park_id", 0);
        couponCount = savedInstanceState.getInt("extra_coupon_count", 1);
        couponMap = (HashMap<Integer, Boolean>) savedInstanceState.getSerializable("extra_coupon_map");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_coupon;
    }

    @Override
    protected void initViews() {
        // This must precede loadTabs, because onTabsReady attaches the pager and the strip builds
        // its tabs from this setup.
        mSmartTabLayout.setDistributeEvenly(true);
        mSmartTabLayout.setCustomTabView(R.layout.custom_tab, R.id.tv_custom_tab);

        presenter = new PayCouponPresenter(this, this);
        presenter.loadTabs();


    }

    @Override
    public void onTabsReady(FragmentPagerItems provider) {
        // Kept in a field because onCouponSelectionChanged fetches both pages' fragments from it.
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), provider);

        mViewPager.setAdapter(pagerAdapter);
        mSmartTabLayout.setViewPager(mViewPager);

        // The listener set on the strip ignores every page event, so switching tabs triggers no
        // reload here.
        mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // open the second tab when the selected or used coupon is of type 51002
        if (selectedCouponType == 51002
                || usedCouponType == 51002) {
            // For example, a caller passing extra_used_coupon_type 51002 with a selected type of 0
            // still lands on tab 1, and any other pair stays on tab 0.
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getUsedCouponType() {
        return usedCouponType;
    }

    public int getSelectedCouponType() {
        return selectedCouponType;
    }

    public int getParkId() {
        return parkId;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public HashMap<Integer, Boolean> getCouponMap() {
        return couponMap;
    }

    @Override
    public void onCouponSelectionChanged(int type, int position) {
        // type names the tab that reported: 51001 is page 0 and 51002 is page 1. instantiateItem
        // returns the fragment the pager already holds for that position, creating it if absent.
        // The reporting tab's adapter becomes the one read on confirm. Unless position is -1, the
        // other tab gets setMode(position), and position 0 also sets its limit to 0. For example,
        // tab 0 reporting position 0 puts tab 1 in mode 0 with limit 0. Any other type changes
        // nothing.
        switch (type) {
            case 51001:
                couponAdapter = ((PayCouponListFragment) pagerAdapter.instantiateItem(mViewPager, 0)).getAdapter();
                if (position != -1) {
                    PayCouponListFragment couponListFragment = (PayCouponListFragment) pagerAdapter.instantiateItem(mViewPager, 1);
                    couponListFragment.setMode(position);
                    if (position == 0) {
                        couponListFragment.setLimit(0);
                    }
                }
                break;
            case 51002:
                couponAdapter = ((PayCouponListFragment) pagerAdapter.instantiateItem(mViewPager, 1)).getAdapter();
                if (position != -1) {
                    PayCouponListFragment couponListFragment = (PayCouponListFragment) pagerAdapter.instantiateItem(mViewPager, 0);
                    couponListFragment.setMode(position);
                    if (position == 0) {
                        couponListFragment.setLimit(0);
                    }
                }
                break;
        }
    }








    private void submitSelection() {
        try {

            // The adapter's selection map goes back under extra_coupon_map, the same key
            // readArguments reads.
            Intent intent = new Intent();
            intent.putExtra("extra_coupon_map", couponAdapter.getSelectedMap());

            List<Integer> couponIds = new ArrayList<>();
            ArrayList<ChargingCouponEntity> couponInfos = new ArrayList<>();
            // Each key looks up a coupon in the adapter's data, and a true value marks it as
            // chosen. For each chosen coupon, its CID becomes both an id in the list and the FID
            // of a ChargingCouponEntity that carries its type, value and source type. The map's
            // iteration order sets the order of the ids.
            for (Map.Entry<Integer, Boolean> e : couponAdapter.getSelectedMap().entrySet()) {
                if (e.getValue()) {
                    ChargingCouponEntity chargingCouponEntity = new ChargingCouponEntity();
                    CouponEntity couponEntity = (CouponEntity) couponAdapter.getData().get(e.getKey());
                    couponIds.add(couponEntity.getCID());
                    chargingCouponEntity.setFType(couponEntity.getFType());
                    chargingCouponEntity.setFID(couponEntity.getCID());
                    chargingCouponEntity.setFValue(couponEntity.getFValue());
                    chargingCouponEntity.setFSourceType(couponEntity.getFSourceType());
                    couponInfos.add(chargingCouponEntity);
                }
            }
            // Joins the ids with commas and no spaces. For ids 12, 15 and 20 the extra is
            // "12,15,20", and no selection gives an empty string.
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < couponIds.size(); i++) {
                if (i == 0) {
                    ids.append(couponIds.get(i));
                } else {
                    ids.append(",").append(couponIds.get(i));
                }
            }
            // An empty selection gives an empty coupon info string rather than a JSON array,
            // together with a coupon count of 0.
            String couponInfo = couponInfos.size() == 0 ? "" : JsonConverter.getInstance().toJson(couponInfos);
            intent.putExtra("extra_coupon_ids", ids.toString());
            intent.putExtra("extra_coupon_info", couponInfo);
            // The returned type comes from the adapter, not from the value read in readArguments.
            intent.putExtra("extra_selected_coupon_type", couponAdapter.getSelectedCouponType());
            intent.putExtra("extra_coupon_count", couponInfos.size());
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getSelectedCouponTypeValue() {
        return selectedCouponTypeValue;
    }
}
