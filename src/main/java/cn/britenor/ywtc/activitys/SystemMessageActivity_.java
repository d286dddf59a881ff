/*
 * Binds the system_message layout to the parent screen. onCreate registers for view callbacks,
 * runs the parent's onCreate, and sets the layout. That triggers onViewChanged, which binds the
 * message list, wires the back button to click(view), and passes the position of each tapped row
 * to itemClick. init() runs only after the list and both listeners are in place. This screen reads
 * no intent extras.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widget.XListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SystemMessageActivity_ extends SystemMessageActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current while init_ and the parent's onCreate run, so the
        // registration lands on this screen. The earlier notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.system_message);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SystemMessageActivity_.IntentBuilder_ intent(Context context) {
        return new SystemMessageActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lv_system_message = ((XListView) hasViews.findViewById(R.id.lv_system_message));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SystemMessageActivity_.this.click(view);
                }

            };
            for (int id : new int[] {R.id.ib_back}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        {
            // This is the same view that was bound to lv_system_message, looked up again as an
            // AdapterView to set the row listener. If the layout lacks it, no row listener is set.
            AdapterView<?> view = ((AdapterView<?>) hasViews.findViewById(R.id.lv_system_message));
            if (view != null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the row position is passed on; the view and row id are dropped.
                        SystemMessageActivity_.this.itemClick(position);
                    }

                });
            }
        }
        // Called after the list is bound and both listeners are set.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SystemMessageActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, SystemMessageActivity_.class);
        }
    }
}
