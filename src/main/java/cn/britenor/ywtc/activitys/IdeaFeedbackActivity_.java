/*
 * Binds the idea_feedback layout to IdeaFeedbackActivity via the AndroidAnnotations view notifier.
 * onCreate makes this instance's notifier current so init_ can register the activity, runs the
 * base onCreate, restores the previous notifier, then sets the layout. setContentView notifies the
 * listener, and onViewChanged assigns the submit button, back button, feedback text field and
 * remaining-count label. It then sends clicks on back and submit to click(View) and calls init().
 * Fields are only assigned after super.onCreate has returned.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IdeaFeedbackActivity_ extends IdeaFeedbackActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registerOnViewChangedListener call inside init_ target this
        // instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate means the base onCreate cannot read any of the
        // four view fields through this class.
        setContentView(R.layout.idea_feedback);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call rebinds all four fields and reruns init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IdeaFeedbackActivity_.IntentBuilder_ intent(Context context) {
        return new IdeaFeedbackActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btn_submit = ((Button) hasViews.findViewById(R.id.btn_submit));
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        et_feedback = ((EditText) hasViews.findViewById(R.id.et_feedback));
        tv_remain = ((TextView) hasViews.findViewById(R.id.tv_remain));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    IdeaFeedbackActivity_.this.click(view);
                }

            };
            // Both clickable ids share one listener, so click(View) must tell them apart by the
            // view it receives.
            for (int id : new int[] {R.id.ib_back, R.id.btn_submit}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        // Last step of binding, after every field and listener is in place.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IdeaFeedbackActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, IdeaFeedbackActivity_.class);
        }
    }
}
