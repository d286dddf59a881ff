/*
 * Generated subclass of ReleaseCarportActivity that reads the launch extras into the parent's
 * fields, inflates the release_carpork layout, binds the parent's view fields, routes clicks to
 * the parent's click(View), and builds intents that start this screen. In onCreate the extras are
 * injected before super.onCreate runs, and the layout is set only after the parent's onCreate has
 * returned. Setting the layout fires onViewChanged, which looks up every view, attaches the click
 * listeners and then calls the parent's init(). IntentBuilder_ writes the same extra keys that
 * injectExtras_ reads back, so callers launching this screen should use those keys.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReleaseCarportActivity_
    extends ReleaseCarportActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by IntentBuilder_ (writing) and injectExtras_ (reading);
     * ReleaseParkingLotDetailActivity puts the same literal strings into its Bundle, so renaming a
     * key here breaks that caller.
     */
    public final static String COOPERATION_EXTRA = "cooperation";
    public final static String PARKTYPE_EXTRA = "parktype";
    public final static String NAME_EXTRA = "name";
    public final static String ADDRESS_EXTRA = "address";
    public final static String PARK_ID_EXTRA = "parkId";
    /**
     * Per-activity notifier; only listeners registered while it is the current notifier receive
     * this activity's view-changed events.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current so the registration inside init_ attaches to it;
        // the previous notifier is restored straight after super.onCreate so other components are
        // not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the parent's onCreate already sees the injected extra
        // values in its fields.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must come after the notifier setup: this call triggers onViewChanged, which binds views
        // and calls init(); before this point every view field is still null.
        setContentView(R.layout.release_carpork);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies after the parent has installed the layout, so the
        // lookups in onViewChanged find the new views; calling any of them again rebinds every
        // field and runs init() again.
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
     * Entry point for launching this screen, e.g. intent(ctx).parkId(5).start(); the returned
     * builder chains the extra setters below.
     */
    public static ReleaseCarportActivity_ .IntentBuilder_ intent(Context context) {
        return new ReleaseCarportActivity_ .IntentBuilder_(context);
    }

    /**
     * Uses the fragment's host activity as context and remembers the fragment so startForResult
     * can deliver the result back to it.
     */
    public static ReleaseCarportActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ReleaseCarportActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the current layout, and these
        // assignments store that null without checking, so the parent must cope with unbound
        // fields.
        et_rent_first = ((EditText) hasViews.findViewById(R.id.et_rent_first));
        tv_time_first = ((TextView) hasViews.findViewById(R.id.tv_time_first));
        ll_hour = ((LinearLayout) hasViews.findViewById(R.id.ll_hour));
        tv_endtime = ((TextView) hasViews.findViewById(R.id.tv_endtime));
        tv_rent_day = ((TextView) hasViews.findViewById(R.id.tv_rent_day));
        tv_starttime2 = ((TextView) hasViews.findViewById(R.id.tv_starttime2));
        iv_pic = ((ImageView) hasViews.findViewById(R.id.iv_pic));
        et_month_everyday = ((EditText) hasViews.findViewById(R.id.et_month_everyday));
        ll_end_time2 = ((LinearLayout) hasViews.findViewById(R.id.ll_end_time2));
        et_parking_space = ((TextView) hasViews.findViewById(R.id.et_parking_space));
        cb_hour = ((CheckBox) hasViews.findViewById(R.id.cb_hour));
        ll_end_time = ((LinearLayout) hasViews.findViewById(R.id.ll_end_time));
        ll_start_time2 = ((LinearLayout) hasViews.findViewById(R.id.ll_start_time2));
        tv_parking_lot_type = ((TextView) hasViews.findViewById(R.id.tv_parking_lot_type));
        iv_starttime2 = ((ImageView) hasViews.findViewById(R.id.iv_starttime2));
        cb_month = ((CheckBox) hasViews.findViewById(R.id.cb_month));
        btn_release = ((Button) hasViews.findViewById(R.id.btn_release));
        tv_time_add = ((TextView) hasViews.findViewById(R.id.tv_time_add));
        tv_endtime2 = ((TextView) hasViews.findViewById(R.id.tv_endtime2));
        iv_starttime = ((ImageView) hasViews.findViewById(R.id.iv_starttime));
        tv_rent_month = ((TextView) hasViews.findViewById(R.id.tv_rent_month));
        tv_parking_lot_name = ((TextView) hasViews.findViewById(R.id.tv_parking_lot_name));
        iv_endtime = ((ImageView) hasViews.findViewById(R.id.iv_endtime));
        ll_month = ((LinearLayout) hasViews.findViewById(R.id.ll_month));
        et_rent_add = ((EditText) hasViews.findViewById(R.id.et_rent_add));
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        ll_start_time = ((LinearLayout) hasViews.findViewById(R.id.ll_start_time));
        tv_notice = ((TextView) hasViews.findViewById(R.id.tv_notice));
        tv_starttime = ((TextView) hasViews.findViewById(R.id.tv_starttime));
        tv_parking_lot_add = ((TextView) hasViews.findViewById(R.id.tv_parking_lot_add));
        cb_prompt = ((CheckBox) hasViews.findViewById(R.id.cb_prompt));
        iv_endtime2 = ((ImageView) hasViews.findViewById(R.id.iv_endtime2));
        {
            // Every listener block below follows the same pattern: it is attached only if the view
            // exists, and forwards the tapped view to the parent's single click(View), which must
            // tell the views apart by id.
            View view = hasViews.findViewById(R.id.ib_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ReleaseCarportActivity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_start_time);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ReleaseCarportActivity_ .this.click(view);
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
                        ReleaseCarportActivity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_time_first);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ReleaseCarportActivity_ .this.click(view);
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
                        ReleaseCarportActivity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_pic);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ReleaseCarportActivity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_release);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ReleaseCarportActivity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            // ll_notice gets a click listener even though no field is bound for it, so taps on it
            // still reach click(View).
            View view = hasViews.findViewById(R.id.ll_notice);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ReleaseCarportActivity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_start_time2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ReleaseCarportActivity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_starttime2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ReleaseCarportActivity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_starttime2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ReleaseCarportActivity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_end_time2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ReleaseCarportActivity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_endtime2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ReleaseCarportActivity_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_endtime2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ReleaseCarportActivity_ .this.click(view);
                    }

                }
                );
            }
        }
        // Called last so that init() runs only after every field above is bound and every listener
        // is attached.
        init();
    }

    private void injectExtras_() {
        // getExtras() is null when the intent carries no extras; in that case all five fields keep
        // their current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field is overwritten only when its key is present, so an absent key leaves the
            // field at its Java default (false, null, 0) or at the value from an earlier
            // injection.
            if (extras_.containsKey(COOPERATION_EXTRA)) {
                cooperation = ((boolean) extras_.getBoolean(COOPERATION_EXTRA));
            }
            if (extras_.containsKey(PARKTYPE_EXTRA)) {
                parktype = ((String) extras_.getString(PARKTYPE_EXTRA));
            }
            if (extras_.containsKey(NAME_EXTRA)) {
                name = ((String) extras_.getString(NAME_EXTRA));
            }
            if (extras_.containsKey(ADDRESS_EXTRA)) {
                address = ((String) extras_.getString(ADDRESS_EXTRA));
            }
            if (extras_.containsKey(PARK_ID_EXTRA)) {
                parkId = ((int) extras_.getInt(PARK_ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Replacing the intent re-reads the extras, so values present in the new intent overwrite
        // the fields, while keys absent from it leave the old values in place.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ReleaseCarportActivity_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ReleaseCarportActivity_ .class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // getActivity() must be non-null here, so the fragment has to be attached when the
            // builder is created.
            super(fragment.getActivity(), ReleaseCarportActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // When built from a fragment the request is sent through the fragment, so the result
            // arrives in the fragment's onActivityResult rather than in the host activity's.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        /**
         * Each setter stores one typed extra under its shared key and returns the builder for
         * chaining; parkId is stored as an int, matching the getInt read in injectExtras_.
         */
        public ReleaseCarportActivity_ .IntentBuilder_ cooperation(boolean cooperation) {
            return super.extra(COOPERATION_EXTRA, cooperation);
        }

        public ReleaseCarportActivity_ .IntentBuilder_ parktype(String parktype) {
            return super.extra(PARKTYPE_EXTRA, parktype);
        }

        public ReleaseCarportActivity_ .IntentBuilder_ name(String name) {
            return super.extra(NAME_EXTRA, name);
        }

        public ReleaseCarportActivity_ .IntentBuilder_ address(String address) {
            return super.extra(ADDRESS_EXTRA, address);
        }

        public ReleaseCarportActivity_ .IntentBuilder_ parkId(int parkId) {
            return super.extra(PARK_ID_EXTRA, parkId);
        }

    }

}
