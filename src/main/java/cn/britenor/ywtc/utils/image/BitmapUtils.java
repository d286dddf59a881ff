package cn.britenor.ywtc.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

public class BitmapUtils {

    /**
     * Decodes the image file at path, at most reqWidth x reqHeight. With keepRatio the picture
     * keeps its proportions and fits inside that size; otherwise it is stretched to it. Returns
     * null when the file can't be decoded.
     *
     * @param options decode options, or null for the defaults
     * @param outPadding passed on to the decoder, may be null
     */
    public static Bitmap scaleBitmap(String path, BitmapFactory.Options options, Rect outPadding,
                                     int reqWidth, int reqHeight, boolean keepRatio) {
        if (path == null) {
            return null;
        }
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = reqWidth;
        int height = reqHeight;
        if (keepRatio) {
            float scale = Math.min((float) reqWidth / bitmap.getWidth(), (float) reqHeight / bitmap.getHeight());
            width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
