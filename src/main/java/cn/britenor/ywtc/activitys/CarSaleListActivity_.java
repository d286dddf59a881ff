/*
 * Binds the sell and buy lists, their tabs, the search field and the buttons of
 * CarSaleListActivity before init() runs. onCreate makes its own notifier current while init_
 * registers this activity and super.onCreate runs, then restores the old notifier. It then sets
 * car_sale_list, which calls onViewChanged. That method binds seven fields and sends clicks on
 * four ids to click(view). It also sends item taps on lv_sale to saleItemClick and on lv_buy to
 * buyDetailClick, and it ends with init().
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widget.XListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CarSaleListActivity_ extends CarSaleListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.car_sale_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only this layout-id overload notifies the listener.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CarSaleListActivity_.IntentBuilder_ intent(Context context) {
        return new CarSaleListActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ll_sale = ((LinearLayout) hasViews.findViewById(R.id.ll_sale));
        ll_buy = ((LinearLayout) hasViews.findViewById(R.id.ll_buy));
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        ib_search = ((ImageButton) hasViews.findViewById(R.id.ib_search));
        lv_sale = ((XListView) hasViews.findViewById(R.id.lv_sale));
        lv_buy = ((XListView) hasViews.findViewById(R.id.lv_buy));
        // et_search is bound but given no listener here.
        et_search = ((EditText) hasViews.findViewById(R.id.et_search));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CarSaleListActivity_.this.click(view);
                }

            };
            // One listener serves all four ids, so click must tell them apart by the view it
            // receives. Ids absent from the layout are skipped.
            for (int id : new int[] {R.id.ib_back, R.id.ib_search, R.id.ll_sale, R.id.ll_buy}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        {
            // The XListView is looked up again as an AdapterView, so XListView has to extend
            // AdapterView or this cast fails.
            AdapterView<?> view = ((AdapterView<?>) hasViews.findViewById(R.id.lv_sale));
            if (view != null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the position is forwarded; the row id and the view are dropped. The
                        // third item in the AdapterView passes 2.
                        CarSaleListActivity_.this.saleItemClick(position);
                    }

                });
            }
        }
        {
            AdapterView<?> view = ((AdapterView<?>) hasViews.findViewById(R.id.lv_buy));
            if (view != null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Taps on the buy list go to a separate method, so the two lists never
                        // share an item handler.
                        CarSaleListActivity_.this.buyDetailClick(position);
                    }

                });
            }
        }
        // Runs after both item handlers are attached.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CarSaleListActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, CarSaleListActivity_.class);
        }
    }
}
