/*
 * Base activity that the program's screens extend for shared helpers. onCreate opens the "ywtc"
 * preferences into static fields and stores the current location there. put, logout, setUser and
 * getUserInfo then read and write the login fields through that one shared editor, so some
 * activity must have been created before any of them runs. It also manages the progress dialog,
 * toasts and alert dialogs. It starts Baidu navigation from the stored location, and starts Alipay
 * payments whose result comes back through AlipayHandler into onAlipay.
 */
package cn.britenor.ywtc.activitys.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.alipay.AliPayHelper;
import cn.britenor.ywtc.alipay.AliPayResult;
import cn.britenor.ywtc.activities.BNavigatorActivity;
import cn.britenor.ywtc.activitys.MainActivity;
import cn.britenor.ywtc.entities.UserInfo;
import cn.britenor.ywtc.http.Urls;
import cn.britenor.ywtc.map.LocationManager;
import cn.britenor.ywtc.util.Global;

import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity的基类，用来完成一些基础常用操作
 * 
 */
public class BaseActivity extends Activity {
	/**
	 * Static, so every activity shares the preferences and editor set by whichever subclass last
	 * ran onCreate.
	 */
	static protected SharedPreferences preferences = null;
	static protected SharedPreferences.Editor editor = null;
	static protected AlertDialog.Builder builder = null;
	
	/**
	 * Static cache that getUserInfo refills in place and returns, so all callers hold the same
	 * object.
	 */
	static protected UserInfo userInfo = null;
	
	/**
	 * Replaced on each showProgress call; initView creates a first one, so dismissProgress does
	 * not meet null here.
	 */
	private ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		
		// 禁止默认的页面统计方式，这样将不会再自动统计Activity
		MobclickAgent.setDebugMode(false);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
		
		// Reassigned on each creation; MODE_PRIVATE keeps the file to this app.
		preferences = getSharedPreferences("ywtc", Context.MODE_PRIVATE);
		editor = preferences.edit();
		// 当前位置: the last fix that the program's location keeps
		Global.loc_latitude = LocationManager.getInstance().getLatitude();
		Global.loc_lontitude = LocationManager.getInstance().getLongitude();
		// Goes through put's String branch, e.g. 31.23 is saved as "31.23".
		put("loc_latitude", String.valueOf(Global.loc_latitude));
		put("loc_lontitude", String.valueOf(Global.loc_lontitude));
	}

	/** The views of the Foo_ subclasses are looked up through HasViews.findViewById. */
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	private void initView() {
		progressDialog = new ProgressDialog(this);
	}

	/**
	 * 显示加载窗口
	 * @param content 显示内容
	 */
	protected void showProgress(String content){
		showProgress("", content);
	}
	
	/**
	 * 显示加载窗口
	 * @param title 耗时操作标题
	 * @param content 显示内容
	 */
	protected void showProgress(String title,String content){
		// Dismissing first keeps only one progress dialog on screen before the field is pointed at
		// a new one.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// ProgressDialog.show creates and shows the dialog; keeping it in the field lets
		// dismissProgress close the latest one.
		progressDialog = ProgressDialog.show(this, title, content);
	}
	
	/**
	 * 关闭加载窗口
	 */
	protected void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	protected void showMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	protected void showMessage(int msgId) {
		Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 保存数据
	 * @param key 键
	 * @param value 值
	 */
	public static void put(String key, Object value){
		// Each type goes to its typed setter; a null or any other type, such as a Double, matches
		// no branch, so nothing is written but commit still runs.
		if (value instanceof String) {
			editor.putString(key, String.valueOf(value));
		}else if (value instanceof Boolean) {
			editor.putBoolean(key, Boolean.valueOf(value.toString()));
		}else if (value instanceof Float) {
			editor.putFloat(key, Float.valueOf(value.toString()));
		}else if (value instanceof Integer) {
			editor.putInt(key, Integer.valueOf(value.toString()));
		}else if (value instanceof Long) {
			editor.putLong(key, Long.valueOf(value.toString()));
		}
		
		// editor is the static one set in onCreate, so put needs a created BaseActivity; commit
		// writes before returning, so an immediate read sees the value.
		editor.commit();
	}
	
	protected SharedPreferences getPre(){
		return preferences;
	}
	protected void showExit() {
		// The login is cleared before the dialog, so it is gone even if the button is never
		// pressed.
		logout();
		
		// Not cancelable, so the button is the only way out; it opens MainActivity but does not
		// finish this activity.
		AlertDialog alertDialog = new AlertDialog.Builder(BaseActivity.this)
				.setMessage("您的账户已经在另一台设备登录,如要继续使用，请重新登录!")
				.setCancelable(false)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								Intent intent = new Intent(BaseActivity.this, MainActivity.class);
								BaseActivity.this.startActivity(intent);
							}
						}).create();
		alertDialog.show();
	}

	/** Wipes the stored login fields. */
	protected void logout() {
		Global.setIsLogin(false);//修改登录状态
		Global.setIsLogin(false);
		
		// These empty values and 0 match the defaults getUserInfo reads, so a logged-out read
		// looks like a fresh start.
		put("userinfo_mobile", "");
		put("userinfo_password", "");
		put("userinfo_token", "");
		put("userinfo_headPic", "");
		put("userinfo_nickname", "");
		put("userinfo_carnum", "");
		// Autoboxed to Integer, so it is saved with putInt and getInt reads it back.
		put("userinfo_uid", 0);
		// "0", as getUserInfo parses it (absent also reads as "0")
		put("userinfo_balance", "0");
		put("userinfo_drivingpic", "");
	}

	protected void printError(Throwable throwable) {
		throwable.printStackTrace();
		// Any throwable is reported to the user as a network error.
		showMessage(R.string.network_error);
	}
	protected void setUser(UserInfo userInfo) {
		put("userinfo_mobile", userInfo.getMobile());
		// The password is always saved empty; only the token and profile fields are kept.
		put("userinfo_password", "");
		put("userinfo_token", userInfo.getToken());
		// Appending "" makes the value a String, so it takes put's String branch.
		put("userinfo_headPic", userInfo.getHeadUrl()+"");
		put("userinfo_carnum", userInfo.getCardNo());
		// Balance is saved as text, e.g. 12.5 becomes "12.5", which getUserInfo parses back with
		// Float.parseFloat.
		put("userinfo_balance", userInfo.getBalance()+"");
		put("userinfo_nickname", userInfo.getNickname());
		put("userinfo_drivingpic", userInfo.getDrivingPicUrl()+"");
		put("userinfo_uid", userInfo.getUid());
		
	}
	
	protected UserInfo getUserInfo() {
		// Created once, then refilled on every call, so its fields reflect the latest preferences.
		if (userInfo == null) {
			userInfo=new UserInfo();
		}
		 userInfo.setToken(preferences.getString("userinfo_token", ""));
		 userInfo.setMobile(preferences.getString("userinfo_mobile", ""));
		 userInfo.setPassword(preferences.getString("userinfo_password", ""));
		 userInfo.setHeadUrl(preferences.getString("userinfo_headPic", ""));
		 userInfo.setCardNo(preferences.getString("userinfo_carnum", ""));
		 // Parses the text written by setUser or logout; a missing key reads as "0", giving 0.0.
		 userInfo.setBalance(Float.parseFloat(preferences.getString("userinfo_balance", "0")));
		 userInfo.setNickname(preferences.getString("userinfo_nickname", ""));
		 userInfo.setDrivingPicUrl(preferences.getString("userinfo_drivingpic", ""));
		 userInfo.setUid(preferences.getInt("userinfo_uid",0));
		return userInfo;
	}
	
	/** 弹出对话框
	 * @param context 上下文对象
	 * @param title 标题
	 * @param Message 内容
	 * @param Positive 确定请求回调
	 * @param Negative 取消请求回调
	 */
	protected void showDialog(Context context,String title,String Message,DialogInterface.OnClickListener Positive,DialogInterface.OnClickListener Negative){
		// Kept in the static builder field, shared across activities.
		builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(Message);
		builder.setPositiveButton("确定", Positive);
		builder.setNegativeButton("取消", Negative);
		builder.show();
	}
	
	/**
	 * 加载失败后点击重新加载
	 */
	public void reLoading(){
		
	}
	/**
	 * show一个简单的提示对话框
	 * @param content 内容
	 */
	public void showsimpleDialog(String content){
		new AlertDialog.Builder(this)
				.setMessage(content)
				.setPositiveButton("确定", null)
				.show();
	}
	
	/**
	 * 启动GPS导航
	 * @param latitude 纬度
	 * @param lontitude 经度
	 */
	protected void launchNavigator(double latitude, double lontitude) {

		// BNaviPoint takes longitude before latitude, and both points use BD09LL. The start is the
		// location copied to Global in onCreate, not a fresh fix.
		BNaviPoint bNaviPointStart = new BNaviPoint(Global.loc_lontitude, Global.loc_latitude, "起点", BNaviPoint.CoordinateType.BD09LL);
		BNaviPoint bNaviPointEnd = new BNaviPoint(lontitude, latitude, "终点", BNaviPoint.CoordinateType.BD09LL);

		try {
			// Any exception from the navigation call is only printed.
			BaiduNaviManager.getInstance().launchNavigator(BaseActivity.this,
					bNaviPointStart, bNaviPointEnd,
					2, 
					true, 1,
					new BaiduNaviManager.OnStartNavigationListener() {
						@Override
						public void onJumpToNavigator(Bundle configParams) {
							// 跳转到导航
							Intent intent = new Intent(BaseActivity.this,
									BNavigatorActivity.class);
							// The SDK's configuration bundle is handed unchanged to
							// BNavigatorActivity.
							intent.putExtras(configParams);
							startActivity(intent);
						}

						@Override
						public void onJumpToDownloader() {
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Pays through the Alipay client; its answer comes to onAlipay. */
	protected void alipay(String tradeNo, String subject, float amount) {
		// The subject fills both text arguments, and the amount goes as text, e.g. 12.5f becomes
		// "12.5". The notify address is Urls.SERVER joined to Urls.ALIPAY_NOTIFY.
		AliPayHelper.pay(this, new AlipayHandler(this), tradeNo, subject, subject, String.valueOf(amount),
				Urls.SERVER + Urls.ALIPAY_NOTIFY);
	}

	/** Alipay's answer: paid, else cancelled or failed. */
	protected void onAlipay(boolean paid) {
	}

	static class AlipayHandler extends Handler {
		private final BaseActivity activity;

		AlipayHandler(BaseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// msg.obj is cast to String, so each message posted here must carry the result text.
			AliPayResult result = new AliPayResult((String) msg.obj);
			result.parse();
			// Only the status "9000" counts as paid; every other status gives false.
			activity.onAlipay("9000".equals(result.getResultStatus()));
		}
	}
}
