/*
 * Shows a payment failure screen for an order whose number comes from the launch extras, and
 * closes when the back view is tapped. readArguments stores the number, initViews writes it into
 * the order number text, and onClick finishes the activity.
 */
package cn.britenor.ywtc.ui.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.ui.base.BaseActivity;

public class PayFailureActivity extends BaseActivity {
    @BindView(R.id.tv_order_no)
    TextView mOrderNoTv;

    /**
     * Null when the extra is missing; initViews then leaves the text as the layout defines it.
     */
    private String orderNo;

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        // Only the back view is bound to this handler, so any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle extras) {
        if (extras != null && !extras.isEmpty()) {
            orderNo = extras.getString("extra_order_no");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_failure;
    }

    @Override
    protected void initViews() {
        if (!TextUtils.isEmpty(orderNo)) {
            mOrderNoTv.setText(getString(R.string.order_num, orderNo));
        }
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }
}
