/*
 * Binds booking records to rows showing address, price, time span and a state label. The label
 * comes from the record's state code and, while the booking waits for use, from its payment flag.
 * Codes other than the three named ones show as finished, in red.
 */
package cn.britenor.ywtc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.entities.BookingList;

import java.util.List;

public class MyBookingListAdapter extends ArrayAdapter<BookingList>{
	private int itemLayout;
	private LayoutInflater inflater;

	public MyBookingListAdapter(Context context, int itemLayout,
			List<BookingList> list) {
		super(context, itemLayout, list);
		this.itemLayout = itemLayout;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int psoition, View view, ViewGroup parent) {
		BookingList bookingList = getItem(psoition);
		itemView itemView;
		if (view == null) {
			itemView = new itemView();
			view = inflater.inflate(itemLayout, null);
			itemView.tv_release_parkName = (TextView) view
					.findViewById(R.id.tv_release_parkName);
			itemView.tv_release_price = (TextView) view
					.findViewById(R.id.tv_release_price);
			itemView.tv_release_state = (TextView) view
					.findViewById(R.id.tv_release_state);
			itemView.tv_release_time = (TextView) view
					.findViewById(R.id.tv_release_time);
			view.setTag(itemView);
		} else {
			itemView = (itemView) view.getTag();
		}
		itemView.tv_release_parkName.setText(bookingList.getFullAddress());
		// e.g. an owner price of 20 shows "￥20".
		itemView.tv_release_price.setText("￥"+bookingList.getOwnerPrice());
		// Start and end joined by 至, e.g. "8:00" and "18:00" give "8:00至18:00".
		itemView.tv_release_time.setText(bookingList.getStartTime()+"至"+bookingList.getEndTime());
		// Reset to black on every bind, since a recycled row may still be red from a finished
		// booking.
		itemView.tv_release_state.setTextColor(Color.BLACK);
		// getState() must not be null, as equals is called on it.
		if (bookingList.getState().equals("WAITUSE")) {   //等待准入
			// While waiting, the label shows whether payment is done instead of the state.
			if (bookingList.isPaymentstate()) {  //已支付未支付
				itemView.tv_release_state.setText("已支付");
			}else {
				itemView.tv_release_state.setText("未支付");
			}
		}else if (bookingList.getState().equals("ENTER_PARK")) {  //已进场
			itemView.tv_release_state.setText("已进场");
		}else if (bookingList.getState().equals("CANCEL")) {     //已取消
			itemView.tv_release_state.setText("已取消");
		}else { 
			itemView.tv_release_state.setText("交易完成"); //付款完成
			itemView.tv_release_state.setTextColor(Color.RED);
		}
		return view;
	}

	static class itemView {
		TextView tv_release_parkName; // 车位名称
		TextView tv_release_price; // 车位价格
		TextView tv_release_state; // 分享状态
		TextView tv_release_time; // 时间
	}
	
}
