/*
 * Reads the parkSpaceAskId extra and binds the car_buy_detail_item views of
 * CarBuyListDetailActivity before the screen's init() runs. onCreate makes its own notifier
 * current while init_ registers this activity and injects the extra. It restores the old notifier
 * after super.onCreate, then sets the layout, which triggers onViewChanged. There the text views
 * and the delete button are bound, the back and delete buttons share one handler that calls
 * click(view), and init() runs last.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CarBuyListDetailActivity_ extends CarBuyListDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Read by injectExtras_. The builder has no typed setter for this key, so a caller would add
     * it with the inherited extra(key, value), as BookSpaceActivity_'s ids() does.
     */
    public static final String PARK_SPACE_ASK_ID_EXTRA = "parkSpaceAskId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.car_buy_detail_item);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Only this layout-id overload notifies, so content set through a View would leave the fields
     * unbound and init() uncalled.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CarBuyListDetailActivity_.IntentBuilder_ intent(Context context) {
        return new CarBuyListDetailActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_parking_lot_name = ((TextView) hasViews.findViewById(R.id.tv_parking_lot_name));
        tv_parking_contents = ((TextView) hasViews.findViewById(R.id.tv_parking_contents));
        tv_parking_price = ((TextView) hasViews.findViewById(R.id.tv_parking_price));
        tv_parking_linkman = ((TextView) hasViews.findViewById(R.id.tv_parking_linkman));
        tv_parking_link = ((TextView) hasViews.findViewById(R.id.tv_parking_link));
        btn_delete = ((Button) hasViews.findViewById(R.id.btn_delete));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CarBuyListDetailActivity_.this.click(view);
                }

            };
            // One listener is shared by both ids, and click gets the tapped view to tell them
            // apart. Ids missing from the layout are skipped.
            for (int id : new int[] {R.id.ib_back, R.id.btn_delete}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        init();
    }

    /**
     * Runs before super.onCreate, so parkSpaceAskId is ready for init(). The field is set only
     * when the key is present.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(PARK_SPACE_ASK_ID_EXTRA)) {
                parkSpaceAskId = extras_.getInt(PARK_SPACE_ASK_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CarBuyListDetailActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, CarBuyListDetailActivity_.class);
        }
    }
}
