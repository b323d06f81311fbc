/*
 * Draws a thick round-capped ring with a gap at the bottom. A faint 290-degree track is painted
 * first, and a white arc proportional to progress is drawn over it. animateProgress drives the
 * private setter through an ObjectAnimator and a custom Property, and each step invalidates the
 * view so onDraw repaints. Any running animation is cancelled when a new one starts and when the
 * view leaves the window.
 */
package com.brisavex.user.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Property
import android.view.View
import android.view.animation.LinearInterpolator
import com.brisavex.library.ResourceHelper

class OvalView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val paint = Paint()
    private var progress: Int = 0
    private var animator: ObjectAnimator? = null

    init {
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = ResourceHelper.dpToPx(10F).toFloat()
    }

    /**
     * The animator in animateProgress calls this setter through a Property, and each call
     * redraws the ring.
     */
    private fun setProgress(value: Int) {
        progress = value
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting by half the stroke width keeps the full stroke inside the view bounds instead
        // of being clipped at the edges.
        val rectF = RectF(
            paint.strokeWidth / 2,
            paint.strokeWidth / 2,
            width.toFloat() - paint.strokeWidth / 2,
            height.toFloat() - paint.strokeWidth / 2
        )
        paint.color = ResourceHelper.getColor(com.brisavex.user.R.color.white_trans_4d)
        // Angles run clockwise from three o'clock, so the track goes from 125° to 415° (that is,
        // 55°). This leaves a 70° gap centred on the bottom.
        canvas.drawArc(rectF, 125f, 290f, false, paint)
        paint.color = Color.WHITE
        // Multiplying by 2.9 maps 0–100 onto the 290° track, so 50 gives a sweep of 145° and 100
        // fills the whole track.
        canvas.drawArc(rectF, 125f, progress * 2.9f, false, paint)
    }

    fun animateProgress(progress: Int) {
        animator?.cancel()
        // Every call animates up from 0, not from the currently shown value, so the ring always
        // replays from empty.
        animator = ObjectAnimator.ofInt(this, object : Property<OvalView, Int>(Int::class.javaObjectType, "progress") {
            override fun get(view: OvalView): Int = view.progress
            override fun set(view: OvalView, value: Int) {
                view.setProgress(value)
            }
        }, 0, progress)
        // Values below 50 take 500 ms; larger values take 250 + 5 × progress, so 50 gives 500 ms
        // and 100 gives 750 ms.
        animator?.duration = if (progress < 50) 500L else 250 + 5L * progress
        animator?.interpolator = LinearInterpolator()
        animator?.start()
    }
}
