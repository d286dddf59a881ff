/*
 * Shows the result of a finished payment. readArguments stores the order number, payment kind,
 * amount and free minutes, and initViews reads those fields to fill the headline, fee line and
 * tip, so it depends on readArguments having run first. The payment kind picks one of four layouts
 * of text; any other kind leaves the views as the layout defines them. Tapping back only finishes
 * the screen.
 */
package cn.britenor.ywtc.ui.activity.order;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.ui.base.BaseActivity;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_order_no)
    TextView mOrderNoTv;
    @BindView(R.id.tv_pay_price)
    TextView mFeeTv;
    @BindView(R.id.tv_tip)
    TextView mTipTv;
    @BindView(R.id.tv_title_pay_success)
    TextView mTitleTv;

    private String orderNo;
    private float orderFee;
    /**
     * Stays "pay_order" when the arguments are empty or carry no pay type.
     */
    private String payType = "pay_order";
    private int freeMinutes;

    @OnClick(R.id.tv_back)
    public void onClick(View view) {
        finish();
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
    protected void readArguments(Bundle args) {
        // args must be non-null, since isEmpty is called on it directly; with empty args orderNo
        // stays null, the fee and free minutes stay 0, and the kind stays "pay_order".
        if (!args.isEmpty()) {
            orderNo = args.getString("extra_order_no");
            // Bundle.getString returns null for a missing key, which the next check turns back
            // into the default kind.
            payType = args.getString("extra_pay_type");
            if (null==payType) {
                payType = "pay_order";
            }
            // getFloat and getInt yield 0 for missing keys, so a missing fee prints as "0.0".
            orderFee = args.getFloat("extra_order_fee");
            freeMinutes = args.getInt("extra_free_minute");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initViews() {
        // A null or empty order number leaves the order line with its layout text.
        if (!TextUtils.isEmpty(orderNo)) {
            mOrderNoTv.setText(getString(R.string.order_num, orderNo));
        }
        // payType is never null here because of the fallback in readArguments, so the string
        // switch cannot throw.
        switch (payType) {
            case "pay_order":
                String realFee = "您已成功支付停车费";
                SpannableStringBuilder builderFee = new SpannableStringBuilder();
                builderFee.append(realFee);
                // length marks where the amount starts, so both spans cover only the amount; for a
                // fee of 12.5 the text becomes "您已成功支付停车费12.5元" with only "12.5" green and size
                // 60.
                int length = builderFee.length();
                builderFee.append(String.valueOf(orderFee));
                //设置前景色
                builderFee.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_green)), length,
                        builderFee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置绝对大小
                builderFee.setSpan(new AbsoluteSizeSpan(60), length, builderFee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Appended after the spans are set; with SPAN_EXCLUSIVE_EXCLUSIVE the spans do not
                // grow over text added at their end, so "元" keeps the plain style.
                builderFee.append("元");
                mFeeTv.setText(builderFee);
                // Zero free minutes gives the general leave-on-time tip; otherwise the count goes
                // into the text, e.g. 15 gives a tip to leave within 15 minutes.
                if (freeMinutes == 0) {
                    mTipTv.setText("温馨提示：请在车场规定时间内出场，避免超时计费！");
                } else {
                    mTipTv.setText("温馨提示：请在" + freeMinutes + "分钟内出场！");
                }
                break;
            // For a reservation the fee line keeps its layout text and only the tip is hidden.
            case "pay_reservation_order":
                mTipTv.setVisibility(View.GONE);
                break;
            case "pay_monthly_fee":
                mFeeTv.setText("您已成功续费");
                mTipTv.setVisibility(View.GONE);
                break;
            // Same styling steps as the parking-fee case, with recharge wording and a fixed
            // success tip.
            case "wallet_recharge":
                String text2 = "您已成功充值";
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(text2);
                int length1 = builder.length();
                builder.append(String.valueOf(orderFee));
                //设置前景色
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_green)), length1,
                        builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置绝对大小
                builder.setSpan(new AbsoluteSizeSpan(60), length1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append("元");
                mFeeTv.setText(builder);
                mTipTv.setText("充值成功");
                break;
        }
    }
}
