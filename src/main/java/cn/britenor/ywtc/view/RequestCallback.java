package cn.britenor.ywtc.view;

import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.view.common.CouponEventListener;

/**
 * Results of the published spaces list (pages, cancel).
 */
public interface RequestCallback extends CouponEventListener {
    void onCancelSuccess(GsonResponse response);

    void onCancelFailure(GsonResponse response);
}
