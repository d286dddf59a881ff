/*
 * Fills the share parameters for one park (name, address and link) when one-key share calls back
 * for the chosen platform, and reports the result as a toast. QQ gets a remote image URL, while
 * both WeChat targets get the decoded launcher icon as image data. Any other platform keeps its
 * parameters unchanged and only receives the listener. The inner listener's toast handler reads
 * the context field, which is captured from the platform on each onShare call.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.britenor.ywtc.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * 自定义分享
 */
public class ShareParkCustomize implements ShareContentCustomizeCallback {
    /**
     * Null until onShare runs. The inner callback's toast reads it, so a toast before any onShare
     * would have no context.
     */
    Context mContext;
    private String mParkName, mParkAddress, mParkUrl;


    /**
     * Holds the values as given; they are copied into the share params only when onShare runs.
     */
    public ShareParkCustomize(String parkName, String parkAddress, String parkUrl) {
        this.mParkName = parkName;
        this.mParkAddress = parkAddress;
        this.mParkUrl = parkUrl;
    }

    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        // The context is refreshed on every call, so toasts use the context of the most recently
        // customized platform.
        mContext = platform.getContext();
        // Platforms are matched by name string, and only the first matching branch applies.
        if (QQ.NAME.equals(platform.getName())) {
            // QQ分享链接
            paramsToShare.setImageUrl("http://img3.imgtn.bdimg.com/it/u=4062453505,2541210276&fm=21&gp=0.jpg");
            paramsToShare.setTitle(mParkName);
            paramsToShare.setUrl(mParkUrl);
            paramsToShare.setTitleUrl(mParkUrl);
            paramsToShare.setText(mParkAddress);
            // All three branches share as a webpage, so URL and title URL both point to the park
            // link.
            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
        } else if (Wechat.NAME.equals(platform.getName())) {
            // 微信好友分享
            Bitmap res = BitmapFactory.decodeResource(platform.getContext().getResources(), R.mipmap.ic_launcher);
            paramsToShare.setImageData(res);
            paramsToShare.setTitle(mParkName);
            paramsToShare.setText(mParkAddress);
            paramsToShare.setUrl(mParkUrl);
            paramsToShare.setTitleUrl(mParkUrl);
            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
        } else if (WechatMoments.NAME.equals(platform.getName())) {
            // 微信朋友圈里分享
            Bitmap res = BitmapFactory.decodeResource(platform.getContext().getResources(), R.mipmap.ic_launcher);
            paramsToShare.setImageData(res);
            paramsToShare.setTitle(mParkName);
            paramsToShare.setText(mParkAddress);
            paramsToShare.setUrl(mParkUrl);
            paramsToShare.setTitleUrl(mParkUrl);
            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
        }
        if (platform != null) {
            // Replaces any listener already on the platform, so share results arrive at the toast
            // callback below.
            platform.setPlatformActionListener(new MyOneKeyShareCallback());
        }
    }
    class MyOneKeyShareCallback implements PlatformActionListener {
        /**
         * The no-argument Handler binds to the Looper of the thread that constructs this callback,
         * i.e. the thread running onShare. Results posted from the listener are therefore toasted
         * on that thread.
         */
        private Handler handler2 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.obj always carries the status string set by the listener methods below.
                Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
            }
        };

        private MyOneKeyShareCallback() {}

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            ///分享成功,这里的msg是弹出的提示,显示在屏幕的下半部分
            Message msg = new Message();
            msg.obj = "分享成功";
            handler2.sendMessage(msg);
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            // The stack trace is printed before the user sees the failure toast.
            throwable.printStackTrace();
            Message msg = new Message();
            msg.obj = "分享失败";
            handler2.sendMessage(msg);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            // Cancellation is reported like success and failure, with its own message text.
            Message msg = new Message();
            msg.obj = "取消分享";
            handler2.sendMessage(msg);
        }

    }

}
