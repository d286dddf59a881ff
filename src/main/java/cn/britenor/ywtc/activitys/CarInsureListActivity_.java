/*
 * Binds the lv_carinsure list and the back button of CarInsureListActivity before the screen's
 * init() runs. Its own notifier is current while init_ registers this activity and super.onCreate
 * runs. The previous notifier is then restored, and setting the car_insure_list layout calls
 * onViewChanged.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widget.XListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CarInsureListActivity_ extends CarInsureListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.car_insure_list);
    }

    /**
     * No extras are read here. The only setup is the registration, which must happen while this
     * activity's notifier is current.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CarInsureListActivity_.IntentBuilder_ intent(Context context) {
        return new CarInsureListActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Cast to XListView; the field is null if the layout has no lv_carinsure.
        lv_carinsure = ((XListView) hasViews.findViewById(R.id.lv_carinsure));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CarInsureListActivity_.this.click(view);
                }

            };
            // Only the back button gets a handler; the list gets none here.
            for (int id : new int[] {R.id.ib_back}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        // init() runs after the list and the back handler are set, and runs again on any later
        // setContentView(int).
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CarInsureListActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, CarInsureListActivity_.class);
        }
    }
}
