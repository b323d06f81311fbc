/*
 * Draws an ImageSpan's drawable so that its middle lines up with the midpoint between the font's
 * ascent and descent lines.
 */
package ui.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/**
 * Image span that draws its drawable vertically centered in the line of text.
 */
class CenteredImageSpan : ImageSpan {
    constructor(context: Context, @DrawableRes imageRes: Int) : super(context, imageRes)

    constructor(drawable: Drawable) : super(drawable) {
        // Bounds are taken from the drawable's intrinsic size, because draw reads bounds.bottom as
        // the image height.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }

    override fun draw(
            canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int,
            paint: Paint
    ) {
        drawable?.let {
            val fm = paint.fontMetricsInt
            // centerY holds twice the text midpoint. With baseline y=100, ascent -40 and descent
            // 10 it is 170, so the midpoint is 85. A 20 px tall drawable then gets transY 75 and
            // spans 75 to 95.
            val centerY = y + fm.descent + y + fm.ascent
            val transY = centerY / 2 - it.bounds.bottom / 2
            canvas.save()
            canvas.translate(x, transY.toFloat())
            it.draw(canvas)
            canvas.restore()
        }
    }
}
