/*
 * Represents one text item on the whiteboard: it lays out a string with its own TextPaint, tracks
 * the text's top-left (startPoint), bottom-right (endPoint) and bounds, and draws the layout on an
 * Android Canvas. setProperties takes position data and either animates toward it or places the
 * text at once, and onAnimationEnd ends with that same placement. drawOnCanvas gets graphId from
 * the whiteboard canvas. commitEdit later sends edited text under that id, after beginEdit has
 * opened an update.
 */
package im.zego.zegowhiteboard.graph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import com.zego.edu.whiteboard.ZegoWhiteboardCanvas
import com.zego.edu.whiteboard.ZegoWhiteboardGraphicProperties

import im.zego.zegowhiteboard.utils.Logger

import app.util.FloatToIntRounder

import java.util.ArrayList
import java.util.Collections

class TextGraph : BaseWhiteboardGraph() {
    /**
     * Top-left of the drawn text in canvas coordinates; draw translates the canvas here before
     * drawing the layout.
     */
    val startPoint = PointF()
    private val endPoint = PointF()
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var graphicProperties: ZegoWhiteboardGraphicProperties? = null
    /**
     * Base point from the last setProperties call; onMoved and onAnimationEnd measure their
     * positions from it.
     */
    private var beginPoint: Point = Point()
    private val path = Path()

    /**
     * Rebuilt by setText whenever the text changes, so draw always renders the current string.
     */
    private var layout: StaticLayout
    private val regularFontPath = "fonts/SourceHanSansSC-Regular.otf"
    private val boldFontPath = "fonts/SourceHanSansSC-Bold.otf"

    /**
     * Path of the last font passed to loadFont; it starts empty, so a first call with an empty
     * path changes nothing.
     */
    private var fontPath = ""

    private var text = ""
    private var editing = false

    override val isFullCanvas: Boolean
        get() = text.isNotBlank()

    init {
        graphType = GraphType.TEXT
        layout = createLayout(text, textPaint)
    }

    /**
     * The width of Int.MAX_VALUE stops automatic wrapping, so lines break only at newline
     * characters; spacing multiplier 1, extra spacing 0 and no font padding keep the height at the
     * plain line heights.
     */
    private fun createLayout(text: CharSequence, paint: TextPaint): StaticLayout {
        val builder = StaticLayout(
            text, paint, Int.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL,
            1f,
            0f,
            false
        )
        return builder
    }

    override fun onMove(x: Float, y: Float) {
        // Shifts every stored corner by the same delta, so the text keeps its size while it moves.
        startPoint.offset(x, y)
        endPoint.offset(x, y)
        bounds.offset(x, y)

    }

    override fun onMoved(offsetX: Float, offsetY: Float, offset: PointF) {
        // Sets the position absolutely from beginPoint rather than adding to the current one, so
        // repeated calls do not add up.
        startPoint.set(beginPoint.x + offset.x, beginPoint.y + offset.y)
        // Moves the top-left of bounds to the given values and keeps its width and height.
        bounds.offsetTo(offsetX, offsetY)
    }

    override fun drawAt(x: Float, y: Float, whiteboardCanvas: ZegoWhiteboardCanvas) {
        whiteboardCanvas.drawText(
            text
        )
    }

    override fun drawOnCanvas(offsetX: Int, offsetY: Int, whiteboardCanvas: ZegoWhiteboardCanvas) {
        // The id returned here is stored as graphId, which commitEdit later passes to editText.
        graphId = whiteboardCanvas.beginDraw(
            graphType.value, offsetX, offsetY
        )
        finishDraw(whiteboardCanvas)
    }

    /**
     * Keeps the left and top edges and recomputes right and bottom from the measured size, so call
     * it after the text, font or size changes.
     */
    fun updateBounds() {
        val bound = measureText(text)
        endPoint.x = startPoint.x + bound.width()
        endPoint.y = startPoint.y + bound.height()
        bounds.right = endPoint.x
        bounds.bottom = endPoint.y

    }

    fun reset() {
        startPoint.set(0F, 0F)
        endPoint.set(0F, 0F)
        bounds.setEmpty()
        origin.set(0f, 0f)
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        val color = paint.color
        val textSize = paint.textSize
        val strokeWidth = paint.strokeWidth
        canvas.save()
        // The layout draws from (0,0), so translating first puts the text at startPoint; save and
        // restore keep the translation from affecting later drawing.
        canvas.translate(startPoint.x, startPoint.y)
        layout.draw(canvas)
        canvas.restore()
        paint.color = color
        paint.strokeWidth = strokeWidth
    }

    override fun finishDraw(whiteboardCanvas: ZegoWhiteboardCanvas) {
        whiteboardCanvas.endDraw()
        // Records the top-left of bounds as the origin once the whiteboard draw is closed.
        origin.set(bounds.left, bounds.top)
    }

    fun setProperties(
        graphicProperties: ZegoWhiteboardGraphicProperties,
        pointBegin: Point,
        text: String
    ) {
        timeout = graphicProperties.timeout()
        visible = graphicProperties.isEndDraw
        this.graphicProperties = graphicProperties
        beginPoint = pointBegin
        this.text = text

        setText(text)

        // With a position the text is animated and onAnimationEnd does the final placement;
        // otherwise the same steps run at once below.
        if (this.hasPosition(graphicProperties)) {
            playMoveAnimation2(
                graphicProperties.isEndDraw,
                PointF(graphicProperties.pos())
            )
        } else {
            reset()
            // Places the measured text at pointBegin, then onMove shifts it by pos; for example, a
            // begin point (10,20) and pos (5,5) put the top-left at (15,25).
            placeAt(PointF(pointBegin))
            setTextColor(graphicProperties.color())
            onMove(graphicProperties.pos().x.toFloat(), graphicProperties.pos().y.toFloat())
            callback?.invoke()
        }
    }

    fun setTextColor(color: Int) {
        textPaint.color = color
    }

    private fun endEdit(whiteboardCanvas: ZegoWhiteboardCanvas) {
        Logger.i(Logger.KEY_GRAPHIC, "exitEditStatus()", 276, "", "", "endUpdate()")
        whiteboardCanvas.endUpdate()
        editing = false
    }

    fun loadFont(context: Context, fontPath: String, supportBold: Boolean) {
        // Loading the same path again does nothing, even if supportBold differs from the earlier
        // call.
        val changeFont = this.fontPath != fontPath
        this.fontPath = fontPath
        if (changeFont) {
            val regular = if (supportBold) {
                Typeface.BOLD
            } else {
                Typeface.NORMAL
            }
            // Only the two bundled font assets are read from assets; any other path, or an asset
            // that fails to load, falls back to the default typeface with the chosen style.
            val newTypeface = if (fontPath == regularFontPath || fontPath == boldFontPath) {
                try {
                    Typeface.createFromAsset(context.assets, fontPath)
                } catch (e: RuntimeException) {
                    Typeface.create(Typeface.DEFAULT, regular)
                }
            } else {
                Typeface.create(Typeface.DEFAULT, regular)
            }
            textPaint.typeface = newTypeface
        }
    }

    fun setText(text: String) {
        this.text = text
        layout = createLayout(text, textPaint)
    }

    fun getText(): String = text

    fun measureText(text: String): RectF {
        val layout = createLayout(text, textPaint)
        val widthList = ArrayList<Int>()

        for (i in 0 until layout.lineCount) {
            val lineWidth = layout.getLineWidth(i)
            widthList.add((lineWidth).toInt())
        }
        return RectF(
            0f,
            0f,
            Collections.max(widthList).toFloat(),
            0 + layout.height.toFloat()
        )
    }

    fun placeAt(point: PointF) {
        // For example, text measuring 100x40 placed at (10,20) gives startPoint (10,20), endPoint
        // (110,60) and the same bounds and origin corner.
        val rect = measureText(text)
        startPoint.set(rect.left, rect.top)
        endPoint.set(rect.right, rect.bottom)

        bounds.set(rect)

        onMove(point.x, point.y)

        origin.set(bounds.left, bounds.top)
    }

    fun beginEdit(whiteboardCanvas: ZegoWhiteboardCanvas) {
        Logger.i(Logger.KEY_GRAPHIC, "enterEditStatus()", 263, "", "", "beginUpdate()")
        // Sets editing, which isEditable reports, until endEdit clears it.
        whiteboardCanvas.beginUpdate()
        editing = true
    }

    fun commitEdit(whiteboardCanvas: ZegoWhiteboardCanvas) {
        // Needs a graphId from drawOnCanvas, and is meant to follow beginEdit, because endEdit
        // closes the update that beginEdit opened.
        whiteboardCanvas.editText(graphId, text)
        endEdit(whiteboardCanvas)
    }

    fun setBold(bold: Boolean) {
        textPaint.isFakeBoldText = bold
    }

    fun setItalic(italic: Boolean) {
        // A negative horizontal skew slants the glyphs to the right to imitate italics; zero
        // removes it.
        textPaint.textSkewX = if (italic) -0.2F else 0F
    }

    fun setTextSize(value: Float) {
        // The paint gets the result of FloatToIntRounder.round converted back to Float.
        textPaint.textSize = FloatToIntRounder.round(value).toFloat()
    }

    override fun toString(): String {
        return super.toString() + ",startPoint:${startPoint},endPoint:${endPoint},text:${text}"
    }

    override val isEditable: Boolean get() {
        return editing
    }

    override fun onAnimationEnd() {
        this.reset()
        this.setText(text)
        placeAt(PointF(beginPoint))
        // Uses graphicProperties without a null check, so setProperties must have run before the
        // animation ends.
        this.visible = graphicProperties!!.isEndDraw
        this.setTextColor(graphicProperties!!.color())
        this.onMove(
            graphicProperties!!.pos().x.toFloat(),
            graphicProperties!!.pos().y.toFloat()
        )
        this.callback?.invoke()
    }
}
