/*
 * Reacts to broadcasts from the JPush SDK by parsing the JSON extras once, then branching on the
 * intent action. A custom message only has its title checked. A received notification whose FType
 * is 3 opens TipDialogActivity at once. An opened notification opens FragmentContainerActivity on
 * a fragment chosen by FType, with the order id from FOrderID, but only when cached user info with
 * a non-empty token exists. Any other action is just logged.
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
import cn.britenor.ywtc.activities.TipDialogActivity;
import cn.britenor.ywtc.base.FragmentContainerActivity;
import cn.britenor.ywtc.utils.CacheStore;
import cn.britenor.ywtc.entities.UserInfo;
import cn.britenor.ywtc.fragments.l;
import cn.britenor.ywtc.fragments.u;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送广播接收者
 */
public class JPushBroadcast extends BroadcastReceiver {

    private static final String TAG = JPushBroadcast.class.getSimpleName();
    /**
     * Fetched from the context on the first broadcast and kept on this receiver instance for later
     * calls.
     */
    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        // json stays null if the extras do not parse. fType stays 0 if they do not parse or lack
        // an integer FType, and 0 matches no switch case below, so nothing is launched for such a
        // payload.
        int fType=0;
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        JSONObject json=null;
        try {
            json=new JSONObject(extras);
            fType=json.getInt("FType");
        }catch (Exception e){
            e.printStackTrace();
        }

        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");
            handleCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的通知");
            switch (fType){
                case 3:
                    Intent intent1=new Intent(context,TipDialogActivity.class);
                    // A receiver's context is not an Activity, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            UserInfo userInfo=CacheStore.getObject("static_value_user_info",UserInfo.class);

            // Taps are ignored unless cached user info with a non-empty token is present.
            if(userInfo==null||TextUtils.isEmpty(userInfo.getToken())){
                return;
            }
            if(TextUtils.isEmpty(extras)||json==null){
                return;
            }
            try {
                // A missing or non-integer FOrderID throws here and is caught below, so nothing
                // opens even for FType 1 or 2. For example, extras {"FType":1,"FOrderID":42} put
                // l's class name under extra_class_name with extra_current_order_id 42, while
                // FType 2 puts u's class name with extra_order_id 42.
                int orderId=json.getInt("FOrderID");
                switch (fType){
                    case 1:
                        Intent intent1=new Intent(context,FragmentContainerActivity.class);
                        intent1.putExtra("extra_class_name", l.class.getName());
                        intent1.putExtra("extra_current_order_id",orderId);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2=new Intent(context,FragmentContainerActivity.class);
                        intent2.putExtra("extra_class_name", u.class.getName());
                        intent2.putExtra("extra_order_id",orderId);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                        break;
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void handleCustomMessage(Context context, Bundle bundle) {
        String title =bundle.getString(JPushInterface.EXTRA_TITLE);

        String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);

        // Only the title is checked: a null or empty title logs a warning, and either way the
        // method then returns.
        if (TextUtils.isEmpty(title)) {
            Log.w(TAG, "Unexpected: empty title (friend). Give up");
        }
    }
}
