/*
 * Static helpers that share the app or a park through ShareSDK. The direct methods (WeChat Moments
 * with or without a callback, and QQ) build params with the app name as title, the launcher icon,
 * a fixed page URL and webpage type. They then fetch the platform, attach OneKeyShareCallback and
 * call share. sharePark instead opens the OnekeyShare chooser and lets ShareParkCustomize fill in
 * the content. The static shareOption is the only state shared between calls. It is written before
 * sharing and read on completion, so a later direct share replaces the callback of any earlier
 * share still pending.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import cn.britenor.ywtc.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * 分享通用类
 */
public class ShareUtil {
    /**
     * Notified only when a share completes. Errors and cancellations do not call it.
     */
    public interface ShareOption {
        void onShareSuccess();
    }

    /**
     * Static; set by the overload taking a ShareOption and cleared by the other direct share
     * methods.
     */
    public static ShareOption shareOption = null;

    public static void shareWechatCircle(Context context, ShareOption shareOption) {
        // Stored before share() so it is already visible when onComplete fires.
        ShareUtil.shareOption = shareOption;
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setTitle(context.getResources().getString(R.string.app_name));
        sp.setImageData(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        sp.setUrl("http://www.share-site.example");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wl = ShareSDK.getPlatform(WechatMoments.NAME);
        wl.setPlatformActionListener(new OneKeyShareCallback());
        wl.share(sp);

    }
    public static void shareWechatCircle(Context context) {
        // Cleared so that a callback left by an earlier shareWechatCircle(context, option) does
        // not fire for this share.
        ShareUtil.shareOption = null;
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setTitle(context.getResources().getString(R.string.app_name));
        sp.setImageData(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        sp.setUrl("http://www.share-site.example");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wl = ShareSDK.getPlatform(WechatMoments.NAME);
        wl.setPlatformActionListener(new OneKeyShareCallback());
        wl.share(sp);

    }
    public static void shareToQQ(Context context) {
        // Cleared for the same reason as in the Moments overload without a callback.
        ShareUtil.shareOption = null;
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(context.getResources().getString(R.string.app_name));
        sp.setImageData(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        sp.setUrl("http://www.share-site.example");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wl = ShareSDK.getPlatform(QQ.NAME);
        wl.setPlatformActionListener(new OneKeyShareCallback());
        wl.share(sp);

    }
    public static void sharePark(Context context,final String parkName,String parkAddress,String parkUrl) {
        // The SDK is initialized here before the chooser is shown.
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // Per-platform content is filled in only after the user picks a platform, when the
        // customize callback runs.
        ShareContentCustomizeCallback shareContentCustomizeCallback = new ShareParkCustomize(parkName,parkAddress,parkUrl);
        oks.setShareContentCustomizeCallback(shareContentCustomizeCallback);
        oks.show(context);

    }


    private static class OneKeyShareCallback implements PlatformActionListener {

        /**
         * Created once at class initialization and bound to that thread's Looper. handleMessage
         * only delegates to super, so the success and failure messages sent below produce no
         * visible effect.
         */
        private static Handler handler2 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };

        @Override
        public void onCancel(Platform platform, int action) {
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            ///分享成功,这里的msg是弹出的提示,显示在屏幕的下半部分
            Message msg = new Message();
            msg.obj = "分享成功";
            // The message is sent before the ShareOption check, so it is posted whether or not a
            // callback is set.
            handler2.sendMessage(msg);
            // only the overload taking a ShareOption sets the callback
            if (shareOption != null) {
                shareOption.onShareSuccess();
            }
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            // Failure only prints the trace and posts a message. shareOption is not called or
            // cleared.
            throwable.printStackTrace();
            Message msg = new Message();
            msg.obj = "分享失败";
            handler2.sendMessage(msg);
        }
    }
}
