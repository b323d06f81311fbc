/* Stand-in for the Yidun liveness SDK (not served here): a check shows the front camera, but the actions to perform and the verdict come from Yidun's server, which is not here: starting a check answers onError (code ERROR_NO_SERVICE) on the main thread and says so in the log. */
package com.netease.nis.alivedetected;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.basesdk.Logger;

public class AliveDetector {
    /** Error code: the liveness service could not be reached. */
    public static final int ERROR_NO_SERVICE = -1;
    /** Whether error details may be reported to Yidun (read by the SDK's reporter). */
    public static volatile boolean isAllowedUploadInfo = true;
    /** The token of the current check (read by the SDK's reporter). */
    public static volatile String mToken = "";

    private static final AliveDetector INSTANCE = new AliveDetector();
    private final Handler main = new Handler(Looper.getMainLooper());
    private NISCameraPreview preview;
    private DetectedListener listener;
    private String businessId;
    private int sensitivity;
    private long timeout = 30000;

    public static AliveDetector getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debug) {
        Logger.i("AliveDetector", "debug mode " + debug);
    }

    public void init(Context context, NISCameraPreview preview, String businessId) {
        this.preview = preview;
        this.businessId = businessId;
    }

    public void setDetectedListener(DetectedListener listener) {
        this.listener = listener;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setTimeOut(long millis) {
        timeout = millis;
    }

    public void startDetect() {
        if (preview != null) preview.start();
        Logger.i("AliveDetector", "check for " + businessId + " (sensitivity " + sensitivity + ", timeout " + timeout
                + " ms) can't start: no Yidun liveness service here");
        final DetectedListener l = listener;
        main.post(() -> { if (l != null) l.onError(ERROR_NO_SERVICE, "活体检测服务不可用", mToken); });
    }

    public void stopDetect() {
        main.removeCallbacksAndMessages(null);
        if (preview != null) preview.stop();
    }

    public void destroy() {
        stopDetect();
        preview = null;
        listener = null;
    }
}
