/*
 * Starts a new EllipseGraph on each ACTION_DOWN and passes it every event of the gesture,
 * returning it; until the first down, nothing is forwarded and null is returned.
 */
package im.zego.zegowhiteboard.touch

import android.view.MotionEvent
import im.zego.zegowhiteboard.graph.BaseWhiteboardGraph
import im.zego.zegowhiteboard.graph.EllipseGraph

class FreehandTouchHandler : TouchHandler() {
    private var stroke: EllipseGraph? = null

    init {
        setState(16)
    }

    override fun createGraph(event: MotionEvent): BaseWhiteboardGraph? {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            this.stroke = EllipseGraph()
        }
        this.stroke?.handleTouch(event)
        return this.stroke
    }
}
