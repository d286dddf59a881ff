/*
 * Turns share results into toasts: each listener callback posts a Message carrying a fixed status
 * text to one static handler, which displays it, and onError logs the throwable first.
 */
package cn.sharesdk.onekeyshare;

import android.os.Handler;
import android.os.Message;

import cn.britenor.ywtc.util.LogUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class MyOneKeyShareCallback implements PlatformActionListener {

    /**
     * Static and shared by all instances; Handler's no-arg constructor binds it to the looper of
     * the thread that first loads this class, so messages are handled on that thread.
     */
    private static Handler handler = new MyOneKeyShareCallbackHandler();

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.obj = "取消分享";
        handler.sendMessage(msg);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        Message msg = new Message();
        msg.obj = "分享成功";
        handler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        LogUtil.log(throwable.toString());
        throwable.printStackTrace();
        Message msg = new Message();
        msg.obj = "分享失败";
        handler.sendMessage(msg);
    }
}
