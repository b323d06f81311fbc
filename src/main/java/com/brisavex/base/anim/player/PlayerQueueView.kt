package com.brisavex.base.anim.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.gift.Callback2
import app.gift.DroppingParams
import com.brisavex.base.module.ModuleHub
import java.util.LinkedList

/**
 * A full-screen layer that plays DroppingParams one after another: each is handed to the modules
 * (ModuleHub.createAnimationView), whose player view attaches itself here and plays; when it
 * stops, the next in the queue follows. Params no module can play are skipped.
 */
open class PlayerQueueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    protected val queue = LinkedList<DroppingParams>()

    protected var current: BasePlayerView? = null

    init {
        // Touches pass through to the page under the animation.
        isClickable = false
        isFocusable = false
    }

    open fun enqueue(params: DroppingParams) {
        queue.add(params)
        if (current == null) playNext()
    }

    protected fun playNext() {
        while (queue.isNotEmpty()) {
            val params = queue.poll() ?: continue
            if (play(params)) return
        }
        current = null
    }

    /** Starts params at once; false when no module plays it. */
    protected fun play(params: DroppingParams): Boolean {
        val view = ModuleHub.createAnimationView(this, params) ?: return false
        current = view
        params.startTime = System.currentTimeMillis()
        params.setRunning(true)
        view.bind2(params, object : Callback2 {
            override fun dispatch(params: DroppingParams) {
                params.setRunning(false)
                params.status = 2
                if (current === view) {
                    current = null
                    playNext()
                }
            }
        })
        return true
    }

    fun clear() {
        queue.clear()
        current?.stop()
        current = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        queue.clear()
        current = null
    }
}
