/*
 * Lists nearby oil stations in pages of 10 around the device's current coordinates, with
 * pull-to-refresh and load-more. initViews connects a RecyclerView to an OilStationAdapter, which
 * receives the fragment as its listener and supplies the scroll listener, and loadData posts a
 * delayed first refresh. onRefresh and onLoadMore ask the OilStationPresenter for page pageIndex.
 * The results come back through the success and failure callbacks, which replace or append the
 * adapter data and set whether more pages exist. pageIndex is the only paging state.
 */
package cn.britenor.ywtc.ui.activity.nearby;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.CommonListEntity;
import cn.britenor.ywtc.bean.OilStationEntity;
import cn.britenor.ywtc.listener.ItemSelectListener;
import cn.britenor.ywtc.map.LocationManager;
import cn.britenor.ywtc.mvp.presenter.OilStationPresenter;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.adapter.OilStationAdapter;
import cn.britenor.ywtc.ui.base.BaseFragment;
import cn.britenor.ywtc.view.common.CouponEventListener;
import cn.britenor.ywtc.widgets.EmptyDataView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class OilStationListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ItemSelectListener, CouponEventListener {


    @BindView(R.id.srl_common_list)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_common_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_data_view)
    EmptyDataView mEmptyDataView;
    OilStationPresenter presenter;
    private OilStationAdapter adapter;
    /**
     * 1-based number of the last requested page; a refresh resets it to 1 and load-more advances
     * it.
     */
    int pageIndex = 1;

    @Override
    public void onRefreshFailure(Object o) {
        showRefreshError((GsonResponse) o);
    }

    @Override
    public void onLoadMoreSuccess(Object o) {
        appendMoreList((GsonResponse) o);
    }

    @Override
    public void onLoadMoreFailure(Object o) {
        // Undoes the increment from onLoadMore so a retry asks for the same page; a failed request
        // for page 3 sets it back to 2, and page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
        showLoadMoreError((GsonResponse) o);
    }

    @Override
    public void onRefreshSuccess(Object o) {
        showRefreshedList((GsonResponse) o);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void initViews() {
        presenter = new OilStationPresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        adapter = new OilStationAdapter(activity, layoutManager);
        adapter.setListener(this);
        mRecyclerView.addOnScrollListener(adapter.getScrollListener());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_green));
    }

    @Override
    protected void loadData() {
        // Posted through the refresh layout, so the spinner and the first request run on the UI
        // thread 200 ms later.
        mRefreshLayout.postDelayed(new InitialLoadTask(this), 200);
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests tagged with requestTag, then detaches the presenter before the
        // views go away.
        RequestManager.getInstance().cancel(requestTag);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 before the request means a refresh always restarts the list from the
        // top.
        pageIndex = 1;
        presenter.getOilStations(requestTag, 266, LocationManager.getInstance().getLatitude(),
                LocationManager.getInstance().getLongitude(), 10, pageIndex);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        presenter.getOilStations(requestTag, 276, LocationManager.getInstance().getLatitude(),
                LocationManager.getInstance().getLongitude(), 10, pageIndex);
    }

    public void showRefreshedList(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        // A null page or list returns early, leaving the old data and the empty view as they were.
        CommonListEntity commonList = response.parseTypedData(new CommonListTypeToken(this));
        if (commonList == null || commonList.getList() == null) {
            return;
        }
        List stationsList = commonList.getList();
        adapter.setData(stationsList);
        if (stationsList != null) {
            // A page shorter than the 10 requested is treated as the last: 7 items turns load-more
            // off, while exactly 10 keeps it on.
            if (stationsList.size() < 10) {
                adapter.setHasMore(false);
            } else {
                adapter.setHasMore(true);
            }
            if (stationsList.size() == 0) {
                mEmptyDataView.setVisibility(View.VISIBLE);
            } else {
                mEmptyDataView.setVisibility(View.GONE);
            }
        } else {
            adapter.setHasMore(false);
            mEmptyDataView.setVisibility(View.VISIBLE);
        }

    }

    public void showLoadMoreError(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        handleError(response);
    }

    public void appendMoreList(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        CommonListEntity commonList = response.parseTypedData(new CommonListPageToken(this));
        if (commonList == null || commonList.getList() == null) {
            return;
        }
        List stationsList = commonList.getList();
        if (stationsList != null) {
            // Items are appended after the current ones; unlike a refresh, an empty page leaves
            // the empty view unchanged.
            adapter.addData(stationsList);
            if (stationsList.size() < 10) {
                adapter.setHasMore(false);
            } else {
                adapter.setHasMore(true);
            }
        } else {
            adapter.setHasMore(false);
        }

    }

    public void showRefreshError(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        handleError(response);
    }

    static class CommonListTypeToken extends TypeToken<CommonListEntity<OilStationEntity>> {
        CommonListTypeToken(OilStationListFragment fragment) {
        }
    }

    /**
     * Same generic type as CommonListTypeToken, used for parsing load-more pages.
     */
    static class CommonListPageToken extends TypeToken<CommonListEntity<OilStationEntity>> {
        CommonListPageToken(OilStationListFragment fragment) {
        }
    }

    /** The first load: shows the spinner and asks for page 1. */
    static class InitialLoadTask implements Runnable {
        private final OilStationListFragment fragment;

        InitialLoadTask(OilStationListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // The spinner is shown here because calling onRefresh directly does not start
            // SwipeRefreshLayout's indicator.
            fragment.mRefreshLayout.setRefreshing(true);
            fragment.onRefresh();
        }
    }
}
