/*
 * Binds Function items to rows with a numbered description and a column of images, one per picture
 * URL. Each image gets its height from getPic, which scales a 320 by 480 frame to the screen width
 * that getPoint reports. ImageUtils then loads the picture into that image. Rows keep their views
 * in a tag holder and drop their old images on each bind.
 */
package cn.britenor.ywtc.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.entities.Function;
import cn.britenor.ywtc.entities.PicUrl;
import cn.britenor.ywtc.util.ImageUtils;

import java.util.List;

public class FunctionLVAdapter extends ArrayAdapter<Function> {
	private List<PicUrl> picUrlMapList = null;
	private int itemLayout;
	private LayoutInflater inflater;

	public FunctionLVAdapter(Context context, int itemLayout, List<Function> list) {
		super(context, itemLayout, list);
		this.itemLayout = itemLayout;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int psoition, View view, ViewGroup parent) {
		Function function = getItem(psoition);
		itemView itemview;
		if (view == null) {
			view = inflater.inflate(itemLayout, null);
			itemview = new itemView();
			itemview.tv_title = (TextView) view.findViewById(R.id.tv_title);
			itemview.ll_pic = (LinearLayout) view.findViewById(R.id.ll_pic);
			view.setTag(itemview);
		} else {
			itemview = (itemView) view.getTag();
		}
		// Numbers from one: position 0 with contents "X" shows "1、X".
		itemview.tv_title.setText((psoition+1)+"、"+function.getContents());
		// A recycled row still holds the previous item's images; clearing first keeps them from
		// piling up.
		itemview.ll_pic.removeAllViews();
		// The list must not be null; an empty list leaves the row with only its title.
		List<PicUrl> list = function.getPicUrlMapList();
		for (PicUrl picUrl : list) {
			ImageView imageView=new ImageView(getContext());
			// getContext() is cast to Activity, so the adapter must be built with an Activity
			// context.
			ViewGroup.LayoutParams lp = getPic((Activity)getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setLayoutParams(lp);
			ImageUtils.setImage(picUrl.getUrl(), imageView);
			itemview.ll_pic.addView(imageView);
		}
		return view;
	}

	static class itemView {
		TextView tv_title;          //描述
		LinearLayout ll_pic;   //图片
	}
	
	/**
	 * 根据屏幕宽度,调整图片
	 * @param activity 
	 * @return LayoutParams 返回相应调整后的ParamsData
	 */
	public static ViewGroup.LayoutParams getPic(Activity activity) {
		// Width stays MATCH_PARENT; only the height is set below.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		 int width = 320;
		 int height = 480;
		Point displayXY = getPoint(activity);
		double mWidth = displayXY.x;
		// Keeps the 480:320 ratio, e.g. a 720 pixel wide screen gives 480 × 720 / 320 = 1080
		// pixels of height.
		double mHeight = height * mWidth * 1.0 / width;
		
		// The cast drops any fraction, e.g. 1081.5 becomes 1081.
		lp.height = (int) mHeight;
		return lp;
	}
	
	/**
	 * 根据当前系统版本，获得屏幕的分辨率
	 * @param activity
	 * @return
	 */
	public static Point getPoint(Activity activity) {
		Point point = new Point();

		// Display.getSize() is only available from API 13
		if (Build.VERSION.SDK_INT < 13) {
			
			DisplayMetrics metric = new DisplayMetrics();
			
			/* 使用getWindowManager().getDefaultDisplay().getWitdh();会返回状态
			 * 栏占据的长度，所以需使用getMetrics.
			 * 
			 * 当前屏幕的属性信息如下注释:
			 * 
			 * density 当前屏幕的比例
			 * densityDpi 当前屏幕分辩率
			 * heightPixels 当前屏幕的高度　常用
			 * widthPixels 当前屏幕的宽度　常用
			 * scaledDensity 在scale方法或setTo方法时会设置的值
			 * xdpi 当前屏幕x坐标的分辩率
			 * ydpi 当前屏幕y坐标的分辩率
			 * 
			 */
			
			activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
			// On these versions the metrics give width and height in pixels.
			point.x = metric.widthPixels;
			point.y = metric.heightPixels;
			
		}
		
		else {
			
			// getSize fills the point in place.
			activity.getWindowManager().getDefaultDisplay().getSize(point);
			
		}
		return point;
	}

}
