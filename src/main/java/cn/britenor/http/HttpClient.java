package cn.britenor.http;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 网络请求 of the older screens: form POSTs, and GET downloads (a BinaryHttpResponseHandler takes the bytes).
 */
public class HttpClient {

    public static void request(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        HttpUtil.post(url, params, handler);
    }

    public static void download(String url, AsyncHttpResponseHandler handler) {
        HttpUtil.get(url, handler);
    }
}
