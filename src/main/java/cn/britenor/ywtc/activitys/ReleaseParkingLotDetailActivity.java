/*
 * Shows one parking lot's detail, loaded from the server by its parkId, and lets cooperating
 * merchants go on to release a space in that lot. init runs after the views are bound: it shows or
 * hides the issue button according to the cooperation extra, then starts the request. A successful
 * response fills the header fields, the picture carousel and a row of structure images, and stores
 * the detail. The issue button does nothing until that detail is stored; after that it passes
 * name, address, type label, parkId and cooperation to ReleaseCarportActivity_.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.entities.AD;
import cn.britenor.ywtc.entities.ParkingDetail;
import cn.britenor.ywtc.result.ParkingDetailResult;
import cn.britenor.ywtc.util.DisplayUtil;
import cn.britenor.ywtc.util.ImageUtils;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.widget.ADView;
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
 * 车位发布 -> 车位详情
 */
@EActivity(R.layout.release_parking_lot_detail)
public class ReleaseParkingLotDetailActivity extends BaseActivity {

	/**
	 * Decides whether the issue button is visible; it is false when the launching intent omits it.
	 */
	@Extra
	boolean cooperation;
	/**
	 * Server id of the lot, sent in the detail request and forwarded to the release screen; it is
	 * 0 if the extra is absent.
	 */
	@Extra
	int parkId;
	@ViewById
	ImageButton ib_back, ib_issue;
	@ViewById
	ADView ad_pic;
	@ViewById
	TextView tv_parklot_name, tv_parking_lot_add, tv_parking_lot_type;
	@ViewById
	LinearLayout ll_structure;

	/**
	 * Stays null until a successful response reaches setContent; click checks it before building
	 * the release intent.
	 */
	private ParkingDetail parkingDetail = null;

	@AfterViews
	void init() {
		if (cooperation) {//是合作商家，可发布车位
			ib_issue.setVisibility(View.VISIBLE);
		} else {//不是合作商家，不能发布车位
			ib_issue.setVisibility(View.GONE);
		}
		getDetail();
	}

	@Click({ R.id.ib_back, R.id.ib_issue })
	void click(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_issue:
			// 详情尚未加载完成
			if (parkingDetail == null) {
				break;
			}
			Bundle bundle = new Bundle();
			bundle.putString("name", parkingDetail.getName());//车位名称
			bundle.putString("address", parkingDetail.getAddress());//车位地址
			// Only a parkType of exactly 1 gets the first label; every other value, including 0,
			// gets the second, matching the rule used in setContent.
			bundle.putString("parktype", parkingDetail.getParkType() == 1 ? "室内"
					: "室外");//车位类型
			bundle.putInt("parkId", parkId); // 车库ID
			bundle.putBoolean("cooperation", cooperation);
			// The Bundle keys are the literal strings behind ReleaseCarportActivity_'s extra
			// constants, which is what lets its injectExtras_ pick these values up.
			Intent intent = ReleaseCarportActivity_.intent(this).get()
					.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取车位详情
	 */
	private void getDetail() {
		String url = Urls.SERVER + "/api/park/detail";
		Tools.print(url);
		RequestParams params = new RequestParams();
		params.setContentEncoding("UTF-8");
		// The token comes from the base class's preferences; when none is stored an empty string
		// is sent and the server decides the response code.
		params.put("token", getPre().getString("userinfo_token", ""));
		params.put("parkId", parkId);
		Tools.print(params);
		HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
			public void onStart() {
				super.onStart();
				// 开启progressDialog
				showProgress("正在获取详细");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// Decoded with the platform default charset, not with the UTF-8 set on the request
				// parameters.
				String str = new String(responseBody);
				Tools.print(str);
				// The catch also covers failures inside setContent, such as a missing data object
				// or a null result parsed from an empty body; both end in the generic failure
				// message.
				try {
					ParkingDetailResult result = Tools.getGson().fromJson(str,
							ParkingDetailResult.class);
					if (result.getCode() == Code.CODE_SUCCESS) {
						setContent(result);
					} else if (result.getCode() == Code.CODE_TOKEN) {
						showExit();
					} else {
						showMessage(result.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showMessage("获取详情失败");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				printError(error);
			}

			public void onFinish() {
				super.onFinish();
				// onFinish follows both success and failure, so the progress dialog opened in
				// onStart is always dismissed.
				dismissProgress();
			}
		});
	}

	/**
	 * 设置返回的数据
	 */
	private void setContent(ParkingDetailResult result) {
		parkingDetail = result.getData();
		ad_pic.setADPic(parkingDetail.getParkPics());// 图片
		ad_pic.start();
		tv_parklot_name.setText(parkingDetail.getName());
		tv_parking_lot_add.setText(parkingDetail.getAddress());
		tv_parking_lot_type.setText(parkingDetail.getParkType() == 1 ? "室内" : "室外");
		// Images are appended to ll_structure without clearing it first, which is correct only
		// because getDetail runs once, from init; each image is a 100dp square, while its 10
		// padding is in raw pixels and does not scale with screen density.
		for (AD ad : parkingDetail.getStructurePics()) {
			ImageView iv = new ImageView(this);
			int w = DisplayUtil.dip2px(this, 100.0F);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(w, w);
			iv.setLayoutParams(lp);
			iv.setPadding(10, 10, 10, 10);//左上右下
			ImageUtils.setImage(ad.getPicUrl(), iv);
			ll_structure.addView(iv);
		}
	}
}
