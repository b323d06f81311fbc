/*
 * On each ACTION_DOWN starts a new LineGraph and forwards that event and every later one to it;
 * events before the first down are not forwarded and return null.
 */
package im.zego.zegowhiteboard.touch

import android.view.MotionEvent
import im.zego.zegowhiteboard.graph.BaseWhiteboardGraph
import im.zego.zegowhiteboard.graph.LineGraph

class EraserTouchHandler : TouchHandler() {
    private var eraser: LineGraph? = null

    init {
        setState(4)
    }

    override fun createGraph(event: MotionEvent): BaseWhiteboardGraph? {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            eraser = LineGraph()
        }
        eraser?.handleTouch(event)
        return eraser
    }
}
