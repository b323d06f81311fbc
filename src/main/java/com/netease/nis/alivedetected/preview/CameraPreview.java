/*
 * Runs a front-camera preview on a SurfaceView and hands each frame to a subclass on a worker
 * thread. startPreview first reports a rooted device and aborts if a hooking framework's method
 * cache names a camera method. It then starts the worker thread, opens the front camera, and sets
 * orientation, sizes, focus and NV21 format before starting the preview with this view as the
 * frame callback. Camera frames are posted to the worker as message 11 and passed to the abstract
 * frame hook with the stored preview size. stopPreview and surfaceDestroyed tear the camera and
 * thread down, and later surfaceChanged calls rebind the preview.
 */
package com.netease.nis.alivedetected.preview;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.netease.nis.alivedetected.AliveDetector;
import com.netease.nis.alivedetected.report.DeviceUtils;
import com.netease.nis.alivedetected.report.ErrorReporter;
import com.netease.nis.basesdk.Logger;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public abstract class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Worker-thread handler created by startPreview; while it is null, onPreviewFrame drops every
     * frame.
     */
    public Handler handler;
    public HandlerThread handlerThread;
    /**
     * Parameters captured in startPreview; the worker reads the preview size from here for every
     * frame.
     */
    public Camera.Parameters parameters;
    public SurfaceHolder holder;
    public Camera camera;
    /**
     * True until the first surfaceChanged, which only forwards the event; later calls restart the
     * preview on the current surface.
     */
    public boolean firstChange = true;

    /**
     * Called on the worker thread with a frame buffer, NV21 when the parameters were applied, and
     * the preview width and height.
     */
    public abstract void onPreviewFrame(Camera camera, byte[] data, int width, int height);

    /**
     * Called only after both security checks pass, before the worker thread or camera exists.
     */
    public abstract void onPreviewStart();

    /**
     * Called from stopPreview only when a worker thread was created.
     */
    public abstract void onPreviewStop();

    public abstract void onSurfaceCreated();

    public abstract void onSurfaceChanged();

    public abstract void onSurfaceDestroyed();

    public CameraPreview(Context context) {
        super(context);
        initHolder();
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHolder();
    }

    /**
     * Every constructor calls this, so surface lifecycle events reach the three surface callbacks
     * below.
     */
    public final void initHolder() {
        holder = getHolder();
        holder.addCallback(this);
    }

    /**
     * Reads fresh parameters from the open camera rather than the cached field; returns null when
     * no camera is open.
     */
    public Camera.Parameters getParameters() {
        if (camera != null) {
            return camera.getParameters();
        }
        return null;
    }

    /**
     * Each teardown step has its own try so that a failure in one still lets release run and the
     * field clear. Does nothing when no camera is open.
     */
    public final synchronized void releaseCamera() {
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the field lets the next startPreview pass its null check and open the
            // camera again.
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data != null && handler != null) {
            Bundle bundle = new Bundle();
            Message message = Message.obtain();
            message.what = 11;
            bundle.putByteArray("data", data);
            message.setData(bundle);
            // Drop the frame while the worker thread still has one pending
            if (handlerThread != null && handlerThread.isAlive() && !handlerThread.isInterrupted()) {
                if (!handler.hasMessages(11)) {
                    handler.sendMessage(message);
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    public void startPreview() {

        // A rooted device is only reported as type 10 and logged; the preview still starts.
        if (DeviceUtils.isRooted()) {
            ErrorReporter.getInstance().report("10", AliveDetector.mToken, "10", "当心，当前为Root环境", "");
            Logger.e("当心，当前为Root环境");
        }
        // Look for Xposed hooks on camera methods
        boolean hookFound = false;
        // Reads the hook helper's static method cache by reflection. If the class or field is
        // absent, the exception is caught and hookFound stays false.
        try {
            ClassLoader cl = ClassLoader.getSystemClassLoader();
            Class<?> helpers = cl.loadClass("de.robv.android.xposed.XposedHelpers");
            Field cacheField;
            cacheField = helpers.getDeclaredField("methodCache");
            cacheField.setAccessible(true);
            Object cache = cacheField.get(null);
            if (cache instanceof Map) {
                Map<?, ?> cacheMap = (Map<?, ?>) cacheField.get(null);
                for (Object key : cacheMap.keySet()) {
                    if (((String) key).contains("Camera")) {
                        hookFound = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A suspected camera hook is reported as type 10 and ends the call before onPreviewStart,
        // so no thread or camera is created.
        if (hookFound) {
            ErrorReporter.getInstance().report("10", AliveDetector.mToken, "10", "当心，相机可能被Hook了", "");
            Logger.e("当心，相机可能被Hook了");
            return;
        }
        Logger.d("CameraPreview", "==============startPreview==============");
        onPreviewStart();
        handlerThread = new HandlerThread("work");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    Bundle bundle = msg.getData();
                    if (bundle.containsKey("data")) {
                        byte[] data = bundle.getByteArray("data");
                        if (data != null) {
                            // The size comes from the parameters field. If parameters is null, the
                            // resulting exception is caught and that frame is dropped.
                            onPreviewFrame(camera, data, parameters.getPreviewSize().width, parameters.getPreviewSize().height);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The camera is opened and configured only when none is held.
        if (camera == null) {
            releaseCamera();
            int cameraId = DeviceUtils.getFrontCameraId();
            try {
                camera = Camera.open(cameraId);
                Logger.d("CameraPreview", "frontCameraId:" + cameraId);
            } catch (RuntimeException e) {
                ErrorReporter.getInstance().report("7", AliveDetector.mToken, "", e.getMessage() + cameraId, "");
                Logger.e("CameraPreview", "open camera failed:" + e.getMessage());
                return;
            }
            Context context = getContext();
            Camera mCamera = camera;
            int degree = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Maps the display rotation constant to degrees; an unknown value leaves 0.
            switch (wm.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    degree = 0;
                    break;
                case Surface.ROTATION_90:
                    degree = 90;
                    break;
                case Surface.ROTATION_180:
                    degree = 180;
                    break;
                case Surface.ROTATION_270:
                    degree = 270;
                    break;
            }
            int result;
            // The front camera is mirrored, so its angle is inverted. For example, orientation 270
            // at rotation 0 gives (270+0)%360=270, then (360-270)%360=90. A back camera with
            // orientation 90 at rotation 90 gives (90-90+360)%360=0.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degree) % 360;
                result = (360 - result) % 360;
            } else {
                result = (info.orientation - degree + 360) % 360;
            }
            Logger.i("preview", "result is" + result);
            mCamera.setDisplayOrientation(result);

            try {
                parameters = camera.getParameters();
                // Picks a size against the view's measured size; a null result keeps the camera's
                // default preview size.
                Camera.Size optimalSize = DeviceUtils.getOptimalSize(parameters.getSupportedPreviewSizes(), true, getMeasuredWidth(), getMeasuredHeight());
                if (optimalSize != null) {
                    Logger.d("CameraPreview", "surfaceView width:" + getWidth() + " surfaceView height:" + getHeight() + " choose width:" + optimalSize.width + " choose height:" + optimalSize.height);
                    parameters.setPreviewSize(optimalSize.width, optimalSize.height);
                }
                Camera.Size pictureSize = DeviceUtils.getOptimalSize(parameters.getSupportedPictureSizes(), true, getMeasuredWidth(), getMeasuredHeight());
                if (pictureSize != null) {
                    Logger.d("CameraPreview", "surfaceView width:" + getWidth() + " surfaceView height:" + getHeight() + " choose picture width:" + pictureSize.width + " choose picture height:" + pictureSize.height);
                    parameters.setPictureSize(pictureSize.width, pictureSize.height);
                }
                List<String> focusModes = parameters.getSupportedFocusModes();
                // Continuous-picture focus is set only when supported; otherwise the default focus
                // mode stays.
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else {
                    Logger.d("不支持自动对焦");
                }
                // NV21 is the buffer layout the frame hook receives when setParameters succeeds.
                parameters.setPreviewFormat(ImageFormat.NV21);
                camera.setParameters(parameters);
            } catch (Exception e) {
                // Reports type 7 and re-reads parameters so the worker still has a preview size.
                // parameters becomes null only if that read also fails.
                ErrorReporter.getInstance().report("7", AliveDetector.mToken, "", "setParameters" + e.getMessage(), "");
                e.printStackTrace();
                try {
                    parameters = camera.getParameters();
                } catch (Exception ignored) {
                    parameters = null;
                }
            }
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                // Without a display target the preview is not started; the failure is reported as
                // type 7.
                ErrorReporter.getInstance().report("7", AliveDetector.mToken, "", "setPreviewDisplay" + e.getMessage(), "");
                Logger.e("CameraPreview", "setPreviewDisplay failed:" + e.getMessage());
                return;
            }
            // The callback is registered before the preview starts, so the first frame already
            // reaches onPreviewFrame.
            camera.setPreviewCallback(this);
            camera.startPreview();
        }
    }

    /**
     * Releases the camera first so no new frames are posted, then stops the worker and discards
     * its pending frame messages.
     */
    public void stopPreview() {
        Logger.d("CameraPreview", "==============stopPreview==============");
        releaseCamera();
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread.interrupt();
            handler.removeCallbacksAndMessages(null);
            onPreviewStop();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.d("CameraPreview", "==============surfaceCreated==============");
        onSurfaceCreated();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.d("CameraPreview", "==============surfaceChanged==============");
        // On later changes, the preview is stopped and rebound to the surface, then restarted with
        // the frame callback. Each failure is only logged.
        if (!firstChange && this.holder.getSurface() != null) {
            try {
                camera.stopPreview();
            } catch (Exception e) {
                Logger.e("CameraPreview", "refreshCamera:" + e.getMessage());
            }
            try {
                if (camera != null) {
                    camera.setPreviewDisplay(this.holder);
                    camera.setPreviewCallback(this);
                    camera.startPreview();
                }
            } catch (IOException e) {
                Logger.e("CameraPreview", "refreshCamera:" + e.getMessage());
            }
        }
        onSurfaceChanged();
        firstChange = false;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.d("CameraPreview", "==============surfaceDestroyed==============");
        // After removal, surface events stop reaching this view unless initHolder runs again.
        holder.removeCallback(this);
        stopPreview();
        onSurfaceDestroyed();
    }
}
