/*
 * Plays per-graph animations on the UI thread one at a time and forwards each interpolated float
 * or point to the listeners registered for that graph id. Each add call measures the time since
 * the previous add for the same graph and clamps it into a duration. It then appends the animation
 * to that graph's queue and tries to start the queue head. A head starts once and leaves the queue
 * when its animator ends, or at once if it is immediate or has no animator, so frames for one
 * graph play in the order they were added. The collections are unsynchronized, and the methods are
 * marked for the UI thread.
 */
package im.zego.zegowhiteboard.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.PointFEvaluator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.util.ArrayMap
import android.view.animation.LinearInterpolator
import androidx.annotation.MainThread
import androidx.annotation.UiThread
import im.zego.zegowhiteboard.utils.Logger

internal object GraphAnimationManager {

    /**
     * Callbacks for one graph id: float animations call onFloatChanged, and point animations call
     * onPointChanged or onPointListenerChanged each frame. Only immediate animations call
     * onAnimationEnd.
     */
    interface GraphListener {
        val graphId: Long

        fun onFloatChanged(value: Float)

        fun onPointListenerChanged(pointf: PointF)

        fun onPointChanged(pointf: PointF)

        fun onAnimationEnd()
    }

    /**
     * The first add for a graph gets 36 ms because no earlier time exists. Later adds use the gap
     * since the previous add, e.g. 50 ms apart gives 50 and 300 ms apart gives 60.
     */
    @UiThread
    fun addFloatAnimation(graphId: Long, immediate: Boolean, floats: FloatArray) {
        enqueueAnimation(
            graphId, FloatArrayAnimation(
                graphId, immediate, floats, clampDuration(updateElapsed(graphId))
            )
        )
    }

    @UiThread
    fun addPointAnimation(graphId: Long, immediate: Boolean, points: Array<PointF>) {
        enqueueAnimation(
            graphId, PointArrayAnimation(
                graphId, immediate, points, clampDuration(updateElapsed(graphId))
            )
        )
    }

    /**
     * Queues the same way as addPointAnimation, but frames go to onPointListenerChanged instead of
     * onPointChanged.
     */
    @UiThread
    fun addPointListenerAnimation(graphId: Long, immediate: Boolean, points: Array<PointF>) {
        enqueueAnimation(
            graphId, PointArrayListenerAnimation(
                graphId, immediate, points, clampDuration(updateElapsed(graphId))
            )
        )
    }

    // 当 graph 正在绘制上一帧时，返回 false
    @UiThread
    fun isGraphReady(graphId: Long): Boolean {
        // An empty queue reads as ready. Otherwise the head's immediate flag decides, so any
        // non-immediate head, started or waiting, returns false. An unknown id gets an empty queue
        // created here.
        return findOrCreateQueue(graphId).peek()?.isImmediate ?: true
    }

    @UiThread
    fun addGraphListener(listener: GraphListener) {
        graphListeners.add(listener)
    }

    @UiThread
    fun removeGraphListener(graphId: Long) {
        // Only listeners are removed; any queued animations for the graph still play, with no one
        // notified.
        graphListeners.removeAll { it.graphId == graphId }
    }

    /**
     * Clears each queue before cancelling its head, so a running animator's end callback finds an
     * empty queue and plays nothing further.
     */
    @UiThread
    fun clearAll() {
        graphListeners.clear()
        animationQueues.forEach {
            val head = it.peek()
            it.clear()
            head?.run { cancel() }
        }
        // lastFrameTimes is kept, so the next add for a known graph still measures from its
        // earlier add.
        animationQueues.clear()
    }

    private val graphListeners = mutableListOf<GraphListener>()
    private val animationQueues = mutableListOf<GraphAnimationQueue<GraphAnimation>>()
    /**
     * Wall-clock millis of the most recent add per graph id, used to derive the next animation's
     * duration.
     */
    private val lastFrameTimes = ArrayMap<Long, Long>()

    @UiThread
    private fun updateElapsed(graphId: Long): Long {
        val lastTime = getLastFrameTime(graphId)
        val now = System.currentTimeMillis()
        // Stored before returning, so consecutive adds measure the gaps between adds, not between
        // animation ends.
        lastFrameTimes[graphId] = now
        return now - lastTime
    }

    @UiThread
    private fun getLastFrameTime(graphId: Long): Long {
        return lastFrameTimes[graphId] ?: System.currentTimeMillis()
    }

    @UiThread
    private fun clampDuration(duration: Long): Long {
        // 将动画时长限制在 36ms 到 60ms 之间。
        return when {
            // A negative gap, as after a clock change, also maps to 36.
            duration < 36L -> 36L
            duration in 36..59 -> duration
            else -> 60L
        }
    }

    @UiThread
    private fun findListeners(graphId: Long): List<GraphListener> {
        return graphListeners.filter { it.graphId == graphId }
    }

    @UiThread
    private fun enqueueAnimation(graphId: Long, animation: GraphAnimation) {
        findOrCreateQueue(graphId).add(animation)
        // If the head has already started, the new animation only waits; it starts when the head's
        // end handler advances the queue.
        playNextAnimation(graphId)
    }

    private fun describe(animation: GraphAnimation): String {
        return when (animation) {
            is FloatArrayAnimation -> animation.floats.joinToString()
            is PointArrayAnimation -> animation.points.joinToString()
            is PointArrayListenerAnimation -> animation.points.joinToString()
            else -> ""
        }
    }

    @UiThread
    private fun playNextAnimation(graphId: Long) {
        val queue = findOrCreateQueue(graphId)
        val animation = queue.peek() ?: return

        // 正在播放就不再往下播放
        if (animation.isStarted) return

        // Marked before play, so a later enqueue while the animator runs does not start the same
        // head a second time.
        animation.isStarted = true
        Logger.i(
            Logger.KEY_GRAPHIC,
            "playNextAnimate",
            147,
            "",
            "$graphId",
            "result=${describe(animation)}"
        )
        animation.play()
    }

    @UiThread
    private fun findOrCreateQueue(graphId: Long): GraphAnimationQueue<GraphAnimation> {
        // Linear search; only clearAll removes queues, so a queue exists for every graph id seen
        // since the last clear.
        var ret = animationQueues.firstOrNull { it.graphId == graphId }
        if (ret == null) {
            ret = GraphAnimationQueue(graphId)
            animationQueues.add(ret)
        }
        return ret
    }

    /**
     * One queued step. Subclasses create the animator in init, then configureAnimator adds the
     * timing and the end listener that advances the queue.
     */
    private open class GraphAnimation(
        val graphId: Long,
        val isImmediate: Boolean,
        val duration: Long,
    ) {
        var isStarted = false
        var animator: ValueAnimator? = null

        fun configureAnimator() {
            animator?.run {
                interpolator = LinearInterpolator()
                duration = this@GraphAnimation.duration
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        Logger.i(
                            Logger.KEY_GRAPHIC,
                            "",
                            179,
                            "",
                            "$graphId",
                            "onAnimationEnd()"
                        )
                        // Removes the queue head, which is the only animation ever started, so it
                        // is the one whose animator just ended.
                        findOrCreateQueue(graphId).poll()
                        playNextAnimation(graphId)
                    }
                })
            }
        }

        @MainThread
        fun play() {
            // Immediate animations skip the animator. They leave the queue and notify listeners of
            // the end at once, then advance the queue.
            if (isImmediate) {
                findOrCreateQueue(graphId).poll()
                // Listeners hear onAnimationEnd only on this immediate path; animator-driven
                // animations end without it.
                findListeners(graphId).forEach {
                    it.onAnimationEnd()
                }
                playNextAnimation(graphId)
            } else {
                // When fewer than two points were given, no animator exists. A non-immediate
                // animation then leaves the queue at once, and its queue advances.
                val anim = animator
                if (anim != null) {
                    anim.start()
                } else {
                    findOrCreateQueue(graphId).poll()
                    playNextAnimation(graphId)
                }
            }
        }

        @MainThread
        fun cancel() {
            // No-op when the animator was never created.
            animator?.run { cancel() }
        }
    }

    private class FloatArrayAnimation(
        graphId: Long,
        immediate: Boolean,
        val floats: FloatArray,
        duration: Long
    ) : GraphAnimation(graphId, immediate, duration) {

        init {
            setupAnimator()
            configureAnimator()
        }

        fun setupAnimator() {
            animator = ValueAnimator.ofFloat(*floats).apply {
                addUpdateListener {
                    // Listeners are looked up on every frame, so one added mid-animation receives
                    // the remaining frames.
                    findListeners(graphId).forEach { listener ->
                        listener.onFloatChanged(it.animatedValue as Float)
                    }
                }
            }
        }
    }

    private class PointArrayAnimation(
        graphId: Long,
        immediate: Boolean,
        val points: Array<out PointF>,
        duration: Long
    ) : GraphAnimation(graphId, immediate, duration) {

        init {
            setupAnimator()
            configureAnimator()
        }

        fun setupAnimator() {
            if (points.size < 2) return
            // PointFEvaluator without a reuse instance returns a new PointF per frame,
            // interpolating linearly between consecutive points.
            animator = ValueAnimator.ofObject(PointFEvaluator(), *points).apply {
                addUpdateListener { animation ->
                    findListeners(graphId).forEach { listener ->
                        listener.onPointChanged(animation.animatedValue as PointF)
                    }
                }
            }
        }
    }

    private class PointArrayListenerAnimation(
        graphId: Long,
        immediate: Boolean,
        val points: Array<out PointF>,
        duration: Long
    ) : GraphAnimation(graphId, immediate, duration) {

        init {
            setupAnimator()
            configureAnimator()
        }

        fun setupAnimator() {
            if (points.size < 2) return
            animator = ValueAnimator.ofObject(PointFEvaluator(), *points).apply {
                addUpdateListener {
                    findListeners(graphId).forEach { listener ->
                        listener.onPointListenerChanged(it.animatedValue as PointF)
                    }
                }
            }
        }
    }

    /**
     * FIFO over a list; poll and peek return null when empty instead of throwing.
     */
    private class GraphAnimationQueue<T>(val graphId: Long) {

        private val items = mutableListOf<T>()

        fun isEmpty(): Boolean {
            return items.isEmpty()
        }

        fun clear() {
            items.clear()
        }

        fun add(item: T): Boolean {
            return items.add(item)
        }

        fun poll(): T? {
            return if (isEmpty()) null else items.removeAt(0)
        }

        fun peek(): T? {
            return if (isEmpty()) null else items[0]
        }

        override fun toString(): String {
            return items.toString()
        }
    }
}
