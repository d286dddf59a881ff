/*
 * Shows the more_layout screen for MoreActivity and binds its back button and two rows through the
 * AndroidAnnotations view notifier. onCreate makes this instance's notifier current while init_
 * registers the activity, runs the base onCreate, restores the old notifier and then sets the
 * layout. setContentView notifies onViewChanged, which assigns the three fields, sends clicks on
 * all three to click(View) and calls init(). None of the fields is assigned by this class while
 * the base onCreate runs.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreActivity_ extends MoreActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this swap, init_ would register on whatever notifier was current instead of this
        // instance's own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.more_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Drives onViewChanged; each layout set this way rebinds the fields and reruns init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MoreActivity_.IntentBuilder_ intent(Context context) {
        return new MoreActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        // Cast to RelativeLayout; the view with this id must have that type or the cast throws.
        rl_function_introduce = ((RelativeLayout) hasViews.findViewById(R.id.rl_function_introduce));
        rl_version_update = ((RelativeLayout) hasViews.findViewById(R.id.rl_version_update));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MoreActivity_.this.click(view);
                }

            };
            // The two rows and the back button share one listener, so click(View) distinguishes
            // them by the view it receives.
            for (int id : new int[] {R.id.ib_back, R.id.rl_function_introduce, R.id.rl_version_update}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        // Runs after every field and listener above is set up.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MoreActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, MoreActivity_.class);
        }
    }
}
