/*
 * Shows each message's obj text as a short toast, using the Context that
 * ShareContentCustomize.onShare stores, so onShare must have run first.
 */
package cn.sharesdk.onekeyshare;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class MyOneKeyShareCallbackHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Toast.makeText(ShareContentCustomize.mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
    }
}
