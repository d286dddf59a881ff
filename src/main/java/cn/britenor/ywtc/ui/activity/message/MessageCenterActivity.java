/*
 * Shows a menu of message categories, with a red dot on each row that has messages. On every
 * resume the screen asks MessageCountPresenter for per-category counts, and onSuccess turns the
 * returned list into dot visibility. Each of the seven rows opens MessageListActivity with an int
 * category code in "extra_message_category". The same codes (61301–61306 and 61308) key both the
 * click mapping and the count response. The presenter is created in initViews, used in onResume
 * and detached in onDestroy after the pending request is cancelled.
 */
package cn.britenor.ywtc.ui.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.VariousMessageCount;
import cn.britenor.ywtc.presenter.impl.MessageCountPresenter;
import cn.britenor.ywtc.view.common.OrderDetailView;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.base.BaseActivity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MessageCenterActivity extends BaseActivity implements OrderDetailView {

    @BindView(R.id.iv_enter_out_message)
    ImageView mEnterOutRedDot;
    @BindView(R.id.iv_coupon_message)
    ImageView mCouponRedDot;
    @BindView(R.id.iv_month_fee_message)
    ImageView mMonthFeeRedDot;
    @BindView(R.id.iv_spacing_order_message)
    ImageView mSpacingOrderRedDot;
    @BindView(R.id.iv_youwei_activity)
    ImageView mActivityRedDot;
    @BindView(R.id.iv_park_feedback)
    ImageView mFeedBackRedDot;
    @BindView(R.id.iv_others)
    ImageView mOthersRedDot;

    /**
     * Holds the code from the last row click. Because a click whose id is unmatched leaves it
     * unchanged, that click reuses the previous code, or 0 before any click.
     */
    private int messageCategory;
    /**
     * Created in initViews; onResume relies on that having happened first.
     */
    private MessageCountPresenter messagePresenter;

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

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initViews() {
        messagePresenter = new MessageCountPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the dots after the user returns from a message list.
        // Because the request is tagged with requestTag, onDestroy can cancel it.
        messagePresenter.loadMessageCount(requestTag, 286);
    }

    @Override
    protected void onDestroy() {
        // The count request is made under requestTag, so cancelling by requestTag drops this screen's pending
        // request before the presenter is detached.
        RequestManager.getInstance().cancel(requestTag);
        if (messagePresenter != null) {
            messagePresenter.detachView();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rl_enter_out_message, R.id.rl_coupon_message, R.id.rl_month_fee_message, R.id
            .rl_spacing_order_message, R.id.rl_youwei_activity, R.id.rl_park_feedback, R.id.rl_others})
    public void onClick(View view) {
        // The codes set here must match the FID cases in updateRedDots, so that a row and its dot
        // refer to the same category.
        switch (view.getId()) {
            case R.id.rl_enter_out_message:
                messageCategory = 61301;
                break;
            case R.id.rl_coupon_message:
                messageCategory = 61302;
                break;
            case R.id.rl_month_fee_message:
                messageCategory = 61303;
                break;
            case R.id.rl_spacing_order_message:
                messageCategory = 61304;
                break;
            case R.id.rl_youwei_activity:
                messageCategory = 61305;
                break;
            case R.id.rl_park_feedback:
                messageCategory = 61306;
                break;
            case R.id.rl_others:
                messageCategory = 61308;
                break;
            default:
                break;
        }
        // A fresh Bundle is built for each click, so no earlier extras carry over.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_message_category", messageCategory);
        openActivity(MessageListActivity.class, bundle);
    }

    @Override
    public void onFailure(Object errInfo) {
        // Assumes the presenter always passes a GsonResponse; any other type throws
        // ClassCastException.
        GsonResponse response = (GsonResponse) errInfo;
        handleFailure(response);
    }

    @Override
    public void onSuccess(Object param) {
        GsonResponse response = (GsonResponse) param;
        updateRedDots(response);
    }

    public void updateRedDots(GsonResponse response) {
        // The type token lets parseTypedData produce a typed List<VariousMessageCount> instead of
        // raw maps.
        List<VariousMessageCount> counts = response.parseTypedData(new MessageCountTypeToken(this));
        // A null or empty list leaves every dot as it was.
        if (counts == null || counts.size() == 0) {
            return;
        }
        for (VariousMessageCount count : counts) {
            switch (count.getFID()) {
                case 61301:
                    // Example: a count of 3 for FID 61301 shows the enter/out dot, and a count of
                    // 0 hides it with GONE. FIDs with no case here, such as 61307, are skipped.
                    if (count.getCount() > 0) {
                        mEnterOutRedDot.setVisibility(View.VISIBLE);
                    } else {
                        mEnterOutRedDot.setVisibility(View.GONE);
                    }
                    break;
                case 61302:
                    if (count.getCount() > 0) {
                        mCouponRedDot.setVisibility(View.VISIBLE);
                    } else {
                        mCouponRedDot.setVisibility(View.GONE);
                    }
                    break;
                case 61303:
                    if (count.getCount() > 0) {
                        mMonthFeeRedDot.setVisibility(View.VISIBLE);
                    } else {
                        mMonthFeeRedDot.setVisibility(View.GONE);
                    }
                    break;
                case 61304:
                    if (count.getCount() > 0) {
                        mSpacingOrderRedDot.setVisibility(View.VISIBLE);
                    } else {
                        mSpacingOrderRedDot.setVisibility(View.GONE);
                    }
                    break;
                case 61305:
                    if (count.getCount() > 0) {
                        mActivityRedDot.setVisibility(View.VISIBLE);
                    } else {
                        mActivityRedDot.setVisibility(View.GONE);
                    }
                    break;
                case 61306:
                    if (count.getCount() > 0) {
                        mFeedBackRedDot.setVisibility(View.VISIBLE);
                    } else {
                        mFeedBackRedDot.setVisibility(View.GONE);
                    }
                    break;
                case 61308:
                    if (count.getCount() > 0) {
                        mOthersRedDot.setVisibility(View.VISIBLE);
                    } else {
                        mOthersRedDot.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    public void handleFailure(GsonResponse response) {

    }

    /**
     * Subclassing TypeToken keeps the List<VariousMessageCount> type argument readable at runtime
     * for Gson.
     */
    static class MessageCountTypeToken extends TypeToken<List<VariousMessageCount>> {
        MessageCountTypeToken(MessageCenterActivity activity) {
        }
    }
}
