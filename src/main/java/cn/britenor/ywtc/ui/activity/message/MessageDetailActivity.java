/*
 * Displays one message fetched by id. readArguments takes "message_id" from the bundle, and
 * initViews shows a loading state and asks MessageDetailPresenter for that message under
 * requestTag. The presenter answers through onSuccess or onFailure; both hide the loading state,
 * then either fill the text views or report the error. onDestroy cancels any pending request
 * before detaching the presenter.
 */
package cn.britenor.ywtc.ui.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.SystemMessage;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.presenter.impl.MessageDetailPresenter;
import cn.britenor.ywtc.view.common.OrderDetailView;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.AppUtils;

public class MessageDetailActivity extends BaseActivity implements OrderDetailView {

    @BindView(R.id.tv_message_time)
    TextView mTimeTv;
    @BindView(R.id.tv_message_title)
    TextView mTitleTv;
    @BindView(R.id.tv_message_content)
    TextView mContentTv;

    private MessageDetailPresenter presenter;

    private int messageId;

    @Override
    public void onFailure(Object errInfo) {
        GsonResponse response = (GsonResponse) errInfo;
        showError(response);
    }

    @Override
    public void onSuccess(Object param) {
        GsonResponse response = (GsonResponse) param;
        showDetail(response);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // By Bundle's default, a missing "message_id" key yields 0.
        messageId = savedInstanceState.getInt("message_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initViews() {
        presenter = new MessageDetailPresenter(this);
        // Loading is shown before the request starts, and both showDetail and showError hide it.
        showLoading();
        // The request is made under requestTag so onDestroy can cancel it.
        presenter.loadDetail(requestTag, messageId);
    }

    @Override
    protected void onDestroy() {
        RequestManager.getInstance().cancel(requestTag);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public void showDetail(GsonResponse response) {
        hideLoading();
        SystemMessage message = response.parseData(SystemMessage.class);
        // A null or empty field leaves that view's layout text in place.
        if (!TextUtils.isEmpty(message.getFTitle())) {
            mTitleTv.setText(message.getFTitle());
        }
        if (!TextUtils.isEmpty(message.getFContents())) {
            mContentTv.setText(message.getFContents());
        }
        if (!TextUtils.isEmpty(message.getCreateTime())) {
            mTimeTv.setText(message.getCreateTime());
        }
        // RESULT_OK is set only after a successful load, so a caller that started this screen for
        // a result learns the detail was shown.
        setResult(RESULT_OK);
    }

    public void showError(GsonResponse response) {
        hideLoading();
        // A token error sends the user to login instead of showing a toast. Other errors show the
        // server message only when it is non-empty.
        if (response.getCode() == Code.CODE_TOKEN) {
            AppUtils.goToLogin(this);
        } else if (!TextUtils.isEmpty(response.getMsg())) {
            showToast(response.getMsg());
        }
    }
}
