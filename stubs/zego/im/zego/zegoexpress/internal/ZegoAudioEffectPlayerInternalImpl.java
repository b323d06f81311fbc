/* Stand-in for the voice SDK (not served here): holds the main-looper handler the tree's
 * copyrighted-music callbacks post seek results to. */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

public class ZegoAudioEffectPlayerInternalImpl {
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());
}
