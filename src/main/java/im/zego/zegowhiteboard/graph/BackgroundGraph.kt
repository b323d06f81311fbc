/*
 * Holds a whiteboard background image loaded from a local file and draws it scaled and aligned to
 * the view by a fit mode. Construction reads only the image bounds and EXIF rotation. When the
 * size is valid it posts a message to the background looper, whose DecodeCallback decodes and
 * rotates the full bitmap and then invalidates the content view. draw uses viewWidth and
 * viewHeight, which callers set, to get a uniform scale and an offset. drawAt and drawOnCanvas
 * send the background's url, hash and fit mode to the whiteboard canvas instead of pixels.
 */
package im.zego.zegowhiteboard.graph

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.os.Handler
import android.os.Message

import com.zego.edu.whiteboard.ZegoWhiteboardCanvas
import com.zego.edu.whiteboard.ZegoWhiteboardGraphicProperties

import im.zego.zegowhiteboard.ZegoWhiteboardViewImageFitMode
import im.zego.zegowhiteboard.core.BgHandlerThread
import im.zego.zegowhiteboard.core.ZegoWhiteboardContentView
import im.zego.zegowhiteboard.utils.Logger
import im.zego.zegowhiteboard.utils.ZegoFileUtil

import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference

class BackgroundGraph(
    private val filePath: String,
    fitMode: ZegoWhiteboardViewImageFitMode,
    private val viewRef: WeakReference<ZegoWhiteboardContentView>
) : BaseWhiteboardGraph() {
    /**
     * Stays null until the background decode finishes, so draw paints nothing before then.
     */
    private var bitmap: Bitmap? = null
    /**
     * Set from outside. While this or viewHeight is 0, fitScale is 1 and both offsets are 0.
     */
    var viewWidth = 0f
    var viewHeight = 0f
    /**
     * Size after EXIF rotation, so for a 90 or 270 degree image it is the stored height and width
     * swapped, matching the rotated bitmap.
     */
    private var imageWidth = 0
    private var imageHeight = 0
    private var graphicProperties: ZegoWhiteboardGraphicProperties? = null
    var url = ""
        private set
    private var hash: String =""
    /**
     * Starts from the constructor argument and is replaced only through setBackground.
     */
    var fitMode: ZegoWhiteboardViewImageFitMode = fitMode
        private set
    /**
     * Reused by every draw call, reset each time, so no Matrix is allocated per frame.
     */
    private val matrix = Matrix()
    /**
     * True only when the bounds read in init gave a positive width, which is also the only case
     * that starts a decode.
     */
    var ready = false
        private set

    fun loadBitmap() {
        // The requested size arguments are passed through, but decodeBitmapFromPath sizes the
        // bitmap from the file itself.
        bitmap = decodeBitmapFromPath(filePath, imageWidth, imageHeight)
    }

    /**
     * 异步解码Bitmap图片资源
     */
    fun decodeAsync() {
        // Builds a new Handler on the shared background looper each call. The message carries this
        // graph as obj, so the callback needs no other reference.
        val handler = Handler(BgHandlerThread.obtainLooper(), DecodeCallback())
        val message = Message.obtain()
        message.obj = this
        handler.sendMessage(message)
    }

    class DecodeCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            // Runs on the background looper thread, not the UI thread.
            val backgroundGraph = msg.obj as BackgroundGraph
            backgroundGraph.loadBitmap()
            // Reaches the view only through the weak reference, so a view that was already
            // collected is skipped. postInvalidate is the variant that can be called from a non-UI
            // thread.
            backgroundGraph.viewRef.get()?.postInvalidate()
            return false
        }
    }

    fun decodeBitmapFromPath(path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        val bytes = ZegoFileUtil.getByteArrayFromFile(path)
        // Bytes 1 to 3 of a PNG file's signature are the ASCII letters P, N and G. A file shorter
        // than four bytes makes this indexing throw.
        val isPNG = bytes[1].toInt().toChar() == 'P' && bytes[2].toInt()
            .toChar() == 'N' && bytes[3].toInt().toChar() == 'G'
        val options = BitmapFactory.Options()
        options.inPreferredConfig = if (isPNG) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        val image = FileInputStream(path).use { BitmapFactory.decodeStream(it) }
        // The decoded pixels are in stored orientation, so the EXIF angle is applied afterwards to
        // match imageWidth and imageHeight.
        val degree = readExifRotation(path)
        val result = rotateBitmap(degree, image)
        result?.let {
            // Integer MB, so a bitmap under 1 MB logs 0.
            val size = it.byteCount / 1024 / 1024
            Logger.i(
                Logger.KEY_VIEW,
                "decodeBitmapFromPathSync()",
                210,
                "",
                "",
                "bitmap size:${it.width}*${it.height} memory:${size}"
            )
        }
        return result
    }

    // 获取图片旋转角度
    private fun readExifRotation(srcPath: String): Int {
        // An unreadable file returns 0 straight from the catch, so callers treat it as unrotated.
        val exif: ExifInterface = try {
            ExifInterface(srcPath)
        } catch (e: IOException) {
            e.printStackTrace()
            return 0
        }
        val orientation: Int =
            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        // Only the three pure rotations map to an angle. Flipped or transposed orientations and a
        // missing tag all give 0.
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            else -> 0
        }
    }

    private fun rotateBitmap(degree: Int, source: Bitmap): Bitmap? {
        // 旋转图片动作
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        // 创建新的图片
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * Only stores the values. It does not reload the bitmap or change filePath.
     */
    fun setBackground(url: String, fitMode: ZegoWhiteboardViewImageFitMode, hash: String) {
        this.url = url
        this.fitMode = fitMode
        this.hash = hash
    }

    fun applyProperties(graphicProperties: ZegoWhiteboardGraphicProperties,
                        newUrl: String,
                        newFitMode: ZegoWhiteboardViewImageFitMode,
                        newHash: String,
                        scale: Float) {
        this.graphicProperties = graphicProperties
        setBackground(newUrl, newFitMode, newHash)
        visible = graphicProperties.isEndDraw
        timestamp = graphicProperties.timeout()
        color = graphicProperties.color()
        // The property size is multiplied by the caller's scale before it is stored.
        this.size = graphicProperties.size() * scale
        timeout = graphicProperties.zOrder().toLong()
        this.position = graphicProperties.pos()
    }

    /**
     * Horizontal start of the drawn image. For Right alignment with view width 1000, image width
     * 2000 and fitScale 0.5, this gives 1000 - 1000 = 0. With image width 1000 it gives 1000 - 500
     * = 500.
     */
    val offsetX: Float
        get() {
            if (imageWidth == 0 || viewWidth == 0f) {
                return 0f
            }
            val fitScale = fitScale
            when (fitMode) {
                ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeNone,
                ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeLeft -> {
                    return 0f
                }
                ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeRight -> return viewWidth - imageWidth * fitScale
                ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeBottom,
                ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeTop,
                ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeCenter -> {
                    return (viewWidth - imageWidth * fitScale) / 2
                }
            }
            // Reached only if fitMode has a value that none of the listed branches handle.
            return 0f
        }

    /**
     * Vertical start of the drawn image. For view 1000x500, image 2000x500 and Center, fitScale is
     * 0.5, so this gives (500 - 250) / 2 = 125.
     */
    val offsetY: Float
        get() {
            if (imageHeight == 0 || viewHeight == 0f) {
                return 0f
            }
            val fitScale = fitScale
            when (fitMode) {
                ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeNone,
                ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeTop -> {
                    return 0f
                }
                ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeBottom -> return viewHeight - imageHeight * fitScale
                ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeRight,
                ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeLeft,
                ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeCenter -> {
                    return (viewHeight - imageHeight * fitScale) / 2
                }
            }
            return 0f
        }

    /**
     * Uniform scale that fits the whole image inside the view. View 1000x500 with image 2000x500
     * gives scaleX 0.5 and scaleY 1, so 0.5 is used.
     */
    val fitScale: Float
        get() = if (imageWidth == 0 || viewWidth == 0f) {
            1f
        } else if (imageHeight == 0 || viewHeight == 0f) {
            1f
        } else {
            val scaleX = viewWidth / imageWidth
            val scaleY = viewHeight / imageHeight
            // 暂时只支持按比例缩放
            if (scaleX < scaleY) scaleX else scaleY
        }

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.save()
        // The translation is applied before the scale matrix, so the offsets are in view pixels,
        // not image pixels.
        canvas.translate(offsetX, offsetY)
        matrix.reset()
        val fitScale = fitScale
        matrix.setScale(fitScale, fitScale)
        // Checked here because the async decode may still be running, or may have produced
        // nothing.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap!!, matrix, paint)
        }
        canvas.restore()
    }

    override fun onMove(x: Float, y: Float) {}

    override fun drawAt(x: Float, y: Float, canvas: ZegoWhiteboardCanvas) {
        // Sends only the url, hash and fit mode type to the whiteboard canvas, not the decoded
        // bitmap.
        canvas.setBackGround(url, hash, fitMode.type)
    }

    /**
     * Local drawing method used during operation period
     */
    override fun drawOnCanvas(x: Int, y: Int, canvas: ZegoWhiteboardCanvas) {
        // Assigning graphId goes through the base setter, which registers an animation listener
        // when the id is nonzero. The draw is then ended at once because a background has no
        // stroke phase.
        graphId = canvas.beginDraw(graphType.value, x, y)
        finishDraw(canvas)
    }

    override fun finishDraw(canvas: ZegoWhiteboardCanvas) {
        canvas.endDraw()
    }

    override val isFullCanvas: Boolean
        get() = true //现在认为BackgroundGraph总是全画布的背景

    /**
     * Declared after every property, so all fields are initialised before this block runs. Moving
     * it above them would let their initialisers overwrite imageWidth, imageHeight and ready.
     */
    init {
        graphType = GraphType.BACKGROUND

        // Calculate image size and support rotation
        val option = BitmapFactory.Options()
        // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
        // allocated. A file that cannot be decoded leaves them at -1, which the imageWidth check
        // below rejects.
        option.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, option)

        val exifDegree = readExifRotation(filePath)
        if (exifDegree == 90 || exifDegree == 270) {
            imageWidth = option.outHeight
            imageHeight = option.outWidth
        } else {
            imageWidth = option.outWidth
            imageHeight = option.outHeight
        }

        if (imageWidth > 0) {
            ready = true
            decodeAsync()
        }
    }
}
