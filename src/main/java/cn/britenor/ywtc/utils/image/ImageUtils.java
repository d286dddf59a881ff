/*
 * Gets a picture from the user and prepares it to send. startImagePicker offers camera or gallery
 * and starts the chosen activity for a result. getPathFromIntent turns a gallery result into a
 * file path. roundCorners shapes a bitmap for display, and compressToBytes and bitmapToString turn
 * it into JPEG bytes or text.
 */
package cn.britenor.ywtc.utils.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ImageUtils {

    /**
     * Asks whether to take a photo or pick one. A photo is written to cameraPath and comes back
     * as cameraRequestCode; a picked image comes back as galleryRequestCode, its path read with
     * getPathFromIntent.
     */
    public static void startImagePicker(Activity activity, String cameraPath, int cameraRequestCode, int galleryRequestCode) {
        // The item index reaches PickerItemListener as which: index 0 opens the camera and every
        // other index opens the gallery.
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"},
                        new PickerItemListener(activity, cameraPath, cameraRequestCode, galleryRequestCode))
                .show();
    }

    /**
     * The file path of the image a picker returned, or null.
     */
    public static String getPathFromIntent(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        // A content URI is looked up in the media store's DATA column. The cursor is closed in
        // finally, even when the row's value is returned.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        // Reached for non-content URIs, and for content URIs whose query gives a null cursor or no
        // row; the URI's path part is returned as it is.
        return uri.getPath();
    }

    /**
     * Scales the bitmap to width x height with corners of the given radius (a circle when the
     * radius is at least half the size).
     */
    public static Bitmap roundCorners(Bitmap bitmap, int width, int height, float radius) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, width, height);
        // The rounded rectangle is drawn first as a mask; drawing the bitmap before it would leave
        // nothing to mask against.
        canvas.drawRoundRect(rect, radius, radius, paint);
        // SRC_IN keeps the bitmap's pixels only where the mask was drawn, so the corners outside
        // it stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The bitmap is stretched to exactly width x height, so 400x300 into 100x100 is squeezed,
        // not cropped.
        canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true), 0, 0, paint);
        return output;
    }

    public static byte[] compressToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 of 100. JPEG has no alpha channel, so transparent areas such as roundCorners'
        // corners are not kept.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    /**
     * JPEG of the bitmap, Base64 encoded.
     */
    public static String bitmapToString(Bitmap bitmap) {
        // Base64.DEFAULT breaks the text into lines of 76 characters.
        return Base64.encodeToString(compressToBytes(bitmap), Base64.DEFAULT);
    }

    private static class PickerItemListener implements DialogInterface.OnClickListener {
        private final Activity activity;
        private final String cameraPath;
        private final int cameraRequestCode;
        private final int galleryRequestCode;

        PickerItemListener(Activity activity, String cameraPath, int cameraRequestCode, int galleryRequestCode) {
            this.activity = activity;
            this.cameraPath = cameraPath;
            this.cameraRequestCode = cameraRequestCode;
            this.galleryRequestCode = galleryRequestCode;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == 0) {
                File file = new File(cameraPath);
                // cameraPath must have a directory part, or getParentFile is null. mkdirs creates
                // any missing directories so the camera can write the file.
                file.getParentFile().mkdirs();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                activity.startActivityForResult(intent, cameraRequestCode);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                activity.startActivityForResult(intent, galleryRequestCode);
            }
        }
    }
}
