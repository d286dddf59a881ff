/*
 * Subclass of OrderDetailActivity that reads four values from the launching intent and binds the
 * order screen's views and buttons once the order_detail layout is set. init_ registers this
 * instance with its own notifier and copies orderNum, isExtendOrder, latitude and longitude into
 * fields, all before the parent onCreate runs. setContentView(int) fires onViewChanged, which
 * stores fifteen fields, sends six ids to one click listener, and calls init last. setIntent
 * re-reads the extras when the intent is replaced. The builder starts the screen from a Context;
 * callers add the extras with the keys declared here.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDetailActivity_ extends OrderDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Extra keys for callers; injectExtras_ reads the same four keys.
     */
    public static final String ORDER_NUM_EXTRA = "orderNum";
    public static final String IS_EXTEND_ORDER_EXTRA = "isExtendOrder";
    public static final String LATITUDE_EXTRA = "latitude";
    public static final String LONGITUDE_EXTRA = "longitude";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made in init_ and in the parent onCreate land on this instance's notifier;
        // the previous one is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.order_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are copied before super.onCreate, so the parent onCreate and init see the passed
        // order values.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrderDetailActivity_.IntentBuilder_ intent(Context context) {
        return new OrderDetailActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        titles = ((TextView) hasViews.findViewById(R.id.titles));
        tv_parking = ((TextView) hasViews.findViewById(R.id.tv_parking));
        tv_order_number = ((TextView) hasViews.findViewById(R.id.tv_order_number));
        tv_car_park = ((TextView) hasViews.findViewById(R.id.tv_car_park));
        tv_starttime = ((TextView) hasViews.findViewById(R.id.tv_starttime));
        tv_endtime = ((TextView) hasViews.findViewById(R.id.tv_endtime));
        tv_price = ((TextView) hasViews.findViewById(R.id.tv_price));
        ll_deposit = ((LinearLayout) hasViews.findViewById(R.id.ll_deposit));
        tv_deposit = ((TextView) hasViews.findViewById(R.id.tv_deposit));
        tv_total_price = ((TextView) hasViews.findViewById(R.id.tv_total_price));
        tv_status = ((TextView) hasViews.findViewById(R.id.tv_status));
        btn_detail_pay = ((Button) hasViews.findViewById(R.id.btn_detail_pay));
        btn_detail_cancel = ((Button) hasViews.findViewById(R.id.btn_detail_cancel));
        btn_detail_break = ((Button) hasViews.findViewById(R.id.btn_detail_break));
        {
            // A single listener serves every id in the array, and click tells them apart by view
            // id.
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetailActivity_.this.click(view);
                }

            };
            // ll_notice and btn_detail_navigation get handlers but are not kept in fields. Ids
            // missing from the layout are skipped.
            for (int id : new int[] {R.id.ib_back, R.id.ll_notice, R.id.btn_detail_navigation, R.id.btn_detail_pay, R.id.btn_detail_cancel, R.id.btn_detail_break}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        // init runs after every field and listener is bound.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Each field keeps its previous value when its key is absent.
            if (extras_.containsKey(ORDER_NUM_EXTRA)) {
                orderNum = extras_.getString(ORDER_NUM_EXTRA);
            }
            if (extras_.containsKey(IS_EXTEND_ORDER_EXTRA)) {
                isExtendOrder = extras_.getBoolean(IS_EXTEND_ORDER_EXTRA);
            }
            if (extras_.containsKey(LATITUDE_EXTRA)) {
                // Bundle.getDouble returns 0.0 if the key holds a value that is not a double.
                latitude = extras_.getDouble(LATITUDE_EXTRA);
            }
            if (extras_.containsKey(LONGITUDE_EXTRA)) {
                longitude = extras_.getDouble(LONGITUDE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Refreshes the four fields from the newest intent. Views already filled are not redrawn
        // by this method.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Offers no typed setters for the four values; callers use the base builder's extra methods
     * with the keys above.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<OrderDetailActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, OrderDetailActivity_.class);
        }
    }
}
