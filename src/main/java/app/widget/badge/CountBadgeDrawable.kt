/*
 * Draws a number as white text on a rounded pill whose width fits that text. The constructor sets
 * the fill and the paint, measures the text once to get the width and works out the text baseline.
 * draw fills the background through GradientDrawable and then paints the text from the left
 * padding.
 */
package app.widget.badge

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable

import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.ViewStyleUtils

/**
 * 靓号徽标小样式
 * @param number 靓号
 */
class CountBadgeDrawable(number: Long) : GradientDrawable() {
	private val height = AppHelper.dp2px(12f)

	private var width = height
	private val text: String = number.toString()
	private val padding = AppHelper.dp2px(3f)
	private val textPaint = Paint()
	private var baselineY: Float

	init {
		shape = RECTANGLE
		cornerRadius = AppHelper.dp2px(10f).toFloat()
		setColor(ViewStyleUtils.parseColorSafe("#FDB961"))

		textPaint.isAntiAlias = true
		textPaint.color = Color.WHITE
		textPaint.typeface = Typeface.DEFAULT
		textPaint.textSize = AppHelper.sp2px(8f).toFloat()
		textPaint.textAlign = Paint.Align.LEFT

		// Padding goes on both sides. For example, text 20.4px wide with 6px padding gives (int)
		// 20.9 + 12 = 32.
		width = (textPaint.measureText(text) + 0.5).toInt() + padding * 2

		val fontMetrics = textPaint.fontMetrics
		// Centres the font's top-to-bottom box vertically within the 12dp height.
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
