/*
 * Fills in share parameters for the target platform just before sharing, then attaches a listener
 * that reports the result by toast. QQ and Wechat first look up the cached user. Without one they
 * share a plain text notice; with one they share a webpage link whose text includes the user's
 * coupon code. WechatMoments always shares a titled webpage with the launcher icon, and any other
 * platform keeps its parameters unchanged.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.utils.CacheStore;
import cn.britenor.ywtc.entities.UserInfo;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareContentCustomize implements ShareContentCustomizeCallback {

	/**
	 * Set on every onShare call and read by MyOneKeyShareCallbackHandler when it builds toasts, so
	 * it holds the context of the most recent platform.
	 */
	static Context mContext;

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

		mContext = platform.getContext();

		if (QQ.NAME.equals(platform.getName())) {
			// 分享到QQ
			UserInfo userInfo = CacheStore.getObject("static_value_user_info", UserInfo.class);
			// A null result means no user info is cached, so there is no coupon code to show and a
			// text-only share is used instead.
			if (userInfo == null) {
				paramsToShare.setText("使用我的有位停车优惠码(登陆后可见)即可在您的首次有位停车服务中节省¥10。");
				paramsToShare.setShareType(Platform.SHARE_TEXT);
			} else {
				paramsToShare.setTitle(platform.getContext().getResources().getString(R.string.ywtc_share_title));
				paramsToShare.setImageUrl("http://assets.share-host.example/resources/images/ic_launcher.png");
				paramsToShare.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=cn.britenor.ywtc");
				paramsToShare.setText("首次使用即可享受10元优惠,优惠码为" + userInfo.getCoupon_code());
				paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
			}

		} else if (Wechat.NAME.equals(platform.getName())) {
			// 分享到微信
			UserInfo userInfo = CacheStore.getObject("static_value_user_info", UserInfo.class);
			if (userInfo == null) {
				paramsToShare.setText("使用我的有位停车优惠码(登陆后可见)即可在您的首次有位停车服务中节省¥10。");
				paramsToShare.setShareType(Platform.SHARE_TEXT);
			} else {
				// Wechat gets the icon as decoded bitmap data, whereas QQ gets an image URL.
				Bitmap bitmap = BitmapFactory.decodeResource(platform.getContext().getResources(), R.drawable.ic_launcher);
				paramsToShare.setImageData(bitmap);
				paramsToShare.setText("首次使用即可享受10元优惠，优惠码为"+userInfo.getCoupon_code());
				paramsToShare.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=cn.britenor.ywtc");
				paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
			}

		} else if (WechatMoments.NAME.equals(platform.getName())) {
			// 分享到微信朋友圈

			paramsToShare.setTitle(platform.getContext().getString(R.string.ywtc_share_title));
			Bitmap bitmap = BitmapFactory.decodeResource(platform.getContext().getResources(), R.drawable.ic_launcher);
			paramsToShare.setImageData(bitmap);
			paramsToShare.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=cn.britenor.ywtc");
			paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
		}
		if (platform != null) {
			// Registered on every share, including platforms not handled above, so each share's
			// outcome is reported by toast.
			MyOneKeyShareCallback myCallback = new MyOneKeyShareCallback();
			platform.setPlatformActionListener(myCallback);
		}
	}

}
