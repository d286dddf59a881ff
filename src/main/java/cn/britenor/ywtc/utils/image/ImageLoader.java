package cn.britenor.ywtc.utils.image;

import android.content.Context;
import android.widget.ImageView;

import cn.britenor.ywtc.net.RequestManager;

/**
 * Loads a picture from a URL into an ImageView through the app's Volley image loader.
 */
public class ImageLoader {

    public static void load(Context context, ImageView imageView, String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        RequestManager.getInstance().getImageLoader()
                .get(url, com.android.volley.toolbox.ImageLoader.getImageListener(imageView, 0, 0));
    }
}
