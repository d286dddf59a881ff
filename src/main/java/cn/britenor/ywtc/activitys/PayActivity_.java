/*
 * Sets up PayActivity for the pay layout. It reads payInfo and isUseSN from the launching intent
 * before the parent's onCreate runs. It then sets the layout, and that change notice binds the
 * thirteen view fields, sends clicks on six ids to click, and only then calls init. The notifier
 * swap in onCreate makes the registration in init_ go to this instance's own notifier.
 * IntentBuilder_ starts the screen, and the two key constants are the names the extras must be
 * stored under.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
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
    /**
     * Holds this activity's listener and is fired by setContentView, so the view fields are only
     * set after a layout has been set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once the
        // parent's onCreate has run; registration in init_ goes to whichever notifier is current
        // at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last, after super.onCreate, so the parent's onCreate already sees the extras but no
        // bound views yet.
        setContentView(R.layout.pay);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout set here runs onViewChanged again, which rebinds the views and calls init
        // once more.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PayActivity_.IntentBuilder_ intent(Context context) {
        return new PayActivity_.IntentBuilder_(context);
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
        tv_real_payment_commutation = ((TextView) hasViews.findViewById(R.id.tv_real_payment_commutation));
        cb_commutation = ((CheckBox) hasViews.findViewById(R.id.cb_commutation));
        iv_wallet = ((ImageView) hasViews.findViewById(R.id.iv_wallet));
        iv_weixin = ((ImageView) hasViews.findViewById(R.id.iv_weixin));
        iv_alipay = ((ImageView) hasViews.findViewById(R.id.iv_alipay));
        btn_pay = ((Button) hasViews.findViewById(R.id.btn_pay));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PayActivity_.this.click(view);
                }

            };
            // One listener serves all six ids; an id missing from the layout gives null and is
            // skipped, so a layout without ll_wallet, for example, still loads.
            for (int id : new int[] {R.id.ib_back, R.id.btn_pay, R.id.ll_wallet, R.id.ll_weixin, R.id.ll_alipay, R.id.tv_real_payment_commutation}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        // Called after all fields and listeners are in place, so init may use any of them.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Keys absent from the intent leave the field as it was: on first creation payInfo stays
        // null and isUseSN false.
        if (extras_ != null) {
            if (extras_.containsKey(PAY_INFO_EXTRA)) {
                // The stored value must be a PayInfo; another Serializable type under this key
                // throws ClassCastException here.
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
        // Re-reads the extras from the new intent, but the views are not rebound and init does not
        // run again, so what is already on screen keeps the old values.
        injectExtras_();
    }

    /**
     * Launches PayActivity_; it has no typed setters, so payInfo and isUseSN must be put under
     * PAY_INFO_EXTRA and IS_USE_SN_EXTRA.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<PayActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, PayActivity_.class);
        }
    }
}
