package cn.britenor.ywtc.callback;

/**
 * Results of the park report screen's requests.
 */
public interface ResultCallback2 {
    void onLoadParkFailed(Object vo);

    void onLoadParkSuccess(Object vo);

    void onCheckNameFailed(Object vo);

    void onCheckNameSuccess(Object vo);

    void onReportFailed(Object vo);

    void onReportSucceeded(Object vo);
}
