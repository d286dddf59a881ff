/*
 * Shows one paged list of coupons, type 51001 or 51002, from which the user picks coupons for a
 * payment inside a PayCouponContainerActivity. onAttach requires the host to implement
 * OnUpdateSelectedCouponListener. initViews copies the order type, park, mode, limit and earlier
 * selection from the host, settles the coupon type and builds the adapter, and then loadData posts
 * the first refresh. The presenter answers through the four load callbacks, and the adapter sends
 * selection changes back to the host through the listener.
 */
package cn.britenor.ywtc.ui.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.CouponEntity;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.listener.ItemClickListener;
import cn.britenor.ywtc.listener.ItemSelectListener;
import cn.britenor.ywtc.presenter.impl.CouponPresenter;
import cn.britenor.ywtc.view.common.CouponEventListener;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.adapter.CouponBaseAdapter;
import cn.britenor.ywtc.ui.activity.coupon.PayCouponContainerActivity;
import cn.britenor.ywtc.ui.base.BaseFragment;
import cn.britenor.ywtc.utils.AppUtils;

import java.util.HashMap;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public class PayCouponListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener, ItemSelectListener, CouponEventListener {

    @BindView(R.id.srl_coupon)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_coupon)
    RecyclerView mRecyclerView;

    CouponPresenter presenter;
    CouponBaseAdapter adapter;

    /**
     * The host's map of chosen coupons. The adapter receives it only when this list's couponType
     * equals mode.
     */
    private HashMap<Integer, Boolean> selectedCoupons;
    private int limit;

    /**
     * Page last requested for type 51001. Type 51002 has its own counter, and only the current
     * type's counter moves.
     */
    int pageOfType51001 = 1;
    private int pageOfType51002 = 1;

    int couponType;
    /**
     * Read from the host's getSelectedCouponType. The adapter's constructor compares it with
     * couponType to decide whether the host's earlier selection applies to this list.
     */
    int mode;
    int filterId;
    int shopId;
    private int defaultType;
    OnUpdateSelectedCouponListener listener;

    public interface OnUpdateSelectedCouponListener {
        public void onCouponSelectionChanged(int count, int id);
    }

    @Override
    public void onLoadMoreFailure(Object data) {
        switch (couponType) {
            case 51001:
                if (pageOfType51001 > 1)
                    pageOfType51001--;
                break;
            case 51002:
                if (pageOfType51002 > 1)
                    pageOfType51002--;
                break;
        }
        handleRequestError((GsonResponse) data);
    }

    @Override
    public void onLoadMoreSuccess(Object data) {
        handleLoadMoreResponse((GsonResponse) data);
    }

    @Override
    public void onRefreshFailure(Object data) {
        handleRefreshError((GsonResponse) data);
    }

    @Override
    public void onRefreshSuccess(Object data) {
        handleRefreshResponse((GsonResponse) data);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement OnUpdateSelectedCouponListener fails here, at attach
            // time, with a message naming the host, instead of later when a selection changes.
            listener = (OnUpdateSelectedCouponListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnUpdateSelectedCouponListener");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void initViews() {

        // Every value comes from the host, so the fragment works only inside
        // PayCouponContainerActivity, and initViews must run after onAttach.
        couponType = ((PayCouponContainerActivity) activity).getSelectedCouponTypeValue();
        filterId = ((PayCouponContainerActivity) getActivity()).getOrderType();
        shopId = ((PayCouponContainerActivity) getActivity()).getParkId();
        defaultType = ((PayCouponContainerActivity) getActivity()).getUsedCouponType();
        mode = ((PayCouponContainerActivity) getActivity()).getSelectedCouponType();
        selectedCoupons = ((PayCouponContainerActivity) getActivity()).getCouponMap();
        limit = ((PayCouponContainerActivity) getActivity()).getCouponCount();

        // A type of 0 from the host falls back to the used coupon type, and then to 51001.
        // Example: host 0 and used 51002 give 51002; both 0 give 51001.
        if (couponType == 0) {
            if (defaultType != 0) {
                couponType = defaultType;
            } else {
                couponType = 51001;
            }
        }
        // Each tab lists the coupon type its page was given.
        if (getArguments() != null) {
            couponType = getArguments().getInt("extra_coupon_type", couponType);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        // couponType and mode must be final before this line, because the adapter's constructor
        // compares them to pick the initial selection.
        adapter = new CouponListAdapter(this, getActivity(), layoutManager, selectedCoupons, defaultType);
        adapter.setItemSelectListener(this);
        adapter.setItemClickListener(this);
        adapter.setMode(mode);
        adapter.setLimit(limit);

        mRecyclerView.addItemDecoration(adapter.getItemDecoration());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_green));

        presenter = new CouponPresenter(this);

    }

    @Override
    protected void loadData() {
        mRefreshLayout.postDelayed(new PayCouponRefreshTask(this), 200);
        // The host is told at once, before the delayed load, with this list's coupon type and -1
        // as the id.
        listener.onCouponSelectionChanged(couponType, -1);
    }

    @Override
    public void onDestroyView() {
        RequestManager.getInstance().cancelRequest(requestTag);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    public void handleRefreshResponse(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        // The body is a bare List<CouponEntity>, with no wrapper. A refresh replaces all rows, and
        // no empty view is shown.
        List data = response.parseTypedData(new RefreshCouponTypeToken(this));
        adapter.setData(data);
        if (data != null) {
            // Fewer than 10 rows stops load-more: 6 rows disable it, and 10 rows keep it on.
            if (data.size() < 10) {
                adapter.setLoadMoreEnabled(false);
            } else {
                adapter.setLoadMoreEnabled(true);
            }
        } else {
            adapter.setLoadMoreEnabled(false);
        }
    }


    public void handleRefreshError(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        // A token code sends the user to login. Otherwise a non-empty message is shown as a toast,
        // and an empty message shows nothing.
        if (response.getCode() == Code.CODE_TOKEN) {
            AppUtils.goToLogin(getActivity());
        } else if (!TextUtils.isEmpty(response.getMsg())) {
            showToast(response.getMsg());
        }
    }


    public void handleLoadMoreResponse(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        List data = response.parseTypedData(new LoadMoreCouponTypeToken(this));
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
        if (response.getCode() == Code.CODE_TOKEN) {
            AppUtils.goToLogin(getActivity());
        } else if (!TextUtils.isEmpty(response.getMsg())) {
            showToast(response.getMsg());
        }
    }

    @Override
    public void onItemClick(Object data) {

    }

    @Override
    public void onRefresh() {
        // Only 51001 and 51002 send a request. Each call passes the order type, the page, page
        // size 10, the coupon type and the park id, with 266 for a first page.
        switch (couponType) {
            case 51001:
                pageOfType51001 = 1;
                presenter.loadCouponList(requestTag, 266, filterId, pageOfType51001, 10, 51001, shopId);
                break;
            case 51002:
                pageOfType51002 = 1;
                presenter.loadCouponList(requestTag, 266, filterId, pageOfType51002, 10, 51002, shopId);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // The counter is raised first, and onLoadMoreFailure rolls it back on failure. Later pages
        // are sent with 276.
        switch (couponType) {
            case 51001:
                pageOfType51001++;
                presenter.loadCouponList(requestTag, 276, filterId, pageOfType51001, 10, 51001, shopId);
                break;
            case 51002:
                pageOfType51002++;
                presenter.loadCouponList(requestTag, 276, filterId, pageOfType51002, 10, 51002, shopId);
                break;
        }
    }


    /**
     * Unboxes an Integer. Later refresh and load-more calls use the new type, and later selection
     * reports carry it, but the adapter's initial selection stays as built.
     */
    public void setCouponType(Object data) {
        couponType = (int) data;
    }


    /**
     * Forwards to the adapter, so initViews must have run first. It leaves the mode field, which
     * the adapter's constructor compared, unchanged.
     */
    public void setMode(int mode) {
        adapter.setMode(mode);
    }

    public void setLimit(int limit) {
        adapter.setLimit(limit);
    }


    public CouponBaseAdapter getAdapter() {
        return adapter;
    }

    /** The first load: shows the refresh spinner and loads page 1. */
    static class PayCouponRefreshTask implements Runnable {
        private final PayCouponListFragment fragment;

        PayCouponRefreshTask(PayCouponListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.mRefreshLayout.setRefreshing(true);
            fragment.onRefresh();
        }
    }

    static class RefreshCouponTypeToken extends TypeToken<List<CouponEntity>> {
        RefreshCouponTypeToken(PayCouponListFragment fragment) {
        }
    }

    static class LoadMoreCouponTypeToken extends TypeToken<List<CouponEntity>> {
        LoadMoreCouponTypeToken(PayCouponListFragment fragment) {
        }
    }

    /**
     * The coupon choice of this list: a change of the choice goes to the host (listener) with this
     * list's coupon type and the type now chosen (0: none). The host's earlier choice (selectedCoupons,
     * keyed by row) is the choice of the list of its type only; the other list starts with none.
     */
    static class CouponListAdapter extends CouponBaseAdapter {
        private final PayCouponListFragment fragment;

        CouponListAdapter(PayCouponListFragment fragment, Context context, LinearLayoutManager layoutManager,
                          HashMap<Integer, Boolean> selectedCoupons, int defaultType) {
            // Example: with mode 51001, the 51001 list shares the host's map, so rows chosen
            // earlier stay chosen there, while the 51002 list gets null.
            super(context, layoutManager, fragment.couponType == fragment.mode ? selectedCoupons : null);
            this.fragment = fragment;
        }

        @Override
        protected void onSelectionChanged(int selectedType) {
            // Reports each change with the list's couponType at the time of the change, so a later
            // setCouponType changes what the host is told.
            fragment.listener.onCouponSelectionChanged(fragment.couponType, selectedType);
        }
    }
}
