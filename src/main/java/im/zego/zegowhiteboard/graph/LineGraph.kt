/*
 * Keeps a straight line segment as two points plus an axis-aligned bounds box, and keeps them in
 * step as the line is drawn by touch, dragged, rebuilt from received graphic properties, or
 * animated. Touch sets the start on press and moves only the end afterwards. applyProperties
 * stores the received points as initialStart and initialEnd, which onMoved and onAnimationEnd
 * later measure from.
 */
package im.zego.zegowhiteboard.graph

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.view.MotionEvent
import com.zego.edu.whiteboard.ZegoWhiteboardCanvas
import com.zego.edu.whiteboard.ZegoWhiteboardGraphicProperties

class LineGraph : BaseWhiteboardGraph() {

    private var startPoint = PointF()
    private var endPoint = PointF()
    /**
     * Points last passed to applyProperties; offsets in onMoved are added to these, not to the
     * current points.
     */
    private var initialStart = PointF()
    private var initialEnd = PointF()

    init {
        graphType = GraphType.LINE
    }

    override fun onMove(dx: Float, dy: Float) {
        startPoint.offset(dx, dy)
        endPoint.offset(dx, dy)
        bounds.offset(dx, dy)
    }

    /**
     * Absolute move: calling it twice with one offset gives the same points; offsetTo puts the
     * bounds' top-left at (x, y).
     */
    override fun onMoved(x: Float, y: Float, offset: PointF) {
        startPoint.set(initialStart.x + offset.x, initialStart.y + offset.y)
        endPoint.set(initialEnd.x + offset.x, initialEnd.y + offset.y)
        bounds.offsetTo(x, y)
    }

    override fun drawAt(x: Float, y: Float, whiteboardCanvas: ZegoWhiteboardCanvas) {
        whiteboardCanvas.drawLine(x.toInt(), y.toInt())
    }

    /**
     * graphId keeps the id returned by beginDraw, and the stroke is ended at once through
     * finishDraw.
     */
    override fun drawOnCanvas(x: Int, y: Int, whiteboardCanvas: ZegoWhiteboardCanvas) {
        graphId = whiteboardCanvas.beginDraw(graphType.value, x, y)
        finishDraw(whiteboardCanvas)
    }

    /**
     * Color and stroke width are saved and restored, so the shared Paint comes back unchanged for
     * the next graph.
     */
    override fun draw(canvas: Canvas, paint: Paint) {
        var colorTemp = paint.color
        var sizeTemp = paint.strokeWidth
        paint.color = color
        paint.strokeWidth = size * scale
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint)
        paint.color = colorTemp
        paint.strokeWidth = sizeTemp
    }

    /**
     * Bounds become the min/max box of start and point; start (10,40) and point (30,20) give
     * bounds (10,20,30,40) and origin (10,20).
     */
    override fun onPointUpdated(pointF: PointF) {
        endPoint = pointF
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
        initialStart.set(PointF(pointBegin))
        initialEnd.set(PointF(pointEnd))
        visible = graphicProperties.isEndDraw
        timestamp = graphicProperties.timeout()
        color = graphicProperties.color()
        size = graphicProperties.size().toFloat()

        timeout = graphicProperties.zOrder()
        // Without a position, the resize must start before endPoint is replaced below, or it would
        // begin at the target. With a position, a move toward pos runs instead, after the new
        // points and position are stored.
        if (!hasPosition(graphicProperties)) {
            playResizeAnimation(graphicProperties.isEndDraw,
                    endPoint, PointF(pointEnd))
        }
        startPoint = PointF(pointBegin)
        endPoint = PointF(pointEnd)
        position = graphicProperties.pos()
        if (hasPosition(graphicProperties)) {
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

            // Move, up and cancel only move the end; min/max keeps left<=right and top<=bottom
            // whichever way the drag went.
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
     * Length must exceed 10; a segment from (0,0) to (6,8) is exactly 10 and fails.
     */
    override val isFullCanvas: Boolean get() {
        return Math.hypot((startPoint.x - endPoint.x).toDouble(), (startPoint.y - endPoint.y).toDouble()).toFloat() > 10
    }

    /**
     * Initial start (10,10), end (50,30) and position (5,5) give bounds (10,10,50,30), then
     * onMoved puts the points at (15,15) and (55,35).
     */
    override fun onAnimationEnd() {
        resetPoints()
        bounds.left = Math.min(initialStart.x, initialEnd.x)
        bounds.top = Math.min(initialStart.y, initialEnd.y)
        bounds.right = Math.max(initialStart.x, initialEnd.x)
        bounds.bottom = Math.max(initialStart.y, initialEnd.y)
        origin.x = bounds.left
        origin.y = bounds.top
        onMoved(origin.x + position.x, origin.y + position.y, PointF(position))
        callback?.invoke()
    }

    fun resetPoints() {
        startPoint.set(0f, 0f)
        endPoint.set(0f, 0f)
        bounds.setEmpty()
        origin.set(0f, 0f)
    }

}
