/* Stand-in for the voice SDK (not served here): the internals' shared pieces: the main-looper
 * handler every event is posted to, and printDebugInfo, which logs to logcat. */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import im.zego.zegoexpress.utils.ZegoDebugLevel;

public class ZegoExpressEngineInternalImpl {
    private static final String TAG = "ZegoExpress";
    private static Handler handler;

    public static synchronized Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    public static void post(Runnable r) { handler().post(r); }

    public static void log(String message) { Log.i(TAG, message); }

    public static void printDebugInfo(ZegoDebugLevel level, int module, String function, int errorCode) {
        String line = function + " (module " + module + ") -> " + errorCode;
        if (level == ZegoDebugLevel.ERROR) Log.e(TAG, line); else if (level == ZegoDebugLevel.WARNING) Log.w(TAG, line); else Log.i(TAG, line);
    }
}
