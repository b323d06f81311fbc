/*
 * Returns no graph for any event; the companion supplies a rectangle hit test.
 */
package im.zego.zegowhiteboard.touch

import android.graphics.RectF
import android.view.MotionEvent
import im.zego.zegowhiteboard.graph.BaseWhiteboardGraph

class SelectTouchHandler : TouchHandler() {

    init {
        setState(64)
    }

    override fun createGraph(event: MotionEvent): BaseWhiteboardGraph? {
        return null
    }

    companion object {
        fun isTouchInside(
            rect: RectF,
            event: MotionEvent
        ): Boolean {
            // A rect under 20 wide or tall gets a 20 margin on all sides: a 10-wide rect at left 0
            // accepts x from −20 to below 30.
            return if (rect.width() < 20f || rect.height() < 20f) {
                event.x >= rect.left - 20f && event.x < rect.right + 20f &&
                    event.y >= rect.top - 20f && event.y < rect.bottom + 20f
            } else {
                rect.contains(event.x, event.y)
            }
        }
    }
}
