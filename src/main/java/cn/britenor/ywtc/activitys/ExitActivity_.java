/*
 * Binds tv_exit and tv_next of ExitActivity and sends taps on both to click(view) before init()
 * runs. onCreate makes its own notifier current while init_ registers this activity and
 * super.onCreate runs, then restores the previous notifier. It then sets the exit layout, which
 * triggers onViewChanged.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExitActivity_ extends ExitActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.exit);
    }

    /**
     * Nothing is read from the intent; only the listener registration is needed.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after the layout is set is what drives onViewChanged.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ExitActivity_.IntentBuilder_ intent(Context context) {
        return new ExitActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_exit = ((TextView) hasViews.findViewById(R.id.tv_exit));
        tv_next = ((TextView) hasViews.findViewById(R.id.tv_next));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ExitActivity_.this.click(view);
                }

            };
            // Both text views share one listener, so click tells them apart by the view it
            // receives.
            for (int id : new int[] {R.id.tv_exit, R.id.tv_next}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        // Runs once the two fields and their handler are set; a later setContentView(int) would
        // run it again.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<ExitActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, ExitActivity_.class);
        }
    }
}
