/*
 * Holds an ellipse given by two corner points and draws it as an oval filling the box between
 * them. Touch input fixes startPoint on down and moves endPoint2 afterwards. updateGraphData takes
 * corners from remote data and either animates the end corner from its previous value or, when a
 * position is present, starts a move animation. originStart and originEnd keep the corners before
 * any move, so onMoved and onAnimationEnd place the shape from them plus an offset instead of
 * adding offsets up.
 */
package im.zego.zegowhiteboard.graph

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.view.MotionEvent
import com.zego.edu.whiteboard.ZegoWhiteboardCanvas
import com.zego.edu.whiteboard.ZegoWhiteboardGraphicProperties
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

class EllipseGraph : BaseWhiteboardGraph() {

    private var startPoint = PointF()
    private var endPoint2 = PointF()

    /**
     * Previous end corner, where the resize animation starts.
     */
    private val lastEnd = PointF()

    /**
     * Corners as received, before position is added.
     */
    private var originStart = PointF()
    private var originEnd = PointF()

    init {
        graphType = GraphType.ELLIPSE
    }

    override fun onMove(x: Float, y: Float) {
        startPoint.offset(x, y)
        endPoint2.offset(x, y)
        bounds.offset(x, y)
    }

    /**
     * Absolute placement: corners become their originals plus offset, and bounds keeps its size
     * while its top-left moves to (x, y).
     */
    override fun onMoved(x: Float, y: Float, offset: PointF) {
        startPoint[originStart.x + offset.x] = originStart.y + offset.y
        endPoint2[originEnd.x + offset.x] = originEnd.y + offset.y
        bounds.offsetTo(x, y)
    }

    override fun drawAt(x: Float, y: Float, whiteboardCanvas: ZegoWhiteboardCanvas) {
        whiteboardCanvas.drawEllipse(x.toInt(), y.toInt())
    }

    override fun drawOnCanvas(width: Int, height: Int, whiteboardCanvas: ZegoWhiteboardCanvas) {
        graphId = whiteboardCanvas.beginDraw(graphType.value, width, height)
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        val oldColor = paint.color
        val oldStrokeWidth = paint.strokeWidth

        paint.color = color
        paint.strokeWidth = size.toFloat() * scale
        canvas.save()
        // Drawing at 0,0 after translating puts the oval's box exactly on bounds.
        canvas.translate(bounds.left, bounds.top)
        canvas.drawOval(0F, 0F, bounds.width(), bounds.height(), paint)
        canvas.translate(-bounds.left, -bounds.top)
        canvas.restore()

        paint.color = oldColor
        paint.strokeWidth = oldStrokeWidth
    }

    /**
     * Bounds span startPoint and the given point in either order, e.g. start (50,50) and point
     * (20,80) give left 20, top 50, right 50, bottom 80.
     */
    override fun onPointUpdated(pointF: PointF) {
        bounds.left = min(startPoint.x, pointF.x)
        bounds.top = min(startPoint.y, pointF.y)
        bounds.right = max(startPoint.x, pointF.x)
        bounds.bottom = max(startPoint.y, pointF.y)

        origin.x = bounds.left
        origin.y = bounds.top

        callback?.invoke()
    }

    override fun finishDraw(whiteboardCanvas: ZegoWhiteboardCanvas) {
        whiteboardCanvas.endDraw()
        origin[bounds.left] = bounds.top
    }

    fun updateGraphData(
        graphicProperties: ZegoWhiteboardGraphicProperties,
        pointBegin: Point,
        pointEnd: Point,
    ) {
        // startPoint is still (0,0) only before the first update, unless the real start is exactly
        // 0,0.
        val isFirst = startPoint.equals(0F, 0F)

        startPoint = PointF(pointBegin)
        lastEnd[endPoint2.x] = endPoint2.y
        endPoint2 = PointF(pointEnd)

        originStart.set(PointF(pointBegin))
        originEnd.set(PointF(pointEnd))

        endDraw = graphicProperties.isEndDraw
        timeout = graphicProperties.timeout()
        color = graphicProperties.color()
        size = graphicProperties.size().toFloat()
        zOrder = graphicProperties.zOrder().toInt()
        val pos = graphicProperties.pos()
        position = pos

        if (!hasPosition(graphicProperties)) {
            playResizeAnimation(graphicProperties.isEndDraw, lastEnd, PointF(pointEnd))
        } else {
            // 第一次移动，保证bounds正确
            if (isFirst) {
                onAnimationEnd()
            }
            playMoveAnimation2(graphicProperties.isEndDraw, PointF(graphicProperties.pos()))
        }
    }

    override fun onTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startPoint.set(downX, downY)
                endPoint2.set(downX, downY)
                bounds.set(startPoint.x, startPoint.y, endPoint2.x, endPoint2.y)
            }

            // UP and CANCEL also take the last point, so the final size matches where the touch
            // ended.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                endPoint2.set(lastX, lastY)
                bounds.left = min(startPoint.x, endPoint2.x)
                bounds.top = min(startPoint.y, endPoint2.y)
                bounds.right = max(startPoint.x, endPoint2.x)
                bounds.bottom = max(startPoint.y, endPoint2.y)
            }
        }
    }

    /**
     * Counts as drawn only when the corners are more than 40 apart, e.g. (0,0) to (30,30) is about
     * 42.4 and counts.
     */
    override val isFullCanvas: Boolean get() {
        val dx = startPoint.x - endPoint2.x
        val dy = startPoint.y - endPoint2.y
        return hypot(dx, dy) > 40F
    }

    /**
     * Rebuilds bounds from the unmoved corners, then onMoved shifts corners and bounds by
     * position. Example: corners (10,20),(40,60) with position (5,5) end with bounds from 15,25 to
     * 45,65.
     */
    override fun onAnimationEnd() {
        bounds.left = min(originStart.x, originEnd.x)
        bounds.top = min(originStart.y, originEnd.y)
        bounds.right = max(originStart.x, originEnd.x)
        bounds.bottom = max(originStart.y, originEnd.y)

        origin.x = bounds.left
        origin.y = bounds.top

        onMoved(origin.x + position.x, origin.y + position.y, PointF(position))

        callback?.invoke()
    }

}
