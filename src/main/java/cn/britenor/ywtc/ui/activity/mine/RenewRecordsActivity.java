/*
 * Shows a paged list of renewal records for one group id taken from the intent, with
 * pull-to-refresh and loading of further pages. initViews wires the adapter and the refresh layout
 * to this activity and starts the first refresh 200 ms later. onRefresh and onLoadMore ask the
 * presenter for page 1 or for the next page of 10 rows. The presenter answers through the four
 * success and failure callbacks, which replace or append the adapter data and use the row count to
 * decide whether more pages exist. pageIndex is the page counter shared by all these steps.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.CommonListEntity;
import cn.britenor.ywtc.bean.RenewRecord;
import cn.britenor.ywtc.listener.ItemSelectListener;
import cn.britenor.ywtc.presenter.impl.RenewRecordsPresenter;
import cn.britenor.ywtc.view.common.CouponEventListener;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.adapter.RenewRecordsAdapter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.widgets.EmptyDataView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * “续费记录”页
 */
public class RenewRecordsActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, ItemSelectListener, CouponEventListener {
    @BindView(R.id.srl_renew_records)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_renew_records)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_data_view)
    EmptyDataView mEmptyDataView;

    /**
     * Taken from the intent extra "extra_group_id"; Bundle.getInt yields 0 when the key is absent.
     */
    int groupId;

    private RenewRecordsAdapter adapter;

    /**
     * 1-based page counter: reset to 1 on refresh, raised before each load-more, and lowered again
     * when a load-more fails.
     */
    int pageIndex = 1;
    RenewRecordsPresenter presenter;

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void readArguments(Bundle intentExtras) {
        groupId = intentExtras.getInt("extra_group_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renew_monthlyfee_records;
    }

    @Override
    protected void initViews() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new RenewRecordsAdapter(this, layoutManager);
        // Registers this activity as the adapter's load-more listener (onLoadMore below) and gives
        // the adapter's scroll listener to the list.
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.addOnScrollListener(adapter.getScrollListener());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_green));
        presenter = new RenewRecordsPresenter(this);
        // The presenter is created on the line before, so it exists when RefreshStarter calls
        // onRefresh 200 ms later.
        mRefreshLayout.postDelayed(new RefreshStarter(this), 200);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Drops the requests started under requestTag before the presenter is destroyed.
        RequestManager.getInstance().cancelAll(requestTag);
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMoreFailure(Object response) {
        showLoadMoreError((GsonResponse) response);
    }

    @Override
    public void onLoadMoreSuccess(Object response) {
        appendMoreList((GsonResponse) response);
    }

    @Override
    public void onRefreshFailure(Object response) {
        showRefreshError((GsonResponse) response);
    }

    @Override
    public void onRefreshSuccess(Object response) {
        showRefreshedList((GsonResponse) response);
    }

    public void showRefreshedList(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        // Parses the body as CommonListEntity<RenewRecord> through the type token; getList may
        // return null, which the checks below handle.
        List list = response.parseTypedData(new RenewRecordsListType(this)).getList();
        // setData replaces the whole list, even with null, before the page-size checks run.
        adapter.setData(list);

        // Example: 7 rows means no more pages and the empty view is hidden; 0 rows or a null list
        // means no more pages and the empty view is shown; exactly 10 rows keeps loading on, so
        // the next load-more asks for page 2.
        if (list != null) {
            // 每页10条，不足一页说明没有更多数据
            if (list.size() < 10) {
                adapter.setHasMore(false);
            } else {
                adapter.setHasMore(true);
            }

            if (list.size() == 0) {
                mEmptyDataView.setVisibility(View.VISIBLE);
            } else {
                mEmptyDataView.setVisibility(View.GONE);
            }
        } else {
            adapter.setHasMore(false);
            mEmptyDataView.setVisibility(View.VISIBLE);
        }
    }

    public void showRefreshError(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        handleError(response);
    }

    public void appendMoreList(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        List list = response.parseTypedData(new RenewRecordsMoreListType(this)).getList();

        // A null list adds nothing and stops further loading; a full page of 10 rows keeps it
        // going.
        if (list != null) {
            adapter.addData(list);
            if (list.size() < 10) {
                adapter.setHasMore(false);
            } else {
                adapter.setHasMore(true);
            }
        } else {
            adapter.setHasMore(false);
        }
    }

    public void showLoadMoreError(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        // Undoes the increment made in onLoadMore so that a retry asks for the same page again.
        // Example: page 3 fails, pageIndex falls back to 2, and the next load-more asks for 3
        // again. The guard keeps the counter at 1 or above.
        if (pageIndex > 1) {
            pageIndex--;
        }
        handleError(response);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so that the request carries the next page number;
        // showLoadMoreError lowers it again on failure.
        pageIndex++;
        // Load-more sends request code 276 and refresh sends 266; both ask for 10 rows, the size
        // the < 10 checks rely on.
        presenter.loadRecords(requestTag, 276, groupId,
                pageIndex, 10);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        presenter.loadRecords(requestTag, 266, groupId, pageIndex,
                10);
    }

    static class RefreshStarter implements Runnable {
        private final RenewRecordsActivity activity;

        RefreshStarter(RenewRecordsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Calling setRefreshing(true) does not fire the OnRefreshListener, so the spinner is
            // shown by hand and onRefresh is then called directly.
            activity.mRefreshLayout.setRefreshing(true);
            activity.onRefresh();
        }
    }

    /**
     * Subclassing TypeToken keeps the generic type CommonListEntity<RenewRecord> at runtime for
     * parseTypedData; showRefreshedList uses this token.
     */
    static class RenewRecordsListType extends TypeToken<CommonListEntity<RenewRecord>> {
        RenewRecordsListType(RenewRecordsActivity activity) {
        }
    }

    /**
     * Carries the same type as RenewRecordsListType and is used by appendMoreList.
     */
    static class RenewRecordsMoreListType extends TypeToken<CommonListEntity<RenewRecord>> {
        RenewRecordsMoreListType(RenewRecordsActivity activity) {
        }
    }
}
