package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.entities.PayInfo;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayActivity_ extends PayActivity implements HasViews, OnViewChangedListener {

    public static final String PAY_INFO_EXTRA = "payInfo";
    public static final String IS_USE_SN_EXTRA = "isUseSN";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.pay);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PayActivity_.IntentBuilder_ intent(Context context) {
        return new PayActivity_.IntentBuilder_(context);
    }

    public static PayActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PayActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        tv_parking_lot_name = ((TextView) hasViews.findViewById(R.id.tv_parking_lot_name));
        tv_parking_lot_add = ((TextView) hasViews.findViewById(R.id.tv_parking_lot_add));
        tv_parking_space = ((TextView) hasViews.findViewById(R.id.tv_parking_space));
        tv_order_number = ((TextView) hasViews.findViewById(R.id.tv_order_number));
        tv_real_payment = ((TextView) hasViews.findViewById(R.id.tv_real_payment));
        tv_wallet = ((TextView) hasViews.findViewById(R.id.tv_wallet));
        btn_pay = ((Button) hasViews.findViewById(R.id.btn_pay));
        {
            View view = hasViews.findViewById(R.id.ib_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PayActivity_.this.click(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_pay);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PayActivity_.this.click(view);
                    }

                });
            }
        }
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(PAY_INFO_EXTRA)) {
                payInfo = ((PayInfo) extras_.getSerializable(PAY_INFO_EXTRA));
            }
            if (extras_.containsKey(IS_USE_SN_EXTRA)) {
                isUseSN = extras_.getBoolean(IS_USE_SN_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<PayActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PayActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PayActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        public PayActivity_.IntentBuilder_ payInfo(PayInfo payInfo) {
            return super.extra(PAY_INFO_EXTRA, payInfo);
        }

        public PayActivity_.IntentBuilder_ isUseSN(boolean isUseSN) {
            return super.extra(IS_USE_SN_EXTRA, isUseSN);
        }
    }
}
