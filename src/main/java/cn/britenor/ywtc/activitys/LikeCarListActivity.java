/*
 * Shows a paged, pull-to-refresh list of LikeCar items fetched from the server's ad image list
 * endpoint with adPosition 3. initPullLoad creates the shared list, wires the XListView refresh
 * and load-more callbacks to getCarInsure, and makes the first request. getCarInsure posts the
 * current page, appends returned items to the shared list and advances page on success. It enables
 * load-more only when a full page came back. The adapter is built from that list on the first
 * successful response and only notified afterwards.
 */
package cn.britenor.ywtc.activitys;

import android.view.View;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.adapter.LikeCarAdapter;
import cn.britenor.ywtc.entity.LikeCar;
import cn.britenor.ywtc.result.LikeCarResult;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.widget.XListView;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 车商险列表
 * 
 * @Description 车商险列表
 */
@EActivity(R.layout.like_car_list)
public class LikeCarListActivity extends BaseActivity {

	@ViewById
	XListView lv_like_car;

	private LikeCarAdapter adapter = null;
	private List<LikeCar> list = null;
	/**
	 * Next page to request, starting at 1; it advances only after a successful response, so a
	 * failed request leaves the same page to be asked for again.
	 */
	private int page = 1;
	private int pagesize = 10;

	@Click(R.id.ib_back)
	void click(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		default:
			break;
		}
	}

	@AfterViews
	void init() {
		initPullLoad();
	}

	private void initPullLoad() {
		list = new ArrayList<LikeCar>();
		// Load-more starts off and is switched on in onSuccess only once a full page arrives.
		lv_like_car.setPullLoadEnable(false);
		lv_like_car.setPullRefreshEnable(true);
		lv_like_car.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Refresh restarts at page 1 and empties the list first, so reloaded rows replace
				// the old ones instead of being appended after them; the adapter is notified so
				// the view shows the empty list meanwhile.
				page = 1;
				list.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				getCarInsure();
			}

			@Override
			public void onLoadMore() {
				getCarInsure();
			}
		});
		getCarInsure();
	}

	private void getCarInsure() {
		String url = Urls.SERVER + "/api/adImage/list";
		Tools.print(url);
		RequestParams params = new RequestParams();
		params.setContentEncoding("UTF-8");
		params.put("page", page);
		params.put("pagesize", pagesize);
		params.put("adPosition", 3);
		Tools.print(params);
		HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				showProgress("正在加载数据");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String result = new String(responseBody);
				Tools.print(result);
				// Only a first-page response updates the refresh time shown by the list.
				if (page == 1) {
					lv_like_car.setRefreshTime(Tools.getRefresh());
				}
				try {
					LikeCarResult model = Tools.getGson().fromJson(result, LikeCarResult.class);
					if (model.getCode() == Code.CODE_SUCCESS) {
						page++;
						if (model.getData() != null) {
							list.addAll(model.getData());
							// With pagesize 10, a response of 10 items means more may exist and
							// load-more turns on, while 7 items marks the last page and turns it
							// off; null data leaves the setting unchanged.
							if (model.getData().size() >= pagesize) {
								lv_like_car.setPullLoadEnable(true);
							} else {
								lv_like_car.setPullLoadEnable(false);
							}
						}
						// The adapter is created once, on the first successful response, and later
						// responses only notify it of changes to the list it was given.
						if (adapter == null) {
							adapter = new LikeCarAdapter(LikeCarListActivity.this, R.layout.like_car_list_item,
									list);
							lv_like_car.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
					} else if (model.getCode() == Code.CODE_TOKEN) {
						// 登录失效
						showExit();
					} else {
						showMessage(model.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showMessage("数据解析失败");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				printError(error);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				dismissProgress();
				// onFinish follows both success and failure, so the refresh and load-more
				// indicators stop either way.
				lv_like_car.stopRefresh();
				lv_like_car.stopLoadMore();
			}
		});
	}

}
