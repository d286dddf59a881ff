/*
 * Binds Business entries to rows with a title, contents and a status label. Type 1 entries use
 * purchase wording while open, and all other types use sale wording. Statuses 1 and 2 read the
 * same for both.
 */
package cn.britenor.ywtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.entity.Business;

import java.util.List;

public class MyBusinessAdapter extends ArrayAdapter<Business> {
	private int itemLayout;
	private LayoutInflater inflater;

	public MyBusinessAdapter(Context context, int itemLayout,
			List<Business> list) {
		super(context, itemLayout, list);
		this.itemLayout = itemLayout;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int psoition, View view, ViewGroup parent) {
		Business business = getItem(psoition);
		itemView itemView;
		if (view == null) {
			itemView = new itemView();
			view = inflater.inflate(itemLayout, null);
			itemView.tv_business_title = (TextView) view
					.findViewById(R.id.tv_business_title);
			itemView.tv_business_contents = (TextView) view
					.findViewById(R.id.tv_business_contents);
			itemView.tv_business_status = (TextView) view
					.findViewById(R.id.tv_business_status);
			view.setTag(itemView);
		} else {
			itemView = (itemView) view.getTag();
		}
		itemView.tv_business_title.setText(business.getTitle());
		itemView.tv_business_contents.setText(business.getContents());
		// Type 1 is treated as a purchase request; every other type, including 0, as a sale.
		if (business.getType() == 1) {
			// Statuses outside 0 to 2 set no text, so a reused row keeps the label of the item it
			// showed before.
			switch (business.getStatus()) {
			case 0:
				itemView.tv_business_status.setText("求购中");
				break;
			case 1:
				itemView.tv_business_status.setText("信息提交成功");
				break;
			case 2:
				itemView.tv_business_status.setText("已撤消");
				break;
			}
		} else {
			switch (business.getStatus()) {
			case 0:
				itemView.tv_business_status.setText("出售中");
				break;
			case 1:
				itemView.tv_business_status.setText("信息提交成功");
				break;
			case 2:
				itemView.tv_business_status.setText("已撤消");
				break;
			}
		}

		return view;
	}

	/**
	 * Holder for one row's views, kept as the row's tag.
	 */
	static class itemView {
		TextView tv_business_title; // 标题
		TextView tv_business_contents; // 内容
		TextView tv_business_status; // 状态
	}

}
