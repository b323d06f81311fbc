/*
 * Every ACTION_DOWN replaces the current RectGraph with a new one, which then receives and is
 * returned for each event; before any down the result is null.
 */
package im.zego.zegowhiteboard.touch

import android.view.MotionEvent
import im.zego.zegowhiteboard.graph.BaseWhiteboardGraph
import im.zego.zegowhiteboard.graph.RectGraph

class HighlightTouchHandler : TouchHandler() {
    private var highlight: RectGraph? = null

    init {
        setState(8)
    }

    override fun createGraph(event: MotionEvent): BaseWhiteboardGraph? {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            highlight = RectGraph()
        }
        highlight?.handleTouch(event)
        return highlight
    }
}
