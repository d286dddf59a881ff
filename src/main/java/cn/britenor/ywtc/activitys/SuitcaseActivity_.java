/*
 * Binds the suitcase_detail layout to the parent screen; this screen takes no intent extras.
 * onCreate registers for view callbacks, runs the parent's onCreate, and then sets the layout.
 * Setting the layout triggers onViewChanged, which binds the amount text and the three edit
 * fields, routes the suitcase and back buttons to click(view), and calls init() once those fields
 * are set.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SuitcaseActivity_ extends SuitcaseActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so the registration in init_ attaches to it, then
        // restores the earlier notifier once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.suitcase_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Setting the layout here is what binds the views; before this, the view fields are null.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SuitcaseActivity_.IntentBuilder_ intent(Context context) {
        return new SuitcaseActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_suitcase_allmoney = ((TextView) hasViews.findViewById(R.id.tv_suitcase_allmoney));
        et_suitcase_money = ((EditText) hasViews.findViewById(R.id.et_suitcase_money));
        et_suitcase_name = ((EditText) hasViews.findViewById(R.id.et_suitcase_name));
        et_suitcase_num = ((EditText) hasViews.findViewById(R.id.et_suitcase_num));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SuitcaseActivity_.this.click(view);
                }

            };
            // Both buttons share one listener, so click(view) receives the tapped view. Ids
            // missing from the layout are skipped.
            for (int id : new int[] {R.id.btn_suitcase, R.id.ib_back}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        // Runs last, after every field is bound and the buttons are wired.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SuitcaseActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, SuitcaseActivity_.class);
        }
    }
}
