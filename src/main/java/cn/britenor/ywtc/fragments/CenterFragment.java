/*
 * Builds the center panel of the main screen: it inflates the layout, wires eight image buttons to
 * one click handler, and asks the server for advertising images to show in an ADView. onCreateView
 * runs these steps in a fixed order, because the listener and ad steps use views that initView
 * looks up. Most buttons open another screen only when Global reports a logged-in user, and send
 * the user to login otherwise. The ad pager's touch listener uses the shared x1/x2 fields to tell
 * a tap from a swipe, and tells the main activity about each press and release.
 */
package cn.britenor.ywtc.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.BookSpaceActivity_;
import cn.britenor.ywtc.activitys.CarSaleListActivity_;
import cn.britenor.ywtc.activitys.LoginActivity_;
import cn.britenor.ywtc.activitys.MainActivity;
import cn.britenor.ywtc.activitys.MoreActivity_;
import cn.britenor.ywtc.activitys.ReleaseSpaceActivity_;
import cn.britenor.ywtc.activitys.SweepQRCodeActivity_;
import cn.britenor.ywtc.activitys.SystemSettingActivity_;
import cn.britenor.ywtc.entities.AD;
import cn.britenor.ywtc.fragments.base.BaseFragment;
import cn.britenor.ywtc.result.ADResult;
import cn.britenor.ywtc.util.Global;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.widget.ADView;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

public class CenterFragment extends BaseFragment implements View.OnClickListener {

	private ImageButton ib_person, ib_sweep, ib_book_space, ib_release_space;
	private ImageButton ib_sale, ib_insure, ib_like_car, ib_more;

	private ADView adView;
	/**
	 * Holds the ad list from the last successful response; it stays null until one arrives.
	 */
	private List<AD> listAD = null;
	private LinearLayout rl_main;

	/**
	 * -1 marks "not yet recorded" for the press-down and release x positions; both go back to -1
	 * once a press is judged.
	 */
	private float x1 = -1;
	private float x2 = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_center, null);

		initView(view);
		setListener();
		getAd();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initView(View view) {
		ib_person = (ImageButton) view.findViewById(R.id.ib_person);
		ib_sweep = (ImageButton) view.findViewById(R.id.ib_sweep);
		ib_book_space = (ImageButton) view.findViewById(R.id.ib_book_space);
		ib_release_space = (ImageButton) view
				.findViewById(R.id.ib_release_space);
		rl_main = (LinearLayout) view.findViewById(R.id.rl_main);

		adView = (ADView) view.findViewById(R.id.ad_pic);

		ib_sale = (ImageButton) view.findViewById(R.id.ib_sale);
		ib_insure = (ImageButton) view.findViewById(R.id.ib_insure);
		ib_like_car = (ImageButton) view.findViewById(R.id.ib_like_car);
		ib_more = (ImageButton) view.findViewById(R.id.ib_more);
	}

	private void setListener() {

		ib_person.setOnClickListener(this);
		ib_sweep.setOnClickListener(this);
		ib_book_space.setOnClickListener(this);
		ib_release_space.setOnClickListener(this);

		ib_sale.setOnClickListener(this);
		ib_insure.setOnClickListener(this);
		ib_like_car.setOnClickListener(this);
		ib_more.setOnClickListener(this);

		// Returning true consumes every touch that reaches this layout itself, so those touches
		// stop here.
		rl_main.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// A short horizontal movement between down and up counts as a tap on the ad
		adView.getVp().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// When Global has no main activity, neither position is recorded, so no tap can be
				// detected.
				MainActivity activity = Global.mainActivity;
				if (activity != null) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						activity.isShowLeft(false);
						x1 = event.getX();
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						activity.isShowLeft(true);
						x2 = event.getX();
					}
				}

				// A tap is judged only once both a down and an up are recorded. For example, down
				// at 100 and up at 130 differ by 30, which is under 50, so the ad URL opens; an up
				// at 200 differs by 100 and counts as a swipe. Either way both positions are
				// reset.
				if (x1 != -1 && x2 != -1) {

					if (Math.abs(x1 - x2) < 50) {
						adView.openUrl();
					}

					x1 = -1;
					x2 = -1;
				}

				// Returning false leaves the event to the pager, so swiping between ads still
				// works.
				return false;
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_person: {
			// getActivity() can be null when the fragment is detached, hence the check before
			// opening the side menu.
			MainActivity activity = (MainActivity) getActivity();
			if (activity != null) {
				activity.showLeft();
			}
		}
			break;
		case R.id.ib_book_space:
			if (!Global.getIsLogin()) {
				showMessage("请先登录");
				LoginActivity_.intent(getActivity()).start();
			} else
				BookSpaceActivity_.intent(getActivity()).start();
			break;
		case R.id.ib_release_space:
			if (!Global.getIsLogin()) {
				showMessage("请先登录");
				LoginActivity_.intent(getActivity()).start();
			} else
				ReleaseSpaceActivity_.intent(getActivity()).start();
			break;
		case R.id.ib_sweep:
			if (!Global.getIsLogin()) {
				showMessage("请先登录");
				LoginActivity_.intent(getActivity()).start();
			} else
				SweepQRCodeActivity_.intent(this).start();
			break;
		case R.id.ib_sale:
			CarSaleListActivity_.intent(getActivity()).start();
			break;
		case R.id.ib_like_car:
			if (!Global.getIsLogin()) {
				showMessage("请先登录");
				LoginActivity_.intent(getActivity()).start();
			} else {
				// Opens the same booking screen as ib_book_space, but adds the extra "ids" = 1.
				Bundle bundle = new Bundle();
				bundle.putInt("ids", 1);
				Intent intent = BookSpaceActivity_.intent(getActivity()).get()
						.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.ib_insure:
			SystemSettingActivity_.intent(getActivity()).start();
			break;
		case R.id.ib_more:
			MoreActivity_.intent(getActivity()).start();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取广告图
	 */
	private void getAd() {
		// The request is a POST with no parameters.
		String url = Urls.SERVER + "/api/adImage/list";

		Tools.print(url);
		HttpUtil.post(url, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Decodes the body with the platform default charset.
				String str = new String(responseBody);
				Tools.print(str);

				// A malformed body or a null result is caught here and only printed, so the ads
				// stay unset.
				try {
					ADResult wrapps = Tools.getGson().fromJson(str,
							ADResult.class);
					// Success loads and starts the ad pictures; the token code calls showExit; any
					// other code shows the server's message.
					if (wrapps.getCode() == Code.CODE_SUCCESS) {
						listAD = (List<AD>) wrapps.getData();
						adView.setADPic((List<AD>) wrapps.getData());
						adView.start();
					} else if(wrapps.getCode()==Code.CODE_TOKEN){
						showExit();
					}
					else
						showMessage(wrapps.getMsg());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// A network or HTTP failure is only logged; the ad view keeps whatever it already
				// had.
				printError(error);
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
