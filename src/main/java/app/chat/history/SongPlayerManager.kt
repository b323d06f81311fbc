/*
 * Queues work until the chat SDK reports a logged-in status, then runs each queued block once on
 * the thread that delivers that status. A block passed while the SDK is already logged in runs at
 * once on the caller's thread and is never queued. The single instance registers its status
 * observer when the first block is queued and unregisters it when LOGINED empties the queue, so a
 * later wait registers it again.
 */
package app.chat.history

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode

/**
 * Runs work once the chat SDK is logged in: at once when it already is, otherwise on the first
 * LOGINED status; each block runs only once.
 */
class SongPlayerManager private constructor() {

    private val pending = mutableListOf<() -> Unit>()
    private var observing = false

    private val statusObserver = Observer<StatusCode> { status ->
        if (status == StatusCode.LOGINED) {
            runPending()
        }
    }

    fun runWhenReady(block: () -> Unit) {
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            block()
            return
        }
        synchronized(pending) { pending.add(block) }
        if (!observing) {
            observing = true
            NIMSDK.getAuthServiceObserve().observeOnlineStatus(statusObserver, true)
        }
    }

    private fun runPending() {
        // Copying and clearing the queue under the lock takes each block out exactly once and runs
        // the blocks outside the lock.
        val blocks = synchronized(pending) { pending.toList().also { pending.clear() } }
        if (observing) {
            observing = false
            NIMSDK.getAuthServiceObserve().observeOnlineStatus(statusObserver, false)
        }
        blocks.forEach { it() }
    }

    companion object {
        @get:JvmName("instanceValue")
        private val instance by lazy { SongPlayerManager() }

        @JvmStatic
        fun getInstance(): SongPlayerManager = instance
    }
}
