/*
 * Issues the home screen's five requests through RequestManager and routes each reply to the
 * ResponseCallback. The private post helper records, per request code, which of the five kinds was
 * sent, and the two reply handlers look that kind up to choose the view method. Banner and news
 * requests go without a token; the order, message-count and lock requests carry it. detach clears
 * the view so later replies are dropped.
 */
package cn.britenor.ywtc.mvp.presenter;

import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.utils.UserInfoUtils;
import cn.britenor.ywtc.view.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The home screen's requests: banners, news, the current order, the unread message count and the
 * lock switch of the current order. Each reply reaches the view's method for that request and
 * outcome.
 */
public class HomePresenter implements NetCallback {
    /**
     * Internal kind ids, separate from the caller's request codes; only the requests map links the
     * two.
     */
    private static final int BANNERS = 0;
    private static final int DYNAMICS = 1;
    private static final int CURRENT_ORDER = 2;
    private static final int MESSAGE_COUNT = 3;
    private static final int LOCK = 4;

    private ResponseCallback view;
    /** request code -> which request */
    private final Map<Integer, Integer> requests = new HashMap<>();

    public HomePresenter(ResponseCallback view) {
        this.view = view;
    }

    public void loadBanners(String tag, int requestCode) {
        post(tag, requestCode, BANNERS, AppConstants.BANNER_LIST, new HashMap<String, Object>());
    }

    public void loadDynamics(String tag, int requestCode) {
        post(tag, requestCode, DYNAMICS, AppConstants.NEWS_LIST, new HashMap<String, Object>());
    }

    public void loadCurrentOrder(String tag, int requestCode) {
        post(tag, requestCode, CURRENT_ORDER, AppConstants.CURRENT_ORDER, tokenParams());
    }

    public void loadNewMessageCount(String tag, int requestCode) {
        post(tag, requestCode, MESSAGE_COUNT, AppConstants.NEW_MESSAGE_COUNT, tokenParams());
    }

    /**
     * @param lockState 0 解锁 1 锁车
     */
    public void switchLockState(String tag, int requestCode, int lockState, int orderId) {
        // lockState and orderId are sent as given, under state and orderId, next to the token.
        Map<String, Object> params = tokenParams();
        params.put("orderId", orderId);
        params.put("state", lockState);
        post(tag, requestCode, LOCK, AppConstants.SWITCH_LOCK_STATE, params);
    }

    public void detach() {
        view = null;
    }

    private Map<String, Object> tokenParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoUtils.getToken());
        return params;
    }

    private void post(String tag, int requestCode, int request, String path, Map<String, Object> params) {
        // Entries are never removed; reusing a code overwrites its kind, so a reply follows the
        // latest request sent under that code. Two requests in flight with one code would both be
        // read as the later kind.
        requests.put(requestCode, request);
        RequestManager.getInstance().post(tag, requestCode, AppConstants.SERVER + path, params, this);
    }

    @Override
    public void onSuccess(int requestCode, GsonResponse response) {
        if (view == null) {
            return;
        }
        // The code must have been registered by post, since the stored value is unboxed for the
        // switch. LOCK has no case of its own and falls to default.
        switch (requests.get(requestCode)) {
            case BANNERS:
                view.onBannersResponse(response);
                break;
            case DYNAMICS:
                view.onDynamicListResponse(response);
                break;
            case CURRENT_ORDER:
                view.onCurrentOrderResponse(response);
                break;
            case MESSAGE_COUNT:
                view.onMessageCountResponse(response);
                break;
            default:
                view.onLockToggleResponse(response);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, GsonResponse response) {
        if (view == null) {
            return;
        }
        // Banner and news failures both go to onNoopAck and the message count to onSilentAck, so
        // only order and lock failures reach dedicated handlers.
        switch (requests.get(requestCode)) {
            case BANNERS:
                view.onNoopAck(response);
                break;
            case DYNAMICS:
                view.onNoopAck(response);
                break;
            case CURRENT_ORDER:
                view.onCurrentOrderFailed(response);
                break;
            case MESSAGE_COUNT:
                view.onSilentAck(response);
                break;
            default:
                view.onLockToggleFailed(response);
                break;
        }
    }
}
