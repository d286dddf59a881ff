/*
 * Backs a ViewPager with one item_park_card view per park, created in instantiateItem and removed
 * in destroyItem; the page object is the view itself. Because getItemPosition returns
 * POSITION_NONE, each notifyDataSetChanged from setData rebuilds every page, so cards already on
 * screen show the new list. Subclasses supply onParkClick. bindPark is package-level and static
 * and also fills ParkAdapter2's list rows, so both layouts must carry the same view ids.
 */
package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.ParkEntity;
import cn.britenor.ywtc.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Park cards of the map screen: name, address, free spaces, hourly price and distance. A tap on a
 * card goes to onParkClick.
 */
public abstract class ParkPagerAdapter extends PagerAdapter {
    protected final Context context;
    private final List<ParkEntity> parks = new ArrayList<>();

    public ParkPagerAdapter(Context context) {
        this.context = context;
    }

    /** null clears the cards. */
    public void setData(List<ParkEntity> list) {
        parks.clear();
        if (list != null) {
            parks.addAll(list);
        }
        notifyDataSetChanged();
    }

    protected abstract void onParkClick(ParkEntity park);

    @Override
    public int getCount() {
        return parks.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // The PagerAdapter default is POSITION_UNCHANGED, which would keep existing pages and
        // leave shown cards stale after setData.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and added below, so the card is added to the container
        // exactly once and returned as the page key.
        View view = LayoutInflater.from(context).inflate(R.layout.item_park_card, container, false);
        ParkEntity park = parks.get(position);
        bindPark(view, park);
        view.setOnClickListener(new CardClickListener(this, park));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Fills the park views of a card or a list row. */
    static void bindPark(View view, ParkEntity park) {
        ((TextView) view.findViewById(R.id.tv_park_name)).setText(park.getFName());
        ((TextView) view.findViewById(R.id.tv_park_address)).setText(park.getFAddress());
        ((TextView) view.findViewById(R.id.tv_park_space)).setText("空位 " + park.getFRemainSpace() + "/" + park.getFTotalSpace());
        ((TextView) view.findViewById(R.id.tv_park_price)).setText(
                view.getContext().getString(R.string.money_sign, String.valueOf(park.getHoursPrice())) + "/小时");
        ((TextView) view.findViewById(R.id.tv_park_distance)).setText(AppUtils.formatDistance((int) park.getDistance()));
    }

    /**
     * Holds the park of one card; the click goes through the abstract onParkClick, so the subclass
     * decides what a tap does.
     */
    private static class CardClickListener implements View.OnClickListener {
        private final ParkPagerAdapter adapter;
        private final ParkEntity park;

        CardClickListener(ParkPagerAdapter adapter, ParkEntity park) {
            this.adapter = adapter;
            this.park = park;
        }

        @Override
        public void onClick(View v) {
            adapter.onParkClick(park);
        }
    }
}
