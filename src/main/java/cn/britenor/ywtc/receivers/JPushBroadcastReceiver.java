/*
 * Receives JPush broadcasts and turns some of them into screens. Each onReceive call first parses
 * the JSON in the extras and reads its integer "type", then branches on the intent action. Custom
 * messages go to handleCustomMessage, and a received notification of type 3 opens
 * TipDialogActivity. An opened notification of type 1 opens the order-detail fragment inside
 * FragmentContainerActivity, but only for a cached user with a non-empty token. Any other action
 * is only logged.
 */
package cn.britenor.ywtc.receivers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.britenor.ywtc.activities.TipDialogActivity;
import cn.britenor.ywtc.base.FragmentContainerActivity;
import cn.britenor.ywtc.utils.CacheStore;
import cn.britenor.ywtc.entities.UserInfo;
import cn.britenor.ywtc.fragments.OrderDetailFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushBroadcastReceiver extends BroadcastReceiver {

    private static final String tag = JPushBroadcastReceiver.class.getSimpleName();

    /**
     * Looked up on the first broadcast, then kept for later calls on this same receiver instance.
     */
    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();

        String parseJson = bundle.getString(JPushInterface.EXTRA_EXTRA);

        JSONObject jsonObject = null;
        // Stays 0 when the extras JSON is missing, malformed or has no integer "type"; 0 matches
        // no case below, so such broadcasts only log.
        int intentType = 0;
        try {
            jsonObject = new JSONObject(parseJson);
            intentType = jsonObject.getInt("type");
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(tag, "接受到推送下来的自定义消息");
            handleCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
                .getAction())) {
            Log.d(tag, "接受到推送下来的通知");
            switch (intentType) {
                case 3:
                    // Starting an activity from a receiver's Context needs FLAG_ACTIVITY_NEW_TASK,
                    // which is why the flag is added before startActivity.
                    Intent i = new Intent(context, TipDialogActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //坚持他是一个新的栈
                    context.startActivity(i);
                    break;
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
                .getAction())) {

            UserInfo userInfo = CacheStore.getObject("static_value_user_info", UserInfo.class);

            // A non-empty token is the only login check; with no cached user or an empty payload
            // the tap does nothing.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken()) && !TextUtils.isEmpty(parseJson)) {
                switch (intentType) {
                    case 1: //跳转到订单详情
                        try {
                            // If the payload lacks "orderId", the JSONException is caught and
                            // logged, and no screen opens.
                            String orderStatus = jsonObject.getString("orderId");
                            Intent j = new Intent(context, FragmentContainerActivity.class);
                            // FragmentContainerActivity gets the fragment class name and the order
                            // id as extras under these two keys.
                            j.putExtra("extra_class_name", OrderDetailFragment.class.getName());
                            j.putExtra("extra_order_id", orderStatus);
                            j.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //坚持他是一个新的栈
                            context.startActivity(j);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        } else {
            Log.d(tag, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 自定义消息暂时不处理
     *
     * @param context
     * @param bundle
     */
    private void handleCustomMessage(Context context, Bundle bundle) {
        // Only the title is checked; an empty or missing one logs a warning, and the method has no
        // other effect.
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        bundle.getString(JPushInterface.EXTRA_MESSAGE);

        if (TextUtils.isEmpty(title)) {
            Log.w(tag, "Unexpected: empty title (friend). Give up");
        }
    }

}
