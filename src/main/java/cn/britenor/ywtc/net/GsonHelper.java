package cn.britenor.ywtc.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The app's one Gson. Response data arrive already parsed as Gson trees (LinkedTreeMap, ArrayList,
 * Double, String); convert re-maps such a tree onto the asked type.
 */
public class GsonHelper {

    private static final GsonHelper instance = new GsonHelper();

    private final Gson gson = new Gson();

    protected GsonHelper() {
    }

    public static GsonHelper getInstance() {
        return instance;
    }

    public <T> T convert(Object data, Class<T> cls) {
        return gson.fromJson(gson.toJsonTree(data), cls);
    }

    public <T> T convertTyped(Object data, TypeToken<T> type) {
        return gson.fromJson(gson.toJsonTree(data), type.getType());
    }

    public <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public <T> T fromJsonType(String json, TypeToken<T> type) {
        return gson.fromJson(json, type.getType());
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
