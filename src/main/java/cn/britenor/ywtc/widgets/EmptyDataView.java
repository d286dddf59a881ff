/*
 * Placeholder view for empty content. The constructor inflates an image and a message into this
 * view and sets the image to a built-in empty-data icon, and callers can replace the text and the
 * icon afterwards.
 */
package cn.britenor.ywtc.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.ywtc.R;

public class EmptyDataView extends RelativeLayout {

	private TextView messageView;
	private ImageView iconView;
	
	public EmptyDataView(Context context) {
		this(context, null);
	}

	public EmptyDataView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EmptyDataView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initView(context);
	}

	private void initView(Context context) {
		// Inflated with this view as the root, so the layout's views become children and
		// findViewById finds them straight away.
		LayoutInflater.from(context).inflate(R.layout.empty_data_view, this);
		messageView = (TextView) findViewById(R.id.tv_empty_data_message);
		iconView = (ImageView) findViewById(R.id.iv_empty_data);
		iconView.setImageResource(R.drawable.icon_empty_data);
	}

	/**
	 * Safe to call any time after construction, because both views exist once initView has run.
	 */
	public void setMessage(String message){
		messageView.setText(message);
	}

	public void setIcon(int resourceId){
		iconView.setImageResource(resourceId);
	}
}
