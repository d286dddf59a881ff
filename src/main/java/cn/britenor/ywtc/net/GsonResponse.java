/*
 * Wraps a server reply made of a status code, a message and an untyped data payload. Success means
 * code 200. The two parse methods hand the raw data to the shared GsonHelper, which turns it into
 * a class or a generic type.
 */
package cn.britenor.ywtc.net;

import com.google.gson.reflect.TypeToken;

public class GsonResponse {

    public int code;
    public String msg;
    public Object data;

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Same value as getMsg, under a second name.
     */
    public String getMessage() {
        return msg;
    }

    /**
     * 解析单独的对象
     */
    public <T> T parseData(Class<T> tClass) {
        return GsonHelper.getInstance().convert(data, tClass);
    }

    /**
     * 解析泛型对象
     */
    public <T> T parseTypedData(TypeToken<T> tType) {
        return GsonHelper.getInstance().convertTyped(data, tType);
    }

}
