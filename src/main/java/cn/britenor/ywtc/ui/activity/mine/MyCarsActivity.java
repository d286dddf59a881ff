/*
 * Lists the user's bound cars in a pull-to-refresh list and lets them add or unbind a car.
 * initViews wires the adapter, layout manager and refresh layout, creates the presenter, then
 * posts the first onRefresh. Each load result replaces the adapter data and shows or hides the
 * empty view. Adding starts from BindCarFragment, and unbinding starts from a
 * CarUnbindDialogFragment that the adapter opens; addCar and unbindCar show a loading indicator,
 * and on success the list is reloaded in full. Tapping a car opens MyMonthlyFeeActivity for that
 * plate number.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.MyCarEntity;
import cn.britenor.ywtc.listener.ItemClickListener;
import cn.britenor.ywtc.listener.ItemSelectListener;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.mvp.presenter.CarBindPresenter;
import cn.britenor.ywtc.ui.adapter.CarAdapter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.view.CarActionCallback;
import cn.britenor.ywtc.ui.fragment.BindCarFragment;
import cn.britenor.ywtc.ui.fragment.CarUnbindDialogFragment;
import cn.britenor.ywtc.widgets.EmptyDataView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MyCarsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        ItemClickListener, ItemSelectListener, CarActionCallback, BindCarFragment.BindCarListener
        , CarUnbindDialogFragment.ConfirmListener {
    @BindView(R.id.srl_my_cars)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_my_cars)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_data_view)
    EmptyDataView mEmptyDataView;
    private CarAdapter carAdapter;
    CarBindPresenter carPresenter;
    private BindCarFragment bindCarFragment;
    CarUnbindDialogFragment confirmFragment;

    /**
     * Only the bind-car row is handled. The fragment is created once and reused, and the isAdded
     * check stops a second tap from showing it while it is already attached.
     */
    @OnClick(R.id.rl_bind_car)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bind_car:
                if (bindCarFragment == null) {
                    bindCarFragment = BindCarFragment.newInstance();
                }
                if (!bindCarFragment.isAdded()) {
                    bindCarFragment.show(getSupportFragmentManager(), requestTag);
                }
                break;
        }
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle arguments) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_cars;
    }

    @Override
    protected void initViews() {
        mEmptyDataView.setMessage("您暂时没有绑定的车辆！");
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyCarsActivity.this);
        carAdapter = new MyCarsListAdapter(this, MyCarsActivity.this, layoutManager);
        carAdapter.setOnItemSelectListener((ItemSelectListener) MyCarsActivity.this);
        carAdapter.setOnItemClickListener((ItemClickListener) MyCarsActivity.this);
        mRecyclerView.addOnScrollListener(carAdapter.getScrollListener());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(carAdapter);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_green));

        // The presenter must exist before the posted refresh below runs, since onRefresh calls it.
        carPresenter = new CarBindPresenter(MyCarsActivity.this);
        // Runs the first load on the UI thread 200 ms after setup instead of calling onRefresh
        // inline.
        mRefreshLayout.postDelayed(new MyCarsRefreshRunnable(this), 200L);
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged with requestTag before the presenter detaches. The null
        // check covers a destroy that happens before initViews assigned the presenter.
        RequestManager.getInstance().cancel(requestTag);
        if (carPresenter != null)
            carPresenter.detachView();
        super.onDestroy();
    }

    /**
     * The adapter passes the plate number as a String. It goes out under extra_plate_number, the
     * key that MyMonthlyFeeActivity.readArguments reads.
     */
    @Override
    public void onItemClick(Object object) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_plate_number", (String) object);
        openActivity(MyMonthlyFeeActivity.class, bundle);
    }

    @Override
    public void onLoadMore() {
        // Cars are not paged, so a load-more only stops the spinner.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        mRefreshLayout.setRefreshing(true);
        carPresenter.getCarList(requestTag, 396);
    }

    /**
     * A null or empty list shows the empty view and a non-empty one hides it, for example three
     * cars hide it and fill three rows. The adapter gets the list either way, null included.
     */
    @Override
    public void onCarsLoaded(GsonResponse data) {
        mRefreshLayout.setRefreshing(false);
        List list = data.parseTypedData(new MyCarListTypeToken(this));
        if (list != null && list.size() != 0)
            mEmptyDataView.setVisibility(View.GONE);
        else
            mEmptyDataView.setVisibility(View.VISIBLE);
        carAdapter.setData(list);
    }

    @Override
    public void onCarsError(GsonResponse data) {
        mRefreshLayout.setRefreshing(false);
        handleError(data);
    }

    @Override
    public void onCarChanged(GsonResponse data) {

    }

    /**
     * Ends the loading that addCar showed, then turns the spinner on and reloads the full list
     * with the same request code as onRefresh.
     */
    @Override
    public void onCarAdded(GsonResponse data, String plateNumber) {
        hideLoading();
        showToast("登记成功");
        mRefreshLayout.setRefreshing(true);
        carPresenter.getCarList(requestTag, 396);
    }

    @Override
    public void onAddCarFailed(GsonResponse data) {
        hideLoading();
        handleError(data);
    }

    @Override
    public void onCarUnbound(GsonResponse data) {
        hideLoading();
        showToast("解绑成功");
        mRefreshLayout.setRefreshing(true);
        carPresenter.getCarList(requestTag, 396);
    }

    @Override
    public void onUnbindCarFailed(GsonResponse data) {
        hideLoading();
        handleError(data);
    }

    /**
     * The loading indicator stays up until onCarAdded or onAddCarFailed hides it.
     */
    @Override
    public void addCar(String plateNumber) {
        showLoading("正在登记");
        carPresenter.addCar(requestTag, 406, plateNumber);
    }

    @Override
    public void unbindCar(String plateNumber) {
        showLoading("正在解绑");
        carPresenter.unbindCar(requestTag, 416, plateNumber);
    }

    static class MyCarsListAdapter extends CarAdapter {
        private final MyCarsActivity activity;

        MyCarsListAdapter(MyCarsActivity activity, Context context, LinearLayoutManager layoutManager) {
            super(context, layoutManager);
            this.activity = activity;
        }

        /**
         * Builds a new confirm dialog for this plate on every click and stores it in
         * confirmFragment, replacing any earlier one.
         */
        @Override
        protected void onUnbindClick(String carNo) {
            activity.confirmFragment = CarUnbindDialogFragment.newInstance(carNo);
            activity.confirmFragment.show(activity.getSupportFragmentManager(), activity.requestTag);
        }
    }

    /**
     * onRefresh turns the spinner on itself, so this only forwards the call.
     */
    static class MyCarsRefreshRunnable implements Runnable {
        private final MyCarsActivity activity;

        MyCarsRefreshRunnable(MyCarsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.onRefresh();
        }
    }

    /**
     * Subclassing TypeToken fixes List<MyCarEntity> as the generic supertype, so Gson can read the
     * element type at runtime.
     */
    static class MyCarListTypeToken extends TypeToken<List<MyCarEntity>> {
        MyCarListTypeToken(MyCarsActivity activity) {
        }
    }
}
