/*
 * Subclass of ModernizeActivity that fills the parent's fields from intent extras and layout views
 * through AndroidAnnotations hooks, and sends every click to the parent's click(View). onCreate
 * makes this instance's notifier current while init_ registers the activity and copies extras into
 * the inherited fields. The later setContentView then fires the notifier, which calls
 * onViewChanged to look up widgets, attach listeners and finally run the parent's init(). The
 * nested IntentBuilder_ writes extras under the same keys that injectExtras_ reads, so a screen
 * started through intent(...) arrives with those fields set. setIntent repeats the extra injection
 * for a replacement intent.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import cn.britenor.ywtc.entities.PayInfo;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModernizeActivity_
        extends ModernizeActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Only listeners registered while it is the current global notifier,
     * which is during onCreate, are called when the content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Extra keys shared by injectExtras_ and IntentBuilder_. A value put under a key is copied
     * into the inherited field it names; for example ENDTIME_EXTRA holds "endtime1" and fills
     * endtime1.
     */
    public final static String COOPERATION_EXTRA = "cooperation";
    public final static String ADDRESS_EXTRA = "address";
    public final static String NAME_EXTRA = "name";
    public final static String PARKTYPE_EXTRA = "parktype";
    public final static String PARK_ID_EXTRA = "parkId";
    public final static String PAY_INFO_EXTRA = "payInfo";
    public final static String TYPE_EXTRA = "type";
    public final static String ENDTIME_EXTRA = "endtime1";
    public final static String MAX_END_TIME_EXTRA = "maxEndTime";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only around init_ and super.onCreate, so
        // registerOnViewChangedListener(this) lands on onViewChangedNotifier_. The previous global
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the extras are already in the fields when the
        // parent's onCreate code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers notifyViewChanged and so onViewChanged. The view fields
        // stay null until this call.
        setContentView(R.layout.modernize_pay);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, and onCreate has made that
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each setContentView overload notifies after the content is set. Replacing the content view
     * therefore runs onViewChanged again, which rebinds the fields, reattaches the listeners and
     * calls init() once more.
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
     * Starting point for opening this screen: chain the extra setters below, then start it or get
     * the intent.
     */
    public static ModernizeActivity_.IntentBuilder_ intent(Context context) {
        return new ModernizeActivity_.IntentBuilder_(context);
    }

    /**
     * Builder tied to a support Fragment, so startForResult delivers the result to that fragment.
     */
    public static ModernizeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ModernizeActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the widget type the parent field declares, so a layout view of
        // another type throws ClassCastException here. An id missing from the layout leaves the
        // field null.
        tv_starttime = ((TextView) hasViews.findViewById(R.id.tv_starttime));
        cb_hour = ((CheckBox) hasViews.findViewById(R.id.cb_hour));
        ll_end_time = ((LinearLayout) hasViews.findViewById(R.id.ll_end_time));
        tv_parking_id = ((TextView) hasViews.findViewById(R.id.tv_parking_id));
        tv_endtime2 = ((TextView) hasViews.findViewById(R.id.tv_endtime2));
        tv_endtime = ((TextView) hasViews.findViewById(R.id.tv_endtime));
        btn_next = ((Button) hasViews.findViewById(R.id.btn_next));
        tv_parking_orderid = ((TextView) hasViews.findViewById(R.id.tv_parking_orderid));
        tv_starttime2 = ((TextView) hasViews.findViewById(R.id.tv_starttime2));
        tv_parking_lot_add = ((TextView) hasViews.findViewById(R.id.tv_parking_lot_add));
        ll_start_time = ((LinearLayout) hasViews.findViewById(R.id.ll_start_time));
        et_rent_first = ((EditText) hasViews.findViewById(R.id.et_rent_first));
        tv_time_add = ((TextView) hasViews.findViewById(R.id.tv_time_add));
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        tv_time_first = ((TextView) hasViews.findViewById(R.id.tv_time_first));
        cb_month = ((CheckBox) hasViews.findViewById(R.id.cb_month));
        ll_hour = ((LinearLayout) hasViews.findViewById(R.id.ll_hour));
        ll_month = ((LinearLayout) hasViews.findViewById(R.id.ll_month));
        tv_parking_lot_name = ((TextView) hasViews.findViewById(R.id.tv_parking_lot_name));
        iv_endtime = ((ImageView) hasViews.findViewById(R.id.iv_endtime));
        et_rent_add = ((EditText) hasViews.findViewById(R.id.et_rent_add));
        iv_starttime = ((ImageView) hasViews.findViewById(R.id.iv_starttime));
        {
            // Every clickable view below goes to the same parent click(View), which has to tell
            // them apart by id. A view absent from the layout is skipped by the null check instead
            // of failing.
            View view = hasViews.findViewById(R.id.ib_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ModernizeActivity_.this.click(view);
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
                        ModernizeActivity_.this.click(view);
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
                        ModernizeActivity_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_starttime);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ModernizeActivity_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_endtime);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ModernizeActivity_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_starttime);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ModernizeActivity_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_endtime);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ModernizeActivity_.this.click(view);
                    }

                }
                );
            }
        }
        {
            // ll_start_time2, ll_end_time2, iv_starttime2 and iv_endtime2 are looked up only to
            // attach listeners. They have no field, so the parent reaches them only through the
            // View passed to click.
            View view = hasViews.findViewById(R.id.ll_start_time2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ModernizeActivity_.this.click(view);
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
                        ModernizeActivity_.this.click(view);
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
                        ModernizeActivity_.this.click(view);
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
                        ModernizeActivity_.this.click(view);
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
                        ModernizeActivity_.this.click(view);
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
                        ModernizeActivity_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_next);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ModernizeActivity_.this.click(view);
                    }

                }
                );
            }
        }
        {
            // ll_notice likewise gets only a click listener and no field.
            View view = hasViews.findViewById(R.id.ll_notice);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ModernizeActivity_.this.click(view);
                    }

                }
                );
            }
        }
        // init() runs last, after all fields are bound and all listeners set, so it can read any
        // of the bound views.
        init();
    }

    /**
     * Copies only the keys present in the intent. An absent key leaves the field at whatever value
     * it already holds, and a null extras bundle changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PAY_INFO_EXTRA)) {
                // Read with getSerializable, matching the Serializable that IntentBuilder_.payInfo
                // puts.
                payInfo = ((PayInfo) extras_.getSerializable(PAY_INFO_EXTRA));
            }
            if (extras_.containsKey(NAME_EXTRA)) {
                name = extras_.getString(NAME_EXTRA);
            }
            if (extras_.containsKey(PARKTYPE_EXTRA)) {
                parktype = extras_.getString(PARKTYPE_EXTRA);
            }
            if (extras_.containsKey(PARK_ID_EXTRA)) {
                parkId = extras_.getInt(PARK_ID_EXTRA);
            }
            if (extras_.containsKey(COOPERATION_EXTRA)) {
                cooperation = extras_.getBoolean(COOPERATION_EXTRA);
            }
            if (extras_.containsKey(ENDTIME_EXTRA)) {
                endtime1 = extras_.getString(ENDTIME_EXTRA);
            }
            if (extras_.containsKey(ADDRESS_EXTRA)) {
                address = extras_.getString(ADDRESS_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
            if (extras_.containsKey(MAX_END_TIME_EXTRA)) {
                maxEndTime = extras_.getString(MAX_END_TIME_EXTRA);
            }
        }
    }

    /**
     * A replacement intent re-runs extra injection so the fields follow the new extras. The views
     * are not rebound here and init() is not called again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder: each setter stores one extra under the key injectExtras_ reads and returns
     * the builder for chaining.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ModernizeActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ModernizeActivity_.class);
        }

        /**
         * The fragment's activity supplies the Context. The fragment is kept so that
         * startForResult can go through it.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ModernizeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // With a fragment, the request goes through Fragment.startActivityForResult, so the
            // result comes back to that fragment's onActivityResult. Without one, the base builder
            // handles it.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        /**
         * Stored as a Serializable extra under "payInfo".
         */
        public ModernizeActivity_.IntentBuilder_ payInfo(PayInfo payInfo) {
            return super.extra(PAY_INFO_EXTRA, payInfo);
        }

        public ModernizeActivity_.IntentBuilder_ name(String name) {
            return super.extra(NAME_EXTRA, name);
        }

        public ModernizeActivity_.IntentBuilder_ parktype(String parktype) {
            return super.extra(PARKTYPE_EXTRA, parktype);
        }

        /**
         * Stored as an int, which matches getInt in injectExtras_. A value of another type under
         * "parkId" would make getInt return 0.
         */
        public ModernizeActivity_.IntentBuilder_ parkId(int parkId) {
            return super.extra(PARK_ID_EXTRA, parkId);
        }

        /**
         * Stored as a boolean, which matches getBoolean in injectExtras_.
         */
        public ModernizeActivity_.IntentBuilder_ cooperation(boolean cooperation) {
            return super.extra(COOPERATION_EXTRA, cooperation);
        }

        public ModernizeActivity_.IntentBuilder_ endtime1(String endtime1) {
            return super.extra(ENDTIME_EXTRA, endtime1);
        }

        public ModernizeActivity_.IntentBuilder_ address(String address) {
            return super.extra(ADDRESS_EXTRA, address);
        }

        /**
         * Stored as an int under "type", which matches getInt in injectExtras_.
         */
        public ModernizeActivity_.IntentBuilder_ type(int type) {
            return super.extra(TYPE_EXTRA, type);
        }

        public ModernizeActivity_.IntentBuilder_ maxEndTime(String maxEndTime) {
            return super.extra(MAX_END_TIME_EXTRA, maxEndTime);
        }

    }

}
