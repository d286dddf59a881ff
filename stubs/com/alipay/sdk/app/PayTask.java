// Stand-in for the Alipay SDK: nothing is paid. pay() records the order string in ORDERS and answers
// "cancelled by the user" (resultStatus 6001), or paid (9000) only after a test's setPaid(true).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayTask {
    /** Every order string paid, in order. */
    public static final List<String> ORDERS = Collections.synchronizedList(new ArrayList<String>());
    private static boolean paid;

    /** Only tests call this: later payments succeed. */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        ORDERS.add(orderInfo);
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={cancelled by the user};result={}";
    }
}
