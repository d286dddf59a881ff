/*
 * Binds the out_prompt layout to the parent screen. onCreate registers this class for view
 * callbacks and copies the content extra, runs the parent's onCreate, then sets the layout. That
 * triggers onViewChanged, which binds the text view and back button, wires the back button to
 * click(view), and calls init() once the views and the extra are in place. setIntent copies the
 * extra again from a new intent.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowPromptActivity_ extends ShowPromptActivity implements HasViews, OnViewChangedListener {

    public static final String CONTENT_EXTRA = "content";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier only for init_ and the parent's onCreate, so the
        // listener registered there belongs to this screen. The earlier notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.out_prompt);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShowPromptActivity_.IntentBuilder_ intent(Context context) {
        return new ShowPromptActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_content = ((TextView) hasViews.findViewById(R.id.tv_content));
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ShowPromptActivity_.this.click(view);
                }

            };
            // Only the back button is wired, and it is skipped if the layout lacks it.
            for (int id : new int[] {R.id.ib_back}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(CONTENT_EXTRA)) {
                // Without a "content" key, content keeps whatever value it had, which on first
                // creation is the parent's default.
                content = extras_.getString(CONTENT_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The new intent must be set before the extras are read, because injectExtras_ reads them
        // through getIntent().
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<ShowPromptActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, ShowPromptActivity_.class);
        }
    }
}
