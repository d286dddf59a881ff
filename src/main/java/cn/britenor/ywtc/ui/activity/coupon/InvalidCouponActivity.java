/*
 * Lists invalid coupons in a paged RecyclerView with pull-to-refresh. A pull and the adapter's
 * load-more hook both go through InvalidCouponPresenter.loadCoupons with the page counter. Results
 * come back through the CouponEventListener callbacks: refresh results replace the adapter data,
 * and load-more results are appended. Each success turns load-more off when fewer than 10 items
 * arrive, the same 10 passed as the last request argument. Requests carry requestTag so that
 * onDestroy can cancel them.
 */
package cn.britenor.ywtc.ui.activity.coupon;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.CouponEntity;
import cn.britenor.ywtc.listener.ItemSelectListener;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.presenter.impl.InvalidCouponPresenter;
import cn.britenor.ywtc.ui.adapter.InvalidCouponAdapter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.view.common.CouponEventListener;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class InvalidCouponActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        ItemSelectListener, CouponEventListener<GsonResponse> {

    @BindView(R.id.srl_invalid_coupon)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_invalid_coupon)
    RecyclerView       mRecyclerView;

    private InvalidCouponAdapter adapter;
    InvalidCouponPresenter presenter;
    /**
     * Counts from 1. onRefresh resets it, and onLoadMore raises it before each request.
     * onLoadMoreFailure lowers it again, so the failed page is requested next time.
     */
    int page = 1;

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invalid_coupon;
    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter gets the same layout manager the RecyclerView uses, its scroll listener is
        // added to the view, and this activity is registered as its load-more listener, so
        // onLoadMore below requests the next page.
        adapter = new InvalidCouponAdapter(this, layoutManager);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.addOnScrollListener(adapter.getOnScrollListener());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(this);
        //设置颜色主题
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_green));
        presenter = new InvalidCouponPresenter(this);
        // onRefresh is posted on the refresh layout with a 200 ms delay, so the first request
        // starts after initViews returns rather than inside it.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 200);

    }

    @Override
    protected void onDestroy() {
        // Requests for this requestTag are cancelled and the presenter detached before
        // super.onDestroy, so no callback reaches a destroyed screen.
        RequestManager.getInstance().cancelRequest(requestTag);
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so the presenter receives the new number. With
        // page 1 loaded, the first load-more asks for page 2. The second argument is 276 here and
        // 266 on refresh.
        page++;
        presenter.loadCoupons(requestTag, 276, 51202, page, 10);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1, whatever pages were loaded or failed before, so the
        // next load-more asks for page 2.
        page = 1;
        presenter.loadCoupons(requestTag, 266, 51202, page, 10);
    }


    @Override
    public void onRefreshSuccess(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        List<CouponEntity> data = response.parseTypedData(new TypeToken<List<CouponEntity>>() {
        });


        // setData runs before the null check, so a null parse result is passed on as it is and
        // load-more is turned off. For example, 10 items keep load-more on and 7 turn it off.
        adapter.setData(data);
        if (data != null) {
            if (data.size() < 10) {
                adapter.setLoadMoreEnabled(false);
            } else {
                adapter.setLoadMoreEnabled(true);
            }
        } else {
            adapter.setLoadMoreEnabled(false);
        }


    }

    @Override
    public void onRefreshFailure(GsonResponse response) {
        // Only stops the spinner and passes the response to handleError; page and the current list
        // stay unchanged.
        mRefreshLayout.setRefreshing(false);
        handleError(response);
    }

    @Override
    public void onLoadMoreSuccess(GsonResponse response) {
        // Load-more results are appended only when they are non-null. A null result just disables
        // load-more and leaves the list as it was.
        mRefreshLayout.setRefreshing(false);
        List<CouponEntity> data = response.parseTypedData(new TypeToken<List<CouponEntity>>() {
        });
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

    @Override
    public void onLoadMoreFailure(GsonResponse response) {
        // page is never lowered below 1. For example, if a load-more for page 3 fails, page drops
        // back to 2, and the next load-more asks for 3 again.
        if (page > 1) {
            page--;
        }
        mRefreshLayout.setRefreshing(false);
        handleError(response);
    }
}
