/*
 * Shows the income_detail layout for IncomeDetailActivity and feeds it an int record id from the
 * launching intent. init_ registers this activity on its own notifier and copies purseRecordId out
 * of the extras before the base onCreate runs. After super.onCreate the layout is set, which
 * triggers onViewChanged. That assigns the back button, seven labels and the car-park row, routes
 * back clicks to click(View) and calls init(). setIntent is overridden so a replacement intent
 * also refreshes purseRecordId.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IncomeDetailActivity_ extends IncomeDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Extras key that injectExtras_ reads; a caller sets it through the builder's extra method
     * with an int value.
     */
    public static final String PURSE_RECORD_ID_EXTRA = "purseRecordId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so purseRecordId is already filled when the base onCreate
        // executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.income_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads the extras here, before any view exists, so the id does not depend on the layout.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Triggers onViewChanged, which binds the views and calls init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IncomeDetailActivity_.IntentBuilder_ intent(Context context) {
        return new IncomeDetailActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        tv_order_number = ((TextView) hasViews.findViewById(R.id.tv_order_number));
        tv_parking = ((TextView) hasViews.findViewById(R.id.tv_parking));
        tv_car_park = ((TextView) hasViews.findViewById(R.id.tv_car_park));
        tv_order_time = ((TextView) hasViews.findViewById(R.id.tv_order_time));
        tv_order_type = ((TextView) hasViews.findViewById(R.id.tv_order_type));
        tv_order_price = ((TextView) hasViews.findViewById(R.id.tv_order_price));
        tv_order_status = ((TextView) hasViews.findViewById(R.id.tv_order_status));
        ll_car_park = ((LinearLayout) hasViews.findViewById(R.id.ll_car_park));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    IncomeDetailActivity_.this.click(view);
                }

            };
            for (int id : new int[] {R.id.ib_back}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        // init() runs after purseRecordId was injected and after every view field is assigned.
        init();
    }

    private void injectExtras_() {
        // Intent without extras yields null here and leaves purseRecordId unchanged.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Only overwritten when the key is present; otherwise the field keeps its current
            // value, for example the one from an earlier intent.
            if (extras_.containsKey(PURSE_RECORD_ID_EXTRA)) {
                purseRecordId = extras_.getInt(PURSE_RECORD_ID_EXTRA);
            }
        }
    }

    /**
     * Replacing the intent re-reads the extras, but does not rebind views or call init() again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IncomeDetailActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, IncomeDetailActivity_.class);
        }
    }
}
