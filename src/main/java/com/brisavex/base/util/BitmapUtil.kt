/*
 * Provides bitmap helpers for sampling, rotating, scaling, cropping, rounding, watermarking and
 * turning views into bitmaps, plus compression to a kilobyte budget and nine-patch drawables built
 * from downloaded images. View captures go through captureViewWithBackground and then
 * compressBitmapToSize into compressBitmap, which samples with calculateInSampleSize and
 * re-encodes at falling quality. loadNinePatch first looks in two weak caches on the calling
 * thread, then hands work to NinePatchLoader through CommUtil.runOnWorkThread. The loader
 * downloads and decodes the image and caches the bitmap. It uses the image's own nine-patch chunk
 * if there is one, and otherwise scans for a transparent column to pass to toNinePatchDrawable.
 * Both caches are shared object state guarded by the BitmapUtil lock.
 */
package com.brisavex.base.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.StateListDrawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.annotation.ColorInt
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.DataView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.file.FileUtil
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.WeakHashMap

object BitmapUtil {
    @JvmStatic
    fun calculateInSampleSize(width: Int, height: Int, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Drawable转成Bitmap
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        val drawableWidth = drawable.intrinsicWidth.coerceAtLeast(1)
        val drawableHeight = drawable.intrinsicHeight.coerceAtLeast(1)
        // Drawable.draw paints into its bounds, so the bounds must match the new bitmap or the
        // drawing lands at its previous size and position.
        drawable.setBounds(0, 0, drawableWidth, drawableHeight)
        // Opaque drawables get RGB_565 to halve memory. A drawable with no intrinsic size reports
        // -1, so each dimension is raised to at least 1 pixel.
        val bitmap = Bitmap.createBitmap(
                drawableWidth, drawableHeight, if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun recycleBitmap(bitmap: Bitmap?) {
        // Tolerates null and already recycled bitmaps, so calling it twice on the same bitmap does
        // nothing the second time.
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

    /**
     * 旋转bitmap
     */
    @JvmStatic
    fun rotateBitmap(srcBitmap: Bitmap, degrees: Int): Bitmap {
        val srcWidth = srcBitmap.width
        val srcHeight = srcBitmap.height
        val midMatrix = Matrix()
        midMatrix.setRotate(degrees.toFloat())
        // The matrix form of createBitmap sizes the output to the rotated bounds, so a 100x50
        // bitmap rotated by 90 comes back 50x100; filtering smooths non-right angles.
        return Bitmap.createBitmap(srcBitmap, 0, 0, srcWidth, srcHeight, midMatrix, true)
    }

    /**
     * 截取控件的bitmap
     *
     * @param captureHeight 截取高度
     */
    @JvmStatic
    fun captureViewAsync(view: View, captureHeight: Int, resultCallback: ResultCallback<Bitmap?>?) {
        // Returns without ever calling resultCallback when the height is not positive or the view
        // has no width yet.
        if (captureHeight <= 0 || view.width <= 0) {
            return
        }
        // Drawing runs on the calling thread; only the compression is passed to
        // CommUtil.runOnWorkThread through getData, and its result reaches the callback through
        // setData.
        val bitmap = Bitmap.createBitmap(view.width, captureHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        CommUtil.runOnWorkThread(object : DataView<Bitmap?> {
            override fun getData(): Bitmap? {
                return compressBitmapToSize(bitmap)
            }

            override fun setData(data: Bitmap?) {
                resultCallback?.onResult(data)
            }
        }, AppHelper.getCurrentActivity())
    }

    /**
     * 加载本地文件为bitmap
     */
    @JvmStatic
    fun loadBitmapFromFile(context: Context, filePath: String?): Bitmap? {
        val imageFile = File(filePath)
        val imageUri = Uri.fromFile(imageFile)
        var bitmap: Bitmap? = null
        try {
            // An IOException is swallowed, so an unreadable file yields null.
            bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, imageUri)
        } catch (e: IOException) {
        }
        return bitmap
    }

    fun scaleBitmap(origin: Bitmap?, width: Int, height: Int): Bitmap? {
        if (origin == null) {
            return null
        }
        val matrix = Matrix()
        val originWidth = origin.width
        val originHeight = origin.height
        var newBM = origin
        // Any zero size leaves origin unchanged. The two factors are independent, so the aspect
        // ratio can change: 200x100 to 100x100 scales x by 0.5 and y by 1.
        if (height != 0 && width != 0 && originWidth != 0 && originHeight != 0) {
            matrix.postScale(width.toFloat() / originWidth.toFloat(), height.toFloat() / originHeight.toFloat())
            newBM = Bitmap.createBitmap(origin, 0, 0, originWidth, originHeight, matrix, true)
        }
        return newBM
    }

    /**
     * 宽度大于屏幕宽度时按屏幕宽度等比缩小，用于显示；不放大
     */
    fun scaleForDisplay(src: Bitmap?): Bitmap? {
        val screenWidth = AppHelper.getScreenWidth()
        if (src == null || src.width <= screenWidth || src.width == 0) {
            return src
        }
        // Multiplies before dividing so integer division keeps precision: screen 1080 and source
        // 2160x1000 give 1080x500.
        return scaleBitmap(src, screenWidth, src.height * screenWidth / src.width)
    }

    fun centerCrop(src: Bitmap, width: Int, height: Int): Bitmap {
        val srcWidth = src.width
        val srcHeight = src.height
        if (srcWidth == width && srcHeight == height) {
            return src
        }

        // 计算缩放比例
        val scale: Float
        val dx: Float
        val dy: Float
        // Compares aspect ratios by cross-multiplying, which avoids division. Example: source
        // 400x200 into 100x100 gives 40000 vs 20000, so the else branch scales by 0.5 and dx =
        // (100 - 200) * 0.5 = -50, cutting 50 pixels from each side.
        if (srcWidth * height < width * srcHeight) {
            scale = width.toFloat() / srcWidth.toFloat()
            dx = 0f
            dy = (height.toFloat() - srcHeight * scale) * 0.5f
        } else {
            scale = height.toFloat() / srcHeight.toFloat()
            dx = (width.toFloat() - srcWidth * scale) * 0.5f
            dy = 0f
        }

        // 缩放、裁切
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        matrix.postTranslate(dx, dy)
        val dst = Bitmap.createBitmap(width, height, src.config)
        val canvas = Canvas(dst)
        canvas.drawBitmap(src, matrix, null)
        canvas.setBitmap(null) // canvas使用完后释放引用
        return dst
    }

    /**
     * 压缩
     */
    fun compressBitmapToSize(src: Bitmap?, maxLimit: Int = 500): Bitmap? {
        return compressBitmap(src, maxLimit, 0, 0, false)
    }


    /**
     * 压缩
     */
    fun compressBitmapToSize(src: Bitmap?, maxLimit: Int, hasAlpha: Boolean): Bitmap? {
        return compressBitmap(src, maxLimit, 0, 0, hasAlpha)
    }

    private const val DEFAULT_QUALITY = 90
    /**
     * maxLimit is in kilobytes. It is checked against the in-memory allocation size for the early
     * exits and against the encoded byte length in the quality loop.
     */
    fun compressBitmap(src: Bitmap?, maxLimit: Int, reqWidth: Int, reqHeight: Int, hasAlpha: Boolean): Bitmap? {
        if (src == null) {
            return null
        }
        val maxBytes = maxLimit * 1024

        // 如果内存不足，压缩太耗时，直接返回原图
        if (src.allocationByteCount <= maxBytes || !DeviceCompat.hasEnoughMemory(30)) {
            return src
        }

        // 按宽高参数进行缩放
        val inSampleSize: Int
        inSampleSize = if (reqWidth > 0 && reqHeight > 0) {
            calculateInSampleSize(src.width, src.height, reqWidth, reqHeight)
        } else {
            1
        }
        var quality = DEFAULT_QUALITY
        val format: Bitmap.CompressFormat = if (hasAlpha) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        val bytes = ByteArrayOutputStream()
        // Encodes once at quality 90 even when no sampling follows, so these bytes seed the
        // quality loop below.
        src.compress(format, quality, bytes)
        var result: Bitmap? = src
        if (inSampleSize > 1) {
            val decodeOptions = BitmapFactory.Options()
            decodeOptions.inPreferredConfig = if (hasAlpha) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            // 设置16位，不会带alpha通道，如果设为8888。会带alpha通道导致图片变大。
            decodeOptions.inSampleSize = inSampleSize
            // Decoding the encoded bytes with inSampleSize divides each side by that factor, for
            // example 4 turns 4000x3000 into 1000x750.
            result = BitmapFactory.decodeStream(ByteArrayInputStream(bytes.toByteArray()), null, decodeOptions)
            bytes.reset()
            // 如果操作后，刚刚好，直接显示操作后的
            if (result!!.allocationByteCount <= maxBytes) {
                return result
            }
            result.compress(format, quality, bytes)
        }
        // Lowers quality in steps of 5 until the encoded size, in whole kilobytes, is within
        // maxLimit or quality reaches 5. From 90 that is at most 17 re-encodes.
        while (quality > 5 && bytes.toByteArray().size / 1024 > maxLimit) {
            quality -= 5
            bytes.reset()
            result!!.compress(format, quality, bytes)
        }
        val decodeOptions = BitmapFactory.Options()
        decodeOptions.inPreferredConfig = if (hasAlpha) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        // 设置16位，不会带alpha通道，如果设为8888。会带alpha通道导致图片变大。
        return BitmapFactory.decodeStream(ByteArrayInputStream(bytes.toByteArray()), null, decodeOptions)
    }

    /**
     * 把bitmap变成圆角bitmap
     */
    fun roundCorners(bitmap: Bitmap, pixels: Int): Bitmap {
        // Paints an opaque rounded rectangle, then SRC_IN keeps source pixels only where that
        // shape was drawn, so the corners stay transparent; only the paint's alpha matters.
        val roundedBitmap = Bitmap.createBitmap(
                bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(roundedBitmap)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        paint.setAntiAlias(true)
        canvas.drawARGB(0, 0, 0, 0)
        paint.setColor(-0x10000)
        canvas.drawRoundRect(rectF, pixels.toFloat(), pixels.toFloat(), paint)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return roundedBitmap
    }

    /**
     * 返回的ninePatchDrawable
     */
    fun toNinePatchDrawable(bitmap: Bitmap, centerLeft: Int, centerRight: Int, centerTop: Int, centerBottom: Int): NinePatchDrawable? {
        // Any failure while building, including bad stretch bounds, is logged and turned into
        // null.
        return try {
            val builder = NinePatchBuilder(AppHelper.getApplication().resources, bitmap)
            builder.addXStretch(centerLeft, centerRight)
            builder.addYStretch(centerTop, centerBottom)
            builder.toDrawable()
        } catch (ex: Exception) {
            //解析nine patch图如果失败，抛出异常，需要捕获处理
            ex.printStackTrace()
            null
        }
    }

    /**
     * A missing file gives [0, 0]; other decode failures come back from readImageSize.
     */
    fun getImageSize(file: File?): IntArray {
        var ins: InputStream? = null
        try {
            ins = FileInputStream(file)
            return readImageSize(ins)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return intArrayOf(0, 0)
        } finally {
            if (ins != null) {
                try {
                    ins.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun readImageSize(ins: InputStream?): IntArray {
        val options: BitmapFactory.Options
        options = BitmapFactory.Options()
        // Bounds-only decoding reads the header without allocating pixels; when the stream cannot
        // be decoded, BitmapFactory leaves outWidth and outHeight at -1.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(ins, null, options)
        return intArrayOf(options.outWidth, options.outHeight)
    }


    /**
     * Returns false for a blank image path and true without regenerating when the image file
     * already exists. Otherwise it returns whatever FileUtil.saveBitmapToFile reports for the mini
     * thumbnail.
     */
    fun saveVideoThumbnail(videoPath: String?, imagePath: String?): Boolean {
        if (StringUtil.isNotBlank(imagePath)) {
            val imageFile = File(imagePath)
            if (!imageFile.exists()) {
                val bitmap = ThumbnailUtils.createVideoThumbnail(
                        videoPath ?: "", MediaStore.Video.Thumbnails.MINI_KIND)
                return FileUtil.saveBitmapToFile(bitmap, imageFile)
            }
            return true
        }
        return false
    }

    fun createSelectorDrawable(normalId: Int, pressedId: Int): StateListDrawable {
        val drawable = StateListDrawable()
        val pressedState = intArrayOf(android.R.attr.state_pressed)
        drawable.addState(pressedState, AppHelper.getDrawable(pressedId))
        // StateListDrawable uses the first state that matches, and the empty state matches
        // everything, so it must be added after the pressed state.
        val normalState = IntArray(0)
        drawable.addState(normalState, AppHelper.getDrawable(normalId))
        return drawable
    }

    /**
     * 把view转为bitmap
     */
    fun captureViewWithBackground(view: View?, hasAlpha: Boolean, @ColorInt backgroundColor: Int = Int.MAX_VALUE): Bitmap? {
        if (view == null) {
            return null
        }
        val w = view.width
        val h = view.height
        if (w <= 0 || h <= 0) {
            return null
        }
        var bitmap: Bitmap?
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        if (bitmap == null) {
            return null
        }
        val canvas = Canvas(bitmap)
        if (backgroundColor != Int.MAX_VALUE) {
            canvas.drawColor(backgroundColor)
        }
        view.draw(canvas)
        if (!hasAlpha) {
            return bitmap
        }
        return compressBitmapToSize(bitmap, 500, backgroundColor == Int.MAX_VALUE)
    }

    /**
     * 把view转为bitmap
     */
    fun captureView(view: View?): Bitmap? {
        // Always compresses, and since no background is given the PNG path is chosen.
        return captureViewWithBackground(view, true)
    }

    /**
     * bitmap 加水印
     */
    fun addWatermark(src: Bitmap?): Bitmap? {
        if (src == null) {
            return null
        }
        val bitmap = AppHelper.decodeBitmapRes(R.mipmap.wuli_watermark)
        // Returns null rather than the source when the watermark is missing or larger than src in
        // either side.
        if (bitmap == null || bitmap.width > src.width || bitmap.height > src.height) {
            return null
        }
        val w = src.width
        val h = src.height
        var target: Bitmap
        var canvas: Canvas?
        if (src.isMutable) {
            target = src
            canvas = Canvas(src)
        } else {
            target = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            canvas = Canvas(target)
            canvas.drawBitmap(src, 0f, 0f, null)
        }
        // Places the mark 50 pixels from the right edge with its top 100 pixels above the bottom,
        // so a mark taller than 100 pixels is clipped at the bottom.
        canvas.drawBitmap(bitmap, (w - bitmap.width - 50).toFloat(), (h - 100).toFloat(), null)
        recycleBitmap(bitmap)
        return target
    }

    /**
     * url是否为gif图
     */
    @JvmStatic
    fun isGif(url: String?): Boolean {
        // Matches any URL ending in "gif" in any case, even without a dot; isGifFileName below
        // requires ".gif".
        return !url.isNullOrBlank() && url.endsWith("gif", true)
    }

    /**
     * 文件/本地路径 或者 url的文件名 判断是否为gif
     */
    @JvmStatic
    fun isGifFileName(url: String?): Boolean {
        return !url.isNullOrBlank() && url.endsWith(".gif", true)
    }

    /**
     * Both caches are created lazily on the worker thread and read from the caller's thread;
     * every access holds the BitmapUtil lock. Entries vanish once the key is no longer strongly referenced.
     */
    private var urlBitmapCache: WeakHashMap<String?, Bitmap?>? = null
    /**
     * Maps a bitmap to the stretch column found by the pixel scan in NinePatchLoader, so later
     * requests skip the scan.
     */
    private var ninePatchInsetCache: WeakHashMap<Bitmap, Int?>? = null

    /**
     * 加载url的九宫图
     */
    fun loadNinePatch(url: String, resultCallback: ResultCallback<NinePatchDrawable?>) {
        // Cache hits call resultCallback right away on the caller's thread; a miss goes to
        // NinePatchLoader, whose result arrives through setData.
        var bitmap: Bitmap? = null
        var chunk: ByteArray? = null
        // The caches are only created by NinePatchLoader, so before the first load both checks are
        // skipped and the load always goes to the loader.
        if (urlBitmapCache != null) {
            bitmap = synchronized(BitmapUtil) { urlBitmapCache!![url] }
            if (bitmap != null) {
                chunk = bitmap.ninePatchChunk
                if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
                    resultCallback.onResult(NinePatchDrawable(null, bitmap, chunk, Rect(), null))
                    return
                }
            }
        }
        var headLineCenterLeft: Int? = null
        if (bitmap != null && ninePatchInsetCache != null) {
            headLineCenterLeft = synchronized(BitmapUtil) { ninePatchInsetCache!![bitmap] }
        }
        if (bitmap != null && headLineCenterLeft != null) {
            // Stretches vertically at 6 pixels below the middle row: height 40 gives centerTop 26.
            val centerTop = bitmap.height / 2 + 6
            resultCallback.onResult(toNinePatchDrawable(bitmap, headLineCenterLeft, 1, centerTop, 1))
            return
        }
        CommUtil.runOnWorkThread(NinePatchLoader(url, resultCallback))
    }

    /**
     * Loads and converts one URL. getData does the download, decode and pixel scan and fills both
     * caches; setData forwards the result, or null on failure, to the callback.
     */
    private class NinePatchLoader(private val url: String, private val resultCallback: ResultCallback<NinePatchDrawable?>) : DataView<NinePatchDrawable?> {
        override fun getData(): NinePatchDrawable? {
            var bitmap = synchronized(BitmapUtil) {
                if (urlBitmapCache == null) {
                    urlBitmapCache = WeakHashMap()
                }
                urlBitmapCache!![url]
            }
            if (bitmap == null) {
                // A failed download or an undecodable file ends the load with null, which setData
                // passes to the callback.
                val file = FileUtil.getOrDownloadFile(url, "nine") ?: return null
                bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return null
                synchronized(BitmapUtil) { urlBitmapCache!![url] = bitmap }
            }
            val chunk = bitmap.ninePatchChunk
            return if (NinePatch.isNinePatchChunk(chunk)) {
                // 直接可以decode为ninePatchDrawable
                NinePatchDrawable(null, bitmap, chunk, Rect(), null)
            } else {
                // 自己处理横向可以拉伸的位置
                // 获取竖着中间的那条线
                val centerTop = bitmap.height / 2 + 6
                var centerLeft = synchronized(BitmapUtil) {
                    if (ninePatchInsetCache == null) {
                        ninePatchInsetCache = WeakHashMap()
                    }
                    ninePatchInsetCache!![bitmap]
                }
                if (centerLeft == null) {
                    // Picks the middle column, or the left of the two middle ones: width 101 gives
                    // 50 and width 100 gives 49. The scan stays at least 8 columns from the left
                    // edge.
                    val middleX = (bitmap.width + 1) / 2 - 1
                    val length = middleX - 8
                    var gap = 0
                    // Checks columns alternately left and right of the middle in steps of 5,
                    // taking the first whose pixel at row 8 and whose bottom pixel both have alpha
                    // under 50. For width 100 it tries 49, then 44 and 54, up to gap 40.
                    while (gap <= length) {
                        // 从中间向两侧查找上下两处都近乎透明的竖线
                        centerLeft = middleX - gap
                        if (Color.alpha(bitmap.getPixel(centerLeft, 8)) < 50 && Color.alpha(bitmap.getPixel(centerLeft, bitmap.height - 1)) < 50) {
                            break
                        }
                        centerLeft = middleX + gap
                        if (Color.alpha(bitmap.getPixel(centerLeft, 8)) < 50 && Color.alpha(bitmap.getPixel(centerLeft, bitmap.height - 1)) < 50) {
                            break
                        }
                        gap += 5
                    }
                    // If no column qualifies, the stretch falls back to the middle column.
                    if (gap > length) {
                        centerLeft = middleX
                    }
                    // A column left of middle is shifted one pixel left before it is cached, so
                    // the first call and later cache hits (here and in loadNinePatch) stretch at
                    // the same column.
                    if (centerLeft!! < middleX) {
                        centerLeft -= 1
                    }
                    synchronized(BitmapUtil) { ninePatchInsetCache!![bitmap] = centerLeft }
                    return toNinePatchDrawable(bitmap, centerLeft, 1, centerTop, 1)
                }
                // Reached when the scanned column was already cached for this bitmap, so no pixels
                // are read again.
                toNinePatchDrawable(bitmap, centerLeft, 1, centerTop, 1)
            }
        }

        override fun setData(data: NinePatchDrawable?) {
            resultCallback.onResult(data)
        }
    }
}
