/*
 * Subclass of NoticeActivity that takes a notice string from the launching intent and binds the
 * text box and two buttons once the into_notice layout is set. init_ registers this instance and
 * copies the extra into the notice field before the parent onCreate runs. onViewChanged then
 * stores the EditText, sends back and submit clicks to clic, and calls init. setIntent re-reads
 * the extra whenever the intent is replaced. The builder can start the screen from a Context or a
 * support Fragment, and sets the notice text through notice(String).
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoticeActivity_ extends NoticeActivity implements HasViews, OnViewChangedListener {

    /**
     * Extra key shared by the builder's notice setter and injectExtras_.
     */
    public static final String NOTICE_EXTRA = "notice";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made in init_ and in the parent onCreate go to this instance's notifier
        // while it is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.into_notice);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so notice already holds the passed text when the
        // parent onCreate and init run.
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

    public static NoticeActivity_.IntentBuilder_ intent(Context context) {
        return new NoticeActivity_.IntentBuilder_(context);
    }

    public static NoticeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new NoticeActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        et_content_notice = ((EditText) hasViews.findViewById(R.id.et_content_notice));
        {
            View view = hasViews.findViewById(R.id.ib_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Back and submit both call clic, which tells them apart by view id.
                        NoticeActivity_.this.clic(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_submit);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        NoticeActivity_.this.clic(view);
                    }

                });
            }
        }
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // If the key is absent, notice keeps its previous value. A key mapped to null sets
            // notice to null.
            if (extras_.containsKey(NOTICE_EXTRA)) {
                notice = extras_.getString(NOTICE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Keeps notice in step with the newest intent. Views already shown are not updated by this
        // method.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<NoticeActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NoticeActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity is used as the Context for the intent.
            super(fragment.getActivity(), NoticeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // When built from a fragment, that fragment starts the activity and receives the
            // result; otherwise the base builder does.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        public NoticeActivity_.IntentBuilder_ notice(String notice) {
            // Stores the text under the key injectExtras_ reads. For example,
            // intent(ctx).notice("abc") leads to notice == "abc" on the new screen.
            return super.extra(NOTICE_EXTRA, notice);
        }
    }
}
