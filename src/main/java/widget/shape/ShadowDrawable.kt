/*
 * Paints a rounded, state-coloured rectangle with a fading shadow band around it. draw insets the
 * bounds by the two shadow sizes to get the filled inner shape. It then paints four straight
 * gradient strips along the inner shape's sides and a radial gradient at each corner, clipped to
 * that corner's quadrant. Last, it fills the rounded inner shape with the background colour for
 * the current state. The two paints are reused on every draw; setAlpha and setColorFilter change
 * them and ask for a redraw. ThemeConfig holds one nullable theme that is shared process-wide.
 */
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
    /**
     * Null until something assigns it; there is one value for the whole process.
     */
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
        val outer = bounds
        // Example: bounds 0,0,100,60 with shadowSize 8 and shadowSizeVertical 4 give an inner
        // shape of 8,4,92,56.
        val inner = RectF(outer.left + shadowSize.toFloat(), outer.top + shadowSizeVertical.toFloat(),
            outer.right - shadowSize.toFloat(), outer.bottom - shadowSizeVertical.toFloat())
        val radius = corner.toFloat()
        // Index 0 is the colour at the inner edge and index 1 the colour at the outer edge, for
        // both the strips and the corners.
        val colors = intArrayOf(shadowStartColor, shadowEndColor)
        // Sides: linear fades outwards from each edge of the inner shape.
        fun side(rect: RectF, x0: Float, y0: Float, x1: Float, y1: Float) {
            // The gradient runs along one axis only, so the unused coordinate can be 0. CLAMP
            // holds the end colours beyond the two points.
            shadowPaint.shader = LinearGradient(x0, y0, x1, y1, colors, null, Shader.TileMode.CLAMP)
            canvas.drawRect(rect, shadowPaint)
        }
        // Each strip stops a radius short of both corners so that it does not overlap the radial
        // corner fills.
        side(RectF(inner.left + radius, outer.top.toFloat(), inner.right - radius, inner.top), 0f, inner.top, 0f, outer.top.toFloat())
        side(RectF(inner.left + radius, inner.bottom, inner.right - radius, outer.bottom.toFloat()), 0f, inner.bottom, 0f, outer.bottom.toFloat())
        side(RectF(outer.left.toFloat(), inner.top + radius, inner.left, inner.bottom - radius), inner.left, 0f, outer.left.toFloat(), 0f)
        side(RectF(inner.right, inner.top + radius, outer.right.toFloat(), inner.bottom - radius), inner.right, 0f, outer.right.toFloat(), 0f)
        // Corners: radial fades around each corner's centre.
        val reach = radius + maxOf(shadowSize, shadowSizeVertical)
        // RadialGradient rejects a radius that is not positive, so a shape with no corner and no
        // shadow skips the corners.
        if (reach > 0) {
            for ((cx, cy) in listOf(inner.left + radius to inner.top + radius, inner.right - radius to inner.top + radius,
                    inner.left + radius to inner.bottom - radius, inner.right - radius to inner.bottom - radius)) {
                // The fade starts at the rounded edge. Example: radius 10 and shadow 8 give reach
                // 18 and start 10/18, about 0.56.
                val start = if (reach > 0) radius / reach else 0f
                shadowPaint.shader = RadialGradient(cx, cy, reach, colors, floatArrayOf(start, 1f), Shader.TileMode.CLAMP)
                // save and restore keep each corner's clip from narrowing the drawing of the next
                // corner.
                canvas.save()
                // Clips from the corner centre out to the outer bounds, so only the outward
                // quarter of the circle shows. The part inside the shape is painted over by the
                // fill below.
                canvas.clipRect(if (cx < inner.centerX()) outer.left.toFloat() else cx, if (cy < inner.centerY()) outer.top.toFloat() else cy,
                    if (cx < inner.centerX()) cx else outer.right.toFloat(), if (cy < inner.centerY()) cy else outer.bottom.toFloat())
                canvas.drawCircle(cx, cy, reach, shadowPaint)
                canvas.restore()
            }
        }
        // Falls back to the default colour when no entry matches the current state.
        fillPaint.color = background.getColorForState(state, background.defaultColor)
        // The colour just set replaces the paint's alpha, so the alpha from setAlpha is reapplied
        // through shadowPaint. Example: colour alpha 255 with setAlpha(128) gives 255*128/255 =
        // 128.
        fillPaint.alpha = fillPaint.alpha * shadowPaint.alpha / 255
        canvas.drawRoundRect(inner, radius, radius, fillPaint)
    }

    /**
     * Only a stateful list makes the framework deliver state changes here.
     */
    override fun isStateful(): Boolean = background.isStateful

    /**
     * The colour is looked up in draw, so a redraw is all that is needed; returning true reports
     * the change.
     */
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

    /**
     * The shadow fades to its end colour and the fill may be partly transparent, so the drawable
     * is never reported as opaque.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
