/*
 * Creates a fresh BrushGraph at every ACTION_DOWN, forwards each event of that gesture to it and
 * returns it; null is returned before any down.
 */
package im.zego.zegowhiteboard.touch

import android.view.MotionEvent
import im.zego.zegowhiteboard.graph.BaseWhiteboardGraph
import im.zego.zegowhiteboard.graph.BrushGraph

class LineTouchHandler : TouchHandler() {
    private var line: BrushGraph? = null

    init {
        setState(1)
    }

    override fun createGraph(event: MotionEvent): BaseWhiteboardGraph? {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            line = BrushGraph()
        }
        line?.handleTouch(event)
        return line
    }
}
