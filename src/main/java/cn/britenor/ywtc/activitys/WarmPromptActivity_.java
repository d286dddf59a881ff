/*
 * Subclass that runs the prompt screen and carries an int "type" extra into the parent's type
 * field. init_ registers for view changes and copies the extra before the parent's onCreate runs,
 * so type is already set there. setIntent copies it again from a replacing intent. All three
 * setContentView overloads notify onViewChanged, which binds the WebView and title, wires the back
 * button and calls init. The builder can start from a Context or a support Fragment and sets type
 * through type(int).
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WarmPromptActivity_ extends WarmPromptActivity implements HasViews, OnViewChangedListener {

    /**
     * Extra key shared by the builder's type() and by injectExtras_.
     */
    public static final String TYPE_EXTRA = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.warm_prompt);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read here, before super.onCreate, so the parent sees the passed type from its
        // first lifecycle call.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WarmPromptActivity_.IntentBuilder_ intent(Context context) {
        return new WarmPromptActivity_.IntentBuilder_(context);
    }

    public static WarmPromptActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new WarmPromptActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        wv_warm_prompt = ((WebView) hasViews.findViewById(R.id.wv_warm_prompt));
        tv_title = ((TextView) hasViews.findViewById(R.id.tv_title));
        {
            // ib_back is not kept in a field; it is looked up only to attach the click listener.
            View view = hasViews.findViewById(R.id.ib_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        WarmPromptActivity_.this.click(view);
                    }

                });
            }
        }
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no "type" key, type keeps its previous value, which on first creation
        // is the field's default.
        if (extras_ != null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<WarmPromptActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WarmPromptActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), WarmPromptActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Going through the fragment delivers the result to the fragment's onActivityResult
            // instead of the activity's.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        /**
         * Example: intent(context).type(2).start() puts 2 under "type", and injectExtras_ later
         * sets type to 2.
         */
        public WarmPromptActivity_.IntentBuilder_ type(int type) {
            return super.extra(TYPE_EXTRA, type);
        }
    }
}
