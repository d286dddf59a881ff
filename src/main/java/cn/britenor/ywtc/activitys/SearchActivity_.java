/*
 * Wires SearchActivity to the search layout. The isReleaase flag is copied from the intent before
 * the parent's onCreate. Setting the layout binds the search field, two buttons and the result
 * list, forwards button taps to click and list taps to LVclick with the row position, then calls
 * init. The notifier is swapped in only around init_ and the parent's onCreate, and each of the
 * three setContentView overloads triggers binding. Activities or support fragments start it
 * through IntentBuilder_, which can set isReleaase and returns fragment results to the fragment.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_ extends SearchActivity implements HasViews, OnViewChangedListener {

    /**
     * Spelled as the field is, so a caller putting the extra by hand must use this exact string.
     */
    public static final String IS_RELEAASE_EXTRA = "isReleaase";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves the current notifier so it can be restored once registration and the parent's
        // onCreate are done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the parent's onCreate sees isReleaase but not the views.
        setContentView(R.layout.search);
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

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // As with the int overload, setting a view tree rebinds the fields and runs init again.
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SearchActivity_.IntentBuilder_ intent(Context context) {
        return new SearchActivity_.IntentBuilder_(context);
    }

    public static SearchActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SearchActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        et_search = ((EditText) hasViews.findViewById(R.id.et_search));
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        ib_search = ((ImageButton) hasViews.findViewById(R.id.ib_search));
        lv_search = ((ListView) hasViews.findViewById(R.id.lv_search));
        {
            // Null when the layout lacks ib_search, and then no listener is set.
            View view = hasViews.findViewById(R.id.ib_search);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SearchActivity_.this.click(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ib_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SearchActivity_.this.click(view);
                    }

                });
            }
        }
        {
            // Cast to AdapterView to attach the item listener; a lv_search of another type would
            // throw ClassCastException here.
            AdapterView<?> view = ((AdapterView<?>) hasViews.findViewById(R.id.lv_search));
            if (view != null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the position is passed on; parent, view and row id are dropped, so
                        // LVclick gets just the index.
                        SearchActivity_.this.LVclick(position);
                    }

                });
            }
        }
        // Called after every field and listener is set, so init can use them all.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // When the key is absent the field keeps its value, which is false on first creation.
            if (extras_.containsKey(IS_RELEAASE_EXTRA)) {
                isReleaase = extras_.getBoolean(IS_RELEAASE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Updates only isReleaase; the list and views are not rebuilt.
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SearchActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SearchActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // fragment.getActivity() is the context, so the fragment must be attached when this
            // runs.
            super(fragment.getActivity(), SearchActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // With a fragment the result goes to the fragment's onActivityResult; start() without
            // a result still uses the base builder.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        /**
         * Sets the flag under IS_RELEAASE_EXTRA and returns the builder for chaining.
         */
        public SearchActivity_.IntentBuilder_ isReleaase(boolean isReleaase) {
            return super.extra(IS_RELEAASE_EXTRA, isReleaase);
        }
    }
}
