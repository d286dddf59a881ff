/*
 * Subclass of MyParkingActivity that binds its view fields and click handlers through the
 * AndroidAnnotations notifier API, and offers a builder for starting it. onCreate makes its own
 * OnViewChangedNotifier current, registers itself, and runs the parent onCreate. It then restores
 * the previous notifier and sets the myparking_main layout. Each setContentView overload fires
 * notifyViewChanged, which calls onViewChanged. That method finds the list, back button and add
 * button, sends their clicks to the parent's click and itemClick, and ends with init. The builder
 * can start the screen from a Context or from a support Fragment.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widget.XListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyParkingActivity_ extends MyParkingActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance. Listeners registered while it is current are called from
     * the setContentView overrides below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this instance's notifier current sends the registration in init_, and any made
        // inside super.onCreate, to it. The previous notifier is put back straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the old notifier is restored. Binding still happens, because
        // setContentView uses the field directly rather than the current notifier.
        setContentView(R.layout.myparking_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs onViewChanged as soon as the view tree exists, so fields and listeners are bound
        // before any later code uses them.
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

    public static MyParkingActivity_.IntentBuilder_ intent(Context context) {
        return new MyParkingActivity_.IntentBuilder_(context);
    }

    public static MyParkingActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MyParkingActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null if the layout has no view with that id.
        lv_myParking = ((XListView) hasViews.findViewById(R.id.lv_myParking));
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        bt_addParking = ((Button) hasViews.findViewById(R.id.bt_addParking));
        {
            View view = hasViews.findViewById(R.id.ib_back);
            // Ids missing from the layout are skipped instead of failing on a null view.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyParkingActivity_.this.click(view);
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
                        MyParkingActivity_.this.click(view);
                    }

                });
            }
        }
        {
            AdapterView<?> view = ((AdapterView<?>) hasViews.findViewById(R.id.lv_myParking));
            if (view != null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the adapter position reaches itemClick; the row view and the id are
                        // dropped.
                        MyParkingActivity_.this.itemClick(position);
                    }

                });
            }
        }
        // init is called last, after every field and listener above is set, so it can rely on
        // them.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MyParkingActivity_.IntentBuilder_> {

        /**
         * Set only by the Fragment constructor; startForResult uses it to decide where the result
         * is delivered.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyParkingActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity serves as the Context for the intent.
            super(fragment.getActivity(), MyParkingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // When the builder was made from a fragment, the fragment starts the activity, so its
            // onActivityResult gets the result. Otherwise the base builder starts it from the
            // Context.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }
}
