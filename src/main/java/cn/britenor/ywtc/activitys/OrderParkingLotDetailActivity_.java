/*
 * Wires the parking-lot detail screen of ordering. The parkId and cooperation extras are copied
 * into fields before the parent onCreate runs. Setting order_parking_lot_detail as content then
 * makes onViewChanged bind the seven views, send ib_back and ib_order taps to click, and run init.
 * setIntent rereads the extras, so a replacing intent updates both fields. IntentBuilder_ writes
 * the two values under the same keys injectExtras_ reads, and starts the screen from a Context or
 * a support Fragment.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widget.ADView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderParkingLotDetailActivity_ extends OrderParkingLotDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Keys shared by the builder setters and injectExtras_; if only one side changes a key, the
     * field keeps its current value.
     */
    public static final String PARK_ID_EXTRA = "parkId";
    public static final String COOPERATION_EXTRA = "cooperation";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while init_ and the parent onCreate run; the previous one
        // is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so the parent's onCreate already sees parkId and
        // cooperation.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last, so views are bound and init runs with the extras already in place.
        setContentView(R.layout.order_parking_lot_detail);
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

    public static OrderParkingLotDetailActivity_.IntentBuilder_ intent(Context context) {
        return new OrderParkingLotDetailActivity_.IntentBuilder_(context);
    }

    public static OrderParkingLotDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderParkingLotDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is by id; an id missing from the layout leaves its field null.
        tv_parklot_name = ((TextView) hasViews.findViewById(R.id.tv_parklot_name));
        tv_parking_lot_add = ((TextView) hasViews.findViewById(R.id.tv_parking_lot_add));
        tv_parking_lot_type = ((TextView) hasViews.findViewById(R.id.tv_parking_lot_type));
        ll_structure = ((LinearLayout) hasViews.findViewById(R.id.ll_structure));
        ad_pic = ((ADView) hasViews.findViewById(R.id.ad_pic));
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        ib_order = ((ImageButton) hasViews.findViewById(R.id.ib_order));
        {
            // A listener is set only if the view exists; both buttons report to the same click
            // method.
            View view = hasViews.findViewById(R.id.ib_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        OrderParkingLotDetailActivity_.this.click(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ib_order);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        OrderParkingLotDetailActivity_.this.click(view);
                    }

                });
            }
        }
        // Runs once fields and listeners are set, and again after any later setContentView.
        init();
    }

    private void injectExtras_() {
        // No extras at all, or a missing key, leaves that field at its current value instead of
        // resetting it.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(PARK_ID_EXTRA)) {
                // Read as an int, matching parkId(int), which stores it through extra(String,
                // int).
                parkId = extras_.getInt(PARK_ID_EXTRA);
            }
            if (extras_.containsKey(COOPERATION_EXTRA)) {
                cooperation = extras_.getBoolean(COOPERATION_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The parent runs first so getIntent returns the new intent when the extras are read
        // again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<OrderParkingLotDetailActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OrderParkingLotDetailActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's activity is the context; the fragment itself is kept for
            // startForResult.
            super(fragment.getActivity(), OrderParkingLotDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Routing through the fragment delivers the result to its onActivityResult; otherwise
            // the builder's context starts the activity.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        /**
         * Example: intent(ctx).parkId(12).cooperation(true).start() puts 12 and true under parkId
         * and cooperation, and injectExtras_ copies them into the fields.
         */
        public OrderParkingLotDetailActivity_.IntentBuilder_ parkId(int parkId) {
            return super.extra(PARK_ID_EXTRA, parkId);
        }

        public OrderParkingLotDetailActivity_.IntentBuilder_ cooperation(boolean cooperation) {
            return super.extra(COOPERATION_EXTRA, cooperation);
        }
    }
}
