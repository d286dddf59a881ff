/*
 * A lazily created singleton that holds one Volley RequestQueue and an ImageLoader backed by an
 * in-memory LRU bitmap cache. init must run before getRequestQueue or getImageLoader return
 * anything but null. RequestManager reads the queue for every request it sends.
 */
package cn.britenor.ywtc.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Holds the Volley request queue and image loader; YwParkApplication calls init once at start.
 */
public class NetManager {

    private static NetManager instance;

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    public static synchronized NetManager getInstance() {
        if (instance == null) {
            instance = new NetManager();
        }
        return instance;
    }

    public void init(Context context) {
        requestQueue = Volley.newRequestQueue(context);
        imageLoader = new ImageLoader(requestQueue, new BitmapCache());
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    static class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

        BitmapCache() {
            // The cache limit is 4 * 1024 * 1024 = 4,194,304 units. Because sizeOf counts bytes,
            // this holds 4 MiB of decoded bitmaps before the least recently used ones are evicted.
            super(4 * 1024 * 1024);
        }

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // Entries are measured in bytes. For example, a 100x100 ARGB_8888 bitmap counts 40,000
            // towards the limit.
            return bitmap.getByteCount();
        }

        @Override
        public Bitmap getBitmap(String url) {
            // Returns null on a miss, which makes ImageLoader fetch the image and later store it
            // through putBitmap.
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
