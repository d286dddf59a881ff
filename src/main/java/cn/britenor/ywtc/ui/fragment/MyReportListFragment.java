/*
 * Shows the user's paged list of park reports for one of three report types, with pull-to-refresh
 * and load-more. initViews starts on type 60001 and wires the adapter and presenter. loadData
 * posts a task that shows the spinner and calls onRefresh, and the presenter's answers come back
 * through the four load callbacks into the handle* methods. setReportType switches the type and
 * whether rows can be edited. Each type keeps its own page counter; first pages go out with 266
 * and later pages with 276, 10 rows each.
 */
package cn.britenor.ywtc.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.ReportListEntity;
import cn.britenor.ywtc.listener.ItemSelectListener;
import cn.britenor.ywtc.mvp.presenter.ReportPresenter2;
import cn.britenor.ywtc.view.common.CouponEventListener;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.activity.park.ParkReportActivity;
import cn.britenor.ywtc.ui.adapter.ReportBaseAdapter;
import cn.britenor.ywtc.ui.base.BaseFragment;
import cn.britenor.ywtc.widgets.EmptyDataView;

import java.util.List;

public class MyReportListFragment extends BaseFragment
        implements
        SwipeRefreshLayout.OnRefreshListener,
        ItemSelectListener,
        CouponEventListener {

    @BindView(R.id.srl_my_report)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_my_report)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_data_view)
    EmptyDataView mEmptyDataView;

    ReportPresenter2 presenter;
    private ReportBaseAdapter adapter;

    /**
     * Is 60001 after initViews; setReportType may set it to 60002 or 60003. Any other value makes
     * loadFirstPage and loadNextPage send nothing.
     */
    int reportType;
    int pageOfFirstType = 1;
    private int pageOfSecondType = 1;
    private int pageOfThirdType = 1;

    /**
     * 请求数据失败的响应方法
     */
    @Override
    public void onLoadMoreFailure(Object data) {
        // Rolls back only the current type's counter, and never below 1. The page that failed is
        // then requested again on the next load-more.
        switch (reportType) {
            case 60001:
                if (pageOfFirstType > 1)
                    pageOfFirstType--;
                break;
            case 60002:
                if (pageOfSecondType > 1)
                    pageOfSecondType--;
                break;
            case 60003:
                if (pageOfThirdType > 1)
                    pageOfThirdType--;
                break;
        }
        handleRequestError((GsonResponse) data);
    }

    /**
     * 上拉更多数据的响应方法
     */
    @Override
    public void onLoadMoreSuccess(Object data) {
        handleLoadMoreResponse((GsonResponse) data);
    }

    /**
     * 下拉刷新失败的响应方法
     */
    @Override
    public void onRefreshFailure(Object data) {
        handleRefreshError((GsonResponse) data);
    }

    /**
     * 下拉刷新成功的方法
     */
    @Override
    public void onRefreshSuccess(Object data) {
        handleRefreshResponse((GsonResponse) data);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_report;
    }

    @Override
    protected void initViews() {

        // setEditable is not called here, so until setReportType runs, the edit buttons follow the
        // adapter's default.
        reportType = 60001;

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        adapter = new ReportListAdapter(this, activity, layoutManager);
        adapter.setItemSelectListener(this);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_green));
        mRecyclerView.addItemDecoration(adapter.getItemDecoration());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        presenter = new ReportPresenter2(this);
    }

    @Override
    protected void loadData() {
        // The post runs the first load on the main thread after 200 ms. MyReportRefreshTask turns
        // the spinner on, because loadFirstPage does not.
        mRefreshLayout.postDelayed(new MyReportRefreshTask(this), 200);
    }

    @Override
    public void onDestroyView() {
        RequestManager.getInstance().cancelRequest(requestTag);
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        // Turns off any refresh spinner before the next page is requested. loadNextPage raises the
        // current type's counter.
        mRefreshLayout.setRefreshing(false);
        loadNextPage();
    }

    public void handleRefreshResponse(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        // The whole body is parsed as ReportListEntity, and only its list is used. A refresh
        // replaces all rows.
        ReportListEntity listEntity = response.parseData(ReportListEntity.class);
        List<ReportListEntity.ListEntity> data = listEntity.getList();

        adapter.setData(data);
        if (data != null) {
            // Fewer than 10 rows (the page size) ends paging. 4 rows turn load-more off; 10 rows
            // keep it on.
            if (data.size() < 10) {
                adapter.setLoadMoreEnabled(false);
            } else {
                adapter.setLoadMoreEnabled(true);
            }
            // An empty or missing list shows the empty view, and any rows hide it.
            if (data.size() == 0) {
                mEmptyDataView.setVisibility(View.VISIBLE);
            } else {
                mEmptyDataView.setVisibility(View.GONE);
            }
        } else {
            adapter.setLoadMoreEnabled(false);
            mEmptyDataView.setVisibility(View.VISIBLE);
        }
    }


    public void handleRefreshError(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        handleError(response);
    }

    public void handleLoadMoreResponse(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        ReportListEntity listEntity = response.parseData(ReportListEntity.class);
        List<ReportListEntity.ListEntity> data = listEntity.getList();
        // Rows are appended here, and the empty view stays as the last refresh left it.
        if (data != null) {
            adapter.addData(data);
            if (data.size() < 10) {
                adapter.setLoadMoreEnabled(false);
            } else {
                adapter.setLoadMoreEnabled(true);
            }
        } else {
            adapter.setLoadMoreEnabled(false);
        }
    }

    public void handleRequestError(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        handleError(response);
    }


    /**
     * Unboxes an Integer; only 60001 makes rows editable. bindItem reads the flag, so rows bound
     * afterwards follow it. No request is sent here.
     */
    public void setReportType(Object data) {
        reportType = (int) data;
        if (reportType == 60001) {
            adapter.setEditable(true);
        } else {
            adapter.setEditable(false);
        }
    }


    /**
     * Resets the current type's counter to 1 and asks for its first page. The callers handle the
     * spinner.
     */
    private void loadFirstPage() {
        switch (reportType) {
            case 60001:
                pageOfFirstType = 1;
                presenter.loadReportList(requestTag, 266, reportType, pageOfFirstType, 10);
                break;
            case 60002:
                pageOfSecondType = 1;
                presenter.loadReportList(requestTag, 266, reportType, pageOfSecondType, 10);
                break;
            case 60003:
                pageOfThirdType = 1;
                presenter.loadReportList(requestTag, 266, reportType, pageOfThirdType, 10);
                break;
        }
    }

    /**
     * Raises the counter before the request; onLoadMoreFailure lowers it again if the request
     * fails.
     */
    private void loadNextPage() {
        switch (reportType) {
            case 60001:
                pageOfFirstType++;
                presenter.loadReportList(requestTag, 276, reportType, pageOfFirstType, 10);
                break;
            case 60002:
                pageOfSecondType++;
                presenter.loadReportList(requestTag, 276, reportType, pageOfSecondType, 10);
                break;
            case 60003:
                pageOfThirdType++;
                presenter.loadReportList(requestTag, 276, reportType, pageOfThirdType, 10);
                break;
        }
    }

    /** Rows of reports: name, address, spaces and date; an editable row's edit button opens the report. */
    static class ReportListAdapter extends ReportBaseAdapter {
        private final MyReportListFragment fragment;

        ReportListAdapter(MyReportListFragment fragment, Context context, LinearLayoutManager layoutManager) {
            super(context, layoutManager);
            this.fragment = fragment;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_report, parent, false)) {
            };
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, final ReportListEntity.ListEntity item, int position) {
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.tv_report_park_name)).setText(item.getFName());
            ((TextView) view.findViewById(R.id.tv_report_park_address)).setText(item.getFAddress());
            ((TextView) view.findViewById(R.id.tv_report_total_space)).setText(String.valueOf(item.getFTotalSpace()));
            ((TextView) view.findViewById(R.id.tv_report_date)).setText(item.getFCreateDate());
            View edit = view.findViewById(R.id.tv_edit_report);
            // editable is the ReportBaseAdapter flag set through setReportType. A GONE button
            // keeps its listener but cannot be tapped.
            edit.setVisibility(editable ? View.VISIBLE : View.GONE);
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // ParkReportActivity receives the row's FID and is_update_park set to true,
                    // and is opened through the fragment's openActivity.
                    bundle.putInt("fid", item.getFID());
                    bundle.putBoolean("is_update_park", true);
                    fragment.openActivity(ParkReportActivity.class, bundle);
                }
            });
        }
    }

    static class MyReportRefreshTask implements Runnable {
        private final MyReportListFragment fragment;

        MyReportRefreshTask(MyReportListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // The spinner is switched on here because onRefresh, which pull-to-refresh also calls,
            // does not touch it.
            fragment.mRefreshLayout.setRefreshing(true);
            fragment.onRefresh();
        }
    }
}
