/*
 * Fills BookSpaceActivity's view fields, click handlers and ids extra before the screen's own
 * init() runs. onCreate installs a private notifier so that init_ registers this activity on it
 * and reads the extras. It then lets the superclass create itself, restores the previous notifier
 * and sets the book_space layout. Setting the layout notifies the listener, so onViewChanged looks
 * up nine views, routes six of them to click(view) and calls init() last. IntentBuilder_ starts
 * the screen from a context or a support fragment and can carry the ids value.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.content.Intent;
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

public final class BookSpaceActivity_ extends BookSpaceActivity implements HasViews, OnViewChangedListener {

    /**
     * Extra key shared by the builder's ids() and by injectExtras_, so both sides must use this
     * constant.
     */
    public static final String IDS_EXTRA = "ids";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds the listener to whichever notifier is current.
        // Without this swap, this activity would not be told when its own layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so the superclass has finished before any view is bound.
        // This call triggers onViewChanged and therefore init().
        setContentView(R.layout.book_space);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * All three overloads notify, so however the content is set, the fields are bound again and
     * init() runs again.
     */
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

    public static BookSpaceActivity_.IntentBuilder_ intent(Context context) {
        return new BookSpaceActivity_.IntentBuilder_(context);
    }

    public static BookSpaceActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BookSpaceActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * A field stays null when the layout lacks its id. mv_map, vp_info and ll_info are bound but
     * get no click handler.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mv_map = ((MapView) hasViews.findViewById(R.id.mv_map));
        iv_location = ((ImageView) hasViews.findViewById(R.id.iv_location));
        ib_person = ((ImageButton) hasViews.findViewById(R.id.ib_person));
        ll_search = ((LinearLayout) hasViews.findViewById(R.id.ll_search));
        ib_list = ((ImageButton) hasViews.findViewById(R.id.ib_list));
        ib_book_space = ((ImageButton) hasViews.findViewById(R.id.ib_book_space));
        ib_release_space = ((ImageButton) hasViews.findViewById(R.id.ib_release_space));
        vp_info = ((ViewPager) hasViews.findViewById(R.id.vp_info));
        ll_info = ((LinearLayout) hasViews.findViewById(R.id.ll_info));
        {
            // Each handler is attached only if its view exists, so a missing id is skipped instead
            // of throwing.
            View view = hasViews.findViewById(R.id.ib_person);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BookSpaceActivity_.this.click(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_search);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BookSpaceActivity_.this.click(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ib_list);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BookSpaceActivity_.this.click(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_location);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BookSpaceActivity_.this.click(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ib_book_space);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BookSpaceActivity_.this.click(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ib_release_space);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BookSpaceActivity_.this.click(view);
                    }

                });
            }
        }
        // Runs last, once every field and handler is in place, so init() can use them.
        init();
    }

    /**
     * ids changes only when the key is present; otherwise it keeps its current value.
     * Bundle.getInt returns 0 if the key holds a value that is not an int.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(IDS_EXTRA)) {
                ids = extras_.getInt(IDS_EXTRA);
            }
        }
    }

    /**
     * Re-reading the extras keeps ids in step with the new intent; the views and init() are not
     * touched.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<BookSpaceActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BookSpaceActivity_.class);
        }

        /**
         * The fragment must be attached, because its getActivity() supplies the context for the
         * intent.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BookSpaceActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starting through the fragment sends the result to the fragment's onActivityResult
         * instead of the activity's. Without a fragment, the builder's default start is used.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        /**
         * Stores the value under IDS_EXTRA, which injectExtras_ reads back into the ids field.
         */
        public BookSpaceActivity_.IntentBuilder_ ids(int ids) {
            return super.extra(IDS_EXTRA, ids);
        }
    }
}
