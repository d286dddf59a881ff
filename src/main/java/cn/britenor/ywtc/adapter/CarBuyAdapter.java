/*
 * Binds ParkBuy items to list rows showing name, contents and a price range, reusing each row's
 * views through a tag holder.
 */
package cn.britenor.ywtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.entities.ParkBuy;
import cn.britenor.ywtc.entities.PicUrl;

import java.util.List;

/**
 * 停车买卖适配器
 * 
 */
public class CarBuyAdapter extends ArrayAdapter<ParkBuy> {
	private List<PicUrl> picUrlMapList = null;
	private int itemLayout;
	private LayoutInflater inflater;
	
	public CarBuyAdapter(Context context, int itemLayout, List<ParkBuy> list) {
		super(context, itemLayout, list);
		this.itemLayout = itemLayout;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int psoition, View view, ViewGroup parent) {
		ParkBuy parkBuy = getItem(psoition);
		itemView itemview;
		// A new row inflates itemLayout once and keeps its three TextViews in the tag, so later
		// binds skip findViewById.
		if (view == null) {
			view = inflater.inflate(itemLayout, null);
			itemview = new itemView();
			itemview.tv_name = (TextView) view.findViewById(R.id.tv_name);
			itemview.tv_address= (TextView) view.findViewById(R.id.tv_address);
			itemview.tv_price= (TextView) view.findViewById(R.id.tv_price);
			view.setTag(itemview);
		} else {
			// A recycled row only has its texts reset below.
			itemview = (itemView) view.getTag();
		}
		itemview.tv_name.setText(parkBuy.getParkName());
		itemview.tv_address.setText(parkBuy.getContents());
		// Shows start, dash, end and the yuan sign, e.g. 100 and 200 give "100-200元".
		itemview.tv_price.setText(parkBuy.getStartPrice()+"-"+parkBuy.getEndPrice()+"元");
		
		return view;
	}
	
	
	/**
	 * Holder for one row's views, kept as the row's tag.
	 */
	static class itemView {
		 TextView tv_name;                  //名称
		 TextView tv_address;                  //地址
		 TextView tv_price;                    //价格
	}
	
}
