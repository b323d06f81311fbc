/*
 * Begins a new SelectorGraph with each ACTION_DOWN and hands it every event of the gesture,
 * returning it; events before the first down yield null.
 */
package im.zego.zegowhiteboard.touch

import android.view.MotionEvent
import im.zego.zegowhiteboard.graph.BaseWhiteboardGraph
import im.zego.zegowhiteboard.graph.SelectorGraph

class ShapeTouchHandler : TouchHandler() {
    private var shape: SelectorGraph? = null

    init {
        setState(32)
    }

    override fun createGraph(event: MotionEvent): BaseWhiteboardGraph? {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            shape = SelectorGraph()
        }
        shape?.handleTouch(event)
        return shape
    }
}
