/*
 * A singleton entry point for network calls. post and request build a PostRequest, attach one
 * ResponseDispatcher as both its success and error listener, and add it to the queue owned by
 * NetManager, so NetManager.init must have run first. The dispatcher carries the caller's
 * requestCode and NetCallback and decides whether a parsed reply goes to onSuccess or onFailure.
 * cancel and its three aliases each remove every queued request carrying the given tag.
 */
package cn.britenor.ywtc.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.Map;

/**
 * Sends the app's requests through NetManager's queue. Requests carry the caller's tag, so that a
 * screen cancels its own requests when it goes away.
 */
public class RequestManager {

    private static RequestManager instance;

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void add(Request<?> request) {
        NetManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * POSTs params as a form to url; the reply reaches callback with requestCode.
     */
    public void post(Object tag, int requestCode, String url, Map<String, Object> params, NetCallback callback) {
        // One dispatcher per request keeps the request code paired with its callback, so several
        // requests can share one NetCallback.
        ResponseDispatcher dispatcher = new ResponseDispatcher(requestCode, callback);
        PostRequest request = new PostRequest(Request.Method.POST, url, params, dispatcher, dispatcher);
        // cancel(tag) later matches this tag, so a screen that passes the same tag for all its
        // requests can cancel them together.
        request.setTag(tag);
        add(request);
    }

    /**
     * GETs url; the reply reaches callback with request code 0.
     */
    public void request(String url, NetCallback callback) {
        ResponseDispatcher dispatcher = new ResponseDispatcher(0, callback);
        // No tag is set, so cancel with a tag does not reach this request.
        add(new PostRequest(Request.Method.GET, url, null, dispatcher, dispatcher));
    }

    public void cancel(Object tag) {
        NetManager.getInstance().getRequestQueue().cancelAll(tag);
    }

    public void cancelAll(Object tag) {
        cancel(tag);
    }

    public void cancelRequest(Object tag) {
        cancel(tag);
    }

    public void cancelRequests(Object tag) {
        cancel(tag);
    }

    public ImageLoader getImageLoader() {
        return NetManager.getInstance().getImageLoader();
    }

    static class ResponseDispatcher implements Response.Listener<GsonResponse>, Response.ErrorListener {

        private final int requestCode;
        private final NetCallback callback;

        ResponseDispatcher(int requestCode, NetCallback callback) {
            this.requestCode = requestCode;
            this.callback = callback;
        }

        @Override
        public void onResponse(GsonResponse response) {
            // GsonResponse.isSuccess decides the outcome, so a reply that parsed can still reach
            // onFailure and carry the server's own code and message.
            if (response.isSuccess()) {
                callback.onSuccess(requestCode, response);
            } else {
                callback.onFailure(requestCode, response);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // A network or parse error has no server reply, so one is built with code -1 and a
            // fixed user-facing message. The VolleyError itself is not passed on.
            GsonResponse response = new GsonResponse();
            response.code = -1;
            response.msg = "网络连接失败，请稍后重试";
            callback.onFailure(requestCode, response);
        }
    }
}
