/*
 * Shows the user's orders in progress for the order type chosen by the hosting
 * MyOrdersContainerActivity. It offers pull-to-refresh, an empty state, a detail page on tap and a
 * lock/unlock button on each row. loadData either rebinds kept orders or schedules the first
 * request, and onResume requests again on every later resume. Presenter replies reach bindOrders,
 * handleListError, applyLockToggle and handleOperationError through the four listener methods. A
 * lock tap stores the row position and its lock state in the fragment, and applyLockToggle reads
 * both when the reply arrives, so only one toggle can be tracked at a time.
 */
package cn.britenor.ywtc.ui.fragment;

import android.content.Intent;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.CurrentOrder;
import cn.britenor.ywtc.bean.OrderMessage;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.presenter.impl.CurrentOrderPresenter;
import cn.britenor.ywtc.view.OrderListListener;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.adapter.base.CarListAdapter;
import cn.britenor.ywtc.ui.activity.order.CurrentOrderDetailActivity;
import cn.britenor.ywtc.ui.activity.order.MyOrdersContainerActivity;
import cn.britenor.ywtc.ui.base.BaseFragment;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.AppUtils;
import cn.britenor.ywtc.widgets.EmptyDataView;
import cn.britenor.ywtc.widgets.EmptyOrderView;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * 进行中的订单列表
 */
@SuppressWarnings("unchecked")
public class CurrentOrderListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, OrderListListener {

    @BindView(R.id.lv_my_order_list) ListView mListView;
    @BindView(R.id.srl_my_order_list) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_order_view) EmptyOrderView mEmptyOrderView;
    @BindView(R.id.empty_data_view) EmptyDataView mEmptyDataView;

    private CarListAdapter<CurrentOrder> mAdapter;
    /**
     * Read from the host activity in initViews; it chooses the empty-state layout and is sent with
     * every list request.
     */
    int mOrderType; // 订单类型
    CurrentOrderPresenter mPresenter;
    /**
     * mSelectedPosition and mLockState are written by a row's lock button and read by
     * applyLockToggle; mLockState holds the state before the toggle, 1 for locked and 0 for
     * unlocked.
     */
    int mSelectedPosition; // 选中条目的位置
    // 当前选中条目的锁车状态
    int mLockState;
    /**
     * The last list parsed by bindOrders, or null after a no-order error; applyLockToggle edits
     * its entries in place.
     */
    private List<CurrentOrder> mOrders;
    /**
     * Cleared again by the onResume it skips, so each later resume reloads.
     */
    private boolean mSkipResume; // 初次加载跳过onResume加载

    @Override
    public void onOrdersError(Object response) {
        handleListError((GsonResponse) response);
    }

    @Override
    public void onOrdersLoaded(Object response) {
        bindOrders((GsonResponse) response);
    }

    @Override
    public void onLockToggleFailed(Object response) {
        handleOperationError((GsonResponse) response);
    }

    @Override
    public void onLockToggleSuccess(Object response) {
        applyLockToggle((GsonResponse) response);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_current_order_list;
    }

    @Override
    protected void initViews() {
        // The activity field is cast, so this fragment only works inside
        // MyOrdersContainerActivity.
        mOrderType = ((MyOrdersContainerActivity) activity).getOrderType();
        // Rows are built by CurrentOrderItemCallback, which keeps this fragment so it can reach
        // the presenter and the selection fields.
        mAdapter = new CarListAdapter<>(new CurrentOrderItemCallback(this, getActivity()));
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_green));
        mPresenter = new CurrentOrderPresenter(this);
    }

    /**
     * 每次恢复页面时重新加载订单，紧随初次加载的那一次除外
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mSkipResume) {
            mSkipResume = false;
            return;
        }
        // Unlike the first load, this request has no delay; it uses the same code 286 as
        // onRefresh.
        mRefreshLayout.setRefreshing(true);
        mPresenter.loadOrders(requestTag, 286, mOrderType);
    }

    @Override
    protected void loadData() {
        if (mOrders == null) { // 没有数据时才延迟加载
            mRefreshLayout.postDelayed(new CurrentOrderRefreshTask(this), 200L);
        } else {
            // Orders kept from an earlier view are rebound with no request, and the next onResume
            // still skips once.
            mAdapter.setData(mOrders);
        }
        // 跳过随后一次onResume中的加载
        mSkipResume = true;
    }

    @Override
    public void onDestroyView() {
        // Requests under this fragment's requestTag are cancelled and the presenter detached before the
        // base class releases the view.
        RequestManager.getInstance().cancel(requestTag);
        if (mPresenter != null)
            mPresenter.detachView();
        super.onDestroyView();
    }

    public void bindOrders(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        // Both empty views are hidden first so a non-empty result clears an earlier empty
        // state.
        mEmptyOrderView.setVisibility(View.GONE);
        mEmptyDataView.setVisibility(View.GONE);
        // mOrders is replaced by every reply, so a later applyLockToggle indexes into the new
        // list.
        mOrders = response.parseTypedData(new CurrentOrderListTypeToken(this));

        if (mOrders == null || mOrders.size() == 0) {
            // 查询不到订单的显示
            if (mOrderType == 50101) {
                mEmptyOrderView.setVisibility(View.GONE);
                mEmptyDataView.setVisibility(View.VISIBLE);
                mEmptyDataView.setIcon(R.drawable.icon_empty_reservation_order);
                mEmptyDataView.setMessage("暂无预订");
            } else {
                mEmptyOrderView.setVisibility(View.VISIBLE);
                mEmptyDataView.setVisibility(View.GONE);
            }
        }
        mAdapter.setData(mOrders);
    }

    public void handleListError(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        if (response.getCode() == Code.CODE_TOKEN) {
            // 需要重新登录
            AppUtils.goToLogin(getActivity());
        } else if (response.getCode() == 40022) { // 没有订单
            // Code 40022 is treated as an empty result: the kept orders are dropped, so loadData
            // will request again, and the empty state matches bindOrders.
            mOrders = null;
            mAdapter.setData(null);
            if (mOrderType == 50101) {
                mEmptyOrderView.setVisibility(View.GONE);
                mEmptyDataView.setVisibility(View.VISIBLE);
                mEmptyDataView.setIcon(R.drawable.icon_empty_reservation_order);
                mEmptyDataView.setMessage("暂无预订");
            } else {
                mEmptyOrderView.setVisibility(View.VISIBLE);
                mEmptyDataView.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(response.getMsg())) {
            // Any other error shows the server message, but only when it is not empty.
            showToast(response.getMsg());
        }
    }

    /**
     * 应用锁车、解锁操作
     */
    public void applyLockToggle(GsonResponse response) {
        // The row is found from the position the lock button stored, and the new state comes from
        // the state recorded at tap time, not from the response. Example: tapping 解锁 on a locked
        // row records 1 and sends 0; on success the order and mLockState become 0, so the row
        // shows 锁车 again.
        CurrentOrder item = mOrders.get(mSelectedPosition);
        OrderMessage order = item.getOrder();
        ((BaseActivity) activity).hideLoading();
        if (mLockState == 0) {
            showToast("锁车成功");
            order.setFLockState(1);
            mLockState = 1;
        } else if (mLockState == 1) {
            showToast("解锁成功");
            order.setFLockState(0);
            mLockState = 0;
        }
        // 修正列表条目状态
        item.setOrder(order);
        // Writing the item back and notifying the adapter redraws the row, so its button text
        // follows the new lock state.
        mOrders.set(mSelectedPosition, item);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 锁车和解锁操作的错误处理
     */
    public void handleOperationError(GsonResponse response) {
        ((BaseActivity) activity).hideLoading();
        // 锁车、解车请求异常
        handleError(response);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The detail page gets the order id, the item's source type under extra_coupon_type and
        // its auto-select flag.
        CurrentOrder item = mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_order_id", item.getOrder().getFOrderID());
        bundle.putInt("extra_coupon_type", item.getSourceType());
        bundle.putBoolean("extra_coupon_is_auto_select", item.isAutoSelect());
        Intent targetIntent = new Intent(getActivity(), CurrentOrderDetailActivity.class);
        targetIntent.putExtras(bundle);
        startActivity(targetIntent);
    }

    @Override
    public void onRefresh() {
        // CurrentOrderRefreshTask also calls this method, so the first load turns on its spinner
        // here.
        mRefreshLayout.setRefreshing(true);
        mPresenter.loadOrders(requestTag, 286, mOrderType);
    }

    /**
     * Makes the rows of the current orders. A row's lock button asks to lock the car (or unlock
     * it, when it is locked); applyLockToggle shows the result.
     */
    static class CurrentOrderItemCallback implements CarListAdapter.ItemViewFactory<CurrentOrder> {
        private final CurrentOrderListFragment fragment;
        private final Activity activity;

        CurrentOrderItemCallback(CurrentOrderListFragment fragment, Activity activity) {
            this.fragment = fragment;
            this.activity = activity;
        }

        @Override
        public View getView(final int position, CurrentOrder item, View convertView, ViewGroup parent) {
            // Rows are recycled: convertView is inflated only when absent, and every field below
            // is reset on each bind, including the lock button's visibility and listener.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_current_order, parent, false);
            }
            final OrderMessage order = item.getOrder();
            ((TextView) convertView.findViewById(R.id.tv_order_car_num)).setText(order.getFCarNO());
            ((TextView) convertView.findViewById(R.id.tv_order_park_name)).setText(order.getFName());
            // A reservation (50001, as on the home card) shows its reservation time and has no car to lock.
            boolean reserved = order.getFState() == 50001;
            ((TextView) convertView.findViewById(R.id.tv_order_enter_time)).setText(reserved
                    ? activity.getString(R.string.reserve_time, order.getFReservationTime()) : activity.getString(R.string.enter_time, order.getFEnterTime()));
            ((TextView) convertView.findViewById(R.id.tv_order_state_name)).setText(order.getFStateName());
            TextView lockTv = (TextView) convertView.findViewById(R.id.tv_order_lock);
            // Reserved rows hide the lock button; other rows show it with the action that fits the
            // current state.
            lockTv.setVisibility(reserved ? View.GONE : View.VISIBLE);
            lockTv.setText(order.getFLockState() == 1 ? "解锁" : "锁车");
            lockTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final position and order captured for this bind are stored on the
                    // fragment for applyLockToggle.
                    fragment.mSelectedPosition = position;
                    fragment.mLockState = order.getFLockState();
                    // Requests the opposite state, 0 to unlock when locked and 1 to lock
                    // otherwise; the loading dialog stays up until applyLockToggle or
                    // handleOperationError hides it.
                    if (fragment.mLockState == 1) {
                        ((BaseActivity) activity).showLoading("正在解锁");
                        fragment.mPresenter.switchLockState(fragment.requestTag, 566, 0, order.getFOrderID());
                    } else {
                        ((BaseActivity) activity).showLoading("正在锁车");
                        fragment.mPresenter.switchLockState(fragment.requestTag, 566, 1, order.getFOrderID());
                    }
                }
            });
            return convertView;
        }
    }

    /** The first load: shows the refresh spinner and loads the orders. */
    static class CurrentOrderRefreshTask implements Runnable {
        private final CurrentOrderListFragment fragment;

        CurrentOrderRefreshTask(CurrentOrderListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // onRefresh turns the spinner on itself, so this task only delegates.
            fragment.onRefresh();
        }
    }

    /**
     * Carries the generic type List<CurrentOrder> to parseTypedData; the fragment argument is not
     * kept.
     */
    static class CurrentOrderListTypeToken extends TypeToken<List<CurrentOrder>> {
        CurrentOrderListTypeToken(CurrentOrderListFragment fragment) {
        }
    }
}
