/*
 * Wires RechargeActivity to the recharge layout. After the parent's onCreate, setting the layout
 * makes onViewChanged bind et_money and send clicks on ib_back and tv_recharge to click.
 * RechargeActivity has no method to run after binding, so onViewChanged ends without an init call.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RechargeActivity_ extends RechargeActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ targets this instance's notifier while it is swapped in; the old
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.recharge);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged, so et_money stays null until a layout has been set here.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RechargeActivity_.IntentBuilder_ intent(Context context) {
        return new RechargeActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        et_money = ((EditText) hasViews.findViewById(R.id.et_money));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RechargeActivity_.this.click(view);
                }

            };
            // One shared listener serves both ids; ids absent from the layout are skipped.
            for (int id : new int[] {R.id.ib_back, R.id.tv_recharge}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<RechargeActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, RechargeActivity_.class);
        }
    }
}
