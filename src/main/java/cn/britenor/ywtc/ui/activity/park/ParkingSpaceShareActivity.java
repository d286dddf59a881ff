/*
 * Shows the parking-space sharing screen: a banner pager that advances on a timer with a dot
 * indicator, a list whose row types depend on the current park, order and space, and entry points
 * to reserve, publish or open one's own publications and reservations. initViews builds the
 * adapters, the presenter and a single-thread scheduler. Each onResume restarts the scroll timer
 * and reloads share info through the presenter, whose result arrives in onSuccess or onFailure.
 * The timer task advances currentPage off the UI thread and posts a message, and handleMessage
 * applies it to the pager. onStop cancels the timer, and onDestroy cancels requests, detaches the
 * presenter and shuts the scheduler down.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.BannerEntity;
import cn.britenor.ywtc.bean.CurrentPark;
import cn.britenor.ywtc.bean.ParkingSpaceShareEntity;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.presenter.impl.ParkingSpaceSharePresenter;
import cn.britenor.ywtc.ui.adapter.BannerPagerAdapter;
import cn.britenor.ywtc.ui.activity.order.MyOrdersContainerActivity;
import cn.britenor.ywtc.ui.adapter.ShareListAdapter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.view.common.OrderDetailView;
import cn.britenor.ywtc.widgets.DotsIndexer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 车位共享
 */
public class ParkingSpaceShareActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OrderDetailView {

    @BindView(R.id.vp_parking_space_share)
    ViewPager mViewPager;

    @BindView(R.id.dots_indexer_parking_space_share)
    DotsIndexer mIndexer;

    @BindView(R.id.rv_parking_space_share)
    RecyclerView mRecyclerView;

    private ShareListAdapter adapter;

    @BindView(R.id.iv_more)
    ImageView mMoreIv;

    @BindView(R.id.rl_title_bar)
    RelativeLayout mTitleRl;

    PopupWindow morePopup;

    /**
     * Number of banner pages; it is the modulus in AutoScrollTask, so it must be set in initViews
     * before the timer first runs.
     */
    private int pageCount;

    private ScheduledExecutorService scheduler;

    private ScheduledFuture scheduledTask;

    private Handler handler = createHandler();

    private ParkingSpaceSharePresenter presenter;

    /**
     * Starts at -1 so the first timer tick yields page 0.
     */
    private int currentPage = -1;

    private ParkingSpaceShareEntity shareEntity;

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_space_share;
    }

    @Override
    protected void initViews() {
        BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(this);

        mViewPager.setAdapter(bannerAdapter);

        mViewPager.addOnPageChangeListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // One background thread runs AutoScrollTask and lives until onDestroy.
        scheduler = Executors.newSingleThreadScheduledExecutor();

        presenter = new ParkingSpaceSharePresenter(this);

        adapter = new ParkingSpaceShareAdapter(this, this);
        mRecyclerView.setAdapter(adapter);

        // 模拟一个banner
        List<BannerEntity> list = new ArrayList<>();
        list.add(new BannerEntity());
        bannerAdapter.setData(list);

        // The banner list is built here with a single entry, so pageCount is 1 and every
        // auto-scroll tick lands on page 0.
        pageCount = list.size();

        int indexerSize = getResources().getDimensionPixelSize(R.dimen.dot_indexer_height);
        // Adds one dot per banner, passing the dot_indexer_height dimension for each of the four
        // size arguments.
        mIndexer.addDots(bannerAdapter.getBannerCount(), indexerSize, indexerSize, indexerSize, indexerSize,
                R.drawable.bg_dots_indexer);
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any earlier timer is cancelled before a new one is scheduled, so resuming twice does not
        // leave two tasks each advancing the page.
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
        }
        // The first tick fires immediately, then one fires every four seconds.
        scheduledTask = scheduler.scheduleAtFixedRate(new AutoScrollTask(), 0, 4, TimeUnit.SECONDS);
        showLoading();
        // The loading indicator shown here is hidden by renderShareInfo or showError, whichever
        // the presenter calls back.
        presenter.loadShareInfo(requestTag, 286);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling with interruption stops auto-scroll while the screen is hidden; onResume
        // schedules it again.
        scheduledTask.cancel(true);
    }

    @Override
    protected void onDestroy() {
        RequestManager.getInstance().cancelRequests(requestTag);
        if (presenter != null) {
            presenter.detachView();
        }
        // shutdownNow ends the scheduler thread so it does not outlive the activity.
        scheduler.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the dot indicator in step with the pager, whether the page changed by swipe or by
        // the timer.
        mIndexer.selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_more:
                showMorePopup();
                break;
            case R.id.ll_reserve_parking_space:
                //预约车位
                openActivity(NearbyReservedParkActivity.class);
                break;
            case R.id.ll_publish_parking_space:
                //发布车位
                if (shareEntity == null || shareEntity.getCurrentPark() == null) {
                    openActivity(SubmitToCheckActivity.class);
                    return;
                }
                CurrentPark currentPark = shareEntity.getCurrentPark();
                Bundle args = new Bundle();
                args.putString("extra_park_name", currentPark.getFName());
                args.putInt("extra_park_id", currentPark.getPID());
                args.putInt("extra_company_id", currentPark.getFCompany());
                openActivity(SubmitToCheckActivity.class, args);
                break;
            default:
                break;
        }
    }

    private void showMorePopup() {
        // The popup is inflated once and reused on later taps.
        if (morePopup == null) {
            View view = LayoutInflater.from(this)
                    .inflate(R.layout.parking_space_share_popup_window, null);
            view.findViewById(R.id.tv_my_publish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(MyPublishContainerActivity.class);
                }
            });
            view.findViewById(R.id.tv_my_reserve).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("extra_order_type", 50101);
                    openActivity(MyOrdersContainerActivity.class, bundle);
                }
            });
            morePopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside-touchable and focusable, together with a background drawable, let a tap
            // outside the popup dismiss it.
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            morePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Drops the popup below the more icon, shifted down by ten_dp.
        morePopup.showAsDropDown(mMoreIv, 0, getResources().getDimensionPixelSize(R.dimen.ten_dp));
    }

    @Override
    public void handleMessage(Message msg) {
        // The pager field is nulled on unbind, so a message arriving after that is ignored.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentPage);
        }
    }

    @Override
    public void onSuccess(Object object) {
        renderShareInfo((GsonResponse) object);
    }

    @Override
    public void onFailure(Object object) {
        showError((GsonResponse) object);
    }

    public void renderShareInfo(GsonResponse response) {
        hideLoading();
        // The entity is kept in a field so a later publish tap can read its current park.
        shareEntity = response.parseData(ParkingSpaceShareEntity.class);

        // 根据当前停车场、订单和车位情况决定列表显示的类型
        List<Integer> list = new ArrayList<>();
        // A current park gives [0] alone; otherwise order only gives [2], space only [3], both [2,
        // 3], and neither [1]. For example, an entity with an order and a space but no park yields
        // [2, 3].
        if (shareEntity.getCurrentPark() == null) {
            if (shareEntity.getCurrentOrder() == null && shareEntity.getCurrentSpace() == null) {
                list.add(1);
            } else if (shareEntity.getCurrentOrder() != null && shareEntity.getCurrentSpace() == null) {
                list.add(2);
            } else if (shareEntity.getCurrentSpace() != null && shareEntity.getCurrentOrder() == null) {
                list.add(3);
            } else if (shareEntity.getCurrentOrder() != null && shareEntity.getCurrentSpace() != null) {
                list.add(2);
                list.add(3);
            }
        } else {
            list.add(0);
        }

        adapter.setData(list, shareEntity);
    }

    public void showError(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    private class AutoScrollTask implements Runnable {

        @Override
        public void run() {
            // Runs on the scheduler thread; with pageCount 1, (-1 + 1) % 1 is 0 and every later
            // tick stays 0, while with 3 pages it would cycle 0, 1, 2, 0.
            currentPage = (currentPage + 1) % pageCount;
            // The pager is only touched in handleMessage; this thread just posts an empty message
            // to the handler.
            handler.obtainMessage().sendToTarget();
        }
    }

    /**
     * Passes only the context on to ShareListAdapter.
     */
    static class ParkingSpaceShareAdapter extends ShareListAdapter {
        ParkingSpaceShareAdapter(ParkingSpaceShareActivity activity, Context context) {
            super(context);
        }
    }
}
