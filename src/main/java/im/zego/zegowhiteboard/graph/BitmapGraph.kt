/*
 * Shows an image file as a whiteboard graphic that can be placed, moved and resized with handles,
 * and reports it to a ZegoWhiteboardCanvas. The constructor probes the file: if BitmapFactory can
 * read its bounds it is treated as a raster image with EXIF orientation and PNG detection, else it
 * is parsed with AndroidSVG, else a blank 512x512 placeholder size is used. `matrix` maps the
 * eight handle points in `localCorners` to view points in `corners`, and the extreme corners give
 * `bounds`, into which draw renders the bitmap or SVG. onTouch picks a handle on ACTION_DOWN,
 * scales `matrix` about the opposite point on ACTION_MOVE, and on ACTION_UP re-decodes the bitmap
 * at the new bounds size and reduces the matrix to a plain translation. setProperties, move and
 * onAnimationEnd rebuild the matrix as a translation to origin2 plus a position offset.
 */
package im.zego.zegowhiteboard.graph

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.media.ExifInterface
import android.view.MotionEvent
import com.caverock.androidsvg.PreserveAspectRatio
import com.caverock.androidsvg.SVG
import com.zego.edu.whiteboard.ZegoWhiteboardCanvas
import com.zego.edu.whiteboard.ZegoWhiteboardGraphicProperties
import im.zego.zegowhiteboard.utils.Logger
import im.zego.zegowhiteboard.utils.ZegoFileUtil
import java.io.FileInputStream
import java.io.IOException
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.pow

@Suppress("DEPRECATION")
class BitmapGraph : BaseWhiteboardGraph {
    interface Callback2 {
    }

    private val filePath: String
    /**
     * When true, the constructor skips refreshMatrix and the first drag past 8px on both axes
     * creates the image at handle size; ACTION_UP or ACTION_CANCEL clears it for good.
     */
    private var editing: Boolean
    private var callback2: Callback2? = null
    private lateinit var graphicProperties: ZegoWhiteboardGraphicProperties
    private var origin2 = Point() // fixed point of left-top, from pointBegin and pointEnd

    private val defaultWidth = 512
    private val defaultHeight = 512
    private var bitmap: Bitmap? = null
    /**
     * Index into corners (0 top-left, 1 top-middle, 2 top-right, 3 middle-left, 4 middle-right, 5
     * bottom-left, 6 bottom-middle, 7 bottom-right, as laid out by resetCorners); -1 means no
     * handle is grabbed yet.
     */
    private var activeHandle: Int = 0
    private var selected: Boolean = false

    // view size
    private var viewHeight = 0
    private var viewWidth = 0

    // border
    private var showBorder: Boolean = false
    private val logTag = "BitmapGraph"
    /**
     * Maps image-local points to view points; this class only scales and translates it, so its
     * scale entries may be negative after a drag past the pivot.
     */
    private var matrix = Matrix()
    /**
     * Built in draw from the absolute scales of matrix plus the top-left translation, so a
     * mirrored matrix still draws the bitmap unflipped.
     */
    private var drawMatrix = Matrix()
    /**
     * Scratch arrays reused by mapPoint and getScaleX/getScaleY so each call avoids allocating.
     */
    private var pointBuffer = FloatArray(2)
    private var matrixValues = FloatArray(9)
    private var touchPoint = PointF()

    private var imageUrl: String = ""
    private var imageHash: String = ""
    private var handleSize: Float = 12f
    /**
     * The eight handle points in the image's own coordinates, from (0,0) to (width,height),
     * rewritten by resetCorners.
     */
    private var localCorners = Array(8) { PointF() }
    private val corners = Array(8) { PointF() } // used to draw handles and the border rect
    /**
     * Maps each handle to the point opposite it (0 to 7, 1 to 6, 3 to 4 and so on), used as the
     * pivot in onTouch so the far side stays fixed while scaling.
     */
    private val cornerOrder = intArrayOf(7, 6, 5, 4, 3, 2, 1, 0) // self corner index to representive corner index
    private var orientation = ExifInterface.ORIENTATION_NORMAL
    /**
     * True when the SVG declares its own width; false when the 512x512 default is used, which
     * isSvgFixed reports.
     */
    private var svgFitToCanvas = true
    /**
     * Backs topOffset and leftOffset; onMove shifts it by the drag delta and setProperties
     * replaces it with the graphic's position.
     */
    private var position2 = PointF()
    private var firstMove: Boolean = true
    /**
     * Power-of-two decode divisor set by setViewSize; 1 decodes at full resolution.
     */
    private var inSampleSize = 1
    private var isBitmap = false
    private var isSvg = false
    private var isPng = false
    /**
     * Sizes of the upright image, with width and height swapped for rotated EXIF orientations.
     */
    private var originalWidth: Int = 0
    private var originalHeight: Int = 0
    /**
     * Fitted size worked out in the constructor when not editing; 0 means unset, and refreshMatrix
     * then falls back to the original size.
     */
    private var adaptedWidth: Int = 0
    private var adaptedHeight: Int = 0
    private var svg: SVG? = null

    override val topOffset: Float
        get() {
            return position2.y
        }
    override val leftOffset: Float
        get() {
            return position2.x
        }

    companion object {
        /**
         * Extra pixels added around each handle for hit-testing in isTouchOnHandle.
         */
        private const val touchSlop = 24

    }

    /**
     * Reads MSCALE_X (index 0); because the matrix only ever holds scale and translation, this is
     * the horizontal scale, possibly negative.
     */
    private fun getScaleX(matrix: Matrix): Float {
        matrix.getValues(matrixValues)
        return matrixValues[0]
    }

    private fun getScaleY(matrix: Matrix): Float {
        matrix.getValues(matrixValues)
        return matrixValues[4]
    }

    /**
     * Bytes per pixel are 2 for RGB_565 and 4 otherwise, divided by 2^20; e.g. a 1024x1024
     * ARGB_8888 bitmap gives 4.0. Used only in log output.
     */
    private fun getBitmapMemoryMb(bitmap: Bitmap): Float {
        return if (bitmap.config == Bitmap.Config.RGB_565) {
            (bitmap.width.toFloat() * bitmap.height * 2) / 2.toDouble().pow(20).toFloat()
        } else {
            ceil(bitmap.width.toFloat() * bitmap.height * 4) / 2.toDouble()
                .pow(20).toFloat()
        }
    }

    /**
     * Decodes the bitmap at the adapted size, or at the original size when no adapted size was
     * set, and derives corners and bounds from matrix.
     */
    private fun refreshMatrix() {
        val newWidth: Float
        val newHeight: Float
        if (adaptedWidth != 0) {
            bitmap = decodeBitmap(filePath, adaptedWidth, adaptedHeight)
            newWidth = adaptedWidth.toFloat()
            newHeight = adaptedHeight.toFloat()
        } else {
            bitmap = decodeBitmap(filePath, originalWidth, originalHeight)
            newWidth = originalWidth.toFloat()
            newHeight = originalHeight.toFloat()
        }
        resetCorners(newWidth, newHeight)

        // In editing mode setScale replaces the matrix with handleSize/originalWidth by
        // handleSize/originalHeight, so the image first maps to a handleSize square; e.g.
        // handleSize 12 and width 600 give scale 0.02.
        if (editing) {
            val scaleX: Float = handleSize / originalWidth
            val scaleY: Float = handleSize / originalHeight
            matrix.setScale(scaleX, scaleY)
        }
        // Moves the image's local origin to origin; without the editing branch this is added on
        // top of what matrix already holds.
        matrix.postTranslate(origin.x, origin.y)
        for (i in localCorners.indices) {
            mapPoint(matrix, corners[i], localCorners[i])
        }
        // Bounds come from the points with the smallest and largest x+y, which are the real
        // top-left and bottom-right even when the matrix mirrors the image.
        getTopLeft().also {
            getBottomRight().let { pointF ->
                bounds.set(it.x, it.y, pointF.x, pointF.y)
            }
        }
    }

    private fun mapPoint(matrix: Matrix, dst: PointF, src: PointF) {
        pointBuffer[0] = src.x
        pointBuffer[1] = src.y
        matrix.mapPoints(pointBuffer)
        dst.set(pointBuffer[0], pointBuffer[1])
    }

    /**
     * Halves the decode size while half of it, divided by the current factor, still covers the
     * request on both axes. E.g. 4000x3000 into 1000x800: 2000/1>=1000 and 1500/1>=800 gives 2;
     * then 1500/2=750<800 stops, so the result is 2. Returns 1 unless both original sides exceed
     * the request.
     */
    private fun calcInSampleSize2(
        reqWidth: Int,
        reqHeight: Int,
        originalWidth: Int,
        originalHeight: Int,
    ): Int {
        var result = 1
        // 引入一个采样率，来从bitmap中摘取图片
        if (originalWidth > reqWidth && originalHeight > reqHeight) {
            // calc sampleSizeHeight && sampleSizeWidth
            val sampleSizeHeight = originalHeight / 2
            val sampleSizeWidth = originalWidth / 2
            while ((sampleSizeWidth / result) >= reqWidth && (sampleSizeHeight / result) >= reqHeight) {
                result *= 2
            }
        }

        Logger.i(
            Logger.KEY_VIEW, "calcInSampleSize()", 945, "", "",
            " visibleWidth = $reqWidth, visibleHeight = $reqHeight, width = $originalWidth, height = $originalHeight,inSampleSize:$result"
        )
        return result
    }

    /**
     * Raster files are decoded with inSampleSize and then scaled to width x height; other files
     * get an empty bitmap of that size, since SVG content is drawn from svg in draw and the bitmap
     * only needs to exist for the checks in onTouch.
     */
    private fun decodeBitmap(filePath: String, width: Int, height: Int): Bitmap {
        var bitmap: Bitmap
        if (isBitmap) {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = false
                inSampleSize = this@BitmapGraph.inSampleSize
                // ARGB_8888 keeps an alpha channel for PNGs; RGB_565 has none and uses 2 bytes per
                // pixel.
                inPreferredConfig =
                    if (isPng) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            }
            val sampled = BitmapFactory.decodeFile(filePath, options)
            val transMatrix = Matrix()
            // Scale from the sampled size to the target; e.g. target 1000, original 2000,
            // inSampleSize 2 gives 1000/1000 = 1.0.
            var scalX: Float =
                width.toFloat() / (originalWidth / inSampleSize)
            var scalY: Float =
                height.toFloat() / (originalHeight / inSampleSize)
            when (orientation) {
                ExifInterface.ORIENTATION_NORMAL -> {
                    // do nothing
                }
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    transMatrix.postRotate(90f)
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    transMatrix.postRotate(180f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    transMatrix.postRotate(270f)
                }
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                    scalX = 0f - scalX
                }
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    scalY = 0f - scalY
                }
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    transMatrix.postRotate(90f)
                    scalX = 0f - scalX
                }
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    transMatrix.postRotate(270f)
                    scalX = 0f - scalX
                }
            }
            // postScale runs after the rotation, so it acts on the rotated image, whose width
            // already matches the swapped originalWidth; a negated factor mirrors the result for
            // the flip cases.
            transMatrix.postScale(scalX, scalY)
            bitmap = Bitmap.createBitmap(
                sampled,
                0,
                0,
                sampled.width,
                sampled.height,
                transMatrix,
                true
            )
        } else {
            bitmap = Bitmap.createBitmap(
                width, height,
                if (isSvg) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            )
        }
        val bitmapInfo: String =
            "bitmap size:" + bitmap.width + "*" + bitmap.height + " memory:" + getBitmapMemoryMb(
                bitmap
            ) + " M"
        Logger.i(Logger.KEY_VIEW, "decodeBitmapFromPathSync()", 661, "", "", bitmapInfo)

        return bitmap
    }

    /**
     * Lays out the eight handle points for a width x height image and copies them into corners, so
     * corners hold valid values before any matrix mapping.
     */
    private fun resetCorners(width: Float, height: Float) {
        localCorners[0].set(0f, 0f)
        localCorners[1].set(width / 2f, 0f)
        localCorners[2].set(width, 0f)
        localCorners[3].set(0f, height / 2f)
        localCorners[4].set(width, height / 2f)
        localCorners[5].set(0f, height.toFloat())
        localCorners[6].set(width / 2f, height.toFloat())
        localCorners[7].set(width.toFloat(), height.toFloat())
        for (i in localCorners.indices) {
            corners[i].set(localCorners[i].x, localCorners[i].y)
        }
    }

    /**
     * Draws every handle twice, first as a filled square and then as an outline, and restores the
     * paint's color and style afterwards.
     */
    private fun drawHandles(canvas: Canvas, paint: Paint) {
        val color = paint.color
        val style = paint.style
        // handle area
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        paint.strokeWidth = this.strokeWidth
        for (i in corners.indices) {
            drawHandleRect(canvas, paint, i)
        }
        // handle outline
        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor("#b0b3b8")
        paint.strokeWidth = this.strokeWidth
        for (i in corners.indices) {
            drawHandleRect(canvas, paint, i)
        }
        paint.color = color
        paint.style = style
    }

    /**
     * Places each handle's square just outside the image on the side it faces, with edge handles
     * centered on their edge; e.g. handle 0 at (100,100) with handleSize 12 covers
     * (88,88)-(100,100).
     */
    private fun drawHandleRect(canvas: Canvas, paint: Paint, index: Int) {
        var x1: Float
        var y1: Float
        var x2: Float
        var y2: Float
        when (index) {
            0 -> {
                x1 = -handleSize
                y1 = -handleSize
                x2 = 0f
                y2 = 0f
            }
            1 -> {
                x1 = -handleSize / 2f
                y1 = -handleSize
                x2 = handleSize / 2f
                y2 = 0f
            }
            2 -> {
                x1 = 0f
                y1 = -handleSize
                x2 = handleSize
                y2 = 0f
            }
            3 -> {
                x1 = -handleSize
                y1 = -handleSize / 2f
                x2 = 0f
                y2 = handleSize / 2f
            }
            4 -> {
                x1 = 0f
                y1 = -handleSize / 2f
                x2 = handleSize
                y2 = handleSize / 2f
            }
            5 -> {
                x1 = -handleSize
                y1 = 0f
                x2 = 0f
                y2 = handleSize
            }
            6 -> {
                x1 = -handleSize / 2f
                y1 = 0f
                x2 = handleSize / 2f
                y2 = handleSize
            }
            7 -> {
                x1 = 0f
                y1 = 0f
                x2 = handleSize
                y2 = handleSize
            }
            else -> {
                x1 = 0f
                y1 = 0f
                x2 = 0f
                y2 = 0f
            }
        }
        canvas.drawRect(
            corners[index].x + x1,
            corners[index].y + y1,
            corners[index].x + x2,
            corners[index].y + y2,
            paint
        )
    }

    /**
     * Picks the corner with the largest x+y; it starts from index 7, so on ties 7 is kept.
     */
    private fun getBottomRight(): PointF {
        var index = 7
        var bestSum: Float = corners[7].x + corners[7].y
        for (i in corners.indices) {
            val sum: Float = corners[i].x + corners[i].y
            if (bestSum < sum) {
                index = i
                bestSum = sum
            }
        }
        return corners[index]
    }

    /**
     * Picks the corner with the smallest x+y; it starts from index 0, so on ties 0 is kept.
     */
    private fun getTopLeft(): PointF {
        var index = 0
        var bestSum: Float = corners[0].x + corners[0].y
        for (i in corners.indices) {
            val sum: Float = corners[i].x + corners[i].y
            if (bestSum > sum) {
                index = i
                bestSum = sum
            }
        }
        return corners[index]
    }

    /**
     * AndroidSVG reports documentWidth -1 when the root has no width; then a 1024x1024 view box is
     * set if none exists, and the graphic takes the 512x512 default size.
     */
    private fun applySvgSize(svg: SVG) {
        if (svg.documentWidth != -1f) {// viewport is not null
            svgFitToCanvas = true
            originalWidth = svg.documentWidth.toInt()
            originalHeight = svg.documentHeight.toInt()
            val viewBox: RectF? = svg.documentViewBox
            if (viewBox == null) {
                svg.setDocumentViewBox(
                    0f, 0f, svg.documentWidth,
                    svg.documentHeight
                )
            }
        } else {
            svgFitToCanvas = false
            val viewBox: RectF? = svg.documentViewBox
            originalWidth = defaultWidth
            originalHeight = defaultHeight
            if (viewBox == null) {
                svg.setDocumentViewBox(0f, 0f, 1024f, 1024f)
            }
        }
        // 100% width and height with STRETCH make renderToCanvas fill whatever rectangle draw
        // passes in, ignoring the SVG's aspect ratio.
        svg.setDocumentWidth("100%")
        svg.setDocumentHeight("100%")
        svg.documentPreserveAspectRatio = PreserveAspectRatio.STRETCH
    }

    constructor(
        filePath: String,
        editing: Boolean,
        position: PointF,
        viewSize: PointF? = null,
    ) {
        this.filePath = filePath
        this.editing = editing
        this.graphType = GraphType.BITMAP
        // inJustDecodeBounds reads only the header; outWidth stays -1 when BitmapFactory cannot
        // decode the file.
        var options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        if (options.outWidth == -1) {
            // try to load as svg
            var stream: FileInputStream? = null
            try {
                stream = FileInputStream(filePath)
                svg = SVG.getFromInputStream(stream)
            } catch (e: Exception) {
                // just ignore, may not a svg file
            } finally {
                try {
                    stream?.close()
                } catch (e: IOException) {
                    // ignore close failure
                }
            }
            if (svg != null) {
                // is a svg
                isSvg = true
                isBitmap = false
                applySvgSize(svg!!)
            } else {
                // neither bitmap nor svg, maybe a other file type
                isBitmap = false
                isSvg = false
                originalWidth = defaultWidth
                originalHeight = defaultHeight
            }
        } else {
            // just load a bitmap
            isBitmap = true
            isSvg = false
            originalWidth = options.outWidth
            originalHeight = options.outHeight
            val fileInBytes = ZegoFileUtil.getByteArrayFromFile(filePath)
            // A PNG file starts with one signature byte followed by the ASCII letters P, N, G, so
            // bytes 1 to 3 are compared.
            isPng = fileInBytes[1].toInt().toChar() == 'P'
                    && fileInBytes[2].toInt().toChar() == 'N'
                    && fileInBytes[3].toInt().toChar() == 'G'
            try {
                val exifInterface = ExifInterface(filePath)
                orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                // For rotated orientations the stored width and height are swapped so that later
                // sizing works on the upright image. If reading EXIF throws, the size from options
                // stays as set above.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_270,
                    ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_TRANSVERSE -> {
                        originalWidth = options.outHeight
                        originalHeight = options.outWidth
                    }
                    else -> {
                        originalWidth = options.outWidth
                        originalHeight = options.outHeight
                    }
                }
            } catch (e: Exception) {
                Logger.i(
                    Logger.KEY_VIEW,
                    "decodeBitmapFromPathSync()",
                    581,
                    "",
                    "",
                    "Exception：${e.printStackTrace()}"
                )
            }
        }
        // Only a non-editing graphic with a usable view size is fitted; e.g. 2000x1000 in a
        // 1000x800 view gives scale min(0.5, 0.8) = 0.5, so 1000x500, and setViewSize then picks
        // the decode divisor.
        if (!editing && viewSize != null) {
            val w = viewSize.x
            val h = viewSize.y
            if (w > 0f && h > 0f && originalWidth > 0 && originalHeight > 0) {
                val scale = calcFitScale(w, h, originalWidth, originalHeight)
                adaptedWidth = (originalWidth * scale).toInt()
                adaptedHeight = (originalHeight * scale).toInt()
                setViewSize(viewSize.x.toInt(), viewSize.y.toInt())
            }
        }
        Logger.i(
            Logger.KEY_VIEW, "BitmapGraph()", 160, "", "",
            "isBitmap:" + isBitmap + ",isSVG:" + isSvg + ",isPngImage：" + isPng + ",orientation:" + orientation
                    + ",originalSize = " + originalWidth + "x" + originalHeight
                    + ",adapteSize:" + adaptedWidth + "x" + adaptedHeight
        )

        origin.set(position.x, position.y)
        // An editing graphic gets its bitmap and matrix later, on the first qualifying
        // ACTION_MOVE.
        if (!editing) {
            refreshMatrix()
        }
    }

    fun isSvgFixed(): Boolean {
        return isSvg && !svgFitToCanvas
    }

    /**
     * Returns 1 when the image fits strictly inside the area, so it is never enlarged, or when any
     * size is zero; otherwise returns the smaller of the two width and height ratios.
     */
    fun calcFitScale(
        width: Float,
        height: Float,
        originalWidth: Int,
        originalHeight: Int,
    ): Float {
        if (originalWidth < width && originalHeight < height) {
            return 1f
        }
        if (originalWidth == 0 || width == 0f || originalHeight == 0 || height == 0f) {
            return 1f
        }
        val scale1: Float = width / originalWidth
        val scale2: Float = height / originalHeight
        return if (scale1 < scale2) {
            scale1
        } else scale2
    }

    /**
     * Shifts the matrix and position2 by the same delta; corners and bounds follow on the next
     * draw.
     */
    override fun onMove(dx: Float, dy: Float) {
        matrix.postTranslate(dx, dy)
        position2.offset(dx, dy)
    }

    /**
     * Sends the image URL and hash with the coordinates truncated to integers.
     */
    override fun drawAt(x: Float, y: Float, zegoWhiteboardCanvas: ZegoWhiteboardCanvas) {
        zegoWhiteboardCanvas.addImage(imageUrl, imageHash, x.toInt(), y.toInt())
    }

    /**
     * Changes only inSampleSize, so it takes effect on the next decodeBitmap call.
     */
    fun setViewSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
        inSampleSize = calcInSampleSize2(viewWidth, viewHeight, originalWidth, originalHeight)
    }

    /**
     * The graphId returned by beginDraw is kept for sendEdit.
     */
    override fun drawOnCanvas(x: Int, y: Int, zegoWhiteboardCanvas: ZegoWhiteboardCanvas) {
        graphId = zegoWhiteboardCanvas.beginDraw(graphType.value, x, y)
    }

    /**
     * Maps the corners again on every frame, so scaling done by onTouch shows without its own
     * refresh.
     */
    override fun draw(canvas: Canvas, paint: Paint) {
        for (i in localCorners.indices) {
            mapPoint(matrix, corners[i], localCorners[i])
        }
        val topLeft = getTopLeft()
        val bottomRight = getBottomRight()
        drawMatrix.reset()
        drawMatrix.setScale(abs(getScaleX(matrix)), abs(getScaleY(matrix)))
        drawMatrix.postTranslate(topLeft.x, topLeft.y)
        bounds.set(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
        // SVG content is rendered into bounds under a clip, with save and restore keeping the clip
        // from affecting later drawing.
        if (isSvg) {
            svg?.let {
                canvas.save()
                canvas.clipRect(bounds)
                it.renderToCanvas(
                    canvas, bounds
                )
                canvas.restore()
            }
        } else {
            bitmap?.let { canvas.drawBitmap(it, drawMatrix, null) }
        }

        if (showBorder) {
            drawBorder(canvas, paint)
            drawHandles(canvas, paint)
        }
    }

    override fun finishDraw(zegoWhiteboardCanvas: ZegoWhiteboardCanvas) {
        zegoWhiteboardCanvas.endDraw()
    }

    fun setCallback(callback: Callback2) {
        callback2 = callback
    }

    /**
     * Width and height are the absolute point differences; e.g. (10,20) and (110,70) give origin2
     * (10,20) and size 100x50. The bitmap is decoded again only if one exists and its size
     * differs.
     */
    fun setProperties(graphicProperties: ZegoWhiteboardGraphicProperties, pointBegin: Point, pointEnd: Point, url: String, hash: String, scale: Float) {
        selected = false
        origin2 = minPoint(pointBegin, pointEnd)
        this.graphicProperties = graphicProperties
        val width = abs(pointEnd.x - pointBegin.x)
        val height = abs(pointEnd.y - pointBegin.y)
        bitmap?.let {
            if (width != it.width || height != it.height) {
                bitmap = decodeBitmap(filePath, width, height)
            }
        }
        setImage(url, hash)
        resetCorners(width.toFloat(), height.toFloat())
        visible = graphicProperties.isEndDraw
        timestamp = graphicProperties.timeout()
        color = graphicProperties.color()
        size = graphicProperties.size() * scale
        zOrder = graphicProperties.zOrder().toInt()
        position2 = PointF(graphicProperties.pos())

        if (hasPosition(graphicProperties)) {
            playMoveAnimation2(graphicProperties.isEndDraw, PointF(graphicProperties.pos()))
        } else {
            // Without a position animation the matrix becomes a pure translation to origin2 plus
            // the graphic's position.
            matrix.reset()
            matrix.setTranslate(origin2.x.toFloat() + graphicProperties.pos().x, origin2.y.toFloat() + graphicProperties.pos().y)
            for (i in localCorners.indices) {
                mapPoint(matrix, corners[i], localCorners[i])
            }
        }
    }

    fun setImage(url: String, hash: String) {
        this.imageUrl = url
        this.imageHash = hash
    }

    /**
     * Replaces any scale in the matrix with a translation to origin2 plus offset, then invokes the
     * inherited callback, if one is set.
     */
    override fun move(offset: PointF) {
        matrix.reset()
        matrix.setTranslate(origin2.x + offset.x, origin2.y + offset.y)
        for (i in localCorners.indices) {
            mapPoint(matrix, corners[i], localCorners[i])
        }
        callback?.invoke()
    }

    /**
     * ACTION_DOWN chooses a handle, ACTION_MOVE scales about the opposite point, and ACTION_UP or
     * ACTION_CANCEL bakes the new size into the bitmap.
     */
    override fun onTouch(event: MotionEvent) {
        touchPoint.set(event.x, event.y)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            firstMove = true
            activeHandle = -1
            // Only a non-editing graphic with visible borders can be grabbed by a handle; the
            // first handle whose hit box contains the touch wins.
            if (!editing) {
                var tapping = false
                if (showBorder) {
                    for (i in corners.indices) {
                        if (isTouchOnHandle(event, corners[i])) {
                            activeHandle = i
                            selected = true
                            tapping = true
                            break
                        }
                    }
                }
                if (!tapping) {
                    selected = false
                }
            }
        }
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            // lastX, lastY, downX and downY are inherited; the image is created only after moving
            // more than 8px on both axes.
            if (editing && abs((lastX - downX)) > 8f && abs((lastY - downY)) > 8f) {
                if (firstMove) {// set matrix and draw matrix
                    refreshMatrix()
                    selected = true
                    drawMatrix.set(matrix)
                }
                firstMove = false
            }
            if (selected && bitmap != null) {
                // With no handle grabbed, the drag direction picks a corner (right and down gives
                // 7, left and up gives 0); if either axis has not moved, no handle is picked and
                // the next move tries again.
                if (activeHandle == -1) {
                    val apartX = event.x - downX
                    val apartY = event.y - downY
                    if (apartX > 0f) { // move right
                        if (apartY > 0f) { // move down
                            activeHandle = 7
                        } else if (apartY < 0f) { // move up
                            activeHandle = 2
                        }
                    } else if (apartX < 0f) { // move left
                        if (apartY > 0f) { // move down
                            activeHandle = 5
                        } else if (apartY < 0f) { // move up
                            activeHandle = 0
                        }
                    }
                    return
                }
                // dx and dy are measured from the down point and are positive when dragging away
                // from the image, e.g. handle 0 dragged left or handle 7 dragged right; handles 1
                // and 6 ignore x and handles 3 and 4 ignore y.
                val dx = when (activeHandle) {
                    2, 4, 7 -> {
                        event.x - downX
                    }
                    1, 6 -> {
                        0f
                    }
                    else -> {
                        downX - event.x
                    }
                }
                val dy = when (activeHandle) {
                    5, 6, 7 -> {
                        event.y - downY
                    }
                    3, 4 -> {
                        0f
                    }
                    else -> {
                        downY - event.y
                    }
                }
                val width = bitmap!!.width.toFloat()
                val height = bitmap!!.height.toFloat()
                // The target scale is relative to the bitmap. Not editing: 1 + delta/size, e.g.
                // width 200 dragged by 50 gives 1.25. Editing: delta/size, since the bitmap is at
                // original size and the drag sets the width directly.
                var scaleX = if (editing) (dx / width) else (dx / width + 1)
                var scaleY = if (editing) (dy / height) else (dy / height + 1)
                // Corner handles on a placed image keep the aspect ratio by using the smaller
                // scale on both axes.
                if ((activeHandle == 0 || activeHandle == 2 || activeHandle == 5 || activeHandle == 7) && !editing) {
                    scaleX = min(scaleX, scaleY)
                    scaleY = min(scaleX, scaleY)
                }
                val scaledWidth: Float = bitmap!!.width * abs(scaleX)
                val scaledHeight: Float = bitmap!!.height * abs(scaleY)
                // Moves that would make a side no larger than handleSize are ignored, keeping the
                // last valid scale.
                if (scaledWidth <= handleSize || scaledHeight <= handleSize) {
                    return
                }
                val pivot = corners[cornerOrder[activeHandle]]
                // Dividing by the current scale makes postScale bring the matrix to the target
                // scale instead of multiplying on each event; the pivot is the opposite point as
                // mapped by the last draw.
                scaleX /= getScaleX(matrix)
                scaleY /= getScaleY(matrix)
                matrix.postScale(scaleX, scaleY, pivot.x, pivot.y)
            }
        }

        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            if (selected) {
                if (bitmap != null) {
                    // topLeft refers to an element of corners, so it is used in setTranslate
                    // before resetCorners overwrites it. bounds comes from the last draw.
                    val topLeft = getTopLeft()
                    // scale bitmap
                    bitmap = decodeBitmap(
                        filePath,
                        bounds.width().toInt(),
                        bounds.height().toInt()
                    )
                    // update matrix
                    matrix.reset()
                    matrix.setTranslate(topLeft.x, topLeft.y)  // reset matrix
                    // update local corners
                    resetCorners(bounds.width(), bounds.height())
                    for (i in localCorners.indices) {// refresh corners
                        mapPoint(matrix, corners[i], localCorners[i])
                    }
                }
            }
            // Ends editing mode and deselects on every up or cancel, whether or not a resize
            // happened.
            editing = false
            selected = false
        }
    }

    /**
     * The hit box is a square centered on the handle point, reaching handleSize/2 + touchSlop each
     * way; e.g. handleSize 12 gives 30px.
     */
    private fun isTouchOnHandle(event: MotionEvent, handle: PointF): Boolean {
        val left: Boolean = event.x > handle.x - handleSize / 2 - touchSlop
        val right: Boolean = event.x < handle.x + handleSize / 2 + touchSlop
        val top: Boolean = event.y > handle.y - handleSize / 2 - touchSlop
        val bottom: Boolean = event.y < handle.y + handleSize / 2 + touchSlop
        return left && right && top && bottom
    }

    private fun minPoint(pointBegin: Point, pointEnd: Point): Point {
        return Point(min(pointBegin.x, pointEnd.x), min(pointBegin.y, pointEnd.y))
    }

    /**
     * Sends the current bounds, truncated to integers, as the new image rectangle for graphId from
     * drawOnCanvas.
     */
    fun sendEdit(zegoWhiteboardCanvas: ZegoWhiteboardCanvas) {
        zegoWhiteboardCanvas.editImage(
            this.graphId, bounds.left.toInt(), bounds.top.toInt(),
            bounds.right.toInt(), bounds.bottom.toInt()
        )
    }

    /**
     * The border is half a handle outside the image on every side, so it runs through the handle
     * squares.
     */
    fun drawBorder(canvas: Canvas, paint: Paint) {
        val color = paint.color
        val style = paint.style
        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor("#b0b3b8")
        paint.strokeWidth = this.strokeWidth
        val topleft = getTopLeft()
        val bottomRight = getBottomRight()
        canvas.drawRect(
            topleft.x - handleSize / 2,
            topleft.y - handleSize / 2,
            bottomRight.x + handleSize / 2,
            bottomRight.y + handleSize / 2, paint
        )
        paint.color = color
        paint.style = style
    }

    fun setShowBorder(show: Boolean) {
        this.showBorder = show
    }

    /**
     * False for a file that is neither a decodable image nor an SVG.
     */
    fun isLoaded(): Boolean {
        return isBitmap || isSvg
    }

    fun isSelected(): Boolean {
        return selected
    }

    /**
     * bounds count as zero only when both width and height are zero; while editing, a graphic with
     * no bitmap yet also reports false.
     */
    override val isFullCanvas: Boolean get() {
        val isZeroArea = bounds.width() == 0f && bounds.height() == 0f
        return (!editing || bitmap != null) && isZeroArea.not()
    }

    fun setHandleSize(handleSize: Float) {
        this.handleSize = handleSize
    }

    override val isEditable: Boolean get() {
        return isSelected()
    }

    /**
     * Rebuilds the same translation as setProperties uses without animation; graphicProperties is
     * lateinit, so setProperties must have run first or this throws.
     */
    override fun onAnimationEnd() {
        matrix.reset()
        matrix.setTranslate(origin2.x.toFloat() + graphicProperties.pos().x, origin2.y.toFloat() + graphicProperties.pos().y)
        for (i in localCorners.indices) {
            mapPoint(matrix, corners[i], localCorners[i])
        }
        callback?.invoke()
    }

    val isShowBorder: Boolean
        get() = showBorder

}
