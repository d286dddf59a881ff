/*
 * Wires the parking-lot ordering screen to its layout. onCreate makes this instance's notifier
 * current, registers the activity on it, runs the parent onCreate, restores the previous notifier
 * and only then sets order_parking_lot as content. Each setContentView overload then notifies,
 * which calls onViewChanged: the six view fields are looked up, the five buttons report to click,
 * list taps report their position to lvClick, and init runs last. IntentBuilder_ starts the screen
 * from a Context or a support Fragment, and sends a result back to the fragment when built from
 * one.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widget.XListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderParkingLotActivity_ extends OrderParkingLotActivity implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance; it holds the listeners registered while it was current and is the
     * one told whenever content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Made current so that init_, and anything the parent registers during onCreate, lands on
        // this activity's notifier instead of the one that was current; the old one is put back
        // right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after registration and the restore, so the notification reaches onViewChanged; any
        // later setContentView call binds the views again and reruns init.
        setContentView(R.layout.order_parking_lot);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload calls the parent first so the views exist before onViewChanged looks them up.
     */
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

    /**
     * Returns a builder; its start or startForResult launches this screen.
     */
    public static OrderParkingLotActivity_.IntentBuilder_ intent(Context context) {
        return new OrderParkingLotActivity_.IntentBuilder_(context);
    }

    /**
     * Built from a fragment, startForResult hands the result to that fragment's onActivityResult
     * rather than the activity's.
     */
    public static OrderParkingLotActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderParkingLotActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are filled before any listener is set and before init; an id missing from the
        // layout leaves its field null.
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        ib_map = ((ImageButton) hasViews.findViewById(R.id.ib_map));
        lv_parking_lot = ((XListView) hasViews.findViewById(R.id.lv_parking_lot));
        ib_bottom_back = ((ImageButton) hasViews.findViewById(R.id.ib_bottom_back));
        ib_bottom_order = ((ImageButton) hasViews.findViewById(R.id.ib_bottom_order));
        ib_bottom_issue = ((ImageButton) hasViews.findViewById(R.id.ib_bottom_issue));
        {
            // A listener is attached only when the view exists, so a layout without one of these
            // ids is passed over rather than failing.
            View view = hasViews.findViewById(R.id.ib_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        OrderParkingLotActivity_.this.click(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ib_map);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        OrderParkingLotActivity_.this.click(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ib_bottom_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        OrderParkingLotActivity_.this.click(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ib_bottom_order);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        OrderParkingLotActivity_.this.click(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ib_bottom_issue);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        OrderParkingLotActivity_.this.click(view);
                    }

                });
            }
        }
        {
            // Only the row position reaches lvClick; the tapped view and the row id are dropped.
            AdapterView<?> view = ((AdapterView<?>) hasViews.findViewById(R.id.lv_parking_lot));
            if (view != null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        OrderParkingLotActivity_.this.lvClick(position);
                    }

                });
            }
        }
        // Runs after every field and listener is set, and again on each content change.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<OrderParkingLotActivity_.IntentBuilder_> {

        /**
         * Set only by the fragment constructor; null means the builder's context starts the
         * screen.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OrderParkingLotActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's activity serves as the context the intent is built with.
            super(fragment.getActivity(), OrderParkingLotActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // With a fragment, the request goes through it so its onActivityResult receives the
            // answer; otherwise the builder's context starts the activity.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }
}
