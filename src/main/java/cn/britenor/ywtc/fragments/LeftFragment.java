/*
 * Drives the side menu: it shows the user's nickname, balance and round avatar, read from shared
 * preferences, when logged in, and a placeholder name and default head image otherwise.
 * checkStatus refreshes this on every resume and again when the login screen returns with the
 * expected result code. Menu items open their screens, most of them only for a logged-in user;
 * several then call Global.mainActivity.showLeft(). checkNewMessage shows or hides a red badge
 * from a stored message count.
 */
package cn.britenor.ywtc.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.LoginActivity_;
import cn.britenor.ywtc.activitys.MyBusinessActivity_;
import cn.britenor.ywtc.activitys.MyParkingActivity_;
import cn.britenor.ywtc.activitys.MyReserveActivity_;
import cn.britenor.ywtc.activitys.PersonalActivity_;
import cn.britenor.ywtc.activitys.SystemMessageActivity_;
import cn.britenor.ywtc.activitys.SystemSettingActivity_;
import cn.britenor.ywtc.activitys.VoucherActivity_;
import cn.britenor.ywtc.fragments.base.BaseFragment;
import cn.britenor.ywtc.util.Global;
import cn.britenor.ywtc.util.ImageUtils;

import java.text.DecimalFormat;
import java.text.ParseException;

public class LeftFragment extends BaseFragment implements View.OnClickListener {

	private LinearLayout ll_my_reservation, ll_my_parking_space, ll_vouchers;
	private LinearLayout ll_system_message, ll_system_setting, ll_my_buy_sell;
	private LinearLayout ll_teltephone;

	private TextView tv_name;
	private TextView tv_point_red;
	private ImageView iv_head;

	/**
	 * Serves as the request code for the login screen and also as the result code that
	 * onActivityResult expects back.
	 */
	public static int RESRESH = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.left, null);

		initView(view);
		setListener();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so data changed on another screen, such as after login or profile
		// edits, shows up when the menu returns.
		checkStatus();
	}

	/**
	 * 检查是否登录
	 */
	public void checkStatus() {
		if (Global.getIsLogin()) {
			String name = preferences.getString("userinfo_nickname", "");
			String balance = preferences.getString(
					"userinfo_balance", "0");
			// The parsed Number is printed with two decimals, so "12.5" shows as 12.50 and "12" as
			// 12.00. If the balance has no leading number, the text is left
			// unchanged.
			DecimalFormat df = new DecimalFormat("0.00");
			try {
				// If parsing throws, the name text is not updated and keeps its earlier content.
				tv_name.setText( name
						+ "\n￥" + df.format(df.parse(balance)) + "元");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// With no stored avatar path, the current image is left unchanged rather than reset.
			if(!TextUtils.isEmpty(preferences.getString("userinfo_headPic", "")))
				ImageUtils.setImageRound(preferences.getString(
						"userinfo_headPic", ""), iv_head);
		} else {
			tv_name.setText("这里是昵称");
			iv_head.setImageResource(R.drawable.head_default);
		}
	}

	/**
	 * 检查是否有新消息
	 */
	public void checkNewMessage() {
		// When logged out, the badge's visibility is left as it was. The stored count must be a
		// decimal integer, because Integer.valueOf throws otherwise; "0" or a negative value hides
		// the badge, and "3" shows it with text 3.
		if (Global.getIsLogin()) {
			String count = preferences.getString(
					"new_message_count", "0");
			int number = Integer.valueOf(count);
			if (number <= 0) {
				tv_point_red.setVisibility(View.GONE);
			} else {
				tv_point_red.setVisibility(View.VISIBLE);
				tv_point_red.setText(count);
			}
		}
	}

	private void initView(View view) {
		tv_name = (TextView) view.findViewById(R.id.tv_name);

		ll_my_reservation = (LinearLayout) view
				.findViewById(R.id.ll_my_reservation);
		ll_my_parking_space = (LinearLayout) view
				.findViewById(R.id.ll_my_parking_space);
		ll_vouchers = (LinearLayout) view.findViewById(R.id.ll_vouchers);

		ll_teltephone = (LinearLayout) view.findViewById(R.id.ll_teltephone);
		ll_system_message = (LinearLayout) view
				.findViewById(R.id.ll_system_message);
		ll_system_setting = (LinearLayout) view
				.findViewById(R.id.ll_system_setting);
		ll_my_buy_sell = (LinearLayout) view.findViewById(R.id.ll_my_buy_sell);

		iv_head = (ImageView) view.findViewById(R.id.iv_head);
		tv_point_red = (TextView) view.findViewById(R.id.tv_point_red);
	}

	private void setListener() {
		ll_my_reservation.setOnClickListener(this);
		ll_my_parking_space.setOnClickListener(this);
		ll_vouchers.setOnClickListener(this);
		ll_system_message.setOnClickListener(this);
		ll_system_setting.setOnClickListener(this);
		ll_my_buy_sell.setOnClickListener(this);
		ll_teltephone.setOnClickListener(this);
		iv_head.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_head:
			if (Global.getIsLogin()) {
				PersonalActivity_.intent(getActivity()).start();
			} else {
				// Starting the login screen for a result from the fragment routes the reply to
				// this fragment's onActivityResult.
				LoginActivity_.intent(this).startForResult(RESRESH);
			}
			// Runs in both branches and assumes Global.mainActivity is set.
			Global.mainActivity.showLeft();
			break;
		case R.id.ll_my_reservation: {
			if (!Global.getIsLogin()) {
				showMessage("请先登录");
				LoginActivity_.intent(getActivity()).start();
			} else {
				MyReserveActivity_.intent(getActivity()).start();
				Global.mainActivity.showLeft();
			}
		}
			break;
		case R.id.ll_my_parking_space: {
			if (!Global.getIsLogin()) {
				showMessage("请先登录");
				LoginActivity_.intent(getActivity()).start();
			} else {
				MyParkingActivity_.intent(getActivity()).start();
				Global.mainActivity.showLeft();
			}
		}
			break;
		case R.id.ll_my_buy_sell: {
			if (!Global.getIsLogin()) {
				showMessage("请先登录");
				LoginActivity_.intent(getActivity()).start();
			} else {
				// Unlike the other logged-in branches, this one does not call showLeft afterwards.
				MyBusinessActivity_.intent(getActivity()).start();
			}
			break;
		}
		case R.id.ll_vouchers:
			if (!Global.getIsLogin()) {
				showMessage("请先登录");
				LoginActivity_.intent(getActivity()).start();
			} else
				VoucherActivity_.intent(getActivity()).start();
			break;
		case R.id.ll_system_message:
			SystemMessageActivity_.intent(getActivity()).start();
			break;
		case R.id.ll_system_setting:
			SystemSettingActivity_.intent(getActivity()).start();
			Global.mainActivity.showLeft();
			break;
		case R.id.ll_teltephone: {
			// ACTION_DIAL only opens the dialer with the number filled in; the user must place the
			// call.
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel://4000000000"));
			startActivity(intent);
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both conditions are required: the data must be non-null and the result code must equal
		// RESRESH (1). Activity.RESULT_OK is -1, so the login screen has to return 1 explicitly to
		// trigger the refresh.
		if (data != null && resultCode == RESRESH) {
			checkStatus();
		}
	}

}
