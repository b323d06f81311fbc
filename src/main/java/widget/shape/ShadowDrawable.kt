package widget.shape

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/** Theme of the view whose shadow background is being built (set by ShapeHelper before building). */
object ThemeConfig {
    var theme: Resources.Theme? = null
}

/**
 * Rounded background with a soft shadow around it: the shadow fades from [shadowStartColor] at
 * the shape's edge to [shadowEndColor] over [shadowSize] (sides) and [shadowSizeVertical]
 * (top/bottom); the shape inside is filled with [background] for the current state.
 */
class ShadowDrawable(
    private val background: ColorStateList,
    private val corner: Int,
    private val shadowStartColor: Int,
    private val shadowEndColor: Int,
    private val shadowSize: Int,
    private val shadowSizeVertical: Int
) : Drawable() {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        val b = bounds
        val inner = RectF(b.left + shadowSize.toFloat(), b.top + shadowSizeVertical.toFloat(),
            b.right - shadowSize.toFloat(), b.bottom - shadowSizeVertical.toFloat())
        val r = corner.toFloat()
        val colors = intArrayOf(shadowStartColor, shadowEndColor)
        // Sides: linear fades outwards from each edge of the inner shape.
        fun side(rect: RectF, x0: Float, y0: Float, x1: Float, y1: Float) {
            shadowPaint.shader = LinearGradient(x0, y0, x1, y1, colors, null, Shader.TileMode.CLAMP)
            canvas.drawRect(rect, shadowPaint)
        }
        side(RectF(inner.left + r, b.top.toFloat(), inner.right - r, inner.top), 0f, inner.top, 0f, b.top.toFloat())
        side(RectF(inner.left + r, inner.bottom, inner.right - r, b.bottom.toFloat()), 0f, inner.bottom, 0f, b.bottom.toFloat())
        side(RectF(b.left.toFloat(), inner.top + r, inner.left, inner.bottom - r), inner.left, 0f, b.left.toFloat(), 0f)
        side(RectF(inner.right, inner.top + r, b.right.toFloat(), inner.bottom - r), inner.right, 0f, b.right.toFloat(), 0f)
        // Corners: radial fades around each corner's centre.
        val reach = r + maxOf(shadowSize, shadowSizeVertical)
        if (reach > 0) {
            for ((cx, cy) in listOf(inner.left + r to inner.top + r, inner.right - r to inner.top + r,
                    inner.left + r to inner.bottom - r, inner.right - r to inner.bottom - r)) {
                val start = if (reach > 0) r / reach else 0f
                shadowPaint.shader = RadialGradient(cx, cy, reach, colors, floatArrayOf(start, 1f), Shader.TileMode.CLAMP)
                canvas.save()
                canvas.clipRect(if (cx < inner.centerX()) b.left.toFloat() else cx, if (cy < inner.centerY()) b.top.toFloat() else cy,
                    if (cx < inner.centerX()) cx else b.right.toFloat(), if (cy < inner.centerY()) cy else b.bottom.toFloat())
                canvas.drawCircle(cx, cy, reach, shadowPaint)
                canvas.restore()
            }
        }
        fillPaint.color = background.getColorForState(state, background.defaultColor)
        fillPaint.alpha = fillPaint.alpha * shadowPaint.alpha / 255
        canvas.drawRoundRect(inner, r, r, fillPaint)
    }

    override fun isStateful(): Boolean = background.isStateful

    override fun onStateChange(state: IntArray): Boolean {
        invalidateSelf()
        return true
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        shadowPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
