/*
 * Common base for whiteboard graphs, holding geometry, style, timing and touch state plus the
 * hooks subclasses override. Assigning a nonzero graphId registers an AnimationCallback with
 * GraphAnimationManager. That callback routes animation events back into onAnimationEnd,
 * onScaleChanged, move and onPointUpdated. The play methods queue animations keyed by graphId, so
 * the id must be assigned before they are called for the animation to reach this graph.
 */
package im.zego.zegowhiteboard.graph

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent

import com.zego.edu.whiteboard.ZegoWhiteboardCanvas
import com.zego.edu.whiteboard.ZegoWhiteboardGraphicProperties

import im.zego.zegowhiteboard.core.GraphAnimationManager
import im.zego.zegowhiteboard.utils.Logger

/**
 * Virtual class representing all types of graphs in whiteboard,
 * holding common properties and operations
 */
abstract class BaseWhiteboardGraph {
    /**
     * Hooks with empty bodies, called from AnimationCallback as animations progress and finish.
     */
    open fun onAnimationEnd() {}

    open fun onScaleChanged(scale: Float) {}
    open fun onPointUpdated(point: PointF) {}

    val bounds: RectF = RectF()
    var lastX = 0f
        private set
    var lastY = 0f
        private set
    var downX = 0f
        private set
    var downY = 0f
        private set
    private var prevX = 0f
    private var prevY = 0f
    /**
     * -1 means no z order has been assigned yet.
     */
    var zOrder = -1
    lateinit var graphType: GraphType
    var strokeWidth = 2f
    var color = Color.BLACK
    var size = 4f
    val origin = PointF()
    var timestamp: Long = 0
    /**
     * Long.MAX_VALUE by default, so a graph with no explicit timeout never expires by comparison.
     */
    var timeout: Long = Long.MAX_VALUE
    var visible = true
    var position = Point()
    var endDraw = false

    /**
     * Last target given to playResizeAnimation, used as the start of the next resize animation.
     */
    private var endPoint = PointF()
    /**
     * Last offset given to playMoveAnimation2. Offsets equal to it are not animated again.
     */
    private var lastMoveOffset = PointF()
    /**
     * Invoked after every move and on repeated move offsets, so observers can redraw.
     */
    var callback: (() -> Unit)? = null

    var graphId: Long = 0
        set(graphId) {
            // An id of 0 is stored without registering a listener, so such a graph gets no
            // animation events.
            if (graphId != 0L) {
                GraphAnimationManager
                    .addGraphListener(AnimationCallback(graphId, this))
            }
            field = graphId
        }

    var scale: Float = 1f

    open fun onMoved(x: Float, y: Float, delta: PointF) {}

    abstract val isFullCanvas: Boolean
    /**
     * delta is relative to origin, not to the previous move. Origin (10,10) with delta (5,-2)
     * passes (15,8) to onMoved.
     */
    open fun move(delta: PointF) {
        val x: Float = origin.x + delta.x
        val y: Float = origin.y + delta.y
        onMoved(x, y, delta)
        callback?.invoke()
    }

    /**
     * Distance between the bounds edge and the origin point, for example bounds.top 30 and
     * origin.y 20 give 10.
     */
    open val topOffset: Float
        get() = bounds.top - origin.y
    open val leftOffset: Float
        get() = bounds.left - origin.x

    abstract fun draw(canvas: Canvas, paint: Paint)
    abstract fun onMove(x: Float, y: Float)
    abstract fun drawAt(x: Float, y: Float, canvas: ZegoWhiteboardCanvas)

    /**
     * Local drawing method used during operation period
     */
    abstract fun drawOnCanvas(x: Int, y: Int, canvas: ZegoWhiteboardCanvas)
    abstract fun finishDraw(canvas: ZegoWhiteboardCanvas)

    open fun onTouch(event: MotionEvent) {}

    /**
     * On ACTION_DOWN the down and previous coordinates are reset to the touch point. During
     * onTouch prevX and prevY still hold the previous event, and they are updated only after it
     * returns.
     */
    fun handleTouch(event: MotionEvent) {
        lastX = event.x
        lastY = event.y
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = lastX
            downY = lastY
            prevX = lastX
            prevY = lastY
        }
        onTouch(event)
        prevX = lastX
        prevY = lastY
    }

    open val isEditable: Boolean
        get() = false

    fun hasPosition(properties: ZegoWhiteboardGraphicProperties): Boolean {
        // A position of exactly (0,0) counts as no position.
        return !properties.pos().equals(0, 0)
    }

    /**
     * 新的移动效果动画
     * @param isGraphDrawing
     */
    fun playMoveAnimation2(isGraphDrawing: Boolean, offset: PointF) {
        Logger.i(
            Logger.KEY_GRAPHIC, "playMoveAnimation()",
            187, "", graphId.toString(),
            "isGraphDrawing=$isGraphDrawing, offset=$offset, mLastSdkMoveOffsetPoint=$lastMoveOffset"
        )
        // A repeated offset starts no animation. It invokes the callback directly, except for LINE
        // graphs, and ends a drawing graph's animation at once so the graph does not wait for an
        // end event.
        if (lastMoveOffset == offset) {
            if (graphType != GraphType.LINE) {
                callback?.invoke()
            }
            if (isGraphDrawing) {
                onAnimationEnd()
            }
            return
        }
        // Animates from the previous offset to the new one. Each step reaches move through
        // onPointListenerChanged.
        GraphAnimationManager.addPointListenerAnimation(
            graphId,
            isGraphDrawing,
            arrayOf(lastMoveOffset, offset)
        )
        lastMoveOffset = offset
    }

    /**
     * 使用插值对比例大小，位置调整做效果
     *
     * @param isGraphDrawing 是否是刚绘制
     * @param newPointEnd    新的结束点
     */
    fun playResizeAnimation(
        isGraphDrawing: Boolean,
        currentEndPoint: PointF,
        newPointEnd: PointF
    ) {
        // An end point at (0,0) counts as no current end, so the animation starts and ends at
        // newPointEnd. Otherwise it starts from the end point stored by the previous call.
        val startPoint = if (currentEndPoint.equals(0.0f, 0.0f)) newPointEnd else endPoint
        endPoint = newPointEnd
        GraphAnimationManager
            .addPointAnimation(graphId, isGraphDrawing, arrayOf(startPoint, newPointEnd))
    }

    fun playAnimation(isGraphDrawing: Boolean, offsetX: Float, offsetY: Float) {
        GraphAnimationManager
            .addFloatAnimation(graphId, isGraphDrawing, floatArrayOf(offsetX, offsetY))
    }

    override fun toString(): String {
        return "graphType:" + graphType + ",graphId:" + graphId + "," +
                "graphRange:" + bounds + ",originalPosition:" + origin
    }

    /**
     * Values are bit flags: 0, 1, 2, 4, 8 for RECT, 16 for ELLIPSE, 128, 256 and 512. The
     * declaration order does not match the bit order.
     */
    enum class GraphType(val value: Int) {
        SELECTOR(0), BRUSH(1), TEXT(1 shl 1), LINE(1 shl 2), ELLIPSE(1 shl 4), RECT(1 shl 3), LASER(
            1 shl 7
        ),
        BITMAP(1 shl 8), BACKGROUND(1 shl 9);
    }

    /**
     * Adapter registered under graphId. It holds a strong reference to the graph and forwards each
     * manager event to the graph's matching hook.
     */
    private class AnimationCallback(
        override val graphId: Long,
        private val graph: BaseWhiteboardGraph
    ) : GraphAnimationManager.GraphListener {
        override fun onAnimationEnd() {
            graph.onAnimationEnd()
        }

        override fun onFloatChanged(scale: Float) {
            graph.onScaleChanged(scale)
        }

        override fun onPointListenerChanged(delta: PointF) {
            graph.move(delta)
        }

        override fun onPointChanged(point: PointF) {
            graph.onPointUpdated(point)
        }

    }
}
