/*
 * Subclass of My_VoucherActivity that binds the voucher screen's views and handlers after the
 * my_voucher layout is set, and offers a Context-based intent builder. onCreate registers this
 * instance with its own notifier around the parent onCreate, puts the old notifier back, and then
 * sets the layout. onViewChanged stores four fields, gives the back button a click handler, routes
 * list rows to itemclick, and then calls init.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widget.XListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class My_VoucherActivity_ extends My_VoucherActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps registrations made during init_ and super.onCreate on this instance's notifier;
        // the previous one is restored after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.my_voucher);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static My_VoucherActivity_.IntentBuilder_ intent(Context context) {
        return new My_VoucherActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lv_voucher = ((XListView) hasViews.findViewById(R.id.lv_voucher));
        tv_not_voucher = ((TextView) hasViews.findViewById(R.id.tv_not_voucher));
        // btn_share is stored as a field, but this method gives it no handler.
        btn_share = ((Button) hasViews.findViewById(R.id.btn_share));
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    My_VoucherActivity_.this.click(view);
                }

            };
            // The array holds one id, so only the back button reaches click from here.
            for (int id : new int[] {R.id.ib_back}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        {
            // The same list is looked up again as an AdapterView to attach the row handler.
            AdapterView<?> view = ((AdapterView<?>) hasViews.findViewById(R.id.lv_voucher));
            if (view != null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the position is forwarded to itemclick.
                        My_VoucherActivity_.this.itemclick(position);
                    }

                });
            }
        }
        // init runs after all fields above are assigned.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<My_VoucherActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, My_VoucherActivity_.class);
        }
    }
}
