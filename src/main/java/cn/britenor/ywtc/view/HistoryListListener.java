package cn.britenor.ywtc.view;

import cn.britenor.ywtc.view.common.CouponEventListener;

/**
 * Results of the history order list (pages, delete).
 */
public interface HistoryListListener extends CouponEventListener {
    void onOperationFailed(Object response);

    void onOperationSuccess(Object response);
}
