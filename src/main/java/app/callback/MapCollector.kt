/*
 * Gathers a known number of key-value results in insertion order; it reports each pair as it
 * arrives and the whole map once the last expected result is added, so callbacks must be set
 * before results come in.
 */
package app.callback

import com.brisavex.base.library.ResultCallback
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger

class MapCollector<K, V>(countValue: Int) {
    private val pendingCount: AtomicInteger = AtomicInteger(countValue)
    private val results: LinkedHashMap<K, V> = LinkedHashMap()
    private var pairCallback: ResultCallback<Pair<K, V>>? = null
    private var errorCallback: ResultCallback<Void>? = null
    private var completeCallback: ResultCallback<Map<K, V>>? = null

    fun clear() {
        results.clear()
        pairCallback = null
        completeCallback = null
        errorCallback = null
    }

    fun addResult(key: K, value: V) {
        // A repeated key overwrites its earlier value but still counts down, so the final map can
        // hold fewer entries than the starting count.
        results[key] = value

        // With a count of 2, the first add reports its pair and the second reports the full map
        // instead of a pair.
        val latestCount = pendingCount.decrementAndGet()
        if (latestCount > 0) {
            pairCallback?.onResult(Pair(key, value))
        } else {
            completeCallback?.onResult(results)
        }
    }

    fun setCallbacks(
            pairCallback: ResultCallback<Pair<K, V>>? = null,
            errorCallback: ResultCallback<Void>? = null,
            completeCallback: ResultCallback<Map<K, V>>
    ) {
        this.pairCallback = pairCallback
        this.errorCallback = errorCallback
        this.completeCallback = completeCallback
    }

}
