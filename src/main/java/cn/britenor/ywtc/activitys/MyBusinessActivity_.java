/*
 * Shows the mybusiness_main layout for MyBusinessActivity and binds its list through the
 * AndroidAnnotations view notifier. onCreate registers this activity on its own notifier, runs the
 * base onCreate, restores the previous notifier and then sets the layout. setContentView notifies
 * onViewChanged, which assigns lv_myBusiness and sends back and add-parking clicks to click(View).
 * It also forwards item clicks on the same list to itemClick(position), then calls init(). The
 * list field is not assigned by this class until after super.onCreate returns.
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

public final class MyBusinessActivity_ extends MyBusinessActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes the registration in init_ target this instance's notifier; the old one is put back
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.mybusiness_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying here triggers onViewChanged, so each layout set this way rebinds the list and
        // reruns init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyBusinessActivity_.IntentBuilder_ intent(Context context) {
        return new MyBusinessActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lv_myBusiness = ((XListView) hasViews.findViewById(R.id.lv_myBusiness));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyBusinessActivity_.this.click(view);
                }

            };
            // Back and add-parking share one listener, and neither is kept as a field; a missing
            // id is skipped.
            for (int id : new int[] {R.id.ib_back, R.id.bt_addParking}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        {
            // Looks the list up again as an AdapterView, so item clicks only work while that view
            // can be cast to AdapterView.
            AdapterView<?> view = ((AdapterView<?>) hasViews.findViewById(R.id.lv_myBusiness));
            if (view != null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the position reaches itemClick; the clicked row view and row id are
                        // not passed on.
                        MyBusinessActivity_.this.itemClick(position);
                    }

                });
            }
        }
        // Called after the field and both kinds of listener are set.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MyBusinessActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, MyBusinessActivity_.class);
        }
    }
}
