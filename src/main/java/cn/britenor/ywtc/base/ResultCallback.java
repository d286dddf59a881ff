/*
 * Turns an HTTP reply into a callback for the screen that made the request. A response body is
 * decoded as UTF-8 JSON into a BaseResult and dispatched on its code. A failed request only shows
 * the generic error string and ignores the status and body. Subclasses implement only onResult.
 */
package cn.britenor.ywtc.base;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import java.nio.charset.StandardCharsets;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.net.GsonHelper;
import cn.britenor.ywtc.result.base.BaseResult;

/**
 * Answer of an older screen's request (HttpClient.request): code 0 goes to onResult, any other code shows the
 * server's message, a failed request the network error.
 */
public abstract class ResultCallback extends AsyncHttpResponseHandler {

    protected final BaseActivity activity;

    protected ResultCallback(BaseActivity activity) {
        this.activity = activity;
    }

    protected abstract void onResult(BaseResult<?> result);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Parsed with the raw BaseResult class, so the data's type parameter is not known here;
        // statusCode is not checked.
        BaseResult<?> result = GsonHelper.getInstance().fromJson(new String(responseBody, StandardCharsets.UTF_8), BaseResult.class);
        if (result.getCode() == Code.CODE_SUCCESS) {
            onResult(result);
        } else {
            activity.showMessage(result.getMsg());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.showMessage(activity.getString(R.string.common_error_message));
    }
}
