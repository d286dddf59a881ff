/*
 * Wires the parking_lot_detail layout to its screen: onCreate registers the activity on its own
 * notifier around the parent onCreate, then sets the layout. The notification from setContentView
 * makes onViewChanged bind ib_back and ib_release, send both taps to click and run init.
 * IntentBuilder_ starts it from a Context or a support Fragment and carries no extras.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ParkingLotDetailActivity_ extends ParkingLotDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that receives this activity as listener and is told on each content
     * change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Current only while init_ and the parent onCreate run; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after registration so the notification reaches onViewChanged; each later
        // setContentView rebinds and reruns init.
        setContentView(R.layout.parking_lot_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The parent runs first so the views exist when onViewChanged looks them up.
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

    public static ParkingLotDetailActivity_.IntentBuilder_ intent(Context context) {
        return new ParkingLotDetailActivity_.IntentBuilder_(context);
    }

    public static ParkingLotDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ParkingLotDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        ib_release = ((ImageButton) hasViews.findViewById(R.id.ib_release));
        {
            // Listeners are set only on views that exist; both buttons report to click.
            View view = hasViews.findViewById(R.id.ib_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ParkingLotDetailActivity_.this.click(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ib_release);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ParkingLotDetailActivity_.this.click(view);
                    }

                });
            }
        }
        // Runs once both fields and listeners are set.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<ParkingLotDetailActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ParkingLotDetailActivity_.class);
        }

        /**
         * The fragment's activity is the context; the fragment is kept for routing the result.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ParkingLotDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Through the fragment, its onActivityResult gets the answer; otherwise the builder's
            // context starts the activity.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }
}
