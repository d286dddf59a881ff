package cn.britenor.ywtc.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory cache of the older screens; they read the signed-in user (entities.UserInfo) under
 * "static_value_user_info".
 */
public class CacheStore {
    private static final Map<String, Object> store = new HashMap<>();

    public static synchronized void putObject(String key, Object value) {
        store.put(key, value);
    }

    /**
     * Returns null when nothing of the given class is stored under the key.
     */
    public static synchronized <T> T getObject(String key, Class<T> cls) {
        Object value = store.get(key);
        return cls.isInstance(value) ? cls.cast(value) : null;
    }
}
