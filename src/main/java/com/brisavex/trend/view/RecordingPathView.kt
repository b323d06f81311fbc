/*
 * Draws a pink rounded outline that grows along the view's border. start runs a linear
 * ValueAnimator from 0 to 1 over the given milliseconds; each update stores the fraction and
 * invalidates. onDraw then draws that share of the border's length. stop cancels the animator,
 * resets the fraction and clears the drawing, and it also runs on detach. Once the animator
 * finishes, running stays true and the full outline stays on screen until stop.
 */
package com.brisavex.trend.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Outline drawn around a recording bubble: start(ms) traces the border once over the given time,
 * stop() clears it. running tells whether a trace is in progress.
 */
class RecordingPathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // The 2dp stroke width is converted to pixels by screen density, for example 6px at
        // density 3.
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.parseColor("#F863BB")
    }
    private val path = Path()
    private val segment = Path()
    private var animator: ValueAnimator? = null
    private var fraction = 0f

    var running = false
        private set

    fun start(duration: Int) {
        // Calling start while a trace is running restarts it from the beginning instead of running
        // two animators.
        stop()
        running = true
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // A negative duration is clamped to 0, and the outline then appears complete almost at
            // once.
            this.duration = duration.coerceAtLeast(0).toLong()
            interpolator = LinearInterpolator()
            addUpdateListener {
                fraction = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        running = false
        fraction = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!running || width == 0 || height == 0) return
        // The rectangle is inset by half the stroke width so the centred stroke is not clipped at
        // the view's edges. With a 6px stroke, the path sits 3px in.
        val inset = paint.strokeWidth / 2
        // A corner radius of half the height makes both ends fully round.
        val radius = height / 2f
        path.reset()
        path.addRoundRect(RectF(inset, inset, width - inset, height - inset), radius, radius, Path.Direction.CW)
        val measure = PathMeasure(path, false)
        segment.reset()
        // getSegment takes the first part of the perimeter from the path's start. Example:
        // fraction 0.25 on a 400px perimeter draws the first 100px, clockwise.
        measure.getSegment(0f, measure.length * fraction, segment, true)
        canvas.drawPath(segment, paint)
    }
}
