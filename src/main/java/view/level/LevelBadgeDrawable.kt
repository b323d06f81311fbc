/*
 * Draws a rounded badge that reads LV plus the level, filled with a color picked by level band.
 * The constructor fixes the color, text, width and baseline once; draw paints the background and
 * then the text.
 */
package view.level

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable

import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.ViewStyleUtils

/**
 * 等级徽标小样式
 * @param level 等级
 */
class LevelBadgeDrawable(level: Int) : GradientDrawable() {
	private val height = AppHelper.dp2px(12f)

	private var width = height
	private var text: String
	private val padding = AppHelper.dp2px(3f)
	private val textPaint = Paint()
	private var baselineY: Float

	init {
		shape = RECTANGLE
		cornerRadius = AppHelper.dp2px(10f).toFloat()
		// The bands are inclusive: 20 takes the first color and 21 the second. Negative levels and
		// levels above 100 fall to the else color.
		val color = when(level) {
			in 0..20 -> ViewStyleUtils.parseColorSafe("#C0C2C9")
			in 21..40 -> ViewStyleUtils.parseColorSafe("#78E271")
			in 41..60 -> ViewStyleUtils.parseColorSafe("#4FB5FF")
			in 61..80 -> ViewStyleUtils.parseColorSafe("#9094FF")
			in 81..100 -> ViewStyleUtils.parseColorSafe("#FDB961")
			else -> ViewStyleUtils.parseColorSafe("#F77699")
		}

		setColor(color)

		textPaint.isAntiAlias = true
		textPaint.color = Color.WHITE
		textPaint.typeface = Typeface.DEFAULT
		textPaint.textSize = AppHelper.sp2px(8f).toFloat()
		textPaint.textAlign = Paint.Align.LEFT

		text = String.format("LV%d", level)
		// The text width is rounded to the nearest pixel, then padding is added on both sides:
		// 14.6px of text becomes 15 plus twice the padding.
		width = (textPaint.measureText(text) + 0.5).toInt() + padding * 2

		val fontMetrics = textPaint.fontMetrics
		// Centers the font's top-to-bottom box vertically within the fixed height.
		baselineY = height / 2F + ((fontMetrics.bottom - fontMetrics.top) / 2 -
			fontMetrics.bottom)
	}

	override fun draw(canvas: Canvas) {
		super.draw(canvas)
		canvas.drawText(text, padding.toFloat(), baselineY, textPaint)
	}

	override fun getIntrinsicHeight(): Int {
		return height
	}

	override fun getIntrinsicWidth(): Int {
		return width
	}
}
