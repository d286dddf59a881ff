/*
 * Subclass that runs the user-notes screen. onCreate makes its own OnViewChangedNotifier current
 * around init_ and the parent's onCreate, then restores the previous one and sets the layout.
 * setContentView notifies onViewChanged, which binds ib_back and wv_user_know into the parent's
 * fields and sends ib_back clicks to the parent's click method. Last, it calls the parent's init.
 * intent() returns the builder used to start the screen.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserKnowActivity_ extends UserKnowActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.user_know);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static UserKnowActivity_.IntentBuilder_ intent(Context context) {
        return new UserKnowActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts expect the layout to hold an ImageButton and a WebView under these ids; a
        // missing id leaves the field null.
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        wv_user_know = ((WebView) hasViews.findViewById(R.id.wv_user_know));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UserKnowActivity_.this.click(view);
                }

            };
            for (int id : new int[] {R.id.ib_back}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        // init runs last so the fields are already bound; it runs again on every later
        // setContentView call.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<UserKnowActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, UserKnowActivity_.class);
        }
    }
}
