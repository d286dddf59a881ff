/*
 * Binds the my_business_detail layout to MyBusinessDetailActivity through the AndroidAnnotations
 * view notifier. onCreate registers this activity on its own notifier, runs the base onCreate,
 * restores the previous notifier and then sets the layout. setContentView notifies onViewChanged,
 * which assigns two check boxes, twelve text fields and two layout sections. It then sends clicks
 * on the back and submit ids to cliclk(View) and calls init(). None of these sixteen fields is
 * assigned by this class while the base onCreate runs, so code that reads them belongs in init()
 * or later.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyBusinessDetailActivity_ extends MyBusinessDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping first ensures init_ registers with this instance's notifier; the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so the field lookups in onViewChanged happen only after the base
        // onCreate has finished.
        setContentView(R.layout.my_business_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout set through this overload reassigns all sixteen fields and calls init()
        // again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyBusinessDetailActivity_.IntentBuilder_ intent(Context context) {
        return new MyBusinessDetailActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to the declared widget type; a view of another type under the same id
        // throws ClassCastException.
        cb_sale = ((CheckBox) hasViews.findViewById(R.id.cb_sale));
        cb_buy = ((CheckBox) hasViews.findViewById(R.id.cb_buy));
        et_business_parkName = ((EditText) hasViews.findViewById(R.id.et_business_parkName));
        et_business_parkAddress = ((EditText) hasViews.findViewById(R.id.et_business_parkAddress));
        et_business_SpaceNo = ((EditText) hasViews.findViewById(R.id.et_business_SpaceNo));
        et_business_price = ((EditText) hasViews.findViewById(R.id.et_business_price));
        et_business_contens = ((EditText) hasViews.findViewById(R.id.et_business_contens));
        et_business_linkman = ((EditText) hasViews.findViewById(R.id.et_business_linkman));
        et_business_linkphone = ((EditText) hasViews.findViewById(R.id.et_business_linkphone));
        et_business_buy_contens = ((EditText) hasViews.findViewById(R.id.et_business_buy_contens));
        et_business_buy_linkman = ((EditText) hasViews.findViewById(R.id.et_business_buy_linkman));
        et_business_buy_linkphone = ((EditText) hasViews.findViewById(R.id.et_business_buy_linkphone));
        et_business_buy_startPrice = ((EditText) hasViews.findViewById(R.id.et_business_buy_startPrice));
        et_business_buy_endPrice = ((EditText) hasViews.findViewById(R.id.et_business_buy_endPrice));
        // The buy and sale sections are stored as fields, so init() can read them once binding has
        // finished.
        ll_business_buy = ((LinearLayout) hasViews.findViewById(R.id.ll_business_buy));
        ll_business_sale = ((LinearLayout) hasViews.findViewById(R.id.ll_business_sale));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Clicks go to cliclk, not click; the base class must declare cliclk(View) to
                    // receive them.
                    MyBusinessDetailActivity_.this.cliclk(view);
                }

            };
            // Back and submit share one listener and are not stored as fields; an id absent from
            // the layout gets no listener.
            for (int id : new int[] {R.id.ib_back, R.id.bt_submit}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        // Runs only after all sixteen fields and both click listeners are in place.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MyBusinessDetailActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, MyBusinessDetailActivity_.class);
        }
    }
}
