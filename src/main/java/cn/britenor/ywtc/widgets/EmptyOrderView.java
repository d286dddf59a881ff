/*
 * Empty-order placeholder that builds two tip lines at construction. The first contains a
 * bracketed clickable span that opens MyCarsActivity. The second shows the service phone number
 * from resources.
 */
package cn.britenor.ywtc.widgets;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.ui.activity.mine.MyCarsActivity;

public class EmptyOrderView extends RelativeLayout {

	Context context;
	
	public EmptyOrderView(Context context) {
		this(context, null);
	}

	public EmptyOrderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EmptyOrderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		
		// Stored for ServiceLinkSpan, which starts the activity from this context.
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.empty_order_view, this);
		TextView textTip = (TextView) findViewById(R.id.tv_empty_order_tip);
		
		textTip.append("1.请点击");
		SpannableString spannableString = new SpannableString(" [我的爱车] ");
		// The span covers the whole bracket text, spaces included. SPAN_EXCLUSIVE_EXCLUSIVE keeps
		// the text appended afterwards outside the link.
		spannableString.setSpan(new ServiceLinkSpan(this), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textTip.append(spannableString);
		textTip.append("检查是否已绑定正确的车牌！");
		// Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
		textTip.setMovementMethod(LinkMovementMethod.getInstance());
		
		TextView textTip2 = (TextView) findViewById(R.id.tv_service);
		textTip2.setText("2.请拨打客服热线：" + getResources().getString(R.string.service_phone_number) + " 联系客服M！");
	}

	/** The "[我的爱车]" link: opens My cars. */
	static class ServiceLinkSpan extends ClickableSpan {
		private final EmptyOrderView view;

		ServiceLinkSpan(EmptyOrderView view) {
			this.view = view;
		}

		@Override
		public void onClick(View widget) {
			// Started from the view's context. A context that is not an activity would need
			// FLAG_ACTIVITY_NEW_TASK.
			view.context.startActivity(new Intent(view.context, MyCarsActivity.class));
		}
	}

}
