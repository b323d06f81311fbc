/*
 * Draws a selection rectangle that follows a touch drag, with a grey color and stroke width 1
 * taken from the companion object at construction. Both corners start at the press point and later
 * events move only the end corner, while bounds hold the ordered box. drawAt, drawOnCanvas and
 * finishDraw are empty, so this graph is only painted locally through draw.
 */
package im.zego.zegowhiteboard.graph

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent
import com.zego.edu.whiteboard.ZegoWhiteboardCanvas

class SelectorGraph : BaseWhiteboardGraph() {
    private var startCorner = PointF()
    private var endCorner = PointF()

    init {
        graphType = GraphType.SELECTOR
        // Qualified with Companion because a bare color here means the inherited property.
        color = Companion.color
        size = strokeWidth
    }

    override fun onMove(dx: Float, dy: Float) {
        startCorner.offset(dx, dy)
        endCorner.offset(dx, dy)
        bounds.offset(dx, dy)
    }

    override fun drawAt(x: Float, y: Float, whiteboardCanvas: ZegoWhiteboardCanvas) {

    }

    override fun drawOnCanvas(x: Int, y: Int, whiteboardCanvas: ZegoWhiteboardCanvas) {

    }

    /**
     * A grey outline on the corners, then a white one one pixel further out on each side; the
     * corners go to drawRect unordered, and the Paint is restored afterwards.
     */
    override fun draw(canvas: Canvas, paint: Paint) {
        var colorTemp = paint.color
        var sizeTemp = paint.strokeWidth
        paint.color = color
        paint.strokeWidth = size * scale
        canvas.drawRect(startCorner.x, startCorner.y, endCorner.x, endCorner.y, paint)
        paint.color = Color.WHITE
        canvas.drawRect(startCorner.x - 1, startCorner.y - 1, endCorner.x + 1, endCorner.y + 1, paint)
        paint.color = colorTemp
        paint.strokeWidth = sizeTemp
    }

    override fun finishDraw(whiteboardCanvas: ZegoWhiteboardCanvas) {
    }

    override fun onTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startCorner.set(downX, downY)
                endCorner.set(downX, downY)
                bounds.set(startCorner.x, startCorner.y, endCorner.x, endCorner.y)
            }

            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                endCorner.set(lastX, lastY)
                bounds.left = Math.min(startCorner.x, endCorner.x)
                bounds.top = Math.min(startCorner.y, endCorner.y)
                bounds.right = Math.max(startCorner.x, endCorner.x)
                bounds.bottom = Math.max(startCorner.y, endCorner.y)
            }

            else -> {
            }
        }
    }

    /**
     * True once the drag diagonal exceeds 10.
     */
    override val isFullCanvas: Boolean get() {
        return Math.hypot((startCorner.x - endCorner.x).toDouble(), (startCorner.y - endCorner.y).toDouble()).toFloat() > 10
    }

    companion object {
        val color = Color.parseColor("#b7bac2")
        val strokeWidth = 1f
    }

}
