/*
 * Draws the image clipped to a rounded rectangle over the whole view when a radius is set, then
 * strokes a border when the color is not transparent and the width is positive. Each setter stores
 * its value and invalidates, so onDraw uses it on the next frame, and no border shows until
 * setBorderColor gives a visible color.
 */
package com.brisavex.base.view.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view with rounded corners ([setRoundRadius], in pixels) and an optional border drawn
 * along its edge ([setBorderColor], [setBorderWidth]).
 */
open class GVRoundmageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var roundRadius = 0f
    private var borderColor = Color.TRANSPARENT
    /**
     * Defaults to 2dp in pixels, for example 6 at density 3; setBorderWidth replaces it with raw
     * pixels.
     */
    private var borderWidth = 2f * resources.displayMetrics.density
    private val clipPath = Path()
    private val rect = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    fun setRoundRadius(radius: Int) {
        roundRadius = radius.toFloat()
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        invalidate()
    }

    fun setBorderWidth(width: Int) {
        borderWidth = width.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        if (roundRadius > 0f) {
            clipPath.reset()
            clipPath.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW)
            // The clip applies only to the image, and restoring lets the border draw unclipped.
            canvas.save()
            canvas.clipPath(clipPath)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
        if (borderColor != Color.TRANSPARENT && borderWidth > 0f) {
            borderPaint.color = borderColor
            borderPaint.strokeWidth = borderWidth
            val half = borderWidth / 2
            // Insetting by half the stroke keeps the border within the view: a 100x100 view with
            // width 4 strokes the rect 2 to 98, and with no radius uses 48, a circle.
            rect.inset(half, half)
            // Without a corner radius the border follows the round avatar the image is cut to.
            val radius = if (roundRadius > 0f) roundRadius else Math.min(rect.width(), rect.height()) / 2
            canvas.drawRoundRect(rect, radius, radius, borderPaint)
        }
    }
}
