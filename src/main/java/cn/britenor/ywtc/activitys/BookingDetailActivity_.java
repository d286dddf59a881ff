/*
 * Shows one booking's details by subclassing BookingDetailActivity, filling its inherited fields
 * from Intent extras and its view fields from the layout. In onCreate this activity's own notifier
 * is made current, the activity registers itself on it and the extras are copied in, all before
 * the parent's onCreate runs. setContentView then fires the notifier, so onViewChanged binds the
 * views, attaches the click listeners and finally calls init(). IntentBuilder_ writes extras under
 * the same key constants that injectExtras_ reads, so callers get typed setters instead of raw
 * keys.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 订单详情
 */
public final class BookingDetailActivity_
    extends BookingDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by the IntentBuilder_ setters and injectExtras_; an Intent built by hand
     * must use these exact strings or the values are never copied into the fields.
     */
    public final static String STATUS_EXTRA = "status";
    public final static String IS_PAYMENTSTATE_EXTRA = "isPaymentstate";
    public final static String ORDER_PRICE_EXTRA = "orderPrice";
    public final static String LATITUDE_EXTRA = "latitude";
    public final static String PARKING_EXTRA = "parking";
    public final static String ADDRESS_EXTRA = "address";
    public final static String LONGITUDE_EXTRA = "longitude";
    public final static String CAR_PARK_EXTRA = "carPark";
    public final static String ORDER_NUM_EXTRA = "orderNum";
    public final static String STARTTIME_EXTRA = "starttime";
    public final static String ENDTIME_EXTRA = "endtime";
    /**
     * Owned by this instance; it collects the listener registered in initBundle and calls it on
     * every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the static current one so
        // registerOnViewChangedListener in initBundle attaches to it; the returned previous
        // notifier is kept for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extras are already in the fields while the parent's
        // onCreate executes.
        initBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier stops anything registered later from landing on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged and thus init(), so init always sees injected extras
        // and bound views.
        setContentView(R.layout.booking_detail);
    }

    private void initBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each overload notifies after the parent sets the content, so replacing the content view
     * rebinds every view field and runs init() again.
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
     * Entry point for starting this screen: chain the extra setters on the returned builder, then
     * start it.
     */
    public static BookingDetailActivity_ .IntentBuilder_ intent(Context context) {
        return new BookingDetailActivity_ .IntentBuilder_(context);
    }

    /**
     * Keeping the fragment lets startForResult deliver the result to that fragment rather than to
     * its activity.
     */
    public static BookingDetailActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new BookingDetailActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups are cast directly; an id missing from the current layout leaves the field null.
        tv_endtime = ((TextView) hasViews.findViewById(R.id.tv_endtime));
        tv_price = ((TextView) hasViews.findViewById(R.id.tv_price));
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        tv_order_number = ((TextView) hasViews.findViewById(R.id.tv_order_number));
        tv_status = ((TextView) hasViews.findViewById(R.id.tv_status));
        tv_parking = ((TextView) hasViews.findViewById(R.id.tv_parking));
        tv_car_park = ((TextView) hasViews.findViewById(R.id.tv_car_park));
        tv_starttime = ((TextView) hasViews.findViewById(R.id.tv_starttime));
        // The null check lets a layout without the back button load without a crash.
        if (ib_back!= null) {
            ib_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BookingDetailActivity_.this.click(view);
                }

            }
            );
        }
        // The navigation and pay views are not kept in fields; like the back button they all go to
        // click(view), which tells them apart by view id.
        View view_btn_detail_navigation = hasViews.findViewById(R.id.btn_detail_navigation);
        if (view_btn_detail_navigation!= null) {
            view_btn_detail_navigation.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BookingDetailActivity_.this.click(view);
                }

            }
            );
        }
        View view_btn_detail_pay = hasViews.findViewById(R.id.btn_detail_pay);
        if (view_btn_detail_pay!= null) {
            view_btn_detail_pay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BookingDetailActivity_.this.click(view);
                }

            }
            );
        }
        // Called last, after every field is bound and every listener attached.
        init();
    }

    /**
     * Only keys present in the extras overwrite fields; for example an Intent carrying just
     * orderNum sets orderNum and leaves the other ten fields at their prior values, and a null
     * bundle changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(STATUS_EXTRA)) {
                status = extras_.getString(STATUS_EXTRA);
            }
            if (extras_.containsKey(IS_PAYMENTSTATE_EXTRA)) {
                isPaymentstate = extras_.getBoolean(IS_PAYMENTSTATE_EXTRA);
            }
            if (extras_.containsKey(ORDER_PRICE_EXTRA)) {
                orderPrice = extras_.getDouble(ORDER_PRICE_EXTRA);
            }
            if (extras_.containsKey(LATITUDE_EXTRA)) {
                latitude = extras_.getDouble(LATITUDE_EXTRA);
            }
            if (extras_.containsKey(PARKING_EXTRA)) {
                parking = extras_.getString(PARKING_EXTRA);
            }
            if (extras_.containsKey(ADDRESS_EXTRA)) {
                address = extras_.getString(ADDRESS_EXTRA);
            }
            if (extras_.containsKey(LONGITUDE_EXTRA)) {
                longitude = extras_.getDouble(LONGITUDE_EXTRA);
            }
            if (extras_.containsKey(CAR_PARK_EXTRA)) {
                carPark = extras_.getString(CAR_PARK_EXTRA);
            }
            if (extras_.containsKey(ORDER_NUM_EXTRA)) {
                orderNum = extras_.getString(ORDER_NUM_EXTRA);
            }
            if (extras_.containsKey(STARTTIME_EXTRA)) {
                starttime = extras_.getString(STARTTIME_EXTRA);
            }
            if (extras_.containsKey(ENDTIME_EXTRA)) {
                endtime = extras_.getString(ENDTIME_EXTRA);
            }
        }
    }

    /**
     * A replacement Intent re-injects the extras into the fields, but init() is not run again
     * here, so views keep their old text until something redraws them.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builder whose typed setters each store one extra and return the builder for chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<BookingDetailActivity_ .IntentBuilder_>
    {

        /**
         * Null when built from a Context; startForResult uses it to choose who receives the
         * result.
         */
        private Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, BookingDetailActivity_.class);
        }

        public IntentBuilder_(Fragment supportFragment) {
            // getActivity() supplies the context, so the fragment must be attached to an activity
            // when the builder is created.
            super(supportFragment.getActivity(), BookingDetailActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * With a fragment the request goes through the fragment so its onActivityResult gets the
         * reply; otherwise the base builder starts it from the context.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        /**
         * Each setter below pairs one field with its key constant; a key set twice keeps the last
         * value.
         */
        public BookingDetailActivity_ .IntentBuilder_ status(String status) {
            return super.extra(STATUS_EXTRA, status);
        }

        public BookingDetailActivity_ .IntentBuilder_ isPaymentstate(boolean isPaymentstate) {
            return super.extra(IS_PAYMENTSTATE_EXTRA, isPaymentstate);
        }

        public BookingDetailActivity_ .IntentBuilder_ orderPrice(double orderPrice) {
            return super.extra(ORDER_PRICE_EXTRA, orderPrice);
        }

        public BookingDetailActivity_ .IntentBuilder_ latitude(double latitude) {
            return super.extra(LATITUDE_EXTRA, latitude);
        }

        public BookingDetailActivity_ .IntentBuilder_ parking(String parking) {
            return super.extra(PARKING_EXTRA, parking);
        }

        public BookingDetailActivity_ .IntentBuilder_ address(String address) {
            return super.extra(ADDRESS_EXTRA, address);
        }

        public BookingDetailActivity_ .IntentBuilder_ longitude(double longitude) {
            return super.extra(LONGITUDE_EXTRA, longitude);
        }

        public BookingDetailActivity_ .IntentBuilder_ carPark(String carPark) {
            return super.extra(CAR_PARK_EXTRA, carPark);
        }

        public BookingDetailActivity_ .IntentBuilder_ orderNum(String orderNum) {
            return super.extra(ORDER_NUM_EXTRA, orderNum);
        }

        public BookingDetailActivity_ .IntentBuilder_ starttime(String starttime) {
            return super.extra(STARTTIME_EXTRA, starttime);
        }

        public BookingDetailActivity_ .IntentBuilder_ endtime(String endtime) {
            return super.extra(ENDTIME_EXTRA, endtime);
        }

    }

}
