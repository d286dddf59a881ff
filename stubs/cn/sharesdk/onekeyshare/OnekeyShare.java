// Stand-in for ShareSDK's one-key-share module: show() opens no menu; it picks the platform named in
// pick (set by tests; null = the menu was closed), lets the callback fill the content and shares it
// through the stand-in Platform, which records it.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {
    /** The platform the stand-in menu picks. */
    public static String pick = Wechat.NAME;

    private ShareContentCustomizeCallback callback;

    public void disableSSOWhenAuthorize() {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        if (pick == null) {
            return;
        }
        ShareSDK.initSDK(context);
        Platform platform = ShareSDK.getPlatform(pick);
        Platform.ShareParams params = new Platform.ShareParams();
        if (callback != null) {
            callback.onShare(platform, params);
        }
        platform.share(params);
    }
}
