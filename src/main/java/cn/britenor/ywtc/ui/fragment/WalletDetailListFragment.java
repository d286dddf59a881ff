/*
 * Shows one year of wallet fee records as expandable month groups, with pull-to-refresh and a
 * pull-up that pages back into earlier years. Requests go through WalletFeePresenter under
 * requestTag. Its callbacks onSuccess, onError, onGroupLoaded and onFailure route to the parsing
 * handlers, which update the adapter and the list. currentYear and firstYear track the year on
 * screen: the first successful response fixes firstYear, a refresh steps forward until it reaches
 * firstYear, and a pull-up steps one year back. groupIndex remembers which month's details are
 * loading.
 */
package cn.britenor.ywtc.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.WalletDetailChild;
import cn.britenor.ywtc.bean.WalletMonthFeeResult;
import cn.britenor.ywtc.listener.ResponseListener;
import cn.britenor.ywtc.mvp.presenter.WalletFeePresenter;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.adapter.WalletDetailAdapter;
import cn.britenor.ywtc.ui.base.BaseFragment;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.widgets.progressbar.CircularProgressBar;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WalletDetailListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ResponseListener {


    @BindView(R.id.srl_wallet_detail)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fel_wallet_detail)
    FloatingGroupExpandableListView mListView;
    @BindView(R.id.load_more_footer_view)
    CircularProgressBar mLoadMoreProgress;

    /**
     * Holds the month groups of currentYear and the detail children of each month already loaded.
     */
    WalletDetailAdapter adapter;

    /**
     * The minimum upward drag, in pixels, before TouchListener treats a release as a pull-up.
     */
    int touchSlop;
    float lastTouchY;
    WalletFeePresenter presenter;
    /**
     * Set true by a refresh and false by a pull-up. The failure paths undo a pull-up's year
     * decrement only when this is false.
     */
    boolean loadingMore;
    /**
     * Stays 0 until the first successful response, and TouchListener refuses to page while it is
     * 0.
     */
    int currentYear;
    /**
     * The year of the first successful response. A refresh never moves currentYear past it.
     */
    private int firstYear;

    int walletType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_detail;
    }

    @Override
    protected void initViews() {
        // Read once here. TouchListener compares each drag distance against it.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        adapter = new WalletDetailAdapter(activity);

        adapter.setWalletType(walletType);
        // The adapter is wrapped in the library's WrapperExpandableListAdapter before it is handed
        // to the floating-group list.
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
        mListView.setAdapter(wrapperAdapter);
        mListView.setOnGroupClickListener(new GroupClickListener(this));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_green));

        // The presenter is created after the listeners are set, and it reports back through this
        // fragment's ResponseListener methods.
        presenter = new WalletFeePresenter(this);
        mListView.setOnTouchListener(new TouchListener(this));

    }

    @Override
    protected void loadData() {
        // RefreshRunnable runs 200 ms later on the refresh layout's queue, shows the spinner and
        // calls onRefresh as if the user had pulled.
        mRefreshLayout.postDelayed(new RefreshRunnable(this), 200);
    }

    @Override
    public void onDestroyView() {
        // presenter stays null if initViews never ran.
        if(presenter != null ){
            presenter.detach();
        }
        // Requests under requestTag are cancelled together with the views, after the presenter is
        // detached.
        RequestManager.getInstance().cancelAll(requestTag);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        loadingMore = true;
        // Example: with year Y-1 on screen and firstYear Y, a refresh requests Y; at firstYear the
        // same year is reloaded. On the first load both values are 0, so year 0 is requested and
        // the year in the response is then adopted.
        if(currentYear != firstYear){
            currentYear++;
        }
        presenter.loadMonthFees(requestTag, 496, currentYear, walletType);
    }

    @Override
    public void onSuccess(Object o) {
        onMonthListResponse((GsonResponse) o);
    }

    public void onMonthListResponse(GsonResponse response) {
        // Both the refresh spinner and the pull-up footer are stopped, since either one could have
        // started this request.
        mRefreshLayout.setRefreshing(false);
        mLoadMoreProgress.setVisibility(View.GONE);
        WalletMonthFeeResult result = response.parseData(WalletMonthFeeResult.class);
        if (result != null) {
            // Only the first successful response sets firstYear, which is the upper bound for a
            // refresh.
            if(currentYear == 0){
                firstYear = result.getYear();
            }
            currentYear = result.getYear();
            // A non-empty year replaces the adapter's months and collapses every group, so no
            // expansion carries over from the months shown before.
            if(result.getList().size() != 0){
                adapter.setYear(currentYear);
                adapter.setMonths(result.getList());
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    mListView.collapseGroup(i);
                }
            }
            else{
                // currentYear was just set to the reply's year. After an empty pull-up reply for
                // Y-1 it is raised back to Y, the year still on screen. After a refresh it already
                // matches the year shown.
                if(!loadingMore){
                    currentYear++;
                }
                showToast( "没有更多内容");
            }
        }
    }

    @Override
    public void onError(Object o) {
        onRefreshError((GsonResponse) o);
    }

    public void onRefreshError(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        mLoadMoreProgress.setVisibility(View.GONE);

        // This is the same undo as for an empty year: a failed pull-up leaves currentYear one
        // below the year on screen, so it is raised back.
        if(!loadingMore){
            currentYear++;
        }
        handleError( response);
    }

    @Override
    public void onGroupLoaded(Object o) {
        onGroupResponse((GsonResponse) o);
    }

    /**
     * Set by GroupClickListener before each detail request. Only one pending month is tracked, so
     * a later tap overwrites it.
     */
    int groupIndex;

    public void onGroupResponse(GsonResponse response) {
        // Parses the data as List<WalletDetailChild> through GroupTypeToken, and the result may be
        // null.
        List list = response.parseTypedData(new GroupTypeToken(this));
        // The list goes to the adapter even when it is null or empty, but only a non-empty list
        // expands the group.
        adapter.setGroupChildren( groupIndex, list);
        if (list != null && list.size() != 0) {
            mListView.expandGroup(groupIndex);
        }
        // Hides the loading indicator that GroupClickListener showed for the tap.
        if(activity != null){
            ((BaseActivity) activity).hideLoading();
        }
    }

    @Override
    public void onFailure(Object o) {
        onDialogError((GsonResponse) o);
    }

    /**
     * The failure path for a month-detail request. It dismisses the tap's loading indicator and
     * reports the error, leaving currentYear unchanged.
     */
    public void onDialogError(GsonResponse response){
        if(activity != null){
            ((BaseActivity) activity).hideLoading();
        }
        handleError( response);
    }

    /**
     * o must be an Integer. The new type reaches the adapter and later requests; data already
     * loaded is not fetched again here.
     */
    public void onWalletTypeChanged(Object o){
        this.walletType = (Integer) o;
        adapter.setWalletType( walletType);
    }

    /**
     * A tap on a month: closes it when open, else loads its entries (onGroupResponse opens it).
     */
    static class GroupClickListener implements ExpandableListView.OnGroupClickListener {
        private final WalletDetailListFragment fragment;

        GroupClickListener(WalletDetailListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Both branches return true, so the list never expands a group on its own. Expansion
            // happens only in onGroupResponse, once the children arrive.
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition);
                return true;
            }
            // Recorded before the request so that onGroupResponse knows which group to fill.
            fragment.groupIndex = groupPosition;
            ((BaseActivity) fragment.activity).showLoading();
            WalletMonthFeeResult.MonthEntity month = fragment.adapter.getGroup(groupPosition);
            // The month is requested for currentYear, together with the current walletType.
            fragment.presenter.loadMonthDetail(fragment.requestTag, 506, fragment.currentYear, month.getMonth(),
                    fragment.walletType);
            return true;
        }
    }

    /**
     * Pulling up at the end of the list loads the year before the one shown.
     */
    static class TouchListener implements View.OnTouchListener {
        private final WalletDetailListFragment fragment;

        TouchListener(WalletDetailListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Always returns false, so the list keeps scrolling normally.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    fragment.lastTouchY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    FloatingGroupExpandableListView listView = fragment.mListView;
                    // All four conditions must hold: the DOWN y minus the UP y exceeds touchSlop,
                    // the last item is visible, no pull-up footer is showing, and a year has
                    // loaded. Example: with a slop of 24, DOWN at 500 and UP at 420 give 80, which
                    // passes.
                    if (fragment.lastTouchY - event.getY() > fragment.touchSlop
                            && listView.getLastVisiblePosition() == listView.getCount() - 1
                            && fragment.mLoadMoreProgress.getVisibility() != View.VISIBLE
                            && fragment.currentYear != 0) {
                        // Marks this request as a pull-up, so the failure handlers undo the
                        // decrement.
                        fragment.loadingMore = false;
                        fragment.currentYear--;
                        // The visible footer blocks further pull-ups until a response hides it
                        // again.
                        fragment.mLoadMoreProgress.setVisibility(View.VISIBLE);
                        fragment.presenter.loadMonthFees(fragment.requestTag, 496, fragment.currentYear,
                                fragment.walletType);
                    }
                    break;
            }
            return false;
        }
    }

    /** The first load. */
    static class RefreshRunnable implements Runnable {
        private final WalletDetailListFragment fragment;

        RefreshRunnable(WalletDetailListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // setRefreshing does not call the refresh listener, so onRefresh is called directly
            // after it.
            fragment.mRefreshLayout.setRefreshing(true);
            fragment.onRefresh();
        }
    }

    /**
     * The subclass fixes List<WalletDetailChild> as the type argument, which TypeToken reads from
     * its generic superclass.
     */
    static class GroupTypeToken extends TypeToken<List<WalletDetailChild>> {
        GroupTypeToken(WalletDetailListFragment fragment) {
        }
    }
}
