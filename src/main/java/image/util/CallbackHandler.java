/*
 * Handler subclass whose clearCallbacks drops every pending runnable and message queued on it.
 */
package image.util;

import android.os.Handler;

public class CallbackHandler extends Handler {

    public void clearCallbacks() {
        super.removeCallbacksAndMessages(null);
    }
}
