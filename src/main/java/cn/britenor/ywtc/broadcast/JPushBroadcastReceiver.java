/*
 * Reacts to push broadcasts from the push library. Every broadcast first has its JSON extra parsed
 * for a "type" code. A custom message is sent on as a local "action_dynamic" broadcast. A tapped
 * notification opens an order screen, but only when a user with a non-empty token is cached under
 * "user_info". Any other action is only logged.
 */
package cn.britenor.ywtc.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.britenor.ywtc.bean.UserInfo;
import cn.britenor.ywtc.ui.activity.order.HistoryOrderDetailActivity;
import cn.britenor.ywtc.ui.activity.order.MyOrdersContainerActivity;
import cn.britenor.ywtc.utils.CacheUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushBroadcastReceiver extends BroadcastReceiver {
    private static final String logTag = JPushBroadcastReceiver.class.getSimpleName();
    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // A parse failure of any kind is caught here and leaves type at 0. That includes a null
        // extra or a missing "type" field. Type 0 then matches no case in the tap handling below.
        Bundle bundle = intent.getExtras();
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        JSONObject jsonObject = null;
        int type = 0;
        try {
            jsonObject = new JSONObject(extra);
            type = jsonObject.getInt("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        /**
         * 接收推送消息
         */
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(logTag, "接受到推送下来的自定义消息");
            String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            // The raw message text travels under "extra_dynamic" to whichever receiver has
            // registered for "action_dynamic".
            Intent intent1 = new Intent("action_dynamic");
            intent1.putExtra("extra_dynamic", msg);
            context.sendBroadcast(intent1);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(logTag, "接受到推送下来的通知");
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            UserInfo userInfo = CacheUtils.get("user_info", UserInfo.class);
            // Needs a cached user with a token and a parsed payload. Without these, tapping a
            // notification opens nothing.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getFToken()) && !TextUtils.isEmpty(extra) && jsonObject != null) {
                try {
                    // orderId is read before the switch. A payload without it throws into the
                    // catch below and opens nothing, even for type 1.
                    int orderId = jsonObject.getInt("orderId");
                    switch (type) {
                        // Type 1 opens the order list. Type 2 opens the detail of orderId. Every
                        // other type is ignored.
                        case 1:
                            Intent intent1 = new Intent(context, MyOrdersContainerActivity.class);
                            // A receiver's context is not an activity, so each start needs
                            // FLAG_ACTIVITY_NEW_TASK.
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(context, HistoryOrderDetailActivity.class);
                            intent2.putExtra("extra_order_id", orderId);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.d(logTag, "Unhandled intent - " + intent.getAction());
        }
    }
}
