/*
 * Shows one kind of coupon as a paged list with pull-to-refresh. initViews reads the list type and
 * wires the adapter, the layout manager and the presenter, and loadData schedules the first
 * refresh. onRefresh and onLoadMore ask the presenter for a page of 10, and the presenter's four
 * callbacks hand each reply to a bind or error handler. Types 51001 and 51002 each keep their own
 * page counter: refresh resets it to 1, load-more raises it and a failed load-more lowers it
 * again.
 */
package cn.britenor.ywtc.ui.fragment;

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
import cn.britenor.ywtc.ui.adapter.CouponListAdapter;
import cn.britenor.ywtc.ui.base.BaseFragment;
import cn.britenor.ywtc.utils.AppUtils;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * 优惠券列表界面的列表内容页，负责单种优惠券列表展示
 */
@SuppressWarnings("unchecked")
public class CouponListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener, ItemSelectListener,
        CouponEventListener {

    @BindView(R.id.srl_coupon) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_coupon) RecyclerView mRecyclerView;

    /**
     * Page counter for type 51001, changed only by onRefresh, onLoadMore and handleLoadMoreError,
     * and kept at 1 or more.
     */
    int mPage = 1; // 第一类列表页码
    CouponPresenter mPresenter;
    /**
     * Chooses which page counter the request handlers use; with any value other than 51001 or
     * 51002, onRefresh and onLoadMore send nothing.
     */
    int mListType; // 列表内容类型
    private CouponListAdapter mAdapter;
    private int mSecondPage = 1; // 第二类列表独立页码

    /**
     * The refresh and load-more error handlers show the same messages, and the load-more one also
     * steps the page counter back so the failed page is requested again.
     */
    @Override
    public void onLoadMoreFailure(Object response) {
        handleLoadMoreError((GsonResponse) response);
    }

    @Override
    public void onLoadMoreSuccess(Object response) {
        bindLoadMoreResult((GsonResponse) response);
    }

    @Override
    public void onRefreshFailure(Object response) {
        handleRefreshError((GsonResponse) response);
    }

    @Override
    public void onRefreshSuccess(Object response) {
        bindRefreshResult((GsonResponse) response);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void initViews() {
        // With no arguments, or no extra_coupon_type among them, the list falls back to type
        // 51001.
        mListType = getArguments() == null ? 51001 : getArguments().getInt("extra_coupon_type", 51001);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mAdapter = new CouponListAdapter(getActivity(), layoutManager);
        mAdapter.setItemSelectListener(this);
        mAdapter.setItemClickListener(this);
        mRecyclerView.addItemDecoration(mAdapter.getItemDecoration());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_green));
        mPresenter = new CouponPresenter(this);
    }

    @Override
    protected void loadData() {
        // The first refresh is posted on the refresh layout to run 200 ms later rather than at
        // once; CouponRefreshTask turns the spinner on and then calls onRefresh.
        mRefreshLayout.postDelayed(new CouponRefreshTask(this), 200L);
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

    public void bindRefreshResult(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        // The parsed list goes to setData even when it is null; only the hasMore flag depends on
        // its size.
        List coupons = response.parseTypedData(new CouponListTypeToken(this));
        mAdapter.setData(coupons);
        if (coupons != null) {
            // A page shorter than the requested 10 means there is nothing further: 10 rows keep
            // load-more on, 7 rows turn it off.
            if (coupons.size() < 10)
                mAdapter.setHasMore(false);
            else
                mAdapter.setHasMore(true);
        } else {
            mAdapter.setHasMore(false);
        }
    }

    /**
     * A token error sends the user to login with no toast. The page counter needs no change here,
     * since onRefresh has already set it to 1.
     */
    public void handleRefreshError(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        if (response.getCode() == Code.CODE_TOKEN) {
            // 需要重新登录
            AppUtils.goToLogin(getActivity());
        } else {
            if (!TextUtils.isEmpty(response.getMsg()))
                showToast(response.getMsg());
        }
    }

    public void bindLoadMoreResult(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        // Load-more appends to the rows already shown; a null page adds nothing and only turns
        // load-more off.
        List coupons = response.parseTypedData(new CouponPageTypeToken(this));
        if (coupons != null) {
            mAdapter.addData(coupons);
            if (coupons.size() < 10)
                mAdapter.setHasMore(false);
            else
                mAdapter.setHasMore(true);
        } else {
            mAdapter.setHasMore(false);
        }
    }

    public void handleLoadMoreError(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        // Only the counter of the current type moves, and the guard keeps it at 1 or more: a
        // failed page 3 leaves it at 2, so the next load-more sends 3 again.
        switch (mListType) {
            case 51001:
                if (mPage > 1)
                    mPage--;
                break;

            case 51002:
                if (mSecondPage > 1)
                    mSecondPage--;
                break;
        }
        if (response.getCode() == Code.CODE_TOKEN) {
            // 需要重新登录
            AppUtils.goToLogin(getActivity());
        } else if (!TextUtils.isEmpty(response.getMsg())) {
            showToast(response.getMsg());
        }
    }

    @Override
    public void onItemClick(Object item) {
        // 列表项点击不做处理
    }

    @Override
    public void onRefresh() {
        // 列表数据初始化
        switch (mListType) {
            case 51001:
                mPage = 1;
                // Refresh requests go out with code 266, the value 51201, page 1, a page size of
                // 10 and the list type.
                mPresenter.requestCoupons(requestTag, 266,
                        51201, mPage, 10, mListType);
                break;

            case 51002:
                mSecondPage = 1;
                mPresenter.requestCoupons(requestTag, 266,
                        51201, mSecondPage, 10, mListType);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // 列表数据翻页
        switch (mListType) {
            case 51001:
                // The counter is raised before the request, so it already names the page being
                // loaded if the failure handler has to undo it.
                mPage++;
                mPresenter.requestCoupons(requestTag, 276, 51201,
                        mPage, 10, mListType);
                break;

            case 51002:
                mSecondPage++;
                mPresenter.requestCoupons(requestTag, 276, 51201,
                        mSecondPage, 10, mListType);
                break;
        }
    }

    public void setListType(Object type) {
        // The argument is unboxed, so anything other than an Integer fails with
        // ClassCastException, and null fails with NullPointerException.
        mListType = (int) type;
    }

    /** The first load: shows the refresh spinner and loads page 1. */
    static class CouponRefreshTask implements Runnable {
        private final CouponListFragment fragment;

        CouponRefreshTask(CouponListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // The spinner is turned on here because onRefresh does not turn it on itself.
            fragment.mRefreshLayout.setRefreshing(true);
            fragment.onRefresh();
        }
    }

    /**
     * Carries the full generic type List<CouponEntity> to parseTypedData; the fragment argument is
     * not kept.
     */
    static class CouponListTypeToken extends TypeToken<List<CouponEntity>> {
        CouponListTypeToken(CouponListFragment fragment) {
        }
    }

    static class CouponPageTypeToken extends TypeToken<List<CouponEntity>> {
        CouponPageTypeToken(CouponListFragment fragment) {
        }
    }
}
