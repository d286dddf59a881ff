/*
 * Shows one category of messages in a paged, pull-to-refresh list and lets the user mark them all
 * read or clear them. Requests go through a MessageRequester, whose callbacks come back to this
 * activity. The refresh path resets mPage to 1 and replaces the list, while the load-more path
 * raises mPage and appends; both end in applyPageResult, which uses the page size to decide
 * whether more pages exist. Opening an item remembers its position, so a RESULT_OK from the detail
 * screen can mark that item read locally. All requests carry requestTag, which onDestroy cancels.
 */
package cn.britenor.ywtc.ui.activity.message;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.SystemMessage;
import cn.britenor.ywtc.callback.MessageResponseCallback;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.listener.ItemClickListener;
import cn.britenor.ywtc.listener.ItemSelectListener;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.presenter.impl.MessageRequester;
import cn.britenor.ywtc.ui.adapter.PublishAdapter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.AppUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MessageListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener, ItemSelectListener, MessageResponseCallback {
    @BindView(R.id.srl_message_list)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_message_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty_message)
    LinearLayout mEmptyMessageView;
    @BindView(R.id.rl_bottom)
    RelativeLayout mBottomLayout;
    MessageRequester mPresenter;
    private PublishAdapter mAdapter;
    /**
     * Category read from the launch extras and sent with every list, mark-read and clear request.
     */
    int mCategory;
    private Dialog mDialog;
    /**
     * Request code for the detail screen; onActivityResult acts only on results that carry it.
     */
    private int mDetailRequestCode = 512;
    /**
     * Position of the last opened item; onActivityResult indexes the adapter's items with it.
     */
    private int mSelectedPosition;
    /**
     * 1-based page number. refreshFirstPage resets it, onLoadMore raises it, and a failed
     * load-more lowers it again without going below 1.
     */
    int mPage = 1;

    @OnClick({R.id.tv_mark_as_read, R.id.tv_clear_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mark_as_read:
                showLoading();
                // Shows the loading indicator first; onMarkAllReadSuccess or onMarkAllReadFailure
                // hides it. On success, page 1 is reloaded so the read flags are fetched again.
                mPresenter.requestMarkAsRead(requestTag, 466, mCategory, 0);
                break;
            case R.id.tv_clear_message:
                // Clearing asks for confirmation first; the request itself is sent by
                // ClearConfirmListener.
                showClearDialog();
                break;
        }
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // getInt yields 0 when the extra is absent, so the category then defaults to 0.
        mCategory = bundle.getInt("extra_message_category");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initViews() {
        mPresenter = new MessageRequester(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mAdapter = new PublishAdapter(this, linearLayoutManager);
        mAdapter.setOnItemSelectListener(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.addItemDecoration(mAdapter.getItemDecoration());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_green));
        // The first load is posted 200 ms later instead of running here. RefreshDelayTask then
        // calls refreshFirstPage, which shows the spinner and requests page 1.
        mSwipeRefreshLayout.postDelayed(new RefreshDelayTask(this), 200);
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancels requests made under this screen's tag, then dismisses the clear dialog if it is
        // showing and releases the presenter.
        RequestManager.getInstance().cancel(requestTag);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mPresenter != null) {
            mPresenter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(Object obj) {
        // The adapter passes the clicked position as the click payload. It is cast to int and kept
        // for onActivityResult.
        mSelectedPosition = (int) obj;
        SystemMessage systemMessage = (SystemMessage) mAdapter.getItems().get(mSelectedPosition);
        int messageId = systemMessage.getSysMessageId();
        Bundle bundle = new Bundle();
        bundle.putInt("message_id", messageId);
        openActivityForResult(MessageDetailActivity.class, bundle, mDetailRequestCode);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and onLoadMoreFailure lowers it so a retry asks
        // for the same page. Example: on page 2, a failed request for page 3 leaves mPage at 2.
        // The page size of 10 matches the one checked in applyPageResult.
        mPage++;
        mPresenter.requestMessages(requestTag, 276, mPage, 10, mCategory);
    }

    @Override
    public void onRefresh() {
        refreshFirstPage();
    }

    @Override
    public void onRefreshSuccess(Object result) {
        handleFirstPage((GsonResponse) result);
    }

    @Override
    public void onLoadMoreSuccess(Object result) {
        handleMorePage((GsonResponse) result);
    }

    @Override
    public void onRefreshFailure(Object result) {
        handleRefreshError((GsonResponse) result);
    }

    @Override
    public void onLoadMoreFailure(Object result) {
        if (mPage > 1) {
            mPage--;
        }
        handleLoadError((GsonResponse) result);
    }

    public void handleFirstPage(GsonResponse gsonResponse) {
        applyPageResult(266, gsonResponse);
    }

    public void handleRefreshError(GsonResponse gsonResponse) {
        mSwipeRefreshLayout.setRefreshing(false);
        // A token error code sends the user to login. Other errors show the server message only
        // when it is not empty; handleLoadError does the same for the load-more path.
        if (gsonResponse.getCode() == Code.CODE_TOKEN) {
            AppUtils.goToLogin(this);
        } else {
            if (!TextUtils.isEmpty(gsonResponse.getMsg())) {
                showToast(gsonResponse.getMsg());
            }
        }
    }

    public void handleMorePage(GsonResponse gsonResponse) {
        applyPageResult(276, gsonResponse);
    }

    public void handleLoadError(GsonResponse gsonResponse) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (gsonResponse.getCode() == Code.CODE_TOKEN) {
            AppUtils.goToLogin(this);
        } else {
            if (!TextUtils.isEmpty(gsonResponse.getMsg())) {
                showToast(gsonResponse.getMsg());
            }
        }
    }

    @Override
    public void onMarkAllReadSuccess(GsonResponse gsonResponse) {
        hideLoading();
        // Success reloads from page 1, which drops any pages appended before.
        refreshFirstPage();
    }

    @Override
    public void onMarkAllReadFailure(GsonResponse gsonResponse) {
        hideLoading();
        handleError(gsonResponse);
    }

    @Override
    public void onClearSuccess(GsonResponse response) {
        hideLoading();
        refreshFirstPage();
    }

    @Override
    public void onClearFailure(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mDetailRequestCode) {
            if (resultCode == RESULT_OK) {
                // A RESULT_OK from the detail screen marks the opened item read in place instead
                // of reloading. An item whose status is not 0 is left untouched.
                SystemMessage systemMessage = (SystemMessage) mAdapter.getItems().get(mSelectedPosition);
                if (systemMessage == null)
                    return;
                if (systemMessage.getFReadStatus() == 0) {
                    systemMessage.setFReadStatus(1);
                    mAdapter.getItems().set(mSelectedPosition, systemMessage);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * time selects how datas is applied: 266 replaces the items and toggles the empty view, and
     * 276 appends them. hasMore is then true only when the batch holds at least a full page.
     * Example: 10 items gives true, 7 gives false, and null or empty gives false.
     */
    private void applyPageResult(int time, GsonResponse gsonResponse) {
        mSwipeRefreshLayout.setRefreshing(false);
        List<SystemMessage> datas = gsonResponse.parseTypedData(new SystemMessageTypeToken(this));
        switch (time) {
            case 266: //first
                mAdapter.setItems(datas);
                // An empty first page hides the list and the bottom bar and shows the empty view;
                // a non-empty first page restores both.
                if (datas == null || datas.size() == 0) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    mEmptyMessageView.setVisibility(View.VISIBLE);
                    mBottomLayout.setVisibility(View.GONE);
                } else {
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    mEmptyMessageView.setVisibility(View.GONE);
                    mBottomLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 276: //more
                mAdapter.addItems(datas);
                break;
        }
        int pageSize = 10; //一页数据默认是10条
        if (datas != null && datas.size() >= pageSize) {
            mAdapter.setHasMore(true);
        } else {
            mAdapter.setHasMore(false);
        }
    }

    private void showClearDialog() {
        // The dialog is built once and reused on later clicks.
        if (mDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确认清空消息吗？");
            builder.setPositiveButton(R.string.confirm, new ClearConfirmListener(this));
            builder.setNegativeButton(R.string.cancel, null);
            mDialog = builder.create();
        }
        mDialog.show();
    }

    /**
     * Resets to page 1 and sends request key 266, which applyPageResult treats as a full replace
     * of the list.
     */
    private void refreshFirstPage() {
        mSwipeRefreshLayout.setRefreshing(true);
        mPage = 1;
        mPresenter.requestMessages(requestTag, 266, mPage, 10, mCategory);
    }

    /** The first load. */
    static class RefreshDelayTask implements Runnable {
        private final MessageListActivity activity;

        RefreshDelayTask(MessageListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.refreshFirstPage();
        }
    }

    /**
     * Subclassing TypeToken keeps the List<SystemMessage> type argument at runtime, so
     * parseTypedData can build SystemMessage elements.
     */
    static class SystemMessageTypeToken extends TypeToken<List<SystemMessage>> {
        SystemMessageTypeToken(MessageListActivity activity) {
        }
    }

    /** Confirmed: clears the messages of the category. */
    static class ClearConfirmListener implements DialogInterface.OnClickListener {
        private final MessageListActivity activity;

        ClearConfirmListener(MessageListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Shows loading before the clear request; onClearSuccess or onClearFailure hides it.
            activity.showLoading();
            activity.mPresenter.requestClear(activity.requestTag, activity.mCategory);
        }
    }
}
