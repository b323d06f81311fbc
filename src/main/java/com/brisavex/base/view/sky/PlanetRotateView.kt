/*
 * Draws four tilted ellipses sized from the screen and moves a bitmap along each one. One
 * endlessly repeating linear animator drives all of them, and its 0..1 value is turned into a
 * progress fraction for each orbit. The init block builds every orbit with configurePath, which
 * also stores the PathMeasure and length that onDraw later uses to place the bitmaps. onDraw reads
 * the progress array written by the update listener; when the animator is stopped it still draws
 * every orbit but leaves out the first planet. Detaching cancels the animator and remembers
 * whether to restart it on the next attach.
 */
package com.brisavex.base.view.sky

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.ViewStyleUtils
import kotlin.random.Random

/**
 * 星球沿椭圆轨道旋转的视图
 */
class PlanetRotateView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    /**
     * 绘制画布
     */
    private val srcRect = Rect()
    /**
     * Reused for every bitmap draw instead of being allocated inside onDraw.
     */
    private val dstRect = RectF()

    /**
     * 动画相关
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f)
    /**
     * Only read and written through beginRotation, setStarted and isStarted; drawing and attach
     * handling check animator.isRunning instead.
     */
    private var started: Boolean = false
    /**
     * Set when the view is detached while animating, so the next attach restarts the animator
     * once.
     */
    private var resumeOnAttach: Boolean = false

    /**
     * 配置
     */
    private val colors: Array<Int>
    /**
     * The per-orbit arrays stay in step: slot 0..3 of each one belongs to the same orbit.
     */
    private val strokeWidths: Array<Float>
    private val pathMeasures: Array<PathMeasure>
    private val paths: Array<Path>
    private val pathLengths: Array<Float>
    /**
     * Starting phase of each planet, as a fraction of its orbit's length.
     */
    private val progressOffsets: Array<Float>
    private val progress: Array<Float>
    /**
     * Last point computed for each planet by getPosTan in onDraw; stopAndGetBounds reads slot 0.
     */
    private val planetPositions: Array<FloatArray>
    private val planetBitmaps: Array<Bitmap>
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        colors = arrayOf(
                ViewStyleUtils.parseColorSafe("#99784DF5"),
                ViewStyleUtils.parseColorSafe("#73784DF5"),
                ViewStyleUtils.parseColorSafe("#59784DF5"),
                ViewStyleUtils.parseColorSafe("#33784DF5")
        )
        strokeWidths = arrayOf(0f, 0f, 0f, 0f)
        pathMeasures = arrayOf(PathMeasure(), PathMeasure(), PathMeasure(), PathMeasure())
        paths = arrayOf(Path(), Path(), Path(), Path())
        pathLengths = arrayOf(0f, 0f, 0f, 0f)
        progressOffsets = arrayOf(0.7f, 0.3f, 0.8f, 0.1f)
        progress = arrayOf(0f, 0f, 0f, 0f)
        planetPositions = arrayOf(FloatArray(2), FloatArray(2), FloatArray(2), FloatArray(2))
        planetBitmaps = arrayOf(
                AppHelper.decodeBitmapRes(R.mipmap.ic_planet_0),
                AppHelper.decodeBitmapRes(R.mipmap.ic_planet_1),
                AppHelper.decodeBitmapRes(R.mipmap.ic_planet_2),
                AppHelper.decodeBitmapRes(R.mipmap.ic_transparency)
        )

        // Orbits are sized from the screen, not from this view's measured size, so they are fixed
        // when the view is built.
        val screenWidth = AppHelper.getScreenWidth()
        val screenHeight = AppHelper.getScreenHeight()
        val margin = AppHelper.dp2px(10f)

        val landingMainWidth = screenWidth - margin * 2
        // Example with a 1080 px screen and a 30 px margin: the width is 1020 and the radius is
        // about 463.6, which is truncated to a 463 px height, and the left edge is 90.
        val landingMainRadius = landingMainWidth / 2.2f
        val landingMainViewLeft = margin * 3f
        val landingMainViewTop = (screenHeight - landingMainRadius) / 2f
        configurePath(0,
                landingMainViewLeft,
                landingMainViewTop, margin,
                landingMainWidth, landingMainRadius.toInt(),
                -30f, landingMainViewLeft + landingMainWidth / 2, landingMainViewTop + landingMainRadius / 2)

        // The outer orbits are wider than the screen and centred on it, so their left edge is
        // negative: on a 1080 px screen the second orbit is 1620 wide with its left at -270.
        val secondWidth = (screenWidth * 1.5f).toInt()
        val secondHeight = secondWidth / 2f
        val secondLeft = (screenWidth - secondWidth) / 2f
        val secondTop = (screenHeight - secondHeight) / 2f + margin
        configurePath(1,
                secondLeft,
                secondTop,
                margin,
                secondWidth, secondHeight.toInt(),
                -25f, secondLeft + secondWidth / 2, secondTop + secondHeight / 2)

        val thirdWidth = screenWidth * 2
        val thirdHeight = thirdWidth / 1.8f
        val thirdLeft = (screenWidth - thirdWidth) / 2f
        val thirdTop = (screenHeight - thirdHeight) / 2f + margin
        // The two outer orbits use half the stroke width of the inner two.
        val thinStrokeWidth = margin / 2
        configurePath(2,
                thirdLeft,
                thirdTop,
                thinStrokeWidth,
                thirdWidth, thirdHeight.toInt(),
                -25f, thirdLeft + thirdWidth / 2, thirdTop + thirdHeight / 2)

        val fourthWidth = (screenWidth * 2.5f).toInt()
        val fourthHeight = fourthWidth / 1.5f
        val fourthLeft = (screenWidth - fourthWidth) / 2f
        val fourthTop = (screenHeight - fourthHeight) / 2f + margin
        configurePath(3,
                fourthLeft,
                fourthTop,
                thinStrokeWidth,
                fourthWidth, fourthHeight.toInt(),
                -20f, fourthLeft + fourthWidth / 2, fourthTop + fourthHeight / 2)

        // The duration is two milliseconds per pixel of the first orbit, so a 1000 px orbit takes
        // 2 s per lap. Every orbit shares this period, so the longer ones are covered faster.
        animator.duration = (pathLengths[0] * 2f).toLong()
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener {
            var i = 0
            for (key in progressOffsets) {
                // Progress counts down from the offset as the animated value rises, and wraps by
                // adding 1 once the value passes the offset. With offset 0.3 and value 0.5 the
                // progress is 1.3-0.5=0.8, so it stays within 0..1.
                val offset =
                        if (it.animatedValue as Float <= key) {
                            key
                        } else {
                            1 + key
                        }
                progress[i++] = offset - (it.animatedValue as Float)
            }
            invalidate()
        }
    }

    /**
     * Adds an ellipse inside the box given by left, top, width and height, then rotates it by
     * rotate degrees around the pivot; every call here uses the box centre as the pivot. It then
     * stores the stroke width and the closed length of the path.
     */
    private fun configurePath(index: Int, left: Float, top: Float, strokeWidth: Int, width: Int, height: Int, rotate: Float, pivotX: Float, pivotY: Float) {
        strokeWidths[index] = strokeWidth.toFloat()
        val path = paths[index]
        path.moveTo(left, top)
        path.addArc(RectF(left, top, left + width, top + height), 0f, 360f)
        val matrix = Matrix()
        matrix.setRotate(rotate, pivotX, pivotY)
        path.transform(matrix)
        val pathMeasure = pathMeasures[index]
        pathMeasure.setPath(path, true)
        pathLengths[index] = pathMeasure.length
    }

    /**
     * Returns a random number of milliseconds below the time left in the current lap. While the
     * duration is positive, that bound lies in 1..duration.
     */
    fun getTimeLeft() = Random.nextLong(animator.duration - (animator.currentPlayTime % animator.duration))

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.style = Paint.Style.STROKE
        paint.shader = null
        // While running, each orbit is drawn and its planet is centred on the current point. Both
        // sides of the destination square use the bitmap's width.
        if (animator.isRunning) {
            var index = 0
            for (strokeWidth in strokeWidths) {
                val position = planetPositions[index]
                val bitmap = planetBitmaps[index]
                paint.color = colors[index]
                paint.strokeWidth = strokeWidth
                canvas.drawPath(paths[index], paint)
                // Progress times length gives the distance along the path: 0.8 of a 3000 px orbit
                // puts the planet 2400 px from the path's start.
                pathMeasures[index].getPosTan(progress[index] * pathLengths[index], position, null)
                srcRect.set(0, 0, bitmap.width, bitmap.height)
                dstRect.set(position[0] - bitmap.width / 2f, position[1] - bitmap.width / 2f, position[0] + bitmap.width / 2f, position[1] + bitmap.width / 2f)
                paint.color = Color.WHITE
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint)
                index++
            }
        } else {
            // When stopped, the orbits and planets 1..3 are drawn at their last progress, but the
            // first planet is left out.
            var index = 0
            for (strokeWidth in strokeWidths) {
                paint.color = colors[index]
                paint.strokeWidth = strokeWidth
                canvas.drawPath(paths[index], paint)
                if (index != 0) {
                    val position = planetPositions[index]
                    val bitmap = planetBitmaps[index]
                    pathMeasures[index].getPosTan(progress[index] * pathLengths[index], position, null)
                    srcRect.set(0, 0, bitmap.width, bitmap.height)
                    dstRect.set(position[0] - bitmap.width / 2f, position[1] - bitmap.width / 2f, position[0] + bitmap.width / 2f, position[1] + bitmap.width / 2f)
                    paint.color = Color.WHITE
                    canvas.drawBitmap(bitmap, srcRect, dstRect, paint)
                }
                index++
            }
        }
    }

    fun beginRotation() {
        started = true
        animator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        // The running state has to be read before cancel stops the animator.
        resumeOnAttach = animator.isRunning
        animator.cancel()
        super.onDetachedFromWindow()
    }

    fun stopAndGetBounds(): FloatArray {
        animator.cancel()
        // Besides cancelling the orbit animator, this starts a zoom and tilt of the whole view
        // through its property animator.
        animate().scaleX(2f).scaleY(2f).rotation(-10f).setDuration(1000L).start()
        // Returns left, top, width and height of the first planet around its last drawn point.
        // That point is only written by onDraw while animating; until then it is 0,0.
        return floatArrayOf(
                planetPositions[0][0] - planetBitmaps[0].width / 2f,
                planetPositions[0][1] - planetBitmaps[0].height / 2f,
                planetBitmaps[0].width.toFloat(),
                planetBitmaps[0].height.toFloat()
        )
    }

    fun setStarted(started: Boolean) {
        this.started = started
    }

    fun refresh() {
        invalidate()
    }

    fun isStarted(): Boolean {
        return started
    }

}
