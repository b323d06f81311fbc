/*
 * Shares one lazily created background HandlerThread and hands out its Looper, starting the thread
 * on first request.
 */
package im.zego.zegowhiteboard.core

import android.os.HandlerThread
import android.os.Looper

internal class BgHandlerThread : HandlerThread("BgHandlerThread") {

    companion object {
        val instance: BgHandlerThread by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BgHandlerThread()
        }

        fun obtainLooper(): Looper {
            with(instance) {
                if (!isAlive) {
                    start()
                }
                // getLooper waits until the started thread has prepared its Looper.
                return looper
            }
        }
    }
}
