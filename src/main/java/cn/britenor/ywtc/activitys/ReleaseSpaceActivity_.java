/*
 * Subclass of ReleaseSpaceActivity that binds its views and click handlers once its layout is set,
 * using the AndroidAnnotations notifier mechanism. onCreate makes this instance's notifier
 * current, registers the activity as a listener, runs the base onCreate, restores the previous
 * notifier, and then sets the release_space layout. Each setContentView override fires the
 * notifier, which calls onViewChanged to look up the view fields, route six of them to
 * click(View), and call init(). IntentBuilder_ builds intents that open this class, from a Context
 * or from a support Fragment.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.britenor.ywtc.R;

import com.baidu.mapapi.map.MapView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReleaseSpaceActivity_ extends ReleaseSpaceActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; it holds the listener registered in init_ and is fired by every
     * setContentView override.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current lets the registration in init_ land on it; restoring the
        // previous one afterwards leaves the shared notifier state as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The view fields are first assigned here, through the override that fires onViewChanged,
        // so they are still unset while super.onCreate runs.
        setContentView(R.layout.release_space);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is installed lets findViewById in onViewChanged see the
        // new views.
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

    public static ReleaseSpaceActivity_.IntentBuilder_ intent(Context context) {
        return new ReleaseSpaceActivity_.IntentBuilder_(context);
    }

    /**
     * A builder made from a fragment delivers results to that fragment rather than to its host
     * activity.
     */
    public static ReleaseSpaceActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ReleaseSpaceActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the id is absent from the current layout, hence the null
        // checks below.
        ib_book_space = ((ImageButton) hasViews.findViewById(R.id.ib_book_space));
        ib_person = ((ImageButton) hasViews.findViewById(R.id.ib_person));
        ll_info = ((LinearLayout) hasViews.findViewById(R.id.ll_info));
        ib_release_space = ((ImageButton) hasViews.findViewById(R.id.ib_release_space));
        ll_search = ((LinearLayout) hasViews.findViewById(R.id.ll_search));
        iv_location = ((ImageView) hasViews.findViewById(R.id.iv_location));
        vp_info = ((ViewPager) hasViews.findViewById(R.id.vp_info));
        mv_map = ((MapView) hasViews.findViewById(R.id.mv_map));
        ib_list = ((ImageButton) hasViews.findViewById(R.id.ib_list));
        // Every handler forwards to the same click(View), which gets the clicked view to tell them
        // apart; ll_info, vp_info and mv_map receive no listener.
        if (ib_person != null) {
            ib_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReleaseSpaceActivity_.this.click(view);
                }
            });
        }
        if (ib_list != null) {
            ib_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReleaseSpaceActivity_.this.click(view);
                }
            });
        }
        if (iv_location != null) {
            iv_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReleaseSpaceActivity_.this.click(view);
                }
            });
        }
        if (ll_search != null) {
            ll_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReleaseSpaceActivity_.this.click(view);
                }
            });
        }
        if (ib_book_space != null) {
            ib_book_space.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReleaseSpaceActivity_.this.click(view);
                }
            });
        }
        if (ib_release_space != null) {
            ib_release_space.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReleaseSpaceActivity_.this.click(view);
                }
            });
        }
        // Runs after all fields and listeners are set, so init() can use them; it runs again on
        // every later setContentView call.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ReleaseSpaceActivity_.IntentBuilder_> {

        /**
         * Stays null when the builder is made from a Context.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ReleaseSpaceActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity serves as the context, so the fragment must be
            // attached.
            super(fragment.getActivity(), ReleaseSpaceActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The inherited intent is started through the fragment, so its own onActivityResult
            // receives the result for requestCode.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

    }

}
