/* Stand-in for the Yidun liveness SDK (not served here): the view showing the front camera during a liveness check. */
package com.netease.nis.alivedetected;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.netease.nis.alivedetected.report.DeviceUtils;
import com.netease.nis.basesdk.Logger;

@SuppressWarnings("deprecation")
public class NISCameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;
    private boolean wanted;

    public NISCameraPreview(Context context) {
        this(context, null);
    }

    public NISCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /** Opens the front camera and shows it; false when it can't be opened. */
    boolean start() {
        wanted = true;
        if (camera != null) return true;
        try {
            camera = Camera.open(DeviceUtils.getFrontCameraId());
        } catch (RuntimeException e) {
            Logger.e("NISCameraPreview", "open camera failed: " + e.getMessage());
            camera = null;
            return false;
        }
        if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) show();
        return camera != null;
    }

    void stop() {
        wanted = false;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void show() {
        try {
            camera.setPreviewDisplay(getHolder());
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (Exception e) {
            Logger.e("NISCameraPreview", "preview failed: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (wanted && camera != null) show();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) camera.stopPreview();
    }
}
