/*
 * Subclass of MyPurseActivity that fills its view fields and click handlers once the my_purse
 * layout is set, and offers a Context-based intent builder. onCreate makes its own notifier
 * current while it registers itself and runs the parent onCreate. It then restores the previous
 * notifier and sets the layout. setContentView(int) fires onViewChanged, which binds six fields,
 * sends three buttons to click and list rows to lvClick, and calls init last.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widget.XListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyPurseActivity_ extends MyPurseActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.my_purse);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Binding is triggered from this layout-id overload, which is the one onCreate uses.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyPurseActivity_.IntentBuilder_ intent(Context context) {
        return new MyPurseActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_money = ((TextView) hasViews.findViewById(R.id.tv_money));
        tv_name = ((TextView) hasViews.findViewById(R.id.tv_name));
        tv_name_id = ((TextView) hasViews.findViewById(R.id.tv_name_id));
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        iv_head = ((ImageView) hasViews.findViewById(R.id.iv_head));
        lv_MyPurse = ((XListView) hasViews.findViewById(R.id.lv_MyPurse));
        {
            // One listener serves all three ids, so click must tell the buttons apart by view id.
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyPurseActivity_.this.click(view);
                }

            };
            // bt_enough and bt_suitcase get handlers but no field. Any id not in the layout is
            // passed over by the null check.
            for (int id : new int[] {R.id.ib_back, R.id.bt_enough, R.id.bt_suitcase}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        {
            AdapterView<?> view = ((AdapterView<?>) hasViews.findViewById(R.id.lv_MyPurse));
            if (view != null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Passes the raw adapter position to lvClick.
                        MyPurseActivity_.this.lvClick(position);
                    }

                });
            }
        }
        // Called after every field and listener above is bound, so init may use them.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MyPurseActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, MyPurseActivity_.class);
        }
    }
}
