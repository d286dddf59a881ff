/*
 * Builds the order-carport screen on top of OrderCarportActivity by filling the parent's fields
 * from intent extras, binding its views and routing their clicks. In onCreate, this activity's
 * notifier is made current, the activity registers itself as a listener and the extras are copied
 * in, and then the previous notifier is restored. Inflating the layout fires the notifier, and
 * onViewChanged then looks up the views, attaches click listeners and finally calls the parent's
 * init(). The nested IntentBuilder_ writes the same extra keys that injectExtras_ reads, so a
 * launched screen receives what the caller set.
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

public final class OrderCarportActivity_ extends OrderCarportActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key names for the intent extras; they match the literal strings used by injectExtras_ and by
     * the IntentBuilder_ setters.
     */
    public static final String ADDRESS_EXTRA = "address";
    public static final String COOPERATION_EXTRA = "cooperation";
    public static final String NAME_EXTRA = "name";
    public static final String PARKTYPE_EXTRA = "parktype";
    public static final String PARK_ID_EXTRA = "parkId";
    /**
     * Per-instance notifier; onViewChanged only runs through it, and it is triggered by each
     * setContentView override below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the registration in init_ attaches to
        // it rather than to whatever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are copied before super.onCreate, so the parent's fields already hold the launch
        // values while its own onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so later registrations elsewhere do not
        // land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers onViewChanged, so view binding and init() happen at
        // the end of onCreate, after super.onCreate has returned.
        setContentView(R.layout.order_carpork);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each setContentView variant notifies only after the content is set, so the views that
     * onViewChanged looks up already exist.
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
     * Entry point for launching this screen, for example intent(ctx).parkId(12).name(n).start().
     */
    public static OrderCarportActivity_ .IntentBuilder_ intent(Context context) {
        return new OrderCarportActivity_ .IntentBuilder_(context);
    }

    /**
     * Variant for a support fragment, so that startForResult delivers the result to that fragment
     * instead of to its host activity.
     */
    public static OrderCarportActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderCarportActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Runs once views exist; assigns each parent view field and sends every listed click to the
     * parent's single click(View) handler, which tells the views apart by the view passed in.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_parking_lot_name = ((TextView) hasViews.findViewById(R.id.tv_parking_lot_name));
        tv_endtime = ((TextView) hasViews.findViewById(R.id.tv_endtime));
        tv_endtime2 = ((TextView) hasViews.findViewById(R.id.tv_endtime2));
        cb_prompt = ((CheckBox) hasViews.findViewById(R.id.cb_prompt));
        iv_starttime = ((ImageView) hasViews.findViewById(R.id.iv_starttime));
        et_rent_add = ((EditText) hasViews.findViewById(R.id.et_rent_add));
        ll_month = ((LinearLayout) hasViews.findViewById(R.id.ll_month));
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        tv_time_first = ((TextView) hasViews.findViewById(R.id.tv_time_first));
        tv_starttime = ((TextView) hasViews.findViewById(R.id.tv_starttime));
        tv_starttime2 = ((TextView) hasViews.findViewById(R.id.tv_starttime2));
        ll_hour = ((LinearLayout) hasViews.findViewById(R.id.ll_hour));
        ll_end_time = ((LinearLayout) hasViews.findViewById(R.id.ll_end_time));
        tv_parking_lot_add = ((TextView) hasViews.findViewById(R.id.tv_parking_lot_add));
        ll_start_time = ((LinearLayout) hasViews.findViewById(R.id.ll_start_time));
        cb_hour = ((CheckBox) hasViews.findViewById(R.id.cb_hour));
        iv_endtime = ((ImageView) hasViews.findViewById(R.id.iv_endtime));
        et_rent_first = ((EditText) hasViews.findViewById(R.id.et_rent_first));
        tv_time_add = ((TextView) hasViews.findViewById(R.id.tv_time_add));
        btn_next = ((Button) hasViews.findViewById(R.id.btn_next));
        cb_month = ((CheckBox) hasViews.findViewById(R.id.cb_month));
        // findViewById returns null when the inflated layout lacks an id, so each listener is
        // attached only if its view was found; a missing view is skipped rather than failing.
        if (ib_back!= null) {
            ib_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderCarportActivity_.this.click(view);
                }

            }
            );
        }
        if (ll_start_time!= null) {
            ll_start_time.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderCarportActivity_.this.click(view);
                }

            }
            );
        }
        if (ll_end_time!= null) {
            ll_end_time.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderCarportActivity_.this.click(view);
                }

            }
            );
        }
        if (tv_starttime!= null) {
            tv_starttime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderCarportActivity_.this.click(view);
                }

            }
            );
        }
        if (tv_endtime!= null) {
            tv_endtime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderCarportActivity_.this.click(view);
                }

            }
            );
        }
        if (iv_starttime!= null) {
            iv_starttime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderCarportActivity_.this.click(view);
                }

            }
            );
        }
        if (iv_endtime!= null) {
            iv_endtime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderCarportActivity_.this.click(view);
                }

            }
            );
        }
        // These ids have no field in the parent, so a local variable is reused only to attach the
        // click listener.
        View view = hasViews.findViewById(R.id.ll_start_time2);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderCarportActivity_.this.click(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.ll_end_time2);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderCarportActivity_.this.click(view);
                }

            }
            );
        }
        if (tv_starttime2!= null) {
            tv_starttime2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderCarportActivity_.this.click(view);
                }

            }
            );
        }
        if (tv_endtime2!= null) {
            tv_endtime2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderCarportActivity_.this.click(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.iv_starttime2);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderCarportActivity_.this.click(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.iv_endtime2);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderCarportActivity_.this.click(view);
                }

            }
            );
        }
        if (btn_next!= null) {
            btn_next.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderCarportActivity_.this.click(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.ll_notice);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderCarportActivity_.this.click(view);
                }

            }
            );
        }
        // Called last, so init() can rely on every view field above already being assigned and
        // clickable.
        init();
    }

    /**
     * Copies only the keys that are present; an absent key leaves the parent's field at its
     * current value, for example parkId stays unchanged if no "parkId" extra was sent.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // getExtras() returns null when the intent carries no extras at all, in which case no
        // field is touched.
        if (extras_!= null) {
            if (extras_.containsKey("parktype")) {
                parktype = extras_.getString("parktype");
            }
            if (extras_.containsKey("cooperation")) {
                cooperation = extras_.getBoolean("cooperation");
            }
            // Bundle.getInt returns 0 when the value under this key is not an int, so the extra
            // must be put as an int, as the parkId setter below does.
            if (extras_.containsKey("parkId")) {
                parkId = extras_.getInt("parkId");
            }
            if (extras_.containsKey("address")) {
                address = extras_.getString("address");
            }
            if (extras_.containsKey("name")) {
                name = extras_.getString("name");
            }
        }
    }

    /**
     * Re-reads extras whenever the intent is replaced, so the fields follow the new intent; keys
     * missing from it keep their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder for the launch intent; each setter stores one extra under the key
     * injectExtras_ reads and returns the builder for chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<OrderCarportActivity_ .IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; when non-null it decides where startForResult
         * sends the request.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OrderCarportActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context for the intent, and keeps the fragment
         * for result routing.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderCarportActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * With a fragment, the fragment starts the activity so its own onActivityResult gets the
         * result for requestCode; otherwise the base builder starts it from the context.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        /**
         * Each setter passes its value's own type to extra(), which matches the typed getter used
         * in injectExtras_, such as getString here and getBoolean for cooperation.
         */
        public OrderCarportActivity_ .IntentBuilder_ parktype(String parktype) {
            return super.extra("parktype", parktype);
        }

        public OrderCarportActivity_ .IntentBuilder_ cooperation(boolean cooperation) {
            return super.extra("cooperation", cooperation);
        }

        public OrderCarportActivity_ .IntentBuilder_ parkId(int parkId) {
            return super.extra("parkId", parkId);
        }

        public OrderCarportActivity_ .IntentBuilder_ address(String address) {
            return super.extra("address", address);
        }

        public OrderCarportActivity_ .IntentBuilder_ name(String name) {
            return super.extra("name", name);
        }

    }

}
