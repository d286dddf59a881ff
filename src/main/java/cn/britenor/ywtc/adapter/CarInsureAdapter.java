/*
 * Binds CarInsure items to rows with a title and a picture loaded by ImageUtils. Tapping the
 * picture opens the item's link, first in the named browser activity and otherwise in any app that
 * can view it. Rows are reused through a tag holder.
 */
package cn.britenor.ywtc.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.entity.CarInsure;
import cn.britenor.ywtc.entities.PicUrl;
import cn.britenor.ywtc.util.ImageUtils;

import java.util.List;

/**
 * 车险适配器
 * 
 */
public class CarInsureAdapter extends ArrayAdapter<CarInsure> {
	private List<PicUrl> picUrlMapList = null;
	private int itemLayout;
	private LayoutInflater inflater;

	public CarInsureAdapter(Context context, int itemLayout, List<CarInsure> list) {
		super(context, itemLayout, list);
		this.itemLayout = itemLayout;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int psoition, View view, ViewGroup parent) {
		final CarInsure carInsure = getItem(psoition);
		itemView itemview;
		if (view == null) {
			itemview = new itemView();
			// Always inflates car_insure_list_item, whatever itemLayout the constructor got, so
			// that layout must hold tv_carinsure and iv_picture.
			view = inflater.inflate(R.layout.car_insure_list_item, null);
			itemview.tv_carinsure = (TextView) view.findViewById(R.id.tv_carinsure);
			itemview.iv_picture = (ImageView) view.findViewById(R.id.iv_picture);
			view.setTag(itemview);
		} else {
			// A recycled row takes its holder back from the tag.
			itemview = (itemView) view.getTag();
		}
		itemview.tv_carinsure.setText(carInsure.getTitle());
		ImageUtils.setImage(carInsure.getPicUrl(), itemview.iv_picture);
		// Parsed at bind time and captured by the listener below.
		final Uri uri = Uri.parse(carInsure.getLinkUrl());
		// The listener is set on every bind, so a recycled row opens the link of the item it now
		// shows, not of its earlier one.
		itemview.iv_picture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// The explicit class prefers that browser activity; if it is not
				// installed, the link opens through the default handler.
				intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
				try {
					getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) {
					intent.setComponent(null);
					getContext().startActivity(intent);
				}
			}
		});
		
		return view;
	}

	/**
	 * Holder for one row's views, kept as the row's tag.
	 */
	static class itemView {
		TextView tv_carinsure; // 标题
		ImageView iv_picture; // 图片
	}

}
