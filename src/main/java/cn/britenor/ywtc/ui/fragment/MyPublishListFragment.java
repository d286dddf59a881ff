/*
 * Shows one paged list of the user's parking-space publications, chosen by listType (0 or 1), with
 * pull-to-refresh, load-more, publishing and cancelling. initViews wires the adapter and presenter
 * and must run before loadData, whose delayed task calls loadFirstPage. The presenter answers
 * through the RequestCallback methods, which pass each response to the handle* methods that fill
 * the adapter. Each list type keeps its own page counter; first pages are requested with 266 and
 * later pages with 276, always 10 rows at a time. Cancelling goes through a reused confirm dialog
 * and the presenter's cancelPublish, answered by onCancelSuccess or onCancelFailure.
 */
package cn.britenor.ywtc.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.CommonListEntity;
import cn.britenor.ywtc.bean.MyPublishEntity;
import cn.britenor.ywtc.listener.ItemClickListener;
import cn.britenor.ywtc.listener.ItemSelectListener;
import cn.britenor.ywtc.mvp.presenter.PublishPresenter;
import cn.britenor.ywtc.view.RequestCallback;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.adapter.BaseListAdapter;
import cn.britenor.ywtc.ui.activity.park.MyPublishContainerActivity;
import cn.britenor.ywtc.ui.activity.park.PublishParkingSpaceActivity;
import cn.britenor.ywtc.ui.base.BaseFragment;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.widgets.EmptyDataView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MyPublishListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener, ItemSelectListener, RequestCallback {

    @BindView(R.id.srl_my_publish)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_my_publish)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_data_view)
    EmptyDataView mEmptyDataView;

    PublishPresenter presenter;
    private BaseListAdapter adapter;

    /**
     * Selects the list. Only 0 and 1 make loadFirstPage or onLoadMore send a request; the value is
     * set from the arguments in initViews, or later by setListType.
     */
    int listType;
    /**
     * Page last requested for list type 1: loadFirstPage resets it to 1, onLoadMore raises it, and
     * a failed load-more lowers it again.
     */
    int pageOfType1 = 1;
    private int pageOfType0 = 1;
    private Dialog cancelDialog;
    /**
     * FID of the row whose cancel button was tapped last. CancelPublishListener reads it when the
     * dialog is confirmed, so it must be set before showCancelDialog.
     */
    int selectedType;

    @Override
    public void onLoadMoreFailure(Object data) {
        // Undoes the raise made by onLoadMore, so the next attempt asks for the same page.
        // Example: a failed request for page 3 leaves the counter at 2, and the next load-more
        // asks for 3 again. The > 1 guard keeps the counter at 1 or more.
        if (listType == 0 && pageOfType0 > 1) {
            pageOfType0--;
        } else if (listType == 1 && pageOfType1 > 1) {
            pageOfType1--;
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
    protected int getLayoutId() {
        return R.layout.fragment_my_publish;
    }

    @Override
    protected void initViews() {
        // Without arguments, or without the key in them, the list type is 1.
        listType = getArguments() == null ? 1 : getArguments().getInt("extra_list_type", 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The adapter receives this fragment as well, and uses it as the target of each row's
        // publish and cancel buttons.
        adapter = new PublishListAdapter(this, getActivity(), layoutManager);
        adapter.setItemSelectListener(this);
        adapter.setItemClickListener(this);
        mRecyclerView.addItemDecoration(adapter.getItemDecoration());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_green));
        // The presenter answers through this fragment's RequestCallback and cancel callbacks.
        presenter = new PublishPresenter(this);
    }

    @Override
    protected void loadData() {
        // The first load is posted 200 ms later on the refresh layout, so it runs on the main
        // thread. MyPublishRefreshTask reaches loadFirstPage, which turns the spinner on.
        mRefreshLayout.postDelayed(new MyPublishRefreshTask(this), 200);
    }

    @Override
    public void onDestroyView() {
        // Requests with this fragment's requestTag are cancelled and the presenter detached before super
        // releases the views. The null check covers initViews never having run.
        RequestManager.getInstance().cancelRequest(requestTag);
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroyView();
    }

    @Override
    public void onCancelSuccess(GsonResponse response) {
        ((BaseActivity) activity).hideLoading();
        showToast("取消成功");
        // Reloads page 1 of this list and asks the container to refresh its fragment 0. The host
        // must be a MyPublishContainerActivity, or this cast throws.
        loadFirstPage();
        ((MyPublishContainerActivity) activity).refreshFragment(0);
    }

    @Override
    public void onCancelFailure(GsonResponse response) {
        ((BaseActivity) activity).hideLoading();
        handleError(response);
    }

    public void handleRefreshResponse(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        RefreshPublishTypeToken token = new RefreshPublishTypeToken(this);
        // The body is parsed as CommonListEntity<MyPublishEntity> through the token, and only its
        // list is used. A refresh replaces all rows in the adapter.
        List data = response.parseTypedData(token).getList();
        adapter.setListType(listType);
        adapter.setData(data);
        if (data != null) {
            // A page shorter than the page size of 10 means the end was reached. 7 rows turn
            // load-more off; exactly 10 rows leave it on, and the next load-more asks for page 2.
            if (data.size() < 10) {
                adapter.setLoadMoreEnabled(false);
            } else {
                adapter.setLoadMoreEnabled(true);
            }
            // The empty view shows for an empty or missing list and hides when there are rows.
            if (data.size() == 0) {
                mEmptyDataView.setVisibility(View.VISIBLE);
            } else {
                mEmptyDataView.setVisibility(View.GONE);
            }
        } else {
            adapter.setLoadMoreEnabled(false);
            mEmptyDataView.setVisibility(View.VISIBLE);
        }
    }


    public void handleRefreshError(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        handleError(response);
    }

    public void handleLoadMoreResponse(GsonResponse response) {
        mRefreshLayout.setRefreshing(false);
        LoadMorePublishTypeToken token = new LoadMorePublishTypeToken(this);
        // Unlike refresh, the rows are appended here. A missing list turns load-more off and
        // leaves the empty view as it is.
        List data = response.parseTypedData(token).getList();
        if (data != null) {
            adapter.setListType(listType);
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
        handleError(response);
    }

    @Override
    public void onItemClick(Object data) {

    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        // The current list's counter is raised before the request, and onLoadMoreFailure lowers it
        // if the request fails. Types other than 0 and 1 send nothing.
        switch (listType) {
            case 0:
                pageOfType0++;
                presenter.loadPublishList(requestTag, 276, listType, pageOfType0, 10);
                break;
            case 1:
                pageOfType1++;
                presenter.loadPublishList(requestTag, 276, listType, pageOfType1, 10);
                break;
        }
    }

    /**
     * Unboxes the value, so it must be an Integer. It changes which list and counter later
     * requests use, but it loads nothing by itself.
     */
    public void setListType(Object data) {
        listType = (int) data;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 256 is the request code that the adapter's publish button starts
        // PublishParkingSpaceActivity with. Only a RESULT_OK return reloads this list and switches
        // the container to tab 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 256) {
            loadFirstPage();
            ((MyPublishContainerActivity) activity).selectTab(1);
        }

    }

    public void loadFirstPage() {
        // Turns the spinner on for every caller (the delayed first load, pull-to-refresh, a cancel
        // or a publish result); the response handlers turn it off.
        mRefreshLayout.setRefreshing(true);
        switch (listType) {
            case 0:
                pageOfType0 = 1;
                presenter.loadPublishList(requestTag, 266, listType, pageOfType0, 10);
                break;
            case 1:
                pageOfType1 = 1;
                presenter.loadPublishList(requestTag, 266, listType, pageOfType1, 10);

                break;
        }
    }


    final void showCancelDialog() {
        // The dialog is built once and then reused. Its confirm button reads selectedType only
        // when pressed, so it acts on the row tapped last. The negative button has no listener, so
        // it only dismisses the dialog.
        if (cancelDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("是否取消发布？");
            builder.setPositiveButton("确定", new CancelPublishListener(this))
                    .setNegativeButton("取消", null);
            cancelDialog = builder.create();
            cancelDialog.show();
        } else {
            cancelDialog.show();
        }
    }

    /**
     * A space of the user: number, park, dates and state. Its button publishes a space of list type
     * 0 (PublishParkingSpaceActivity, for result 256) and cancels the publication of one of type 1.
     */
    static class PublishListAdapter extends BaseListAdapter<MyPublishEntity> {
        private final MyPublishListFragment fragment;

        PublishListAdapter(MyPublishListFragment fragment, Context context, LinearLayoutManager layoutManager) {
            super(context, layoutManager);
            this.fragment = fragment;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_publish, parent, false)) {
            };
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, final MyPublishEntity item, int position) {
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.tv_publish_space)).setText(item.getFSpace() + "号车位");
            ((TextView) view.findViewById(R.id.tv_publish_park)).setText(item.getFPark_DspName());
            // A space never published has no dates or hours yet.
            String dates = TextUtils.isEmpty(item.getFBeginDate()) ? "" : item.getFBeginDate() + "至" + item.getFEndDate();
            // Each part is empty when its begin value is empty. Joining with a space and trimming
            // removes the gap, so hours alone give "08:00-18:00" with no leading space.
            String hours = TextUtils.isEmpty(item.getFShareBeginTime()) ? "" : item.getFShareBeginTime() + "-" + item.getFShareEndTime();
            ((TextView) view.findViewById(R.id.tv_publish_date)).setText((dates + " " + hours).trim());
            ((TextView) view.findViewById(R.id.tv_publish_status)).setText(item.getStatusName());
            TextView actionTv = (TextView) view.findViewById(R.id.tv_publish_action);
            // listType here is the adapter's own value, which the fragment sets through
            // setListType before it sets or adds data.
            actionTv.setText(listType == 0 ? "发布" : "取消发布");
            actionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listType == 0) {
                        Bundle bundle = new Bundle();
                        // The row entity goes to PublishParkingSpaceActivity as a Parcelable. The
                        // fragment starts the activity, so the result comes back to the fragment's
                        // onActivityResult.
                        bundle.putParcelable("extra_publish_info", item);
                        Intent intent = new Intent(context, PublishParkingSpaceActivity.class);
                        intent.putExtras(bundle);
                        fragment.startActivityForResult(intent, 256);
                    } else {
                        fragment.selectedType = item.getFID();
                        fragment.showCancelDialog();
                    }
                }
            });
        }
    }

    static class MyPublishRefreshTask implements Runnable {
        private final MyPublishListFragment fragment;

        MyPublishRefreshTask(MyPublishListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // loadFirstPage turns the spinner on itself, so this task only forwards the call.
            fragment.loadFirstPage();
        }
    }

    /**
     * The subclass carries the full generic type CommonListEntity<MyPublishEntity> to Gson, which
     * a plain class literal cannot do.
     */
    static class RefreshPublishTypeToken extends TypeToken<CommonListEntity<MyPublishEntity>> {
        RefreshPublishTypeToken(MyPublishListFragment fragment) {
        }
    }

    /**
     * Describes the same shape as the refresh token, because load-more pages arrive in the same
     * wrapper.
     */
    static class LoadMorePublishTypeToken extends TypeToken<CommonListEntity<MyPublishEntity>> {
        LoadMorePublishTypeToken(MyPublishListFragment fragment) {
        }
    }

    /**
     * Cancels the publication whose FID is in selectedType.
     */
    static class CancelPublishListener implements DialogInterface.OnClickListener {
        private final MyPublishListFragment fragment;

        CancelPublishListener(MyPublishListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            ((BaseActivity) fragment.activity).showLoading();
            // The loading indicator shown just before this call is hidden again by onCancelSuccess
            // or onCancelFailure.
            fragment.presenter.cancelPublish(fragment.requestTag, 526, fragment.selectedType);
        }
    }
}
