/*
 * Lists the user's rental vouchers page by page in a pull-to-refresh list and lets the user share
 * to earn more. list and page are shared by the refresh, load-more and share paths. Each success
 * appends to list and advances page, while a refresh or a confirmed share clears list and resets
 * page to 1 before fetching again. The adapter is created on the first successful reply and is
 * only notified after that. A successful share is reported to the server through shareSuccess, and
 * the list reloads if the server accepts it.
 */
package cn.britenor.ywtc.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.adapter.VoucherLVAdapter;
import cn.britenor.ywtc.entities.Voucher;
import cn.britenor.ywtc.result.VoucherResult;
import cn.britenor.ywtc.result.base.BaseResult;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.widget.XListView;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;
import cn.sharesdk.onekeyshare.Share;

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
 * 租车券
 */
@EActivity(R.layout.voucher)
public class VoucherActivity extends BaseActivity implements Share.ShareOption {
	
	@ViewById
	ImageButton ib_back;
	@ViewById
	Button btn_share;
	@ViewById
	XListView lv_voucher;                      // 代金券列表
	
	/**
	 * Null until the first successful reply, which is why the refresh paths test it before
	 * notifying.
	 */
	private VoucherLVAdapter adapter = null;   
	private List<Voucher> list = null;
	/**
	 * page is the next page to request, starting at 1; pagesize is sent to the server and also
	 * decides whether load-more is offered.
	 */
	private int page = 1,pagesize = 10;
	/**
	 * Set true only when the share report succeeds, and read in that request's onFinish to decide
	 * whether to reload.
	 */
	private boolean shareFlag = false;
	
	@Click({R.id.ib_back,R.id.btn_share})
	void click(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.btn_share:
			// Passes this activity as the ShareOption, so onShareSuccess is called back when
			// sharing completes.
			Share.shareWechatCircle(this, this);
			break;
		}
	}
	
	@AfterViews
	void init() {
		initPullLoad();
	}

	/**
	 * 初始化上拉下拉
	 */
	private void initPullLoad(){
		list = new ArrayList<Voucher>();
		// Load-more starts disabled and is switched on only once a full page arrives.
		lv_voucher.setPullLoadEnable(false);
		lv_voucher.setPullRefreshEnable(true);
		lv_voucher.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				page = 1;
				// Clearing and notifying before the request keeps stale rows off screen while page
				// 1 reloads.
				list.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				getVoucherLV();
			}
			@Override
			public void onLoadMore() {
				// Uses the current page, which the previous success already advanced, so there is
				// no increment here.
				getVoucherLV();
			}
		});
		getVoucherLV();
	}
	
	/**
	 * 获取租车卷的信息
	 */
	private void getVoucherLV() {
		// 根据token获取SNcode码（租车券）
		String url = Urls.server("http://203.0.113.1:7777") + "/api/coupon/getMyCouponSncodes";
		Tools.print(url);
		RequestParams params = new RequestParams();
		params.setContentEncoding("UTF-8");
		params.put("page", page);
		params.put("pagesize", pagesize);
		params.put("token", getPre().getString("userinfo_token", ""));
		Tools.print(params);
		HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				showProgress("正在加载数据");
			};
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String json = new String(responseBody);
				Tools.print(json);
				// Only a first-page load updates the refresh-time label.
				if(page==1){
					lv_voucher.setRefreshTime(Tools.getRefresh());
				}
				try {
					VoucherResult vr = Tools.getGson().fromJson(json,
							VoucherResult.class);
					if (vr.getCode() == Code.CODE_SUCCESS) {
						// page advances before the data is checked, so a success with null data
						// still moves on to the next page.
						page++;
						if (vr.getData() != null) {
							list.addAll(vr.getData());
							// With pagesize 10, a reply of 10 vouchers enables load-more, while a
							// reply of 7 disables it because no later page is expected.
							if (vr.getData().size() >= pagesize) {
								lv_voucher.setPullLoadEnable(true);
							} else {
								lv_voucher.setPullLoadEnable(false);
							}
						}
						if (adapter == null) {
							// The adapter holds this same list instance, so later addAll and clear
							// calls only need notifyDataSetChanged.
							adapter = new VoucherLVAdapter(VoucherActivity.this, R.layout.voucher_list_item,list);
							lv_voucher.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
					}else if(vr.getCode()==Code.CODE_TOKEN){
						showExit();
					}else{
						showMessage(vr.getMsg());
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
				dismissProgress();
				// Both stop calls run after every request, ending whichever pull gesture started
				// it.
				lv_voucher.stopRefresh();
				lv_voucher.stopLoadMore();
			}
			
		});
	}
	
	/**
	 * 分享后执行
	 */
	private void shareSuccess(){
		// 分享完成后通知服务器，成功后刷新列表
		String url = Urls.server("http://203.0.113.1:7777") + "/api/user/shareTimeline";
		Tools.print(url);
		RequestParams params = new RequestParams();
		params.setContentEncoding("UTF-8");
		params.put("token", getPre().getString("userinfo_token", ""));
		Tools.print(params);
		HttpUtil.post(url, params, new AsyncHttpResponseHandler(){
			@Override
			public void onStart() {
				super.onStart();
				// Reset at start so that a result left over from an earlier share cannot trigger a
				// reload.
				shareFlag = false;
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String json = new String(responseBody);
				Tools.print(json);
				try {
					BaseResult br = Tools.getGson().fromJson(json, BaseResult.class);
					if(br.getCode() == Code.CODE_SUCCESS){
						shareFlag = true;
					}else if(br.getCode()==Code.CODE_TOKEN){
						showExit();
					}else{
						showMessage(br.getMsg());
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
				// The reload mirrors onRefresh: reset page, clear list, notify, then fetch page 1.
				if(shareFlag){
					page = 1;
					list.clear();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					getVoucherLV();
				}
			}

		});
	}

	/*ShareOption 分享接口*/
	@Override
	public void onShareSuccess() {
		// Called back after a successful share, and passes it on to the server report.
		shareSuccess();
	}
	
}
