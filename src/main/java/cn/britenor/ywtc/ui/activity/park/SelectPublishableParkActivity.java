/*
 * Lists nearby parks in pages of ten and returns the one the user taps to the caller. initViews
 * wires the adapter, its scroll listener and the refresh layout, then starts the first load after
 * a short delay. The refresh and load-more callbacks from ParkListPresenter2 either replace or
 * extend the adapter data. They also set hasMore according to whether a full page came back, and
 * pageIndex tracks the last page requested. A tap finishes the activity with the park in
 * "extra_park_info" and RESULT_OK.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.ParkEntity;
import cn.britenor.ywtc.listener.ItemClickListener;
import cn.britenor.ywtc.listener.ItemSelectListener;
import cn.britenor.ywtc.presenter.impl.ParkListPresenter2;
import cn.britenor.ywtc.view.common.CouponEventListener;
import cn.britenor.ywtc.map.LocationManager;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.adapter.ParkListAdapter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.widgets.EmptyDataView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 选择车场
 */
public class SelectPublishableParkActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, ItemClickListener, ItemSelectListener, CouponEventListener {
	@BindView(R.id.srl_select_published_park)
	SwipeRefreshLayout mRefreshLayout;
	@BindView(R.id.rv_select_published_park)
	RecyclerView mRecyclerView;
    @BindView(R.id.empty_data_view)
	EmptyDataView mEmptyDataView;
	/**
	 * Created in initViews; onDestroy checks it for null in case the activity is destroyed before
	 * initViews runs.
	 */
	ParkListPresenter2 parkPresenter;
	private ParkListAdapter parkAdapter;
	/**
	 * The 1-based page last requested; onRefresh resets it to 1, onLoadMore advances it, and a
	 * failed load-more rolls it back.
	 */
	int pageIndex = 1;


	@Override
	public void onRefreshFailure(Object obj) {
		GsonResponse response = (GsonResponse) obj;
		handleLoadMoreError(response);
	}

	@Override
	public void onLoadMoreSuccess(Object obj) {
		GsonResponse response = (GsonResponse) obj;
		appendParks(response);
	}

	@Override
	public void onLoadMoreFailure(Object obj) {
		GsonResponse response = (GsonResponse) obj;
		// Rolling back makes the next load-more ask for the same page again, e.g. a failed request
		// for page 3 leaves pageIndex at 2. The guard keeps the value from dropping below 1.
		if (pageIndex > 1)
			pageIndex -= 1;
		handleRefreshError(response);
	}

	@Override
	public void onRefreshSuccess(Object obj) {
		GsonResponse response = (GsonResponse) obj;
		showRefreshedParks(response);
	}


	@Override
	protected void readArguments(Bundle bundle) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_published_park;
	}

	@Override
	protected void initViews() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		// The adapter gets the layout manager and supplies the scroll listener added below, which
		// calls onLoadMore through the ItemSelectListener set here.
		parkAdapter = new ParkListAdapter(this, layoutManager);
		parkAdapter.setItemSelectListener((ItemSelectListener) this);
		parkAdapter.setItemClickListener((ItemClickListener) this);
		mRecyclerView.addOnScrollListener(parkAdapter.getScrollListener());
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setAdapter(parkAdapter);
		parkPresenter = new ParkListPresenter2(this);
		mRefreshLayout.setOnRefreshListener(this);
		mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_green));
		// Delaying by 200 ms before setRefreshing(true) lets the refresh spinner show for the
		// first load. This call does not go through onRefresh, but it uses the same arguments with
		// pageIndex still 1.
		mRefreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mRefreshLayout.setRefreshing(true);
				// The 10 here is the page size; the size-below-10 checks in showRefreshedParks and
				// appendParks rely on it.
				parkPresenter.requestParks(requestTag, 266,
						LocationManager.getInstance().getLatitude(), LocationManager.getInstance().getLongitude(), 10, pageIndex, 1, 1);
			}
		}, 200);
	}

	@Override
	protected void onDestroy() {
		RequestManager.getInstance().cancelRequests(requestTag);
		if (parkPresenter != null) {
			parkPresenter.detach();
		}
		super.onDestroy();
	}

	@Override
	protected boolean isLoginRequired() {
		return false;
	}

	@Override
	protected boolean isTitleBarVisible() {
		return true;
	}

	public void showRefreshedParks(GsonResponse response) {
		mRefreshLayout.setRefreshing(false);
		List<ParkEntity> parks = response.parseTypedData(new TypeToken<List<ParkEntity>>() {
		});
		// The new list is set even when it is null, so a failed parse replaces the old rows before
		// the empty view is shown.
		parkAdapter.setData(parks);
		if (parks != null) {
			// A short page means the server has nothing further, e.g. 7 parks turn load-more off
			// while exactly 10 leave it on, even if no eleventh park exists.
			if (parks.size() < 10)
				parkAdapter.setHasMore(false);
			else
				parkAdapter.setHasMore(true);
			if (parks.size() == 0) {
				mEmptyDataView.setVisibility(View.VISIBLE);
			} else {
				mEmptyDataView.setVisibility(View.GONE);
			}
		} else {
			// Missing data is treated like an empty first page: no more loading, empty view shown.
			parkAdapter.setHasMore(false);
			mEmptyDataView.setVisibility(View.VISIBLE);
		}

	}

	public void handleRefreshError(GsonResponse response) {
		mRefreshLayout.setRefreshing(false);
		handleError(response);
	}

	public void appendParks(GsonResponse response) {
		mRefreshLayout.setRefreshing(false);
		List<ParkEntity> parks = response.parseTypedData(new TypeToken<List<ParkEntity>>() {
		});
		// A null page leaves the existing rows untouched and only stops further loading.
		if (parks != null) {
			parkAdapter.addData(parks);
			if (parks.size() < 10)
				parkAdapter.setHasMore(false);
			else
				parkAdapter.setHasMore(true);
		} else {
			parkAdapter.setHasMore(false);
		}
	}

	public void handleLoadMoreError(GsonResponse response) {
		mRefreshLayout.setRefreshing(false);
		handleError(response);
	}

	@Override
	public void onItemClick(Object data) {
		// The cast assumes the adapter hands back a ParkEntity for each row.
		ParkEntity selectedPark = (ParkEntity) data;
		Intent intent = new Intent();
		intent.putExtra("extra_park_info",selectedPark);
		// SubmitToCheckActivity reads this result under request code 512 and the same extra key.
		setResult(RESULT_OK,intent);
		finish();
	}

	@Override
	public void onLoadMore() {
		// pageIndex is advanced before the request, so failure handling has to undo it.
		pageIndex += 1;
		parkPresenter.requestParks(requestTag, 276, LocationManager.getInstance().getLatitude(),
				LocationManager.getInstance().getLongitude(), 10, pageIndex, 1, 1);
	}

	@Override
	public void onRefresh() {
		// Resetting to 1 lets the refreshed list start over at the first page.
		pageIndex = 1;
		parkPresenter.requestParks(requestTag, 266, LocationManager.getInstance()
				.getLatitude(), LocationManager.getInstance().getLongitude(), 10, pageIndex, 1, 1);
	}

}
