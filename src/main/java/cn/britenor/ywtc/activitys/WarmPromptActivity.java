/*
 * Shows one of two agreement texts in a WebView, chosen by the type extra passed in the launch
 * intent. type picks the local title and is also sent with the token to the prompt endpoint. The
 * HTML in the reply's contents field is loaded into the WebView, while the token code calls
 * showExit and other codes show the server message. Long presses on the WebView are consumed, and
 * the back button closes the activity.
 */
package cn.britenor.ywtc.activitys;

import android.annotation.TargetApi;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.result.WarmPromptResult;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 温馨提示
 */
@EActivity(R.layout.warm_prompt)
public class WarmPromptActivity extends BaseActivity {
	
	@ViewById
	WebView wv_warm_prompt;
	@ViewById
	TextView tv_title;
	/**
	 * Injected from the intent extras. A value of 1 selects the lease-agreement title, any other
	 * value selects the publish-agreement title, and the same value goes to the server.
	 */
	@Extra
	int type;
	
	@AfterViews
	void init() {
		getWarmPrompt();
		if (type == 1) {
			tv_title.setText("车位租赁协议");
		} else {
			tv_title.setText("车位发布协议");
		}
		// 屏蔽长按
		wv_warm_prompt.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning true marks the long press as handled, so the WebView's own long-press
				// handling, such as text selection, does not start.
				return true;
			}
		});
	}
	
	/**
	 * The back button is bound by id alone; no field is injected for it.
	 */
	@Click(R.id.ib_back)
	void click(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		}
	};
	
	private void getWarmPrompt() {
		String url = Urls.server("http://203.0.113.1:7777") + "/api/prompt/detail";
		Tools.print(url);
		RequestParams params = new RequestParams();
		params.setContentEncoding("UTF-8");
		params.put("token", getPre().getString("userinfo_token", ""));
		// The same type that picked the title selects which prompt text the server returns.
		params.put("type", type);
		Tools.print(params);
		HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				showProgress("正在加载数据");
			};
			
			// setLayerType below exists only from API 11 on, and this annotation declares that
			// level to lint.
			@TargetApi(11)
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String json = new String(responseBody);
				Tools.print(json);
				try {
					WarmPromptResult result = Tools.getGson()
							.fromJson(json, WarmPromptResult.class);
					if (result.getCode() == Code.CODE_SUCCESS) {
						wv_warm_prompt.getSettings().setDefaultTextEncodingName("UTF-8");
						// The HTML comes from the contents field of the data object, not from the
						// data object itself.
						wv_warm_prompt.loadData(result.getData().getContents(), "text/html; charset=UTF-8",null);
						wv_warm_prompt.setBackgroundColor(0);
						// The page is drawn on a software layer, along with the transparent
						// background set just above.
						wv_warm_prompt.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
						wv_warm_prompt.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
						wv_warm_prompt.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
					} else if (result.getCode() == Code.CODE_TOKEN) {
						showExit();
					} else {
						showMessage(result.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				printError(error);
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				// Runs after both success and failure, closing the dialog opened in onStart.
				dismissProgress();
			}
			
		});
	}
	
}
