/*
 * Shows a paged list of parks near a position in one of two list types, with pull-to-refresh and
 * load-more. initViews builds the adapter, takes the position from the host screen and creates the
 * presenter, and loadData then posts the first request. The presenter's callbacks feed
 * showParkList, which replaces the rows, or appendParkList, which adds them. Each list type keeps
 * its own page counter: refresh resets it to 1, load-more raises it before requesting and lowers
 * it again on failure. Every request carries requestTag so onDestroyView can cancel it.
 */
package cn.britenor.ywtc.ui.activity.youwei;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.ParkEntity;
import cn.britenor.ywtc.bean.UserInfo;
import cn.britenor.ywtc.http.Urls;
import cn.britenor.ywtc.listener.ItemClickListener;
import cn.britenor.ywtc.listener.ItemSelectListener;
import cn.britenor.ywtc.presenter.impl.ParkListPresenter2;
import cn.britenor.ywtc.view.common.CouponEventListener;
import cn.britenor.ywtc.map.LocationManager;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.adapter.ParkAdapter2;
import cn.britenor.ywtc.ui.activity.auth.LoginActivity;
import cn.britenor.ywtc.ui.activity.home.MainActivity;
import cn.britenor.ywtc.ui.activity.park.ParkDetailActivity;
import cn.britenor.ywtc.ui.activity.park.NearbyReservedParkActivity;
import cn.britenor.ywtc.ui.base.BaseListFragment;
import cn.britenor.ywtc.utils.CacheUtils;
import cn.britenor.ywtc.widgets.EmptyDataView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ParkListFragment extends BaseListFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        ItemClickListener,
        ItemSelectListener,
        CouponEventListener {

    @BindView(R.id.srl_common_list)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_common_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_data_view)
    EmptyDataView mEmptyDataView;

    private ParkAdapter2 adapter;

    /**
     * Created in initViews with this fragment; every request below goes through it, so initViews
     * must have run before any refresh, load-more or reload.
     */
    ParkListPresenter2 parkRequester;

    double latitude;
    double longitude;
    /**
     * Sent as the last argument of every park request; it stays 0 except on the nearby-reserved
     * screen, where initViews sets it to 2.
     */
    int reservedFilter = 0;
    /**
     * Picks which page counter and which type argument (0 or 1) a request uses; any other value
     * makes refresh, load-more and reload send nothing.
     */
    int listType;
    /**
     * Page counter of list type 1; the first load posted by loadData also reads it.
     */
    int secondListPage = 1;
    /**
     * Page counter of list type 0.
     */
    private int firstListPage = 1;
    /**
     * Stays true until loadData runs; while it is true, reloadIfNeeded does nothing, so a tab
     * selection before the first load does not send a second request.
     */
    private boolean isFirstLoad = true;

    /**
     * Each presenter callback casts its result to GsonResponse, so the presenter must hand back
     * GsonResponse objects.
     */
    @Override
    public void onRefreshFailure(Object result) {
        onLoadError((GsonResponse) result);
    }

    @Override
    public void onLoadMoreSuccess(Object result) {
        appendParkList((GsonResponse) result);
    }

    /**
     * Undoes the increment made by onLoadMore, so the next load-more asks for the same page again.
     * For example, if page 3 fails the counter goes back to 2 and the next load-more requests 3
     * again; the guard keeps the counter at 1 or more.
     */
    @Override
    public void onLoadMoreFailure(Object result) {
        switch (listType) {
            case 0:
                if (firstListPage > 1) {
                    firstListPage--;
                }
                break;
            case 1:
                if (secondListPage > 1) {
                    secondListPage--;
                }
                break;
        }
        onRefreshError((GsonResponse) result);
    }

    @Override
    public void onRefreshSuccess(Object result) {
        showParkList((GsonResponse) result);
    }

    @Override
    public void onItemClick(Object result) {
    }

    /**
     * The tab of this page was selected: the page takes the list type of its tab and reloads.
     */
    @Override
    public void onTabPageSelected() {
        // The type is read from the fragment arguments under extra_list_type and unboxed in
        // setListType, so the arguments must exist and hold an Integer there.
        setListType(getArguments().get("extra_list_type"));
        reloadIfNeeded();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void initViews() {
        // Defaults to type 1 until a tab selection sets it, so the first load posted by loadData
        // uses type 1 unless a tab was selected before it runs.
        listType = 1;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The fragment itself receives the adapter's select and click events, while taps on a park
        // are handled inside ParkListAdapter.onParkClick.
        adapter = new ParkListAdapter(this, getActivity(), layoutManager);
        adapter.setOnItemSelectListener(this);
        adapter.setOnItemClickListener(this);
        mRecyclerView.addItemDecoration(adapter.getItemDecoration());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // On the nearby-reserved screen every request carries reservedFilter 2 and the rows show
        // their order icon.
        if (activity instanceof NearbyReservedParkActivity) {
            reservedFilter = 2;
            adapter.setShowOrderIcon(true);
        }
        // The main screen supplies its own position; any other host falls back to the position
        // LocationManager last stored.
        if (activity instanceof MainActivity) {
            latitude = ((MainActivity) activity).getLatitude();
            longitude = ((MainActivity) activity).getLongitude();
        } else {
            latitude = LocationManager.getInstance().getLatitude();
            longitude = LocationManager.getInstance().getLongitude();
        }
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_green));
        parkRequester = new ParkListPresenter2(this);
    }

    @Override
    protected void loadData() {
        // Clearing the flag here lets later tab selections reload; the first request itself is
        // posted to run 200 ms later through the refresh layout.
        isFirstLoad = false;
        mRefreshLayout.postDelayed(new ParkRefreshRunnable(this), 200);
    }

    @Override
    public void onDestroyView() {
        // Pending requests for this requestTag are cancelled and the presenter is detached before super
        // releases the views.
        RequestManager.getInstance().cancel(requestTag);
        // The null check covers a view destroyed before initViews created the presenter.
        if(parkRequester != null){
            parkRequester.detach();
        }
        super.onDestroyView();

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts the current type at page 1 with request code 266. The size
        // argument 10 is the same number that the "< 10" checks in showParkList and appendParkList
        // treat as a full page.
        switch (listType) {
            case 0:
                firstListPage = 1;
                parkRequester.requestParks(requestTag, 266, latitude, longitude, 10, firstListPage, 0,reservedFilter);
                break;
            case 1:
                secondListPage = 1;
                parkRequester.requestParks(requestTag, 266, latitude, longitude, 10, secondListPage, 1,reservedFilter);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more raises the current type's page counter before sending request code 276;
        // onLoadMoreFailure lowers it again if the request fails.
        switch (listType) {
            case 0:
                firstListPage++;
                parkRequester.requestParks(requestTag, 276, latitude, longitude, 10, firstListPage,  0,reservedFilter);
                break;
            case 1:
                secondListPage++;
                parkRequester.requestParks(requestTag, 276, latitude, longitude, 10, secondListPage, 1,reservedFilter);
                break;
        }
    }

    public void showParkList(GsonResponse result) {
        mRefreshLayout.setRefreshing(false);
        // The whole response replaces the adapter rows. A short page, such as 7 rows, turns
        // load-more off, while exactly 10 rows keeps it on.
        List list = result.parseTypedData(new ParkLoadTypeToken(this));
        adapter.setData(list);
        if (list != null) {
            if (list.size() < 10) {
                adapter.setHasMore(false);
            } else {
                adapter.setHasMore(true);
            }
            // An empty list and a failed (null) parse both show the empty view; any row hides it.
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

    /**
     * Reached from onLoadMoreFailure after the page counter was rolled back; it stops the spinner
     * and hands the response to the base class's handleError.
     */
    public void onRefreshError(GsonResponse result) {
        mRefreshLayout.setRefreshing(false);
        handleError(result);
    }

    public void appendParkList(GsonResponse result) {
        mRefreshLayout.setRefreshing(false);
        // Unlike showParkList, rows are appended and a null parse leaves the existing rows in
        // place, only turning load-more off.
        List list = result.parseTypedData(new ParkRefreshTypeToken(this));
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

    public void onLoadError(GsonResponse result) {
        mRefreshLayout.setRefreshing(false);
        handleError(result);
    }

    public void setListType(Object type) {
        // Unboxing cast: a null argument, or one that is not an Integer, throws.
        listType = (int)type;
    }

    public void reloadIfNeeded() {
        // Does nothing before loadData ran, because the first load requests anyway. After that it
        // refreshes the main screen's position, shows the spinner and restarts the current type at
        // page 1 with code 266, as onRefresh does.
        if (!isFirstLoad) {
            if(activity instanceof MainActivity) {
                latitude = ((MainActivity) activity).getLatitude();
                longitude = ((MainActivity) activity).getLongitude();
            }
            mRefreshLayout.setRefreshing(true);
            switch (listType) {
                case 0:
                    firstListPage = 1;
                    parkRequester.requestParks(requestTag, 266, latitude, longitude, 10, firstListPage, 0,reservedFilter);
                    break;
                case 1:
                    secondListPage = 1;
                    parkRequester.requestParks(requestTag, 266, latitude, longitude, 10, secondListPage, 1,reservedFilter);
                    break;
            }
        }
    }

    /**
     * Rows of this list. Hosted by the main screen, a tapped park opens through its YouWei tab; on
     * other hosts it opens the park's detail page as a map card does (the login without a token).
     */
    static class ParkListAdapter extends ParkAdapter2 {
        /**
         * Held so that, at click time, the adapter can check the current host activity and start
         * activities from the fragment.
         */
        private final ParkListFragment fragment;

        ParkListAdapter(ParkListFragment fragment, Context context, LinearLayoutManager layoutManager) {
            super(context, layoutManager);
            this.fragment = fragment;
        }

        @Override
        protected void onParkClick(ParkEntity park) {
            // The host is checked at click time rather than at creation, so whichever activity
            // holds the fragment then decides the route.
            if (fragment.getActivity() instanceof MainActivity) {
                ((MainActivity) fragment.getActivity()).navigateYouWei(park.getFID(), park.getFName(), park.getPID(),
                        park.getFCompany(), park.isReservation(), park.getAvailableSpace(), park.getFAddress());
            } else {
                UserInfo user = CacheUtils.get("user_info", UserInfo.class);
                // Starts as a login intent and is replaced by the detail intent only when a cached
                // user with a non-empty token exists.
                Intent intent = new Intent(context, LoginActivity.class);
                if (user != null && !TextUtils.isEmpty(user.getFToken())) {
                    // The detail page URL carries the park's FID and the user's token; the extras
                    // have the same keys and values as YouWeiFragment.openParkDetail, with PID
                    // under extra_park_id and FID under extra_fid.
                    intent = new Intent(context, ParkDetailActivity.class).putExtra("key_web_title", park.getFName())
                            .putExtra("key_web_url", Urls.server("https://static.carlot.example") + "/appParkDetails.html?parkId="
                                    + park.getFID() + "&token=" + user.getFToken())
                            .putExtra("extra_park_id", park.getPID()).putExtra("extra_available_space", park.getAvailableSpace())
                            .putExtra("extra_company_id", park.getFCompany()).putExtra("extra_is_reservation", park.isReservation())
                            .putExtra("extra_fid", park.getFID()).putExtra("extra_park_address", park.getFAddress());
                }
                fragment.startActivity(intent);
            }
        }
    }

    /**
     * The first load of the page.
     */
    static class ParkRefreshRunnable implements Runnable {
        private final ParkListFragment fragment;

        ParkRefreshRunnable(ParkListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Shows the spinner itself and sends request code 266 with whatever list type,
            // position and filter the fragment holds when the post runs.
            fragment.mRefreshLayout.setRefreshing(true);
            fragment.parkRequester.requestParks(fragment.requestTag, 266, fragment.latitude, fragment.longitude, 10,
                    fragment.secondListPage, fragment.listType, fragment.reservedFilter);
        }
    }

    /**
     * Subclassing TypeToken keeps List<ParkEntity> as a runtime type, which parseTypedData uses to
     * build the rows of a full reload.
     */
    static class ParkLoadTypeToken extends TypeToken<List<ParkEntity>> {
        ParkLoadTypeToken(ParkListFragment fragment) {
        }
    }

    /**
     * Same target type as ParkLoadTypeToken, used when parsing an appended page.
     */
    static class ParkRefreshTypeToken extends TypeToken<List<ParkEntity>> {
        ParkRefreshTypeToken(ParkListFragment fragment) {
        }
    }
}
