/*
 * Fetches the user notice from the server once the layout is bound and shows the returned HTML in
 * a WebView. init starts a single GET, and the response handler shows a progress dialog for the
 * life of the request. It then branches on the result code: success renders the data, the token
 * code calls showExit, and any other code shows the server message. The back button just closes
 * the activity.
 */
package cn.britenor.ywtc.activitys;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import cn.britenor.http.HttpUtil;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.result.base.BaseResult;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 用户须知
 */
@EActivity(R.layout.user_know)
public class UserKnowActivity extends BaseActivity {
	
	@ViewById
	ImageButton ib_back;
	@ViewById
	WebView wv_user_know;
	
	@AfterViews
	void init() {
		// Called from the after-views hook because the response handler writes into wv_user_know,
		// which is only bound by then.
		getUserKnow();
	}
	
	@Click(R.id.ib_back)
	void click(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		}
	};
	
	private void getUserKnow() {
		// 获取用户须知
		String url = Urls.server("http://203.0.113.1:7777") + "/api/instruction/list";
		
		Tools.print(url);
		HttpUtil.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				showProgress("正在获取数据");
			};
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
					String json = new String(responseBody);
					Tools.print(json);
					BaseResult result = Tools.getGson()
							.fromJson(json, BaseResult.class);
					if (result.getCode() == Code.CODE_SUCCESS) {
						wv_user_know.getSettings().setDefaultTextEncodingName("UTF-8");
			        	// The parsed data object is turned into markup with toString(), and UTF-8
			        	// is declared both in the settings and in the MIME type.
			        	wv_user_know.loadData(result.getData().toString(), "text/html; charset=UTF-8",null);
			        	// Color 0 is fully transparent, so the layout background shows through the
			        	// page.
			        	wv_user_know.setBackgroundColor(0);
			        	wv_user_know.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			        	wv_user_know.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			        	wv_user_know.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
					} else if (result.getCode() == Code.CODE_TOKEN) {
						showExit();
					} else {
						showMessage(result.getMsg());
					}
				} catch (Exception e) {
					// Parse or render errors are only printed, so the page stays blank, while
					// onFinish still closes the dialog.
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
				// onFinish runs after both success and failure, so the dialog opened in onStart is
				// dismissed either way.
				dismissProgress();
			}
			
		});
	}
	
}
