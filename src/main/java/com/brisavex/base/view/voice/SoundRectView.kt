/*
 * Draws rectCount rounded bars whose heights jump randomly with the current volume, redrawing
 * every 100 ms while running. Each measure pass rebuilds the bars through layoutRects, placing
 * them from the left or right edge. Each onDraw picks a new height for every bar before drawing
 * it. Volume is a companion-object value scaled by setVolume, so every instance draws with the
 * same level, and stop resets it to 0.
 */
package com.brisavex.base.view.voice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.util.FloatToIntRounder
import com.brisavex.base.R
import kotlin.random.Random

/**
 * 声音矩形视图
 */
class SoundRectView : View {
    private val paint = Paint()
    private val rect: RectF = RectF()
    private val soundRects = ArrayList<SoundRect>()
    /**
     * The constructor overwrites these starting values with the styled attributes or their own
     * defaults, so rectCount defaults to 4 and maxVolume to 120.
     */
    private var rectCount = 5
    private var rectWidth = 0
    private var rectSpace = 0
    private var initHeight = 0
    /**
     * 0 packs bars from the left edge and 1 from the right. Any other value leaves every bar at
     * left and right 0.
     */
    private var alignMode = 0
    private var maxVolume = 100

    companion object {
        var volume = 0f
            private set
    }

    /**
     * 是否运行
     */
    private var running = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SoundRectView)
        val color = array.getColor(R.styleable.SoundRectView_rect_color, Color.BLACK)
        rectWidth = array.getDimensionPixelOffset(R.styleable.SoundRectView_rect_width, 25)
        rectSpace = array.getDimensionPixelOffset(R.styleable.SoundRectView_rect_space, 5)
        initHeight = array.getDimensionPixelOffset(R.styleable.SoundRectView_rect_initHeight, 4)
        rectCount = array.getInt(R.styleable.SoundRectView_rect_num, 4)
        alignMode = array.getInt(R.styleable.SoundRectView_rect_align, 0)
        maxVolume = array.getInt(R.styleable.SoundRectView_rect_maxVolume, 120)
        paint.isAntiAlias = true
        paint.color = color
        paint.style = Paint.Style.FILL
        array.recycle()
    }

    /**
     * 填充矩形
     */
    private fun layoutRects(width: Int, height: Int) {
        // Bars are rebuilt on every measure so their maximum height follows the measured height.
        soundRects.clear()
        if (width <= 0 || height <= 0) {
            return
        }
        for (index in 0 until rectCount) {
            val soundRect = SoundRect(initHeight, height)
            if (alignMode == 0) {
                soundRect.left = (rectWidth + rectSpace) * index
                soundRect.right = soundRect.left + rectWidth
            } else if (alignMode == 1) {
                // With rectWidth 25, rectSpace 5 and width 200, bar 0 spans 175 to 200 and bar 1
                // spans 145 to 170.
                soundRect.right = width - (rectWidth + rectSpace) * index
                soundRect.left = soundRect.right - rectWidth
            }
            soundRect.resetHeight()
            soundRects.add(soundRect)
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (soundRects.isNotEmpty()) {
            // Indexing up to rectCount works because layoutRects fills exactly rectCount bars
            // whenever the list is not empty.
            for (index in 0 until rectCount) {
                val soundRect = soundRects[index]
                soundRect.randomizeHeight()
                rect.left = soundRect.left.toFloat()
                rect.right = soundRect.right.toFloat()
                rect.top = soundRect.top.toFloat()
                rect.bottom = soundRect.bottom.toFloat()
                canvas.drawRoundRect(rect, (rectWidth / 2).toFloat(), (rectWidth / 2).toFloat(), paint)
            }
        }
        if (this.running) {
            // Re-posting from onDraw forms the animation loop. start only triggers the first
            // frame, and clearing running ends the loop.
            postInvalidateDelayed(100)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Compares the sizes taken from the specs, ignoring their mode bits.
        if (MeasureSpec.getSize(widthMeasureSpec) > 0 && MeasureSpec.getSize(heightMeasureSpec) > 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = MeasureSpec.getSize(heightMeasureSpec)
            layoutRects(width, height)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 设置音量
     */
    fun setVolume(volume: Int) {
        // With maxVolume 120, an input of 60 gives 0.5 and 150 gives 1.25, which is capped to 1
        // below.
        Companion.volume = volume / maxVolume.toFloat()
        if (Companion.volume > 1f) {
            Companion.volume = 1f
        }
    }

    /**
     * 开始
     */
    fun start() {
        if (!this.running) {
            this.running = true
            this.postInvalidateDelayed(100)
        }
    }

    /**
     * 停止
     */
    fun stop() {
        if (this.running) {
            this.running = false
            // The draw that follows sees volume 0, so each bar's height input is exactly
            // minHeight.
            volume = 0f
            invalidate()
        }
    }


    /**
     * minHeight is the idle height from rect_initHeight and maxHeight is the measured view height.
     */
    class SoundRect(private val minHeight: Int, private val maxHeight: Int) {
        var left = 0
        var right = 0
        var top = 0
        var bottom = 0

        /**
         * 随机设置矩形高度
         */
        fun randomizeHeight() {
            // 随机生成矩形高度
            val heightRatio = Random.nextFloat() * volume
            // 生成随机矩形高度
            var randomHeight = FloatToIntRounder.round(minHeight + (maxHeight - minHeight) * heightRatio)
            // Centres the bar vertically: minHeight 4, maxHeight 40 and a ratio of 0.5 give height
            // 22, top 9 and bottom 31.
            var topHeight = (maxHeight - randomHeight) / 2
            var bottomHeight = topHeight + randomHeight
            top = topHeight
            bottom = bottomHeight
        }

        /**
         * 重置高度
         */
        fun resetHeight() {
            // Same centring for the idle bar: with 4 and 40, top is 18 and bottom is 22.
            var topHeight = (maxHeight - minHeight) / 2
            var bottomHeight = topHeight + minHeight
            top = topHeight
            bottom = bottomHeight
        }
    }
}
