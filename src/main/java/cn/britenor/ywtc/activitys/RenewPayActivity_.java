/*
 * Subclass of RenewPayActivity that AndroidAnnotations uses to wire the screen. It reads the
 * payInfo, type and penaltyFee extras from the launching intent into inherited fields. It binds
 * the renew_pay layout's views and sends their clicks to the inherited click(View). In onCreate
 * the extras are injected before the superclass runs, and setting the content view then fires the
 * notifier, whose callback onViewChanged looks up the views, attaches listeners and finally calls
 * init(), so init() runs after extras and views are assigned. The nested IntentBuilder_ builds the
 * launching intent with the same extra keys.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.entities.PayInfo;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RenewPayActivity_ extends cn.britenor.ywtc.activitys.RenewPayActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared by injectExtras_ and IntentBuilder_; a caller filling a Bundle by hand, as
     * ShowContentActivity does, must use these exact strings.
     */
    public static final String PAY_INFO_EXTRA = "payInfo";
    public static final String PENALTY_FEE_EXTRA = "penaltyFee";
    public static final String TYPE_EXTRA = "type";
    /**
     * Collects the listener registered during init_ and notifies it once a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RenewPayActivity_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // Makes this activity's notifier current so the registration in init_ lands on it; the
        // previous notifier is kept and restored right after super.onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so the superclass's onCreate can already read
        // payInfo, type and penaltyFee.
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Goes through the overridden setContentView, which fires onViewChanged to bind views and
        // call init().
        setContentView(R.layout.renew_pay);
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Every setContentView variant notifies only after the layout is attached, so views can be
     * found by id; any later call rebinds every view and runs init() again.
     */
    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    /**
     * Each view is looked up by id on the given HasViews; a view absent from the layout leaves its
     * field null and, for clickable ones, gets no listener.
     */
    public void onViewChanged(HasViews hasviews)
    {
        ll_alipay = (LinearLayout)hasviews.findViewById(R.id.ll_alipay);
        tv_pay_status = (TextView)hasviews.findViewById(R.id.tv_pay_status);
        tv_wallet = (TextView)hasviews.findViewById(R.id.tv_wallet);
        tv_real_payment = (TextView)hasviews.findViewById(R.id.tv_real_payment);
        iv_wallet = (ImageView)hasviews.findViewById(R.id.iv_wallet);
        ll_weixin = (LinearLayout)hasviews.findViewById(R.id.ll_weixin);
        ib_back = (ImageButton)hasviews.findViewById(R.id.ib_back);
        tv_real_payment_commutation = (TextView)hasviews.findViewById(R.id.tv_real_payment_commutation);
        tv_parking_lot_add = (TextView)hasviews.findViewById(R.id.tv_parking_lot_add);
        cb_commutation = (CheckBox)hasviews.findViewById(R.id.cb_commutation);
        tv_parking_space = (TextView)hasviews.findViewById(R.id.tv_parking_space);
        tv_order_number = (TextView)hasviews.findViewById(R.id.tv_order_number);
        iv_alipay = (ImageView)hasviews.findViewById(R.id.iv_alipay);
        tv_parking_lot_name = (TextView)hasviews.findViewById(R.id.tv_parking_lot_name);
        btn_pay = (Button)hasviews.findViewById(R.id.btn_pay);
        ll_wallet = (LinearLayout)hasviews.findViewById(R.id.ll_wallet);
        iv_weixin = (ImageView)hasviews.findViewById(R.id.iv_weixin);
        // All six clickable views share one handler, click(View), which receives the clicked view.
        if(ib_back != null)
            ib_back.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    click(view);
                }

            });
        if(btn_pay != null)
            btn_pay.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    click(view);
                }

            });
        if(ll_alipay != null)
            ll_alipay.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    click(view);
                }

            });
        if(tv_real_payment_commutation != null)
            tv_real_payment_commutation.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    click(view);
                }

            });
        if(ll_wallet != null)
            ll_wallet.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    click(view);
                }

            });
        if(ll_weixin != null)
            ll_weixin.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    click(view);
                }

            });
        init();
    }

    /**
     * Only keys present in the extras overwrite the fields; a missing key keeps the field's
     * current value, and an intent without extras changes nothing.
     */
    private void injectExtras_()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("payInfo"))
                payInfo = (PayInfo)bundle.getSerializable("payInfo");
            if(bundle.containsKey("type"))
                type = bundle.getInt("type");
            if(bundle.containsKey("penaltyFee"))
                penaltyFee = bundle.getFloat("penaltyFee");
        }
    }

    /**
     * Replacing the intent re-reads its extras into the fields, but views and init() are not
     * touched here.
     */
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context)
        {
            super(context, cn.britenor.ywtc.activitys.RenewPayActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // Uses the fragment's host activity as context and keeps the fragment so a result
            // request can be routed back to it.
            super(fragment.getActivity(), cn.britenor.ywtc.activitys.RenewPayActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * When built from a fragment, the request goes through Fragment.startActivityForResult, so
         * the result arrives in that fragment's onActivityResult.
         */
        public void startForResult(int i)
        {
            if(fragmentSupport_ != null)
            {
                fragmentSupport_.startActivityForResult(intent, i);
                return;
            } else
            {
                super.startForResult(i);
                return;
            }
        }

        /**
         * Each setter stores one extra under the key injectExtras_ reads and returns the builder
         * for chaining, e.g. intent(ctx).type(2).penaltyFee(f).get().
         */
        public IntentBuilder_ payInfo(PayInfo payinfo)
        {
            return super.extra("payInfo", payinfo);
        }

        public IntentBuilder_ type(int i)
        {
            return super.extra("type", i);
        }

        public IntentBuilder_ penaltyFee(float f)
        {
            return super.extra("penaltyFee", f);
        }
    }

}
