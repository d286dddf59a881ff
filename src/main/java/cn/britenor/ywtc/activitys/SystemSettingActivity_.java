/*
 * Subclass that runs the settings screen and connects its views to the parent's click method.
 * onCreate makes this instance's OnViewChangedNotifier current while init_ and the parent's
 * onCreate run, so the listener registered in init_ lands on it. It then restores the previous
 * notifier and sets the layout. Each setContentView calls onViewChanged, which finds the three ids
 * and gives them one shared listener. Other screens start it through intent(), which returns the
 * nested IntentBuilder_.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SystemSettingActivity_ extends SystemSettingActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_, because its registration goes to whichever notifier is
        // current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate, so the views and listeners do not
        // exist while that runs.
        setContentView(R.layout.system_setting);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SystemSettingActivity_.IntentBuilder_ intent(Context context) {
        return new SystemSettingActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SystemSettingActivity_.this.click(view);
                }

            };
            // One listener is shared, and click switches on the view id to tell the three apart.
            for (int id : new int[] {R.id.ib_back, R.id.rl_idea_feedback, R.id.rl_user_know}) {
                View view = hasViews.findViewById(id);
                // An id absent from the layout is skipped instead of failing.
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SystemSettingActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, SystemSettingActivity_.class);
        }
    }
}
