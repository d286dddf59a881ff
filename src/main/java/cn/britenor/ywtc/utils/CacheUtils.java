package cn.britenor.ywtc.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide in-memory cache. The signed-in user is kept here under "user_info" (bean.UserInfo);
 * the stored copy is in UserInfoUtils.
 */
public class CacheUtils {
    private static final Map<String, Object> cache = new HashMap<>();

    public static synchronized void put(String key, Object value) {
        cache.put(key, value);
    }

    /**
     * Returns null when nothing of the given class is stored under the key.
     */
    public static synchronized <T> T get(String key, Class<T> cls) {
        Object value = cache.get(key);
        return cls.isInstance(value) ? cls.cast(value) : null;
    }
}
