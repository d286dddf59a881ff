/*
 * Subclass of OnLineShareParkingActivity that fills its view fields, click wiring and intent
 * extras, and provides a builder for launch intents. onCreate registers this instance for
 * view-change callbacks and copies the extras before super.onCreate, then sets the layout. Each
 * setContentView call notifies the listener, and onViewChanged then looks up every view field,
 * routes clicks on the tappable views to click(view), and finally calls init(). Extras are read
 * again whenever setIntent supplies a new intent. IntentBuilder_ writes the same extra keys that
 * injectExtras_ reads.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widget.ADView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnLineShareParkingActivity_ extends OnLineShareParkingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This key is shared by injectExtras_ and the builder's parkSpaceRentId method, so both sides
     * read and write the same bundle entry.
     */
    public final static String PARK_SPACE_RENT_ID_EXTRA = "parkSpaceRentId";
    /**
     * Shared key for the checkStatus extra, used both when building and when reading the intent.
     */
    public final static String CHECK_STATUS_EXTRA = "checkStatus";
    /**
     * Per-instance notifier that the setContentView overrides fire to trigger onViewChanged on
     * this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the static current one, so the registration inside init_
        // attaches to it and not to another activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are copied before super.onCreate, so parkSpaceRentId and checkStatus are already
        // set when the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so later registrations elsewhere are not
        // sent to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored, and that call triggers
        // onViewChanged, then init().
        setContentView(R.layout.online_share_parking);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every form of setContentView ends with this notify call, so views are bound and init()
        // runs again each time the content is replaced.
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
     * Launches from an activity or any other context. Callers chain extra setters on the returned
     * builder.
     */
    public static OnLineShareParkingActivity_ .IntentBuilder_ intent(Context context) {
        return new OnLineShareParkingActivity_ .IntentBuilder_(context);
    }

    /**
     * For a support fragment, the builder keeps the fragment so that startForResult delivers the
     * result to that fragment.
     */
    public static OnLineShareParkingActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new OnLineShareParkingActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout has no view with that id, and the field then
        // stays null with no error.
        et_rent_first = ((EditText) hasViews.findViewById(R.id.et_rent_first));
        tv_parking_lot_name = ((TextView) hasViews.findViewById(R.id.tv_parking_lot_name));
        ll_month = ((LinearLayout) hasViews.findViewById(R.id.ll_month));
        tv_endtime_month = ((TextView) hasViews.findViewById(R.id.tv_endtime_month));
        cb_revise = ((CheckBox) hasViews.findViewById(R.id.cb_revise));
        ll_rent_end = ((LinearLayout) hasViews.findViewById(R.id.ll_rent_end));
        tv_time_add = ((TextView) hasViews.findViewById(R.id.tv_time_add));
        ll_hour = ((LinearLayout) hasViews.findViewById(R.id.ll_hour));
        btn_delete = ((Button) hasViews.findViewById(R.id.btn_delete));
        tv_parking_lot_add = ((TextView) hasViews.findViewById(R.id.tv_parking_lot_add));
        ll_end_time_month = ((LinearLayout) hasViews.findViewById(R.id.ll_end_time_month));
        ll_order_list = ((LinearLayout) hasViews.findViewById(R.id.ll_order_list));
        cb_month = ((CheckBox) hasViews.findViewById(R.id.cb_month));
        // The field adView is bound to the id ad_pic, so the field name and the view id differ
        // here.
        adView = ((ADView) hasViews.findViewById(R.id.ad_pic));
        ll_start_time_month = ((LinearLayout) hasViews.findViewById(R.id.ll_start_time_month));
        btn_release = ((Button) hasViews.findViewById(R.id.btn_release));
        tv_endtime = ((TextView) hasViews.findViewById(R.id.tv_endtime));
        cb_hour = ((CheckBox) hasViews.findViewById(R.id.cb_hour));
        ll_cb_hour_month = ((LinearLayout) hasViews.findViewById(R.id.ll_cb_hour_month));
        tv_notice = ((TextView) hasViews.findViewById(R.id.tv_notice));
        tv_starttime = ((TextView) hasViews.findViewById(R.id.tv_starttime));
        tv_parking_space = ((EditText) hasViews.findViewById(R.id.tv_parking_space));
        et_month_everyday = ((EditText) hasViews.findViewById(R.id.et_month_everyday));
        ll_rent_first = ((LinearLayout) hasViews.findViewById(R.id.ll_rent_first));
        ll_end_time = ((LinearLayout) hasViews.findViewById(R.id.ll_end_time));
        et_rent_add = ((EditText) hasViews.findViewById(R.id.et_rent_add));
        ll_booking_list = ((LinearLayout) hasViews.findViewById(R.id.ll_booking_list));
        tv_parking_lot_type = ((TextView) hasViews.findViewById(R.id.tv_parking_lot_type));
        iv_pic = ((ImageView) hasViews.findViewById(R.id.iv_pic));
        ll_start_time = ((LinearLayout) hasViews.findViewById(R.id.ll_start_time));
        ll_notice = ((LinearLayout) hasViews.findViewById(R.id.ll_notice));
        tv_starttime_month = ((TextView) hasViews.findViewById(R.id.tv_starttime_month));
        tv_time_first = ((TextView) hasViews.findViewById(R.id.tv_time_first));
        {
            // The null check means a layout without this id simply gets no listener. Each block
            // below follows the same pattern.
            View view = hasViews.findViewById(R.id.ib_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        click(view);
                    }

                }
                );
            }
        }
        {
            // This block and the one after it forward both time-row taps to the same click method,
            // which tells them apart by view id.
            View view = hasViews.findViewById(R.id.ll_start_time);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_end_time);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        click(view);
                    }

                }
                );
            }
        }
        {
            // The first-time and added-time fields are both tappable and both go through
            // click(view).
            View view = hasViews.findViewById(R.id.tv_time_first);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_time_add);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        click(view);
                    }

                }
                );
            }
        }
        {
            // Taps on the picture go to the shared click handler like every other wired view.
            View view = hasViews.findViewById(R.id.iv_pic);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        click(view);
                    }

                }
                );
            }
        }
        {
            // The release and delete buttons, wired further down, also depend on click(view) to
            // switch on their ids.
            View view = hasViews.findViewById(R.id.btn_release);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        click(view);
                    }

                }
                );
            }
        }
        {
            // The notice row is tappable. How its result comes back depends on handling outside
            // this wiring.
            View view = hasViews.findViewById(R.id.ll_notice);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        click(view);
                    }

                }
                );
            }
        }
        {
            // The month start and end rows are wired separately from the hourly time rows above.
            View view = hasViews.findViewById(R.id.ll_start_time_month);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_end_time_month);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        click(view);
                    }

                }
                );
            }
        }
        {
            // The order-list row forwards its tap like the others. ll_booking_list is bound above
            // but gets no listener here.
            View view = hasViews.findViewById(R.id.ll_order_list);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_delete);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        click(view);
                    }

                }
                );
            }
        }
        // init() runs only after every field above is assigned and every listener attached, so it
        // can use all of them.
        init();
    }

    private void injectExtras_() {
        // If the intent has no extras, both fields keep their current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves the field unchanged, so for a launch without checkStatus that
            // field keeps its default value.
            if (extras_.containsKey(PARK_SPACE_RENT_ID_EXTRA)) {
                parkSpaceRentId = extras_.getInt(PARK_SPACE_RENT_ID_EXTRA);
            }
            if (extras_.containsKey(CHECK_STATUS_EXTRA)) {
                checkStatus = extras_.getInt(CHECK_STATUS_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent passed to setIntent overwrites the fields only for the keys it contains.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OnLineShareParkingActivity_ .IntentBuilder_>
    {

        /**
         * Null when the builder was made from a Context. startForResult uses this to pick which
         * component receives the result.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OnLineShareParkingActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity provides the context used to build the intent.
            super(fragment.getActivity(), OnLineShareParkingActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting through the fragment delivers the result to the fragment's onActivityResult
            // rather than the activity's.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        public OnLineShareParkingActivity_ .IntentBuilder_ parkSpaceRentId(int parkSpaceRentId) {
            // Writes the id under the same key that injectExtras_ checks for.
            return super.extra(PARK_SPACE_RENT_ID_EXTRA, parkSpaceRentId);
        }

        public OnLineShareParkingActivity_ .IntentBuilder_ checkStatus(int checkStatus) {
            // Stored as an int, which matches the getInt read in injectExtras_.
            return super.extra(CHECK_STATUS_EXTRA, checkStatus);
        }

    }

}
