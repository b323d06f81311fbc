/* Stand-in for a missing piece of the whiteboard SDK (its other sources stand in the tree): the view
 * that holds and draws a board's graphics. With drawing allowed (OperationMode.isDraw), touches draw
 * with the manager's tool, colour and size (pen, line, rectangle, ellipse, text, eraser, selector,
 * laser, custom image), and a scrolling parent does not take the finger's moves; each finished graphic goes into the board's canvas model (ZegoWhiteboardCanvas,
 * kept in Java by the WhiteboardCanvasJNI stand-in) and into this view's undo/redo history. Graphics
 * reported from the canvas model (replays) are drawn by their id. Coordinates are the board's, 1280
 * units wide, scaled to the view. Background and images are decoded from local files; other addresses
 * are fetched through WhiteboardSdk.downloadFile first. addTextInput places the manager's custom text
 * (no input box is shown). */
package im.zego.zegowhiteboard.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.util.Size
import android.view.MotionEvent
import android.view.View
import com.zego.edu.whiteboard.ZegoWhiteboard
import com.zego.edu.whiteboard.ZegoWhiteboardCanvas
import com.zego.edu.whiteboard.ZegoWhiteboardGraphicProperties
import im.zego.zegowhiteboard.ZegoWhiteboardConstants
import im.zego.zegowhiteboard.ZegoWhiteboardManager
import im.zego.zegowhiteboard.ZegoWhiteboardViewImageFitMode
import im.zego.zegowhiteboard.ZegoWhiteboardViewImageType
import im.zego.zegowhiteboard.callback.IZegoWhiteboardExecuteListener
import im.zego.zegowhiteboard.graph.BaseWhiteboardGraph
import im.zego.zegowhiteboard.model.ZegoWhiteboardViewModel
import java.io.File
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

internal fun getBackgroundVersion(view: ZegoWhiteboardContentView): Int = view.backgroundVersion
internal fun getImageCache(view: ZegoWhiteboardContentView): MutableMap<Int, BaseWhiteboardGraph> = view.imageCache
internal fun getViewRect(view: ZegoWhiteboardContentView): RectF = RectF(0f, 0f, view.width.toFloat(), view.height.toFloat())

class ZegoWhiteboardContentView(context: Context, val whiteboardViewModel: ZegoWhiteboardViewModel) : View(context) {

    companion object {
        const val BOARD_WIDTH = 1280f
        private const val PATH = ZegoWhiteboard.kZegoWhiteboardGraphicPath
        private const val TEXT = ZegoWhiteboard.kZegoWhiteboardGraphicText
        private const val LINE = ZegoWhiteboard.kZegoWhiteboardGraphicLine
        private const val RECT = ZegoWhiteboard.kZegoWhiteboardGraphicRect
        private const val ELLIPSE = ZegoWhiteboard.kZegoWhiteboardGraphicEllipse
        private const val LASER = ZegoWhiteboard.kZegoWhiteboardGraphicLaser
        private const val IMAGE = ZegoWhiteboard.kZegoWhiteboardGraphicImage

        private var cachedUrl: String? = null
        private val cachedFiles = HashMap<String, String>()

        /** Remembers the last custom image address and, once fetched, its local file. */
        @JvmStatic
        fun cache(url: String, localPath: String) {
            cachedUrl = url
            if (localPath.isNotEmpty()) cachedFiles[url] = localPath
        }

        @JvmStatic
        fun getCachedUrl(): String? = cachedUrl
    }

    /** One graphic, in board coordinates. */
    private class Shape(var id: Long, val type: Int) {
        var color = Color.BLACK
        var size = 4f
        val points = ArrayList<PointF>()
        var end: PointF? = null
        var text = ""
        var bold = false
        var italic = false
        var bitmap: Bitmap? = null
        var width = 0f
        var height = 0f

        fun copy(): Shape = Shape(id, type).also { copy ->
            copy.color = color; copy.size = size; points.forEach { copy.points.add(PointF(it.x, it.y)) }
            copy.end = end?.let { PointF(it.x, it.y) }; copy.text = text; copy.bold = bold; copy.italic = italic
            copy.bitmap = bitmap; copy.width = width; copy.height = height
        }

        fun bounds(): RectF {
            val rect = RectF()
            val first = points.firstOrNull() ?: return rect
            rect.set(first.x, first.y, first.x, first.y)
            points.forEach { rect.union(it.x, it.y) }
            end?.let { rect.union(it.x, it.y) }
            if (type == TEXT) rect.set(first.x, first.y, first.x + text.length * size * 0.6f, first.y + size * 1.2f)
            if (type == IMAGE) rect.set(first.x, first.y, first.x + width, first.y + height)
            rect.inset(-size / 2, -size / 2)
            return rect
        }
    }

    private class Background(val bitmap: Bitmap, val fitMode: ZegoWhiteboardViewImageFitMode, val url: String)

    internal var backgroundVersion = 0
    internal val imageCache: MutableMap<Int, BaseWhiteboardGraph> = LinkedHashMap()
    private var background: Background? = null
    private val shapes = LinkedHashMap<Long, Shape>()
    private val undoSteps = ArrayDeque<Map<Long, Array<Shape?>>>()
    private val redoSteps = ArrayDeque<Map<Long, Array<Shape?>>>()
    private var drawing: Shape? = null
    private var laser: PointF? = null
    private var selecting: RectF? = null
    private val selected = LinkedHashSet<Long>()
    private var erasing: MutableMap<Long, Array<Shape?>>? = null
    private var operationMode: OperationMode? = null
    private var contentWidth = 0
    private var contentHeight = 0
    private var viewportWidth = 0
    private var viewportHeight = 0
    private var zoom = 1f
    private var scrollOffset = Point()
    private var localImageIds = -1L
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND; strokeJoin = Paint.Join.ROUND }

    private val ratio: Float get() = if (width > 0) width / BOARD_WIDTH else 1f
    private val board: ZegoWhiteboardCanvas get() = ZegoWhiteboard.getInstance().getCanvas(whiteboardViewModel.whiteboardID)
    private val manager: ZegoWhiteboardManager get() = ZegoWhiteboardManager.getInstance()

    // ---- state the scroll container sets ----

    fun setOperationMode(mode: OperationMode?) {
        operationMode = mode
        if (mode?.isDraw != true) refreshState()
    }

    fun setContentSize(width: Int, height: Int) {
        if (width == contentWidth && height == contentHeight) return
        contentWidth = width
        contentHeight = height
        requestLayout()
    }

    fun getWhiteboardSize(): Size = Size(if (contentWidth > 0) contentWidth else width, if (contentHeight > 0) contentHeight else height)

    fun updateSize(width: Int, height: Int) { viewportWidth = width; viewportHeight = height; invalidate() }

    fun applyScale(scale: Float) { zoom = scale; invalidate() }

    fun notifyTransformChanged(fromX: Float, fromY: Float, toX: Float, toY: Float, fromScale: Float, toScale: Float) { zoom = toScale; invalidate() }

    fun updateScrollOffset(x: Int, y: Int) { scrollOffset.set(x, y) }

    fun scrollContentBy(dx: Int, dy: Int) { scrollOffset.offset(dx, dy); invalidate() }

    fun resetScrollState() { selecting = null; invalidate() }

    /** A tool change: the graphic being drawn is dropped. */
    fun resize(fromTool: Int, toTool: Int) { refreshState() }

    fun refreshState() {
        drawing = null; laser = null; selecting = null; erasing = null
        clearSelection()
        invalidate()
    }

    fun applyForceState() = invalidate()

    fun clearSelection() { if (selected.isNotEmpty()) { selected.clear(); invalidate() } }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (contentWidth > 0 && contentHeight > 0) setMeasuredDimension(contentWidth, contentHeight)
        else super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    // ---- graphics reported by the canvas model (by id; a known id is replaced) ----

    fun addPathGraph(graphId: Long, properties: ZegoWhiteboardGraphicProperties, points: Array<PointF?>) =
        put(shape(graphId, PATH, properties).also { graphic -> points.filterNotNull().forEach { graphic.points.add(PointF(it.x, it.y)) } })

    fun addLineGraph(graphId: Long, properties: ZegoWhiteboardGraphicProperties, pointBegin: Point, pointEnd: Point) =
        put(twoPoint(shape(graphId, LINE, properties), pointBegin, pointEnd))

    /** The tree's presenter sends ellipses here (addRoundShape). */
    fun resizeLineGraph(graphId: Long, properties: ZegoWhiteboardGraphicProperties, pointBegin: Point, pointEnd: Point) =
        put(twoPoint(shape(graphId, shapes[graphId]?.type ?: ELLIPSE, properties), pointBegin, pointEnd))

    /** The tree's presenter sends rectangles here (moveLineShape). */
    fun moveLineGraph(graphId: Long, properties: ZegoWhiteboardGraphicProperties, pointBegin: Point, pointEnd: Point) =
        put(twoPoint(shape(graphId, shapes[graphId]?.type ?: RECT, properties), pointBegin, pointEnd))

    fun addTextGraph(graphId: Long, properties: ZegoWhiteboardGraphicProperties, pointBegin: Point, text: String) =
        put(shape(graphId, TEXT, properties).also { it.points.add(PointF(pointBegin)); it.text = text; it.bold = properties.bold(); it.italic = properties.italic() })

    /** A laser pointer: only the latest point shows. */
    fun addPointGraph(graphId: Long, properties: ZegoWhiteboardGraphicProperties, point: Point) {
        laser = PointF(point)
        invalidate()
    }

    fun addImageGraph(graphId: Long, properties: ZegoWhiteboardGraphicProperties, pointBegin: Point, pointEnd: Point, url: String, hash: String) {
        val graphic = twoPoint(shape(graphId, IMAGE, properties), pointBegin, pointEnd)
        graphic.width = (pointEnd.x - pointBegin.x).toFloat(); graphic.height = (pointEnd.y - pointBegin.y).toFloat(); graphic.end = null
        put(graphic)
        fetch(url, hash, ZegoWhiteboardViewImageType.ZegoWhiteboardViewImageGraphic.type) { path ->
            val bitmap = path?.let { BitmapFactory.decodeFile(it) } ?: return@fetch
            shapes[graphId]?.let { it.bitmap = bitmap; if (it.width <= 0 || it.height <= 0) { it.width = bitmap.width.toFloat(); it.height = bitmap.height.toFloat() } }
            invalidate()
        }
    }

    /** The board's background, by address; a later background wins over a slower earlier one. */
    fun addMediaGraph(graphId: Long, properties: ZegoWhiteboardGraphicProperties, mediaId: String?, mediaName: String?, type: Int) {
        val url = mediaId ?: return
        val version = ++backgroundVersion
        fetch(url, mediaName ?: "", ZegoWhiteboardViewImageType.ZegoWhiteboardViewImageGraphic.type) { path ->
            if (version != backgroundVersion) return@fetch
            val bitmap = path?.let { BitmapFactory.decodeFile(it) } ?: return@fetch
            background = Background(bitmap, ZegoWhiteboardViewImageFitMode.valueOf(type), url)
            invalidate()
        }
    }

    fun deleteGraph(graphId: Long) { if (shapes.remove(graphId) != null) { selected.remove(graphId); invalidate() } }

    /** The graphic known as preGraphId is known as graphId from now on. */
    fun bindGraph(preGraphId: Long, graphId: Long) {
        val graphic = shapes.remove(preGraphId) ?: return
        graphic.id = graphId
        shapes[graphId] = graphic
        invalidate()
    }

    /** Everything was cleared on the board (the background stays). */
    fun flush() { shapes.clear(); selected.clear(); invalidate() }

    private fun shape(id: Long, type: Int, properties: ZegoWhiteboardGraphicProperties) = Shape(id, type).also { it.color = properties.color(); it.size = properties.size().toFloat() }

    private fun twoPoint(shape: Shape, begin: Point, end: Point): Shape { shape.points.add(PointF(begin)); shape.end = PointF(end); return shape }

    private fun put(shape: Shape) { shapes[shape.id] = shape; invalidate() }

    // ---- what this user does ----

    fun addText(text: String, positionX: Int, positionY: Int, listener: IZegoWhiteboardExecuteListener?) {
        val graphic = Shape(0, TEXT).also {
            it.points.add(PointF(positionX / ratio, positionY / ratio)); it.text = text
            it.size = manager.fontSize.toFloat(); it.color = manager.brushColor; it.bold = manager.isFontBold; it.italic = manager.isFontItalic
        }
        commit(graphic)
        listener?.onExecute(0)
    }

    fun addTextInput(context: Context?, listener: IZegoWhiteboardExecuteListener?) {
        val text = manager.customText
        if (text.isNullOrEmpty()) { listener?.onExecute(ZegoWhiteboardConstants.ZegoWhiteboardViewErrorParamInvalid); return }
        addText(text, scrollOffset.x + (if (viewportWidth > 0) viewportWidth else width) / 4, scrollOffset.y + (if (viewportHeight > 0) viewportHeight else height) / 2, listener)
    }

    /** An image from a local file at a view position (its address and hash name it in the model). */
    fun addImage(localPath: String, positionX: Int, positionY: Int, url: String, hash: String, type: ZegoWhiteboardViewImageType?): Boolean {
        val bitmap = BitmapFactory.decodeFile(localPath) ?: return false
        val viewRatio = ratio
        val fit = min(1f, min(width * 0.5f / bitmap.width, height * 0.5f / bitmap.height).takeIf { it > 0 } ?: 1f)
        val graphic = Shape(localImageIds--, IMAGE).also {
            it.points.add(PointF(positionX / viewRatio, positionY / viewRatio)); it.bitmap = bitmap
            it.width = bitmap.width * fit / viewRatio; it.height = bitmap.height * fit / viewRatio
        }
        board.addImage(url, hash, graphic.points[0].x.toInt(), graphic.points[0].y.toInt())
        record(mapOf(graphic.id to arrayOf<Shape?>(null, graphic)))
        put(graphic)
        return true
    }

    fun getBackgroundGraphic(): BaseWhiteboardGraph? = imageCache[0]

    fun setBackgroundImage(localPath: String, url: String, hash: String, fitMode: ZegoWhiteboardViewImageFitMode): Boolean {
        val bitmap = BitmapFactory.decodeFile(localPath) ?: return false
        backgroundVersion++
        imageCache.remove(0)
        background = Background(bitmap, fitMode, url)
        board.setBackGround(url, hash, fitMode.type)
        invalidate()
        return true
    }

    fun clearBackgroundImage(listener: IZegoWhiteboardExecuteListener?) {
        backgroundVersion++
        background = null
        imageCache.remove(0)
        board.cleanBackGround()
        invalidate()
        listener?.onExecute(0)
    }

    fun clearAllGraphs(listener: IZegoWhiteboardExecuteListener?) {
        if (shapes.isNotEmpty()) {
            record(shapes.values.associate { it.id to arrayOf<Shape?>(it, null) })
            shapes.clear()
            board.clear()
        }
        selected.clear()
        invalidate()
        listener?.onExecute(0)
    }

    /** Deletes the graphics touching the rectangle (view coordinates). */
    fun clearGraphsInRect(rect: RectF, listener: IZegoWhiteboardExecuteListener?) {
        val viewRatio = ratio
        val area = RectF(rect.left / viewRatio, rect.top / viewRatio, rect.right / viewRatio, rect.bottom / viewRatio)
        delete(shapes.values.filter { RectF.intersects(it.bounds(), area) }.map { it.id })
        listener?.onExecute(0)
    }

    fun deleteSelectedGraphics(listener: IZegoWhiteboardExecuteListener?) {
        delete(selected.toList())
        selected.clear()
        listener?.onExecute(0)
    }

    fun undo() { step(undoSteps, redoSteps, true); board.undo() }

    fun redo() { step(redoSteps, undoSteps, false); board.redo() }

    private fun delete(ids: List<Long>) {
        val gone = ids.mapNotNull { shapes.remove(it) }
        if (gone.isEmpty()) return
        record(gone.associate { it.id to arrayOf<Shape?>(it, null) })
        board.deleteItems(gone.map { it.id }.toLongArray())
        invalidate()
    }

    /** Puts a finished graphic into the canvas model, which gives its id, and into the history. */
    private fun commit(graphic: Shape) {
        val canvasModel = board
        graphic.id = canvasModel.beginDraw(graphic.type, graphic.size.toInt(), graphic.color)
        val first = graphic.points.firstOrNull() ?: PointF()
        when (graphic.type) {
            PATH -> graphic.points.forEach { canvasModel.drawPathF(it.x, it.y) }
            LINE -> { canvasModel.drawLine(first.x.toInt(), first.y.toInt()); graphic.end?.let { canvasModel.drawLine(it.x.toInt(), it.y.toInt()) } }
            RECT -> { canvasModel.drawRect(first.x.toInt(), first.y.toInt()); graphic.end?.let { canvasModel.drawRect(it.x.toInt(), it.y.toInt()) } }
            ELLIPSE -> { canvasModel.drawEllipse(first.x.toInt(), first.y.toInt()); graphic.end?.let { canvasModel.drawEllipse(it.x.toInt(), it.y.toInt()) } }
            TEXT -> { canvasModel.drawPath(first.x.toInt(), first.y.toInt()); canvasModel.drawText(graphic.text) }
        }
        canvasModel.endDraw()
        record(mapOf(graphic.id to arrayOf<Shape?>(null, graphic)))
        put(graphic)
    }

    private fun record(step: Map<Long, Array<Shape?>>) { undoSteps.addLast(step); redoSteps.clear() }

    private fun step(from: ArrayDeque<Map<Long, Array<Shape?>>>, to: ArrayDeque<Map<Long, Array<Shape?>>>, back: Boolean) {
        val changes = from.removeLastOrNull() ?: return
        for ((id, change) in changes) {
            val restored = change[if (back) 0 else 1]
            if (restored == null) shapes.remove(id) else shapes[id] = restored
        }
        to.addLast(changes)
        selected.clear()
        invalidate()
    }

    // ---- touch ----

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (operationMode?.isDraw != true) return false
        // A drawing finger stays with the board: no scrolling parent (a room's pager) takes its moves.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) parent?.requestDisallowInterceptTouchEvent(true)
        val viewRatio = ratio
        val point = PointF(event.x / viewRatio, event.y / viewRatio)
        val tool = manager.toolType
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> when (tool) {
                ZegoWhiteboardConstants.ZegoWhiteboardViewToolPen, ZegoWhiteboardConstants.ZegoWhiteboardViewToolLine,
                ZegoWhiteboardConstants.ZegoWhiteboardViewToolRect, ZegoWhiteboardConstants.ZegoWhiteboardViewToolEllipse -> {
                    drawing = Shape(0, tool).also { it.color = manager.brushColor; it.size = manager.brushSize.toFloat(); it.points.add(point) }
                }
                ZegoWhiteboardConstants.ZegoWhiteboardViewToolEraser -> { erasing = LinkedHashMap(); erase(point) }
                ZegoWhiteboardConstants.ZegoWhiteboardViewToolSelector -> { selected.clear(); selecting = RectF(point.x, point.y, point.x, point.y) }
                ZegoWhiteboardConstants.ZegoWhiteboardViewToolLaser -> laser = point
            }
            MotionEvent.ACTION_MOVE -> {
                drawing?.let { current -> if (current.type == PATH) for (i in 0 until event.historySize) current.points.add(PointF(event.getHistoricalX(i) / viewRatio, event.getHistoricalY(i) / viewRatio)) }
                drawing?.let { current -> if (current.type == PATH) current.points.add(point) else current.end = point }
                if (erasing != null) erase(point)
                selecting?.let { it.right = point.x; it.bottom = point.y }
                if (laser != null) laser = point
            }
            MotionEvent.ACTION_UP -> {
                drawing?.let { current -> if (current.type == PATH) current.points.add(point) else current.end = point; if (current.type == PATH || current.end != null) commit(current) }
                drawing = null
                erasing?.let { erased -> if (erased.isNotEmpty()) { record(erased); board.deleteItems(erased.keys.toLongArray()) } }
                erasing = null
                selecting?.let { area ->
                    area.sort()
                    shapes.values.filter { RectF.intersects(it.bounds(), area) }.forEach { selected.add(it.id) }
                }
                selecting = null
                laser = null
                when (tool) {
                    ZegoWhiteboardConstants.ZegoWhiteboardViewToolText -> manager.customText?.takeIf { it.isNotEmpty() }?.let { addText(it, event.x.toInt(), event.y.toInt(), null) }
                    ZegoWhiteboardConstants.ZegoWhiteboardViewToolCustomImage -> cachedUrl?.let { url ->
                        cachedFiles[url]?.let { addImage(it, event.x.toInt(), event.y.toInt(), url, "", ZegoWhiteboardViewImageType.ZegoWhiteboardViewImageCustom) }
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> refreshState()
        }
        invalidate()
        return true
    }

    private fun erase(point: PointF) {
        val erased = erasing ?: return
        val hit = shapes.values.filter { shape -> shape.bounds().contains(point.x, point.y) && (shape.type != PATH || shape.points.any { hypot(it.x - point.x, it.y - point.y) <= max(12f, shape.size) }) }
        hit.forEach { shapes.remove(it.id); erased[it.id] = arrayOf(it, null) }
    }

    // ---- drawing ----

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        background?.let { drawBackground(canvas, it) }
        imageCache.values.forEach { it.draw(canvas, paint) }
        val viewRatio = ratio
        canvas.save()
        canvas.scale(viewRatio, viewRatio)
        shapes.values.forEach { drawShape(canvas, it, it.id in selected) }
        drawing?.let { drawShape(canvas, it, false) }
        selecting?.let { frame(canvas, RectF(it).also { rect -> rect.sort() }) }
        laser?.let { paint.style = Paint.Style.FILL; paint.color = Color.RED; canvas.drawCircle(it.x, it.y, 8f, paint) }
        canvas.restore()
    }

    private fun drawShape(canvas: Canvas, shape: Shape, isSelected: Boolean) {
        paint.color = shape.color
        paint.strokeWidth = shape.size
        paint.style = Paint.Style.STROKE
        val start = shape.points.firstOrNull() ?: return
        val end = shape.end ?: start
        when (shape.type) {
            PATH -> if (shape.points.size == 1) { paint.style = Paint.Style.FILL; canvas.drawCircle(start.x, start.y, shape.size / 2, paint) } else {
                val path = Path().apply { moveTo(start.x, start.y); shape.points.drop(1).forEach { lineTo(it.x, it.y) } }
                canvas.drawPath(path, paint)
            }
            LINE -> canvas.drawLine(start.x, start.y, end.x, end.y, paint)
            RECT -> canvas.drawRect(RectF(start.x, start.y, end.x, end.y).also { it.sort() }, paint)
            ELLIPSE -> canvas.drawOval(RectF(start.x, start.y, end.x, end.y).also { it.sort() }, paint)
            TEXT -> {
                paint.style = Paint.Style.FILL
                paint.textSize = shape.size
                paint.isFakeBoldText = shape.bold
                paint.textSkewX = if (shape.italic) -0.25f else 0f
                canvas.drawText(shape.text, start.x, start.y + shape.size, paint)
                paint.isFakeBoldText = false
                paint.textSkewX = 0f
            }
            IMAGE -> shape.bitmap?.let { canvas.drawBitmap(it, null, RectF(start.x, start.y, start.x + shape.width, start.y + shape.height), null) } ?: frame(canvas, shape.bounds())
        }
        if (isSelected) frame(canvas, shape.bounds())
    }

    private fun frame(canvas: Canvas, rect: RectF) {
        paint.style = Paint.Style.STROKE
        paint.color = Color.GRAY
        paint.strokeWidth = 2f
        paint.pathEffect = DashPathEffect(floatArrayOf(8f, 6f), 0f)
        canvas.drawRect(rect, paint)
        paint.pathEffect = null
    }

    private fun drawBackground(canvas: Canvas, bg: Background) {
        val bw = bg.bitmap.width.toFloat()
        val bh = bg.bitmap.height.toFloat()
        if (bw <= 0 || bh <= 0 || width == 0 || height == 0) return
        val none = bg.fitMode == ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeNone
        val scale = if (none) 1f else min(width / bw, height / bh)
        val scaledWidth = bw * scale
        val scaledHeight = bh * scale
        val x = when (bg.fitMode) {
            ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeLeft, ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeNone -> 0f
            ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeRight -> width - scaledWidth
            else -> (width - scaledWidth) / 2
        }
        val y = when (bg.fitMode) {
            ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeTop, ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeNone -> 0f
            ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeBottom -> height - scaledHeight
            else -> (height - scaledHeight) / 2
        }
        canvas.drawBitmap(bg.bitmap, null, RectF(x, y, x + scaledWidth, y + scaledHeight), null)
    }

    /** A local file for the address now, or after WhiteboardSdk has fetched it (null when it can't). */
    private fun fetch(url: String, hash: String, type: Int, then: (String?) -> Unit) {
        val local = when {
            url.startsWith("file://") -> url.substring(7)
            !url.contains("://") -> url
            else -> cachedFiles[url]
        }
        if (local != null && File(local).isFile) { then(local); return }
        WhiteboardSdk.downloadFile(url, hash, type, DownloadFileCallback { _, errorCode, finished, _, path ->
            if (errorCode != 0) post { then(null) } else if (finished) post { cachedFiles[url] = path; then(path) }
        })
    }
}
