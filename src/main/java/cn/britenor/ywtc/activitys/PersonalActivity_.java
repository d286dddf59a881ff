/*
 * Wires PersonalActivity to the personal layout. onCreate registers this instance for view changes
 * through a swapped-in notifier, then sets the layout. That makes onViewChanged bind the picture
 * and the two edit fields, route four button ids to click, and finally run init to fill them from
 * stored values. No extras are read, so the plain IntentBuilder_ is enough to start the screen.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalActivity_ extends PersonalActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ land on this activity's notifier; the previous
        // notifier is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.personal);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later setContentView with a layout id rebinds the fields and runs init again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PersonalActivity_.IntentBuilder_ intent(Context context) {
        return new PersonalActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iv_ghead = ((ImageView) hasViews.findViewById(R.id.iv_ghead));
        et_nickname = ((EditText) hasViews.findViewById(R.id.et_nickname));
        et_car_num = ((EditText) hasViews.findViewById(R.id.et_car_num));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PersonalActivity_.this.click(view);
                }

            };
            // Ids not in the layout give null and get no listener.
            for (int id : new int[] {R.id.ib_back, R.id.ib_my_wallet, R.id.ib_submit, R.id.btn_out_login}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        // Runs last, so the fields it fills are already bound.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<PersonalActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, PersonalActivity_.class);
        }
    }
}
