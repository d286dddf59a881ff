/*
 * Shows a picture from a URL in an ImageView in one of two ways. setImage hands the work to
 * utils.image.ImageLoader. setImageRound fetches the bitmap through the shared Volley image
 * loader, and RoundListener draws it cut to a circle.
 */
package cn.britenor.ywtc.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import cn.britenor.ywtc.net.RequestManager;

/**
 * Loads the pictures of the activitys screens from their URLs through the program's image loader.
 */
public class ImageUtils {

    public static void setImage(String url, ImageView imageView) {
        cn.britenor.ywtc.utils.image.ImageLoader.load(imageView.getContext(), imageView, url);
    }

    /** The picture cut to a circle, e.g. a head picture. */
    public static void setImageRound(String url, final ImageView imageView) {
        // A null or empty URL leaves the view as it is and sends no request.
        if (url == null || url.length() == 0) {
            return;
        }
        RequestManager.getInstance().getImageLoader().get(url, new RoundListener(imageView));
    }

    private static class RoundListener implements ImageLoader.ImageListener {
        private final ImageView imageView;

        RoundListener(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
            Bitmap source = response.getBitmap();
            // Volley calls onResponse at once with a null bitmap when the image is not cached, and
            // again when it arrives; only a call with a bitmap draws anything.
            if (source == null) {
                return;
            }
            // The diameter is the shorter side: a 200x150 picture gives a 150 circle at (75,75).
            // The shader starts at the origin, so the rightmost 50 columns are cut off.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(round).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            imageView.setImageBitmap(round);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
        }
    }
}
