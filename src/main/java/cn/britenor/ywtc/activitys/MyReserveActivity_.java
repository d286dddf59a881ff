/*
 * Subclass of MyReserveActivity that binds the reservation list and its handlers after the
 * my_reserve_list layout is set, and offers a Context-based intent builder. onCreate registers
 * this instance with its own notifier while the parent onCreate runs, restores the previous
 * notifier, and then sets the layout. The resulting onViewChanged stores the list, sends two
 * buttons to click and rows to itemClick, and finally calls init.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widget.XListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyReserveActivity_ extends MyReserveActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, registrations made in init_ and in super.onCreate go to
        // this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.my_reserve_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyReserveActivity_.IntentBuilder_ intent(Context context) {
        return new MyReserveActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the list is kept in a field. The back and add buttons below get handlers but no
        // field.
        lv_myReserve = ((XListView) hasViews.findViewById(R.id.lv_myReserve));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyReserveActivity_.this.click(view);
                }

            };
            // Both ids share one listener; click separates them by view id.
            for (int id : new int[] {R.id.ib_back, R.id.bt_addParking}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        {
            AdapterView<?> view = ((AdapterView<?>) hasViews.findViewById(R.id.lv_myReserve));
            if (view != null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Forwards just the adapter position.
                        MyReserveActivity_.this.itemClick(position);
                    }

                });
            }
        }
        // Runs once binding is complete.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MyReserveActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, MyReserveActivity_.class);
        }
    }
}
