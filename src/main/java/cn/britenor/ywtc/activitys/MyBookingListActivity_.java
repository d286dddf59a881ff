/*
 * Shows the my_booking_list layout for MyBookingListActivity and takes a parkSpaceRentId int from
 * the launching intent. init_ registers this activity on its own notifier and copies the id from
 * the extras before the base onCreate runs. Each of the three setContentView overloads notifies
 * onViewChanged. That assigns the list field, gives back and add-parking their own click listeners
 * calling click(View), sends list item clicks to itemClick(position) and calls init(). The
 * builder's parkSpaceRentId method writes the same key injectExtras_ reads, so a value passed when
 * launching arrives in the field.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widget.XListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyBookingListActivity_ extends MyBookingListActivity implements HasViews, OnViewChangedListener {

    /**
     * The key shared by the builder's parkSpaceRentId method and injectExtras_; both sides must
     * use this constant for the value to make the round trip.
     */
    public static final String PARK_SPACE_RENT_ID_EXTRA = "parkSpaceRentId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate; for example intent(ctx).parkSpaceRentId(7) launched normally
        // leaves parkSpaceRentId at 7 by the time the base onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.my_booking_list);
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

    public static MyBookingListActivity_.IntentBuilder_ intent(Context context) {
        return new MyBookingListActivity_.IntentBuilder_(context);
    }

    public static MyBookingListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MyBookingListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lv_mybookingList = ((XListView) hasViews.findViewById(R.id.lv_mybookingList));
        {
            // Each clickable id gets its own listener instance here, but both forward to the same
            // click(View).
            View view = hasViews.findViewById(R.id.ib_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyBookingListActivity_.this.click(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_addParking);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyBookingListActivity_.this.click(view);
                    }

                });
            }
        }
        {
            // Item clicks pass only the position, as reported by the AdapterView, to itemClick;
            // the row view and id are dropped.
            AdapterView<?> view = ((AdapterView<?>) hasViews.findViewById(R.id.lv_mybookingList));
            if (view != null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MyBookingListActivity_.this.itemClick(position);
                    }

                });
            }
        }
        // Runs after the list, listeners and injected id are all in place.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // An intent with no extras, or without the key, leaves parkSpaceRentId at its existing
        // value.
        if (extras_ != null) {
            if (extras_.containsKey(PARK_SPACE_RENT_ID_EXTRA)) {
                parkSpaceRentId = extras_.getInt(PARK_SPACE_RENT_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras for a replacement intent; views are not rebound and init() is not
        // called again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MyBookingListActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyBookingListActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyBookingListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A builder created from a Fragment delivers the result to that Fragment rather than
            // to its host activity.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        /**
         * Stores the id under PARK_SPACE_RENT_ID_EXTRA and returns the builder so calls can be
         * chained.
         */
        public MyBookingListActivity_.IntentBuilder_ parkSpaceRentId(int parkSpaceRentId) {
            return super.extra(PARK_SPACE_RENT_ID_EXTRA, parkSpaceRentId);
        }
    }
}
