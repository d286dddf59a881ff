// Stand-in for the one-key-share helper that older screens call: shares the app's name as a web page
// to WeChat Moments through the stand-in ShareSDK and tells the caller when the share succeeded.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class Share {
    public interface ShareOption {
        void onShareSuccess();
    }

    public static void shareWechatCircle(Context context, final ShareOption shareOption) {
        ShareSDK.initSDK(context);
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
        moments.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                shareOption.onShareSuccess();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        moments.share(sp);
    }
}
