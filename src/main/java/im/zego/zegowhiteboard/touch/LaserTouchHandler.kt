/*
 * Holds a single LaserGraph for its whole life and forwards every touch event to it, whatever the
 * action; getGraph exposes that same instance.
 */
package im.zego.zegowhiteboard.touch

import android.view.MotionEvent
import im.zego.zegowhiteboard.graph.BaseWhiteboardGraph
import im.zego.zegowhiteboard.graph.LaserGraph

class LaserTouchHandler : TouchHandler() {
    private var laser: LaserGraph = LaserGraph()

    init {
        setState(128)
    }

    override fun createGraph(event: MotionEvent): BaseWhiteboardGraph? {
        this.laser.handleTouch(event)
        return this.laser
    }

    fun getGraph(): LaserGraph {
        return laser
    }
}
