/*
 * Binds the login layout to LoginActivity via the AndroidAnnotations view notifier and offers an
 * intent builder that can start it from a support Fragment. onCreate registers this activity on
 * its own notifier, runs the base onCreate, restores the previous notifier and sets the layout.
 * That triggers onViewChanged, which assigns six view fields, routes four clickable ids to
 * click(View) and calls init(). A builder made from a Fragment sends startForResult through that
 * Fragment so the result returns to it.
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

public final class LoginActivity_ extends LoginActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lets init_ register on this instance's notifier; the old one is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.login);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LoginActivity_.IntentBuilder_ intent(Context context) {
        return new LoginActivity_.IntentBuilder_(context);
    }

    /**
     * Builder variant for support Fragments; its startForResult routes the result back to the
     * Fragment instead of its host activity.
     */
    public static LoginActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new LoginActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        et_mobile = ((EditText) hasViews.findViewById(R.id.et_mobile));
        et_password = ((EditText) hasViews.findViewById(R.id.et_password));
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        btn_login = ((Button) hasViews.findViewById(R.id.btn_login));
        tv_forget_password = ((TextView) hasViews.findViewById(R.id.tv_forget_password));
        tv_now_register = ((TextView) hasViews.findViewById(R.id.tv_now_register));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginActivity_.this.click(view);
                }

            };
            // Back, login, forgot-password and register share one listener; click(View) must
            // distinguish them by the view passed in.
            for (int id : new int[] {R.id.ib_back, R.id.btn_login, R.id.tv_forget_password, R.id.tv_now_register}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        // Called after the fields and listeners are in place.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<LoginActivity_.IntentBuilder_> {

        /**
         * Null when the builder was created from a Context; in that case startForResult falls back
         * to the base behaviour.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The Fragment's host activity serves as the Context for building the intent.
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Choosing the Fragment path makes its startActivityForResult carry the request code,
            // so the result arrives at the Fragment's onActivityResult.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }
}
