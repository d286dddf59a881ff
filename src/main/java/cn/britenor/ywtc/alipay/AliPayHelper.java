package cn.britenor.ywtc.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Pays an order through the Alipay client. PayTask blocks, so it runs on its own thread; Alipay's
 * answer (see AliPayResult) reaches the handler as a message with what = 1.
 */
public class AliPayHelper {

    public static final int SDK_PAY_FLAG = 1;

    public static void pay(final Activity activity, final Handler handler, String outTradeNo, String subject,
                           String body, String totalFee, String notifyUrl) {
        final String orderInfo = "out_trade_no=\"" + outTradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + totalFee + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo, true);
                Message msg = Message.obtain(handler, SDK_PAY_FLAG, result);
                handler.sendMessage(msg);
            }
        }).start();
    }
}
