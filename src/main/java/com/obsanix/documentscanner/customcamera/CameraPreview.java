/*
 * Shows a live camera preview on a SurfaceView using the android.hardware.Camera API. The camera's
 * lifetime follows the surface: surfaceCreated opens and configures it, and surfaceDestroyed
 * queues further work on a single-thread executor. camera is null whenever opening or setup
 * failed, and startAutoFocus and toggleFlash check for this before using the device.
 */
package com.obsanix.documentscanner.customcamera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listeners.DeferredActionRunnable;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Null until the surface is created, and again after a failed open or setup.
     */
    public Camera camera;
    /**
     * One worker thread, so queued tasks run one at a time, in submission order, off the UI
     * thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceHolder surfaceHolder = getHolder();
        // Registering this view as its own callback ties opening the camera to surface creation.
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
        } catch (Exception ex) {
            Log.d("Exception", Objects.requireNonNull(ex.getMessage()));
            camera = null;
        }

        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);

                Camera.Parameters params = camera.getParameters();

                // In portrait, both the preview display and the saved picture are rotated 90
                // degrees; in landscape neither is rotated.
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    camera.setDisplayOrientation(90);
                    params.setRotation(90);
                } else {
                    camera.setDisplayOrientation(0);
                    params.setRotation(0);
                }
                // Pick the widest 16:9 preview size
                Camera.Size maxSize = null;
                List<Camera.Size> sizes = params.getSupportedPreviewSizes();
                // If no size matches, maxSize stays null and reading its width throws, which sends
                // control to the catch block below.
                for (Camera.Size s : sizes) {
                    float cameraRatio = s.width / (float) s.height;
                    // The ratio must equal 1.7777778f exactly. 1920x1080 and 1280x720 both match,
                    // and 1920 wins because it is wider; 1440x1080 (1.3333334) is skipped.
                    if (cameraRatio == 1.7777778f) {
                        if (maxSize == null || s.width > maxSize.width) {
                            maxSize = s;
                        }
                    }
                } Log.d("Size", maxSize.width+" "+maxSize.height);
                // The picture size is set to the same dimensions as the chosen preview size.
                params.setPreviewSize(maxSize.width, maxSize.height);
                params.setPictureSize(maxSize.width, maxSize.height);
                camera.setParameters(params);
                camera.startPreview();
                startAutoFocus();

            } catch (Exception ex) {
                // The fallback repeats only the orientation setup, so the camera keeps its default
                // preview and picture sizes. If that also fails, the camera is released and set to
                // null so later calls skip it.
                Log.d("com.obsanix.documentscanner.customcamera.CameraPreview", "Error setting camera preview: " + ex.getMessage());
                try {
                    Camera.Parameters params = camera.getParameters();

                    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        camera.setDisplayOrientation(90);
                        params.setRotation(90);
                    } else {
                        camera.setDisplayOrientation(0);
                        params.setRotation(0);
                    }
                    camera.setParameters(params);
                    camera.startPreview();
                    startAutoFocus();
                } catch (Exception ex1) {
                    camera.release();
                    Log.d("Exception", Objects.requireNonNull(ex1.getMessage()));
                    camera = null;
                }
            }
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (camera == null) return;

        // The action for a destroyed surface runs on the executor, with this view passed in,
        // rather than inside this callback.
        executor.submit(new DeferredActionRunnable(CameraPreview.this, 2));
    }

    /**
     * Triggers one autofocus pass, with no callback, and only when FOCUS_MODE_AUTO is supported.
     * Failures are logged and ignored.
     */
    public final void startAutoFocus() {
        if (camera == null) return;

        try {
            Camera.Parameters params = camera.getParameters();

            List<String> modes = params.getSupportedFocusModes();

            if (null != modes) {
                if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    if (null != camera) {
                        try {
                            camera.autoFocus(null);
                        } catch (RuntimeException re) {
                            Log.d("Exception", re.toString());
                        }
                    }
                }
            }

        } catch (Exception ex) {
            Log.d("Exception", Objects.requireNonNull(ex.getMessage()));
        }
    }

    /**
     * Returns true only when the flash is switched from off to torch. Any other non-null mode
     * (auto, on or torch) is switched to off and returns false. A missing camera, or a null flash
     * mode, also returns false.
     */
    public final boolean toggleFlash() {

        if (camera != null) {
            Camera.Parameters p = camera.getParameters();

            String flashMode = p.getFlashMode();
            if (flashMode == null) {
                // This camera has no flash
                return false;
            }

            if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(p);
                return true;
            } else {
                p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(p);
            }

        }

        return false;
    }

}
