/*
 * Binds the find_password layout to FindPasswrodActivity through the AndroidAnnotations view
 * notifier. onCreate registers this activity with its own notifier, runs the base onCreate, then
 * sets the layout. setContentView fires the notifier, which calls onViewChanged. That fills the
 * seven view fields, routes clicks on back, code and submit to click(View), and calls init().
 * Because the layout is set only after super.onCreate returns, this class has not yet assigned
 * those fields while the base onCreate runs.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindPasswrodActivity_ extends FindPasswrodActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; onViewChanged fires only for listeners registered on this object, not
     * on whichever notifier is current globally.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so the registration in init_ lands on it;
        // the previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored, but still reaches onViewChanged because
        // setContentView notifies this instance's own notifier directly.
        setContentView(R.layout.find_password);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout set through this overload rebinds the fields and calls init() again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FindPasswrodActivity_.IntentBuilder_ intent(Context context) {
        return new FindPasswrodActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btn_code = ((Button) hasViews.findViewById(R.id.btn_code));
        btn_submit = ((Button) hasViews.findViewById(R.id.btn_submit));
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        et_mobile = ((EditText) hasViews.findViewById(R.id.et_mobile));
        et_code = ((EditText) hasViews.findViewById(R.id.et_code));
        et_password = ((EditText) hasViews.findViewById(R.id.et_password));
        et_repassword = ((EditText) hasViews.findViewById(R.id.et_repassword));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FindPasswrodActivity_.this.click(view);
                }

            };
            // One shared listener goes on each of the three ids; an id absent from the layout is
            // skipped instead of throwing.
            for (int id : new int[] {R.id.ib_back, R.id.btn_code, R.id.btn_submit}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        // Called last, so init() can rely on every field above having been looked up.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<FindPasswrodActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, FindPasswrodActivity_.class);
        }
    }
}
