/*
 * Keeps a rectangle as a start corner, an end corner and the bounds box that draw actually paints.
 * Touch fixes the start on press and moves the end afterwards, with bounds ordered by min/max.
 * applyProperties stores the received corners as initialStart and initialEnd, then animates either
 * a resize or, when a position is present, a move. onAnimationEnd rebuilds bounds from those
 * initial corners and shifts everything by position.
 */
package im.zego.zegowhiteboard.graph

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.view.MotionEvent
import com.zego.edu.whiteboard.ZegoWhiteboardCanvas
import com.zego.edu.whiteboard.ZegoWhiteboardGraphicProperties

class RectGraph : BaseWhiteboardGraph() {

    private var startPoint = PointF()
    private var endPoint = PointF()
    /**
     * End corner from before the latest applyProperties call; it is where the resize animation
     * starts.
     */
    private val previousEnd = PointF()
    private var initialStart = PointF()
    private var initialEnd = PointF()
    private val graphName = "RectGraph"

    init {
        graphType = GraphType.RECT
    }

    override fun onMove(dx: Float, dy: Float) {
        startPoint.offset(dx, dy)
        endPoint.offset(dx, dy)
        bounds.offset(dx, dy)
    }

    override fun onMoved(x: Float, y: Float, offset: PointF) {
        startPoint.set(initialStart.x + offset.x, initialStart.y + offset.y)
        endPoint.set(initialEnd.x + offset.x, initialEnd.y + offset.y)
        bounds.offsetTo(x, y)
    }

    override fun drawAt(x: Float, y: Float, whiteboardCanvas: ZegoWhiteboardCanvas) {
        whiteboardCanvas.drawRect(x.toInt(), y.toInt())
    }

    override fun drawOnCanvas(x: Int, y: Int, whiteboardCanvas: ZegoWhiteboardCanvas) {
        graphId = whiteboardCanvas.beginDraw(graphType.value, x, y)
        finishDraw(whiteboardCanvas)
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        var colorTemp = paint.color
        var sizeTemp = paint.strokeWidth
        paint.color = color
        paint.strokeWidth = size * scale
        // The shape comes from bounds, not from the two corners, so any change to the rectangle
        // must reach bounds.
        canvas.drawRect(bounds, paint)
        paint.color = colorTemp
        paint.strokeWidth = sizeTemp
    }

    /**
     * Only bounds change here; endPoint stays as it was. Start (0,0) and point (-20,10) give
     * bounds (-20,0,0,10) and origin (-20,0).
     */
    override fun onPointUpdated(pointF: PointF) {
        bounds.left = Math.min(startPoint.x, pointF.x)
        bounds.top = Math.min(startPoint.y, pointF.y)
        bounds.right = Math.max(startPoint.x, pointF.x)
        bounds.bottom = Math.max(startPoint.y, pointF.y)
        origin.x = bounds.left
        origin.y = bounds.top
        callback?.invoke()
    }

    override fun finishDraw(whiteboardCanvas: ZegoWhiteboardCanvas) {
        whiteboardCanvas.endDraw()
        origin.set(bounds.left, bounds.top)
    }

    /**
     * [graphicProperties] 属性
     * [pointBegin] 开始点
     * [pointEnd] 结束点
     */
    fun applyProperties(graphicProperties: ZegoWhiteboardGraphicProperties, pointBegin: Point, pointEnd: Point) {
        // Read before startPoint is replaced: true only while the start corner is still (0,0).
        val resetPosition = startPoint.equals(0f, 0f)
        startPoint = PointF(pointBegin)
        previousEnd.set(endPoint)
        endPoint = PointF(pointEnd)
        initialStart.set(PointF(pointBegin))
        initialEnd.set(PointF(pointEnd))
        visible = graphicProperties.isEndDraw
        timestamp = graphicProperties.timeout()
        color = graphicProperties.color()
        size = graphicProperties.size().toFloat()

        timeout = graphicProperties.zOrder()
        position = graphicProperties.pos()
        // Without a position, the resize runs from the saved previous end to the new end. With a
        // position and a start still at (0,0), onAnimationEnd first builds bounds, origin and
        // corners from the new values before the move toward pos.
        if (!hasPosition(graphicProperties)) {
            playResizeAnimation(graphicProperties.isEndDraw, previousEnd, PointF(pointEnd))
        } else {
            if (resetPosition) onAnimationEnd()
            playMoveAnimation2(graphicProperties.isEndDraw, PointF(graphicProperties.pos()))
        }
    }

    override fun onTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startPoint.set(downX, downY)
                endPoint.set(downX, downY)
                bounds.set(startPoint.x, startPoint.y, endPoint.x, endPoint.y)
            }

            // Move, up and cancel change only the end corner; bounds stay ordered whichever way
            // the drag went.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                endPoint.set(lastX, lastY)
                bounds.left = Math.min(startPoint.x, endPoint.x)
                bounds.top = Math.min(startPoint.y, endPoint.y)
                bounds.right = Math.max(startPoint.x, endPoint.x)
                bounds.bottom = Math.max(startPoint.y, endPoint.y)
            }

            else -> {
            }
        }
    }

    /**
     * The diagonal must exceed 40: a 30 by 30 drag (about 42.4) passes, 20 by 30 (about 36.1) does
     * not.
     */
    override val isFullCanvas: Boolean get() {
        return Math.hypot((startPoint.x - endPoint.x).toDouble(), (startPoint.y - endPoint.y).toDouble()).toFloat() > 40
    }

    /**
     * The corners are not cleared first; onMoved overwrites them with the initial corners plus
     * position.
     */
    override fun onAnimationEnd() {
        bounds.left = Math.min(initialStart.x, initialEnd.x)
        bounds.top = Math.min(initialStart.y, initialEnd.y)
        bounds.right = Math.max(initialStart.x, initialEnd.x)
        bounds.bottom = Math.max(initialStart.y, initialEnd.y)
        origin.x = bounds.left
        origin.y = bounds.top
        onMoved(origin.x + position.x, origin.y + position.y, PointF(position))
        callback?.invoke()
    }

}
