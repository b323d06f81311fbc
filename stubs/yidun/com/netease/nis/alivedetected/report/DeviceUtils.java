/* Stand-in for the Yidun liveness SDK (not served here): device checks for the camera preview (root, front camera, preview size) and its report, which is not sent as there is no Yidun server here. */
package com.netease.nis.alivedetected.report;

import android.content.Context;
import android.hardware.Camera;

import com.netease.nis.basesdk.Logger;

import java.io.File;
import java.util.List;

@SuppressWarnings("deprecation")
public final class DeviceUtils {
    private DeviceUtils() {}

    /** Whether an su binary is present in the usual places. */
    public static boolean isRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/vendor/bin/", "/su/bin/"}) {
            if (new File(dir + "su").exists()) return true;
        }
        return false;
    }

    /** The id of the first front camera, or 0 when there is none. */
    public static int getFrontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0, count = Camera.getNumberOfCameras(); i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) return i;
        }
        return 0;
    }

    /**
     * The size whose shape is nearest the view's (camera sizes are landscape, so a portrait view's sides are
     * swapped), and among those the one nearest the view's size; null for no sizes.
     */
    public static Camera.Size getOptimalSize(List<Camera.Size> sizes, boolean portrait, int viewWidth, int viewHeight) {
        if (sizes == null || sizes.isEmpty() || viewWidth <= 0 || viewHeight <= 0) return sizes == null || sizes.isEmpty() ? null : sizes.get(0);
        int width = portrait ? viewHeight : viewWidth, height = portrait ? viewWidth : viewHeight;
        double target = (double) width / height;
        Camera.Size best = null;
        double bestShape = Double.MAX_VALUE, bestSize = Double.MAX_VALUE;
        for (Camera.Size candidate : sizes) {
            double shape = Math.abs((double) candidate.width / candidate.height - target);
            double size = Math.abs(candidate.height - height);
            if (shape < bestShape - 0.05 || (Math.abs(shape - bestShape) <= 0.05 && size < bestSize)) {
                best = candidate;
                bestShape = Math.min(shape, bestShape);
                bestSize = size;
            }
        }
        return best;
    }

    public static void sendReport(Context context, String token, String reportMsg) {
        Logger.i("DeviceUtils", "report for " + token + " not sent: no Yidun server here (" + reportMsg + ")");
    }
}
