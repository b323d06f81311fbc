/*
 * Draws a row of rounded bars that grow and shrink about their vertical centre in proportion to a
 * volume fraction. onMeasure lays the bars out left- or right-aligned from the styled attributes,
 * and setVolume turns a raw level into a fraction from 0 to 1. onDraw gives each bar a random
 * height scaled by that fraction and, while animating is true, schedules the next frame 100 ms
 * later. The fraction lives in the companion object, so every instance reads and writes the same
 * value.
 */
package com.brisavex.view.voice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.brisavex.library.R
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 *  声音的详情
 */
class SoundRectView constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    /**
     * 音量大小，0 ～ 1.0f
     */
    companion object {
        /**
         * This value is shared by all instances. Calling setVolume on one view, or stopAnimating
         * resetting it to 0, changes what every SoundRectView draws next.
         */
        private var volume: Float = 0f
    }

    /**
     * 是否正在执行动画
     */
    private var animating: Boolean = false

    /**
     * 最大音量
     */
    private var maxVolume: Int = 100

    /**
     * 小矩形的总数量
     */
    private var rectCount: Int = 5

    /**
     * 绘制矩形的 Paint
     */
    private val paint = Paint()

    /**
     * 绘制矩形的 边界范围
     */
    private val bounds = RectF()

    /**
     * 矩形信息集合
     */
    private val soundRects = ArrayList<SoundRect>()

    /**
     * 单个矩形的 宽度
     */
    private var rectWidth = 0

    /**
     * 矩形与矩形之间的间隔
     */
    private var rectSpace = 0

    /**
     * 矩形初始高度
     */
    private var initHeight = 0

    /**
     * 对齐方式：0 靠左，1 靠右
     */
    private var align = 0

    /**
     * 开始执行动画
     */
    fun startAnimating() {
        // The guard keeps a second redraw loop from being scheduled while one is already running.
        // After this first post, onDraw keeps the loop going.
        if (!animating) {
            animating = true
            postInvalidateDelayed(100)
        }
    }

    /**
     * 结束动画，绘制原始状态
     */
    fun stopAnimating() {
        if (animating) {
            animating = false
            // Zeroing volume makes the next onDraw draw every bar at minHeight, because the random
            // fraction is then 0.
            volume = 0.0f
            invalidate()
        }
    }

    /**
     * 初始化
     */
    init {
        // The defaults used when an attribute is absent differ from the field initialisers: 4 bars
        // and a maxVolume of 120 replace 5 and 100.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SoundRectView)
        val rectColor = array.getColor(R.styleable.SoundRectView_rect_color, Color.BLACK)
        rectWidth = array.getDimensionPixelOffset(R.styleable.SoundRectView_rect_width, 25)
        rectSpace = array.getDimensionPixelOffset(R.styleable.SoundRectView_rect_space, 5)
        initHeight = array.getDimensionPixelOffset(R.styleable.SoundRectView_rect_initHeight, 4)
        rectCount = array.getInt(R.styleable.SoundRectView_rect_num, 4)
        align = array.getInt(R.styleable.SoundRectView_rect_align, 0)
        maxVolume = array.getInt(R.styleable.SoundRectView_rect_maxVolume, 120)
        paint.isAntiAlias = true
        paint.color = rectColor
        paint.style = Paint.Style.FILL
        array.recycle()
    }

    /**
     * 绘制矩形
     */
    override fun onDraw(canvas: Canvas) {
        // Bars exist only after a measure pass with positive width and height. Before that nothing
        // is drawn, but the animation loop still reschedules itself.
        if (soundRects.isNotEmpty()) {
            for (i in 0 until rectCount) {
                val rect = soundRects[i]
                rect.animateHeight()
                bounds.left = rect.left.toFloat()
                bounds.right = rect.right.toFloat()
                bounds.top = rect.top.toFloat()
                bounds.bottom = rect.bottom.toFloat()
                // A corner radius of half the bar width gives each bar rounded ends.
                canvas.drawRoundRect(bounds, (rectWidth / 2).toFloat(), (rectWidth / 2).toFloat(), paint)
            }
        }
        if (animating) {
            postInvalidateDelayed(100)
        }
    }

    /**
     * 修改矩形的位置
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The bars are laid out from the offered spec sizes before super.onMeasure runs, so they
        // follow the size given to the view, not its final measured size.
        if (MeasureSpec.getSize(widthMeasureSpec) > 0 && MeasureSpec.getSize(heightMeasureSpec) > 0) {
            val width: Int = MeasureSpec.getSize(widthMeasureSpec)
            val height: Int = MeasureSpec.getSize(heightMeasureSpec)
            layoutRects(width, height)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 设置当前音量，按最大音量换算为 0 ～ 1.0f
     */
    fun setVolume(vol: Int) {
        // With a maxVolume of 120, vol 60 gives 0.5, and vol 300 gives 2.5, which is clamped to
        // 1.0.
        volume = vol.toFloat() / maxVolume
        volume = if (volume > 1.0f) 1.0f else volume

    }

    /**
     * 居中布局，根据高度居中
     */
    private fun layoutRects(width: Int, height: Int) {
        soundRects.clear()
        if (width > 0 && height > 0) { // 因为 onMeasure 中 重新计算了宽高，所以在重置buffer
            for (i in 0 until rectCount) {
                val rect = SoundRect(initHeight, height)
                // An align value other than 0 or 1 leaves left and right at 0, which stacks every
                // bar at the origin.
                if (align == 0) { // left
                    // With a bar width of 25 and a spacing of 5, bar i starts at 30 * i, which
                    // gives 0, 30, 60 and 90.
                    rect.left = (rectWidth + rectSpace) * i
                    rect.right = rect.left + rectWidth
                } else if (align == 1) { // right
                    // Right alignment counts from the right edge, so bar 0 is the rightmost.
                    rect.right = width - (rectWidth + rectSpace) * i
                    rect.left = rect.right - rectWidth
                }
                rect.centerVertically()
                soundRects.add(rect)
            }
        }
    }

    /**
     * 单个矩形的信息
     */
    class SoundRect(private val minHeight: Int, private val fullHeight: Int) {
        var left = 0
        var right = 0
        var top = 0
        var bottom = 0

        /**
         * 矩形变化，以中心为轴
         */
        fun animateHeight() {
            // The fraction lies between 0 and volume, so at volume 0 every bar stays at minHeight.
            val heightFraction = Random.nextFloat() * volume
            // Example: minHeight 4, fullHeight 100, heightFraction 0.5 gives height = 4 + 96 * 0.5 = 52.
            val height = (minHeight + (fullHeight - minHeight) * heightFraction).roundToInt()
            // Keeps the bar centred: height 52 in 100 gives top 24, bottom 76.
            top = (fullHeight - height) / 2
            bottom = top + height
        }

        /**
         * 垂直居中
         */
        fun centerVertically() {
            // With a fullHeight of 100 and a minHeight of 4, this gives top 48 and bottom 52.
            top = (fullHeight - minHeight) / 2
            bottom = top + minHeight
        }
    }

}
