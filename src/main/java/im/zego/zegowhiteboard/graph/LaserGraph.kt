/*
 * Draws a laser pointer dot as two blurred filled circles at position3 and keeps one SDK item for
 * it that is created once and then only moved. origin holds the point the item was created at, and
 * leftOffset and topOffset give the current distance from there, which every moveItem call sends.
 * updateGraphData, onTouch and the move methods change position3 and recompute a square bounds of
 * side size around it.
 */
package im.zego.zegowhiteboard.graph

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.view.MotionEvent
import com.zego.edu.whiteboard.ZegoWhiteboardCanvas
import com.zego.edu.whiteboard.ZegoWhiteboardGraphicProperties
import im.zego.zegowhiteboard.utils.Logger

class LaserGraph : BaseWhiteboardGraph() {

    /**
     * Built on the first draw from the radius at that time, so later setRadius calls do not change
     * the blur.
     */
    private var blurFilter: BlurMaskFilter? = null
    private val tag = "LaserGraph"

    private var position3 = PointF()

    private var radius = 20F
    private var fillColor = 0

    init {
        graphType = GraphType.LASER

        color = Color.parseColor("#ff4e33")
        fillColor = Color.parseColor("#ff907f")
    }

    /**
     * Example: center (100,100) and size 10 give bounds from 95,95 to 105,105.
     */
    private fun updateBounds() {
        bounds.left = position3.x - size / 2F
        bounds.right = position3.x + size / 2F
        bounds.top = position3.y - size / 2F
        bounds.bottom = position3.y + size / 2F
    }

    fun getRadius(): Float = radius

    fun setRadius(value: Float) {
        radius = value
    }

    fun getPosition2(): PointF = position3

    fun getCenter(): PointF = position3

    /**
     * Distance from the creation point, e.g. origin x 100 and position3 x 120 give 20.
     */
    override val leftOffset: Float get() {
        return position3.x - origin.x
    }

    override val topOffset: Float get() {
        return position3.y - origin.y
    }

    override fun onMove(x: Float, y: Float) {
        position3.offset(x, y)
        updateBounds()
    }

    override fun drawAt(x: Float, y: Float, whiteboardCanvas: ZegoWhiteboardCanvas) {
        if (graphId != 0L) {
            whiteboardCanvas.moveItem(graphId, leftOffset.toInt(), topOffset.toInt())
        }
    }

    override fun drawOnCanvas(
        width: Int,
        height: Int,
        whiteboardCanvas: ZegoWhiteboardCanvas,
    ) {
        Logger.d(tag, "startSDKDraw,beginDraw,graphId:$graphId")
        // The item is created only while no id is held; later calls just move it.
        if (graphId == 0L) {
            graphId = whiteboardCanvas.beginDraw(graphType.value, width, height)
            // The width and height passed here become the reference point for later offsets.
            origin.set(width.toFloat(), height.toFloat())
            whiteboardCanvas.endDraw()
        } else {
            whiteboardCanvas.moveItem(graphId, leftOffset.toInt(), topOffset.toInt())
        }
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        val oldColor = paint.color
        val oldStrokeWidth = paint.strokeWidth

        if (blurFilter == null) {
            blurFilter = BlurMaskFilter(radius / 4F, BlurMaskFilter.Blur.SOLID)
        }

        // Outer circle in fillColor, then a smaller one in color inset by strokeWidth, both under
        // the same blur.
        paint.color = fillColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = strokeWidth
        paint.maskFilter = blurFilter
        canvas.drawCircle(position3.x, position3.y, radius, paint)

        paint.color = color
        canvas.drawCircle(position3.x, position3.y, radius - strokeWidth, paint)

        // Leaves the paint in STROKE style and removes the mask filter so other graphs are not
        // blurred.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = oldStrokeWidth
        paint.maskFilter = null
        paint.color = oldColor
    }

    override fun finishDraw(whiteboardCanvas: ZegoWhiteboardCanvas) {
    }

    /**
     * Sets position3 and origin to point, then shifts position3 by pos, so the offsets equal pos;
     * e.g. point (100,50) and pos (20,-10) give position3 (120,40).
     */
    fun updateGraphData(properties: ZegoWhiteboardGraphicProperties, point: Point) {
        position3[point.x.toFloat()] = point.y.toFloat()
        updateBounds()

        origin.x = point.x.toFloat()
        origin.y = point.y.toFloat()

        zOrder = properties.zOrder().toInt()

        onMove(properties.pos().x.toFloat(), properties.pos().y.toFloat())
    }

    override fun onTouch(event: MotionEvent) {
        position3.set(lastX, lastY)
        updateBounds()
    }

    fun hide(whiteboardCanvas: ZegoWhiteboardCanvas) {
        // Sends the item to negative coordinates instead of deleting it, so the same id can be
        // moved back later.
        moveTo(-100F, -100F, whiteboardCanvas)
    }

    /**
     * Does nothing before the item exists.
     */
    fun moveTo(x: Float, y: Float, whiteboardCanvas: ZegoWhiteboardCanvas) {
        if (graphId != 0L) {
            position3.set(x, y)
            updateBounds()
            whiteboardCanvas.moveItem(graphId, leftOffset.toInt(), topOffset.toInt())
        }
    }

    /**
     * Drops the old id and creates a new item at the current center, which becomes origin so the
     * offsets start at zero.
     */
    fun restart(whiteboardCanvas: ZegoWhiteboardCanvas) {
        graphId = 0L
        graphId =
            whiteboardCanvas.beginDraw(graphType.value, position3.x.toInt(), position3.y.toInt())
        origin.set(position3.x, position3.y)
        whiteboardCanvas.endDraw()
    }

    /**
     * Relative move, unlike moveTo, which sets an absolute center.
     */
    fun shift(x: Float, y: Float, whiteboardCanvas: ZegoWhiteboardCanvas) {
        if (graphId != 0L) {
            onMove(x, y)
            whiteboardCanvas.moveItem(graphId, leftOffset.toInt(), topOffset.toInt())
        }
    }

    override val isFullCanvas: Boolean get() {
        return true
    }

}
