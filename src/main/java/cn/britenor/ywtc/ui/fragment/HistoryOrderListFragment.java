/*
 * Lists finished orders of the type chosen by the hosting MyOrdersContainerActivity, ten per page,
 * with pull-to-refresh, load-more, a detail page on tap and a confirmed delete. onRefresh and
 * onLoadMore ask the presenter for a page with code 266 or 276. The four list callbacks pass each
 * reply to bindResult, or to an error handler that may step mPage back. A delete tap stores the
 * order id and the shared confirm dialog sends the delete; a successful operation reloads page 1.
 * mAllOrders collects every page bound so far, so a recreated view can show the whole list without
 * a request.
 */
package cn.britenor.ywtc.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.OrderEntity;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.listener.ItemClickListener;
import cn.britenor.ywtc.listener.ItemSelectListener;
import cn.britenor.ywtc.presenter.impl.HistoryOrderPresenter;
import cn.britenor.ywtc.view.HistoryListListener;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.adapter.OrderRecyclerAdapter;
import cn.britenor.ywtc.ui.activity.order.HistoryOrderDetailActivity;
import cn.britenor.ywtc.ui.activity.order.MyOrdersContainerActivity;
import cn.britenor.ywtc.ui.base.BaseFragment;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.AppUtils;
import cn.britenor.ywtc.widgets.EmptyDataView;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * 历史订单列表
 */
@SuppressWarnings("unchecked")
public class HistoryOrderListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener, ItemSelectListener,
        HistoryListListener {

    @BindView(R.id.rv_history_order) RecyclerView mRecyclerView;
    @BindView(R.id.srl_history_order) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_data_view) EmptyDataView mEmptyDataView;

    /**
     * The last page requested: onRefresh and reloadAfterOperation set it to 1, onLoadMore raises
     * it before each request and handleLoadMoreError lowers it after a failure.
     */
    int mPage = 1;
    int mOrderType; // 订单类型
    /**
     * Set by a row's delete button and read when the confirm button is pressed, so the single
     * dialog always deletes the order tapped last.
     */
    int mDeleteOrderId; // 待删除订单
    private Dialog mConfirmDialog;
    HistoryOrderPresenter mPresenter;
    /**
     * Holds only the last page parsed; it is null until the first reply and whenever a reply
     * parses to null.
     */
    private List<OrderEntity> mOrders;
    private List<OrderEntity> mAllOrders; // 已加载的全部订单
    private OrderRecyclerAdapter mAdapter;

    @Override
    public void onRefreshFailure(Object response) {
        // Both list error handlers act the same, except that the load-more one also steps the
        // page counter back.
        handleRefreshError((GsonResponse) response);
    }

    @Override
    public void onLoadMoreSuccess(Object response) {
        bindLoadMoreResult((GsonResponse) response);
    }

    @Override
    public void onLoadMoreFailure(Object response) {
        handleLoadMoreError((GsonResponse) response);
    }

    @Override
    public void onRefreshSuccess(Object response) {
        bindRefreshResult((GsonResponse) response);
    }

    @Override
    public void onOperationFailed(Object response) {
        handleOperationDone((GsonResponse) response);
    }

    @Override
    public void onOperationSuccess(Object response) {
        reloadAfterOperation((GsonResponse) response);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_order_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // HistoryOrderAdapter routes each row's delete button back to this fragment.
        mAdapter = new HistoryOrderAdapter(this, getActivity(), layoutManager);
        mAdapter.setItemSelectListener(this);
        mAdapter.setItemClickListener(this);
        mRecyclerView.addItemDecoration(mAdapter.getItemDecoration());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_green));
        // The activity field is cast, so this fragment only works inside
        // MyOrdersContainerActivity.
        mOrderType = ((MyOrdersContainerActivity) activity).getOrderType();
        mPresenter = new HistoryOrderPresenter(this);
    }

    @Override
    public void onDestroyView() {
        // Pending requests under requestTag are cancelled and the presenter is detached before the
        // base class releases the view.
        RequestManager.getInstance().cancel(requestTag);
        if (mPresenter != null)
            mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    protected void loadData() {
        // Kept orders are rebound without a request when the view is recreated. mAllOrders holds
        // every page loaded so far in bindResult.
        if (mOrders == null) { // 如果有数据将不会重新加载
            // The first request is posted on the refresh layout to run 200 ms later. If the last
            // reply parsed to null, mOrders is null again, and a recreated view requests page 1
            // rather than rebinding.
            mRefreshLayout.postDelayed(new HistoryOrderRefreshTask(this), 200L);
        } else {
            mAdapter.setData(mAllOrders != null ? mAllOrders : mOrders);
        }
    }

    public void reloadAfterOperation(GsonResponse response) {
        ((BaseActivity) activity).hideLoading();
        // After an operation succeeds, the list reloads from page 1 with the refresh code 266, so
        // bindResult replaces the rows and the page count starts over.
        mPage = 1;
        mPresenter.loadHistory(requestTag, 266, mPage, 10, mOrderType);
    }

    public void handleOperationDone(GsonResponse response) {
        ((BaseActivity) activity).hideLoading();
        handleError(response);
    }

    public void bindRefreshResult(GsonResponse response) {
        bindResult(266, response);
    }

    public void handleLoadMoreError(GsonResponse response) {
        // Undoes the raise in onLoadMore: a failed page 3 leaves mPage at 2, so the next load-more
        // asks for 3 again.
        mPage--;
        mRefreshLayout.setRefreshing(false);
        if (response.getCode() == Code.CODE_TOKEN) {
            // 需要重新登录
            AppUtils.goToLogin(getActivity());
        } else if (!TextUtils.isEmpty(response.getMsg())) {
            showToast(response.getMsg());
        }
    }

    public void bindLoadMoreResult(GsonResponse response) {
        bindResult(276, response);
    }

    public void handleRefreshError(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        if (response.getCode() == Code.CODE_TOKEN) {
            // 需要重新登录
            AppUtils.goToLogin(getActivity());
        } else if (!TextUtils.isEmpty(response.getMsg())) {
            showToast(response.getMsg());
        }
    }

    @Override
    public void onItemClick(Object item) {
        // Only the order id is passed to the detail page.
        OrderEntity order = (OrderEntity) item;
        Bundle bundle = new Bundle();
        bundle.putInt("extra_order_id", order.getFOrderID());
        Intent targetIntent = new Intent(getActivity(), HistoryOrderDetailActivity.class);
        targetIntent.putExtras(bundle);
        startActivity(targetIntent);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so the failure handler can undo it.
        mPage++;
        mPresenter.loadHistory(requestTag, 276, mPage, 10, mOrderType);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mPresenter.loadHistory(requestTag, 266, mPage, 10, mOrderType);
    }

    /**
     * 绑定列表请求结果，266为刷新，276为加载更多
     */
    @SuppressWarnings("WeakerAccess")
    private void bindResult(int requestType, GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        // mOrders is replaced by every reply, load-more replies included.
        mOrders = response.parseTypedData(new HistoryOrderListTypeToken(this));
        mEmptyDataView.setVisibility(View.GONE);

        // A null reply shows the empty view for either request, but an empty page does so only on
        // refresh, so an empty load-more page leaves the rows in place. Type 50101 gets the
        // reservation icon and text.
        if (mOrders == null || (mOrders.size() == 0 && requestType == 266)) {
            mEmptyDataView.setVisibility(View.VISIBLE);
            if (mOrderType == 50101) {
                mEmptyDataView.setIcon(R.drawable.icon_empty_reservation_order);
                mEmptyDataView.setMessage("暂无预订记录");
            } else {
                mEmptyDataView.setMessage("暂无历史订单");
            }
        }

        switch (requestType) {
            case 266:
                mAdapter.setData(mOrders);
                // A refresh starts mAllOrders over from a copy of this page, so later appends to
                // it do not change mOrders.
                mAllOrders = mOrders == null ? null : new ArrayList<>(mOrders);
                break;

            case 276:
                mAdapter.addData(mOrders);
                // Appends only when both lists exist; once a refresh has parsed to null and left
                // mAllOrders null, later pages are not collected.
                if (mAllOrders != null && mOrders != null)
                    mAllOrders.addAll(mOrders);
                break;
        }

        // Fewer than 10 rows ends paging. Example: a refresh of 10 rows keeps load-more on with
        // mAllOrders at 10, and a next page of 4 turns it off and brings mAllOrders to 14.
        if (mOrders != null) {
            if (mOrders.size() < 10)
                mAdapter.setHasMore(false);
            else
                mAdapter.setHasMore(true);
        } else {
            mAdapter.setHasMore(false);
        }
    }

    final void showDeleteConfirmDialog() {
        // The dialog is built once and reused; its listener reads mDeleteOrderId on each click.
        if (mConfirmDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("确认删除该订单吗？");
            builder.setPositiveButton(R.string.confirm, new DeleteOrderConfirmListener(this));
            builder.setNegativeButton(R.string.cancel, null);
            mConfirmDialog = builder.create();
        }
        mConfirmDialog.show();
    }

    /** The history rows; a row's delete button asks to confirm deleting its order. */
    static class HistoryOrderAdapter extends OrderRecyclerAdapter {
        private final HistoryOrderListFragment fragment;

        HistoryOrderAdapter(HistoryOrderListFragment fragment, Context context, LinearLayoutManager layoutManager) {
            super(context, layoutManager);
            this.fragment = fragment;
        }

        @Override
        protected void onDeleteClick(OrderEntity order) {
            // The id is stored before the dialog shows, because the confirm listener reads it from
            // the fragment.
            fragment.mDeleteOrderId = order.getFOrderID();
            fragment.showDeleteConfirmDialog();
        }
    }

    /** The first load: shows the refresh spinner and loads page 1. */
    static class HistoryOrderRefreshTask implements Runnable {
        private final HistoryOrderListFragment fragment;

        HistoryOrderRefreshTask(HistoryOrderListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.mRefreshLayout.setRefreshing(true);
            fragment.onRefresh();
        }
    }

    /**
     * Carries List<OrderEntity> to parseTypedData; the fragment argument is not kept.
     */
    static class HistoryOrderListTypeToken extends TypeToken<List<OrderEntity>> {
        HistoryOrderListTypeToken(HistoryOrderListFragment fragment) {
        }
    }

    /** Deletes the order whose delete button was tapped. */
    static class DeleteOrderConfirmListener implements DialogInterface.OnClickListener {
        private final HistoryOrderListFragment fragment;

        DeleteOrderConfirmListener(HistoryOrderListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            ((BaseActivity) fragment.activity).showLoading();
            fragment.mPresenter.deleteOrder(fragment.requestTag, fragment.mDeleteOrderId);
        }
    }
}
