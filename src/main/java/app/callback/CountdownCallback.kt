/*
 * Counts down a fixed number of completions with an atomic counter and reports them through
 * caller-set callbacks, so setCallbacks must run before counting starts: calls made earlier find
 * no callback.
 */
package app.callback

import com.brisavex.base.library.ResultCallback
import java.util.concurrent.atomic.AtomicInteger

class CountdownCallback(countValue: Int) {
    private val pendingCount: AtomicInteger = AtomicInteger(countValue)
    private var progressCallback: ResultCallback<Void>? = null
    private var errorCallback: ResultCallback<Void>? = null
    private var completeCallback: ResultCallback<Void>? = null

    fun clearCallbacks() {
        progressCallback = null
        completeCallback = null
        errorCallback = null
    }

    fun countDown() {
        // With a count of 3, calls one and two fire progress and call three fires completion; a
        // starting count of 0 completes on the first call, since it drops to -1.
        if (pendingCount.decrementAndGet() > 0) {
            progressCallback?.onResult(null)
        } else {
            completeCallback?.onResult(null)
            // Once the callbacks are cleared, later calls fire nothing.
            clearCallbacks()
        }
    }

    fun setCallbacks(
            progressCallback: ResultCallback<Void>? = null,
            errorCallback: ResultCallback<Void>? = null,
            completeCallback: ResultCallback<Void>
    ) {
        this.progressCallback = progressCallback
        this.errorCallback = errorCallback
        this.completeCallback = completeCallback
    }

}
