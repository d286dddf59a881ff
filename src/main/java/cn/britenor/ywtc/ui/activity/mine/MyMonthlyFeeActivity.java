/*
 * Shows the monthly-fee records for one car, identified by the plate number read from
 * extra_plate_number. initViews posts the first load, and the presenter-facing refresh callbacks
 * pass the response to handleFees or handleFeesError. Tapping a record opens
 * RenewMonthlyFeeActivity for a result, and a RESULT_OK reply reloads the list. The adapter's
 * records button opens RenewRecordsActivity instead.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.MonthlyFeeEntity;
import cn.britenor.ywtc.view.common.CouponEventListener;
import cn.britenor.ywtc.listener.ItemClickListener;
import cn.britenor.ywtc.listener.ItemSelectListener;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.presenter.impl.FeePresenter;
import cn.britenor.ywtc.ui.adapter.FeeAdapter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.widgets.EmptyDataView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MyMonthlyFeeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        ItemClickListener, ItemSelectListener, CouponEventListener {
    @BindView(R.id.srl_my_monthly_fee)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_my_monthly_fee)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_data_view)
    EmptyDataView mEmptyDataView;
    private FeeAdapter feeAdapter;
    FeePresenter feePresenter;
    /**
     * Set in readArguments and sent with every fee request. It is null when the extra is absent.
     */
    String plateNumber;

    // Presenter callbacks hand the raw response on to the typed handlers below
    @Override
    public void onLoadMoreFailure(Object data) {
        handleActionFailure((GsonResponse) data);
    }

    @Override
    public void onLoadMoreSuccess(Object data) {
        handleActionSuccess((GsonResponse) data);
    }

    @Override
    public void onRefreshFailure(Object data) {
        handleFeesError((GsonResponse) data);
    }

    @Override
    public void onRefreshSuccess(Object data) {
        handleFees((GsonResponse) data);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        plateNumber = arguments.getString("extra_plate_number");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_monthly_fee;
    }

    @Override
    protected void initViews() {
        mEmptyDataView.setMessage("您的车辆暂时没有办理月租！");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter gets the activity twice: as the owner used by onRecordsClick and as the
        // Context.
        feeAdapter = new MyMonthlyFeeListAdapter(this, this, layoutManager);
        feeAdapter.setOnItemSelectListener((ItemSelectListener) this);
        feeAdapter.setOnItemClickListener((ItemClickListener) this);
        mRecyclerView.setAdapter(feeAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(feeAdapter.getScrollListener());
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_green));
        // Created before the posted refresh, which reaches it through onRefresh.
        feePresenter = new FeePresenter(this);
        mRefreshLayout.postDelayed(new MyMonthlyFeeRefreshRunnable(this), 200);
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void onDestroy() {
        RequestManager.getInstance().cancel(requestTag);
        if (feePresenter != null)
            feePresenter.detach();
        super.onDestroy();
    }

    @Override
    public void onItemClick(Object object) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_month_fee_info", (MonthlyFeeEntity) object);
        // Request code 200 is the one onActivityResult checks before reloading.
        openActivityForResult(RenewMonthlyFeeActivity.class, bundle, 200);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        mRefreshLayout.setRefreshing(true);
        // Fetches the fee list for plateNumber, and the result arrives at handleFees or
        // handleFeesError through the refresh callbacks.
        feePresenter.getMonthlyFees(requestTag, 266, plateNumber);
    }

    public void handleFees(GsonResponse object) {
        // Empty or null data shows the empty view, for example two records hide it and show two
        // rows. The adapter is given the list as it is, so a null list reaches setData too.
        mRefreshLayout.setRefreshing(false);
        List list = object.parseTypedData(new MonthlyFeeListTypeToken(this));
        if (list != null && list.size() != 0)
            mEmptyDataView.setVisibility(View.GONE);
        else mEmptyDataView.setVisibility(View.VISIBLE);
        feeAdapter.setData(list);
    }

    public void handleFeesError(GsonResponse object) {
        // A failure only stops the spinner and leaves the current list and the empty view
        // unchanged.
        mRefreshLayout.setRefreshing(false);
    }

    public void handleActionSuccess(GsonResponse object) {

    }

    public void handleActionFailure(GsonResponse object) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return with request code 200 from the renewal screen triggers a reload,
        // and any other result leaves the list alone.
        if (resultCode == Activity.RESULT_OK)
            if (requestCode == 200) {
                mRefreshLayout.setRefreshing(true);
                feePresenter.getMonthlyFees(requestTag, 266, plateNumber);
            }
    }

    static class MyMonthlyFeeListAdapter extends FeeAdapter {
        private final MyMonthlyFeeActivity activity;

        MyMonthlyFeeListAdapter(MyMonthlyFeeActivity activity, Context context, LinearLayoutManager layoutManager) {
            super(context, layoutManager);
            this.activity = activity;
        }

        @Override
        protected void onRecordsClick(MonthlyFeeEntity item) {
            Bundle bundle = new Bundle();
            // The record's FID goes out as extra_group_id for RenewRecordsActivity.
            bundle.putInt("extra_group_id", item.getFID());
            activity.openActivity(RenewRecordsActivity.class, bundle);
        }
    }

    /**
     * Delayed start posted from initViews, and onRefresh turns the spinner on itself.
     */
    static class MyMonthlyFeeRefreshRunnable implements Runnable {
        private final MyMonthlyFeeActivity activity;

        MyMonthlyFeeRefreshRunnable(MyMonthlyFeeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.onRefresh();
        }
    }

    /**
     * Captures List<MonthlyFeeEntity> for Gson through TypeToken's generic supertype.
     */
    static class MonthlyFeeListTypeToken extends TypeToken<List<MonthlyFeeEntity>> {
        MonthlyFeeListTypeToken(MyMonthlyFeeActivity activity) {
        }
    }
}
