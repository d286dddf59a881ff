/*
 * Shows a live camera preview on a SurfaceView, for a camera the caller supplies. The constructor
 * registers the view as its own surface callback, and surfaceCreated binds the camera to the
 * surface. Each surfaceChanged restarts the preview in portrait orientation with the frame
 * callback attached, then asks for one autofocus.
 */
package cn.britenor.ywtc.widget;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The camera's preview on screen: once the surface is there it starts the preview, hands each frame to
 * previewCallback and focuses (autoFocusCallback asks again).
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private final Camera camera;
    private final Camera.PreviewCallback previewCallback;
    private final Camera.AutoFocusCallback autoFocusCallback;

    public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCallback,
                         Camera.AutoFocusCallback autoFocusCallback) {
        super(context);
        this.camera = camera;
        this.previewCallback = previewCallback;
        this.autoFocusCallback = autoFocusCallback;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // A failure here is only printed; surfaceChanged still starts the preview.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Stopping first means every size or format change restarts the preview with the settings
        // below.
        camera.stopPreview();
        // Rotates the preview 90 degrees for a portrait screen.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
        // Autofocus is requested only after the preview starts, because it needs a running
        // preview; any further attempts are left to the callback.
        camera.autoFocus(autoFocusCallback);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
