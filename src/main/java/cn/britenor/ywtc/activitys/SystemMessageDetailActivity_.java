/*
 * Binds the system_message_detail layout to the parent screen. onCreate registers for view
 * callbacks, copies the sysMessageId extra into the parent's field, runs the parent's onCreate,
 * and sets the layout. That triggers onViewChanged, which binds the title, contents and
 * creation-time views, wires the back button to click(view), and calls init() last. init()
 * therefore sees both the views and the message id. setIntent copies the id again from a new
 * intent.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SystemMessageDetailActivity_ extends SystemMessageDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Callers put the message id under this key as an int.
     */
    public static final String SYS_MESSAGE_ID_EXTRA = "sysMessageId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Holds this activity's notifier as the current one during init_ and the parent's
        // onCreate, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.system_message_detail);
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

    public static SystemMessageDetailActivity_.IntentBuilder_ intent(Context context) {
        return new SystemMessageDetailActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_title = ((TextView) hasViews.findViewById(R.id.tv_title));
        tv_contents = ((TextView) hasViews.findViewById(R.id.tv_contents));
        tv_createTime = ((TextView) hasViews.findViewById(R.id.tv_createTime));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SystemMessageDetailActivity_.this.click(view);
                }

            };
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
            if (extras_.containsKey(SYS_MESSAGE_ID_EXTRA)) {
                // If the value was stored as another type, getInt yields 0. If the key is absent,
                // sysMessageId keeps its earlier value.
                sysMessageId = extras_.getInt(SYS_MESSAGE_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The extras are read through getIntent(), so the new intent must be set first.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SystemMessageDetailActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, SystemMessageDetailActivity_.class);
        }
    }
}
