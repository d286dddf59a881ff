package cn.britenor.ywtc.net;

/**
 * The name some screens use for GsonHelper.
 */
public class JsonConverter extends GsonHelper {

    private static final JsonConverter instance = new JsonConverter();

    public static JsonConverter getInstance() {
        return instance;
    }
}
