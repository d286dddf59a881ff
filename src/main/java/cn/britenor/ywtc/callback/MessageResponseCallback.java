package cn.britenor.ywtc.callback;

import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.view.common.CouponEventListener;

/**
 * Results of the message list's requests (pages, mark all read, clear).
 */
public interface MessageResponseCallback extends CouponEventListener {
    void onMarkAllReadSuccess(GsonResponse gsonResponse);

    void onMarkAllReadFailure(GsonResponse gsonResponse);

    void onClearSuccess(GsonResponse response);

    void onClearFailure(GsonResponse response);
}
