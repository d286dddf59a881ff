/*
 * Lists the user's collected parks page by page and lets them open a park, read its comments or
 * remove it from the collection. pageIndex is the shared paging state: a refresh and each
 * successful mark or cancel reset it to 1 and reload the first page, onLoadMore advances it, and a
 * failed load-more steps it back. handleParks replaces the adapter data and handleMoreParks
 * appends to it. A page shorter than 10 items tells the adapter there is nothing more to load.
 * Opening a park or its comments needs a cached user token, otherwise LoginActivity starts.
 */
package cn.britenor.ywtc.ui.activity.mine;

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
import cn.britenor.ywtc.bean.CommonListEntity;
import cn.britenor.ywtc.bean.MyCollectPark;
import cn.britenor.ywtc.bean.UserInfo;
import cn.britenor.ywtc.callback.CollectCallback;
import cn.britenor.ywtc.listener.ItemClickListener;
import cn.britenor.ywtc.listener.ItemSelectListener;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.presenter.impl.ParkPresenter3;
import cn.britenor.ywtc.ui.activity.auth.LoginActivity;
import cn.britenor.ywtc.ui.activity.park.ParkDetailActivity;
import cn.britenor.ywtc.ui.adapter.ParkAdapter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.ui.base.BaseWebViewActivity;
import cn.britenor.ywtc.utils.CacheUtils;
import cn.britenor.ywtc.widgets.EmptyDataView;
import cn.britenor.ywtc.http.Urls;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MyParksActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        ItemClickListener, ItemSelectListener, CollectCallback {
    @BindView(R.id.srl_my_parks)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_my_parks)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_data_view)
    EmptyDataView mEmptyDataView;
    private ParkAdapter parkAdapter;
    int parkId;
    ParkPresenter3 parkPresenter;
    /**
     * The 1-based number of the last requested page. onLoadMore increments it before the request,
     * and handleLoadError undoes that on failure.
     */
    int pageIndex = 1;
    /**
     * Holds the most recent unmark confirmation dialog.
     */
    private AlertDialog menuDialog;

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle arguments) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_parks;
    }

    @Override
    protected void initViews() {
        mEmptyDataView.setMessage("您暂时没有收藏的车场！");
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyParksActivity.this);
        parkAdapter = new MyParksListAdapter(this, MyParksActivity.this, layoutManager);
        parkAdapter.setOnItemSelectListener((ItemSelectListener) MyParksActivity.this);
        parkAdapter.setOnItemClickListener((ItemClickListener) MyParksActivity.this);
        mRecyclerView.addOnScrollListener(parkAdapter.getScrollListener());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(parkAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_green));
        // The presenter must exist before the posted MyParksRefreshRunnable calls onRefresh.
        parkPresenter = new ParkPresenter3(this);
        mRefreshLayout.postDelayed(new MyParksRefreshRunnable(this), 200L);
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with requestTag before the presenter detaches. The null check
        // covers a destroy that happens before initViews ran.
        RequestManager.getInstance().cancel(requestTag);
        if (parkPresenter != null)
            parkPresenter.detach();
        super.onDestroy();
    }

    // Presenter callbacks hand the raw response on to the typed handlers below
    @Override
    public void dispatchParks(Object data) {
        handleParks((GsonResponse) data);
    }

    @Override
    public void dispatchRefreshError(Object data) {
        handleRefreshError((GsonResponse) data);
    }

    @Override
    public void dispatchMoreParks(Object data) {
        handleMoreParks((GsonResponse) data);
    }

    @Override
    public void dispatchLoadError(Object data) {
        handleLoadError((GsonResponse) data);
    }

    @Override
    public void dispatchMarkError(Object data) {
        handleMarkError((GsonResponse) data);
    }

    @Override
    public void dispatchCancelError(Object data) {
        handleCancelError((GsonResponse) data);
    }

    /**
     * The two reload callbacks go to the mark and cancel success handlers, and both of those
     * restart at page 1.
     */
    @Override
    public void dispatchReloadFirst(Object data) {
        handleMarkSuccess((GsonResponse) data);
    }

    @Override
    public void dispatchReloadAfterCancel(Object data) {
        handleCancelSuccess((GsonResponse) data);
    }

    /**
     * Ends the loading that markPark showed and reloads from page 1, using 266, the same code
     * onRefresh sends for a first page.
     */
    public void handleMarkSuccess(GsonResponse response) {
        hideLoading();
        mRefreshLayout.setRefreshing(true);
        pageIndex = 1;
        parkPresenter.getCollectParks(requestTag, 266, pageIndex, 10);
    }

    public void handleMarkError(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    public void handleCancelSuccess(GsonResponse response) {
        hideLoading();
        mRefreshLayout.setRefreshing(true);
        pageIndex = 1;
        parkPresenter.getCollectParks(requestTag, 266, pageIndex, 10);
    }

    public void handleCancelError(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    /**
     * Replaces the list with the first page. 7 items give hasMore false and hide the empty view,
     * exactly 10 give hasMore true, and 0 show the empty view. The adapter receives the list even
     * when it is null, and in that case paging stops and the empty view shows.
     */
    public void handleParks(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        List list = response.parseTypedData(new CollectParkPageTypeToken(this)).getList();
        parkAdapter.setData(list);
        if (list != null) {
            if (list.size() < 10)
                parkAdapter.setHasMore(false);
            else parkAdapter.setHasMore(true);
            if (list.size() == 0)
                mEmptyDataView.setVisibility(View.VISIBLE);
            else mEmptyDataView.setVisibility(View.GONE);
        } else {
            parkAdapter.setHasMore(false);
            mEmptyDataView.setVisibility(View.VISIBLE);
        }
    }

    public void handleRefreshError(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        handleError(response);
    }

    /**
     * Appends a following page without touching the empty view. A full page of 10 keeps load-more
     * on, while 4 items or a null list turn it off.
     */
    public void handleMoreParks(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        List list = response.parseTypedData(new MoreCollectParkPageTypeToken(this)).getList();
        if (list != null) {
            parkAdapter.addData(list);
            if (list.size() < 10) {
                parkAdapter.setHasMore(false);
            } else {
                parkAdapter.setHasMore(true); //显示加载更多
            }
        } else {
            parkAdapter.setHasMore(false); //数据加载完毕，不显示了
        }
    }

    public void handleLoadError(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        // Undoes onLoadMore's increment so a retry asks for the same page: a failure on page 3
        // leaves pageIndex at 2. It never drops below 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        handleError(response);
    }

    @Override
    public void onLoadMore() {
        // Increments before requesting and sends code 276 instead of the 266 used for page 1.
        // handleLoadError rolls the increment back on failure.
        pageIndex++;
        parkPresenter.getCollectParks(requestTag, 276, pageIndex, 10);
    }

    @Override
    public void onRefresh() {
        // Unlike the initial runnable, this does not set the spinner, because a pull gesture
        // already shows it.
        pageIndex = 1;
        parkPresenter.getCollectParks(requestTag, 266, pageIndex, 10);
    }

    @Override
    public void onItemClick(Object object) {
        // Null items are ignored. The reservation flag becomes a boolean that is true only when
        // getFReservation() is 1.
        if (object == null)
            return;
        MyCollectPark park = (MyCollectPark) object;
        openParkDetail(park.getParkId(), park.getFName(), park.getPID(), park.getFCompany(), park.getFReservation() == 1 ? true : false
                , park.getAvailableSpace(), park.getFAddress());
    }

    /**
     * Confirm calls markPark with the given id. The negative button has no listener, so it only
     * closes the dialog.
     */
    private void confirmUnmark(final int parkId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否取消收藏");
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                markPark(parkId);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        menuDialog = builder.create();
        menuDialog.show();
    }

    public void markPark(int id) {
        // Each of the four mark and cancel handlers calls hideLoading, so the indicator ends with
        // whichever one runs.
        showLoading("正在标记");
        parkPresenter.toggleCollect(requestTag, 526, parkId, id);
    }

    public void openParkDetail(int fid, String parkName, int parkId, int companyId, boolean booking, int leaveSpace, String parkAddress) {
        // With no cached user or an empty token the login screen opens and nothing else happens.
        UserInfo info = CacheUtils.get("user_info", UserInfo.class);
        if (info == null || TextUtils.isEmpty(info.getFToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        String token = info.getFToken();
        // The fid and token are appended as query parameters to a page URL built by Urls.server.
        // The title and URL go to the web view, and the other values go along as park extras.
        String url = Urls.server("http://app.static.carlot.example") + "/appParkDetails.html?parkId=" + fid + "&token=" + token;
        Bundle bundle = new Bundle();
        bundle.putString("key_web_title", parkName);
        bundle.putString("key_web_url", url);
        bundle.putInt("extra_park_id", parkId);
        bundle.putInt("extra_available_space", leaveSpace);
        bundle.putInt("extra_company_id", companyId);
        bundle.putBoolean("extra_is_reservation", booking);
        bundle.putInt("extra_fid", fid);
        bundle.putString("extra_park_address", parkAddress);
        Intent intent = new Intent(this, ParkDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //进入评论页面
    private void openParkComments(int fid, String parkName) {
        // Same login check as openParkDetail, and only the title and the comments URL are passed
        // on.
        UserInfo info = CacheUtils.get("user_info", UserInfo.class);
        if (info == null || TextUtils.isEmpty(info.getFToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        String token = info.getFToken();
        String url = Urls.server("http://app.static.carlot.example") + "/allComments.html?parkId=" + fid + "&token=" + token;
        Bundle bundle = new Bundle();
        bundle.putString("key_web_title", parkName);
        bundle.putString("key_web_url", url);
        Intent intent = new Intent(this, BaseWebViewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sends the two row buttons back into the activity: comments open the comment page, and cancel
     * asks for confirmation first.
     */
    static class MyParksListAdapter extends ParkAdapter {
        private final MyParksActivity activity;

        MyParksListAdapter(MyParksActivity activity, Context context, LinearLayoutManager layoutManager) {
            super(context, layoutManager);
            this.activity = activity;
        }

        @Override
        protected void onCommentsClick(MyCollectPark item) {
            activity.openParkComments(item.getParkId(), item.getFName());
        }

        @Override
        protected void onCancelCollectClick(MyCollectPark item) {
            activity.confirmUnmark(item.getId());
        }
    }

    static class MyParksRefreshRunnable implements Runnable {
        private final MyParksActivity activity;

        MyParksRefreshRunnable(MyParksActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Shows the spinner here because onRefresh does not, then loads page 1.
            activity.mRefreshLayout.setRefreshing(true);
            activity.onRefresh();
        }
    }

    /**
     * Both tokens capture CommonListEntity<MyCollectPark> so Gson can read the page wrapper, and
     * getList then yields the items.
     */
    static class CollectParkPageTypeToken extends TypeToken<CommonListEntity<MyCollectPark>> {
        CollectParkPageTypeToken(MyParksActivity activity) {
        }
    }

    static class MoreCollectParkPageTypeToken extends TypeToken<CommonListEntity<MyCollectPark>> {
        MoreCollectParkPageTypeToken(MyParksActivity activity) {
        }
    }
}
