/*
 * Adapts Volley's Request to the app's form protocol. getParams turns the Object-valued parameter
 * map into strings. parseNetworkResponse decodes the body with the charset named in the headers,
 * or UTF-8 if none is named, and parses it into a GsonResponse. deliverResponse hands a successful
 * result to the listener. Any parse problem becomes a ParseError, which Volley reports to the
 * error listener instead.
 */
package cn.britenor.ywtc.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request whose form parameters are params and whose reply is parsed into a GsonResponse.
 */
public class PostRequest extends Request<GsonResponse> {

    private final Map<String, Object> params;
    private final Response.Listener<GsonResponse> listener;

    public PostRequest(int method, String url, Map<String, Object> params, Response.Listener<GsonResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns each value into text. For example, a float 12.5f becomes "12.5"
            // and a null value becomes "null".
            form.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return form;
    }

    @Override
    protected Response<GsonResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            GsonResponse reply = GsonHelper.getInstance().fromJson(json, GsonResponse.class);
            // Gson returns null for an empty body, and that case is reported as a parse error
            // rather than delivered.
            if (reply == null) {
                return Response.error(new ParseError(response));
            }
            return Response.success(reply, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(GsonResponse response) {
        listener.onResponse(response);
    }
}
