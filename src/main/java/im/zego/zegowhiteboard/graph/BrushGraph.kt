/*
 * Turns arrays of stroke points into an Android Path and draws it, using PathEffectBuilder in
 * CURVE mode when handwriting is on and SMOOTH mode otherwise. Local input appends points through
 * onTouch. Remote data arrives through updateGraphData, which either records an old and a new
 * length for a growth animation or, when the properties carry a position, rebuilds the path and
 * starts a move animation. onScaleChanged redraws a prefix of the stroke, reading its length as a
 * point count in handwriting mode and as a path length otherwise, which matches the two kinds of
 * length updateGraphData records. path, bounds and origin are shared by all of these and are
 * cleared together by reset.
 */
package im.zego.zegowhiteboard.graph

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import com.zego.edu.whiteboard.ZegoWhiteboardCanvas
import com.zego.edu.whiteboard.ZegoWhiteboardGraphicProperties
import im.zego.zegowhiteboard.ZegoWhiteboardManager
import im.zego.zegowhiteboard.path.PathEffectBuilder
import im.zego.zegowhiteboard.utils.Logger
import kotlin.math.max
import kotlin.math.min

class BrushGraph : BaseWhiteboardGraph() {

    private val tag = "BrushGraph"

    /**
     * Drawn shape; after rebuildPath it is already shifted by position, so draw needs no offset.
     */
    private var path = Path()

    // full built path that animation segments are cut from
    private val segmentPath = Path()

    /**
     * Scratch rectangle for isFullCanvas, kept apart so measuring the path does not overwrite
     * bounds.
     */
    private var bounds2 = RectF()

    /**
     * Last point set received; it supplies the old length in handwriting mode and the prefixes cut
     * in onScaleChanged.
     */
    private var points = arrayOf<PointF>()
    /**
     * Offset already applied to path and bounds, so move applies only the difference.
     */
    private val lastOffset = PointF()
    private val renderer = PathEffectBuilder()

    /**
     * Starts from the manager setting but is replaced by properties.stroke() on every
     * updateGraphData, so one graph can switch mode.
     */
    private var handwriting = false

    init {
        graphType = GraphType.BRUSH

        handwriting = ZegoWhiteboardManager.getInstance().isHandwritingEnabled
        val mode =
            if (handwriting) PathEffectBuilder.CURVE else PathEffectBuilder.SMOOTH
        renderer.setMode(mode)
    }

    /**
     * Rebuilds path in local coordinates, records the unshifted top-left as origin, then shifts
     * path and bounds by position. Example: points (1,5),(4,2) give bounds 1,2,4,5 and origin
     * (1,2); with position (10,0) bounds become 11,2,14,5.
     */
    private fun rebuildPath(points: Array<PointF>) {
        // reset also empties segmentPath, so a smooth-mode onScaleChanged has nothing to cut until
        // updateGraphData builds it again.
        reset()

        // A single point becomes a zero-length line so it still has a path and point-sized bounds.
        if (points.size == 1) {
            path.moveTo(points[0].x, points[0].y)
            path.lineTo(points[0].x, points[0].y)
            bounds[points[0].x, points[0].y, points[0].x] = points[0].y
        } else {
            val first = points[0]
            // Bounds are seeded from the first point, since taking min and max against an empty
            // rect's zeros would stretch the box to 0,0.
            bounds[first.x, first.y, first.x] = first.y
            renderer.buildPath(points.asList(), size.toFloat(), path)
            for (point in points) {
                bounds.left = min(point.x, bounds.left)
                bounds.right = max(point.x, bounds.right)
                bounds.top = min(point.y, bounds.top)
                bounds.bottom = max(point.y, bounds.bottom)
            }
        }

        origin[bounds.left] = bounds.top
        onMove(position.x.toFloat(), position.y.toFloat())
    }

    /**
     * Same bounds rule as rebuildPath, but path, origin and position are left untouched.
     */
    private fun updateBounds(points: Array<PointF>) {
        bounds.setEmpty()
        if (points.size == 1) {
            bounds[points[0].x, points[0].y, points[0].x] = points[0].y
        } else {
            val first = points[0]
            bounds[first.x, first.y, first.x] = first.y
            for (point in points) {
                bounds.left = min(point.x, bounds.left)
                bounds.right = max(point.x, bounds.right)
                bounds.top = min(point.y, bounds.top)
                bounds.bottom = max(point.y, bounds.bottom)
            }
        }
    }

    override fun onMove(x: Float, y: Float) {
        path.offset(x, y)
        bounds.offset(x, y)
    }

    override fun drawAt(x: Float, y: Float, whiteboardCanvas: ZegoWhiteboardCanvas) {
        whiteboardCanvas.drawPathF(x, y)
    }

    override fun drawOnCanvas(
        width: Int,
        height: Int,
        whiteboardCanvas: ZegoWhiteboardCanvas,
    ) {
        graphId = whiteboardCanvas.beginDraw(graphType.value, width, height)
        renderer.setStrokeWidth(scale)
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        val oldColor = paint.color
        val oldStrokeWidth = paint.strokeWidth
        val oldStyle = paint.style

        paint.color = color

        // 普通笔修改strokewidth = size * scale
        // 手写笔刷修改animation的value
        var strokeWidth: Float
        // Handwriting paths are drawn as filled shapes; otherwise the width scales, e.g. size 4 at
        // scale 1.5 strokes 6 pixels wide.
        if (handwriting) {
            if (path.isEmpty) {
                reset()
            }
            paint.style = Paint.Style.FILL
            strokeWidth = 1F
        } else {
            strokeWidth = size.toFloat() * scale
        }
        paint.strokeWidth = strokeWidth
        canvas.drawPath(path, paint)

        // Restores the shared paint so the next graph drawn with it keeps its own settings.
        paint.color = oldColor
        paint.strokeWidth = oldStrokeWidth
        paint.style = oldStyle
    }

    override fun finishDraw(whiteboardCanvas: ZegoWhiteboardCanvas) {
        whiteboardCanvas.endDraw()
        origin[bounds.left] = bounds.top
    }

    fun updateGraphData(properties: ZegoWhiteboardGraphicProperties, points: Array<PointF>) {
        color = properties.color()
        size = properties.size().toFloat()
        zOrder = properties.zOrder().toInt()
        endDraw = properties.isEndDraw
        timeout = properties.timeout()
        val pos = properties.pos()
        position = pos

        var oldLength = 0F
        var newLength = 0F

        handwriting = properties.stroke()
        renderer.setStrokeWidth(scale)
        val mode =
            if (handwriting) PathEffectBuilder.CURVE else PathEffectBuilder.SMOOTH
        renderer.setMode(mode)

        // A position in the properties means the stroke is being dragged, not extended.
        val moving = hasPosition(properties)

        Logger.i(Logger.KEY_GRAPHIC, "updateGraphData()", 149, "", "", "moving=$moving")

        if (!moving) {
            updateBounds(points)
            if (handwriting) {
                // A one-point update draws a dot and returns without animating; this.points is not
                // replaced in this branch.
                if (points.size == 1) {
                    path.moveTo(points[0].x, points[0].y)
                    path.lineTo(points[0].x, points[0].y)
                    return
                } else {
                    // Lengths here are point counts, e.g. 12 points before and 20 now animate from
                    // 12 to 20.
                    oldLength = this.points.size.toFloat()
                    newLength = points.size.toFloat()
                    this.points = points
                }

            } else {

                if (points.size == 1) {
                    this.points = points
                    path.moveTo(points[0].x, points[0].y)
                    path.lineTo(points[0].x, points[0].y)
                    return
                } else {
                    // Measures the path of the previous points, then rebuilds segmentPath from the
                    // new points, leaving it holding the full new stroke for onScaleChanged to cut
                    // from.
                    renderer.buildPath(this.points.asList(), size.toFloat(), segmentPath)
                    oldLength = PathMeasureUtil.measureLength(segmentPath)
                    this.points = points
                    renderer.buildPath(points.asList(), size.toFloat(), segmentPath)
                    newLength = PathMeasureUtil.measureLength(segmentPath)
                }
            }
            playAnimation(properties.isEndDraw, oldLength, newLength)
        } else {
            // Rebuilds only when the points changed, then sets lastOffset to position because
            // rebuildPath has already shifted by it; otherwise move would apply it twice.
            if (!points.contentEquals(this.points)) {
                this.points = points
                rebuildPath(this.points)
                lastOffset.set(PointF(position))
            }
            playMoveAnimation2(properties.isEndDraw, PointF(properties.pos()))
        }
    }

    /**
     * Applies only the change since lastOffset. Example: lastOffset (10,10) and offset (15,12)
     * shift by (5,2); an equal offset returns without calling callback.
     */
    override fun move(offset: PointF) {
        val dx = offset.x - lastOffset.x
        val dy = offset.y - lastOffset.y

        if (dx == 0F && dy == 0F) {
            return
        }

        onMove(dx, dy)

        lastOffset.set(offset.x, offset.y)

        callback?.invoke()
    }

    override fun onTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                reset()
                // Bounds start as the touch-down point and grow with each move.
                bounds[downX, downY, downX] = downY
                renderer.addPoint(PointF(downX, downY), size.toFloat(), path)
            }

            MotionEvent.ACTION_MOVE -> {
                renderer.addPoint(PointF(lastX, lastY), size.toFloat(), path)
                bounds.left = min(lastX, bounds.left)
                bounds.right = max(lastX, bounds.right)
                bounds.top = min(lastY, bounds.top)
                bounds.bottom = max(lastY, bounds.bottom)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clears the renderer's state so the next stroke starts fresh; path keeps what was
                // drawn.
                renderer.clear()
            }
        }
    }

    /**
     * False only for a path whose box has zero width and height, such as a dot made by moveTo and
     * lineTo at one point.
     */
    override val isFullCanvas: Boolean get() {
        path.computeBounds(bounds2, true)
        return bounds2.width() != 0F || bounds2.height() != 0F
    }

    /**
     * In handwriting mode, with 5 points a length of 3.0 keeps the first 3 and 7.0 keeps all.
     * Otherwise length is a distance along segmentPath, and an empty cut leaves path as it is and
     * skips callback.
     */
    override fun onScaleChanged(length: Float) {
        if (handwriting) {
            val visiblePoints =
                if (length.toInt() <= points.size) points.sliceArray(0..length.minus(1)
                    .toInt()).toList() else points.asList()
            renderer.buildPath(visiblePoints, size.toFloat(), path)
        } else {
            val segment =
                PathMeasureUtil.extractSegment(segmentPath, 0F, length) ?: return
            path.set(segment)
        }
        callback?.invoke()
    }

    /**
     * Replaces any partial prefix with the full stroke, shifted by position.
     */
    override fun onAnimationEnd() {
        if (points.isEmpty()) return
        rebuildPath(points)
        callback?.invoke()
    }

    /**
     * Reset path and bounds
     */
    fun reset() {
        segmentPath.reset()
        path.reset()
        bounds.setEmpty()
        origin.set(0F, 0F)
    }

}
