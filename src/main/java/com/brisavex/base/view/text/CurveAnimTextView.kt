/*
 * Draws one line of text along a path made of a straight run followed by a curved hump. setText
 * measures the text with the configured paint and sizes the straight run so that the run plus the
 * curve roughly match the text width. onDraw rebuilds the path from that length on each draw.
 * Detaching, becoming GONE or calling cancelAnimation cancels the animator when one exists.
 */
package com.brisavex.base.view.text

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper

/**
 * 沿曲线路径绘制文字的View
 */
class CurveAnimTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    private val paint = Paint()
    private val path = Path()
    private val textSize = AppHelper.sp2px(18f).toFloat()
    private val waveLength = AppHelper.dp2px(100f).toFloat()
    private val waveHeight = AppHelper.dp2px(15f).toFloat()

    private var text = ""

    private var textWidth = 0f

    private var lineLength = 0f

    private var baselineY = textSize / 2

    private var animator: ValueAnimator? = null

    /**
     * setText here reads paint and waveLength, so those properties must stay declared above this
     * block or they would still be unset when it runs.
     */
    init {
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        paint.textSize = textSize
        paint.isLinearText = true
        paint.isFakeBoldText = true
        paint.typeface = AppHelper.getFutureFont()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CurveAnimTextView)
        text = typeArray.getString(R.styleable.CurveAnimTextView_animText) ?: ""
        typeArray.recycle()
        setText(text)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (text.isNotBlank()) {
            try {
                path.run {
                    reset()
                    moveTo(0f, baselineY + waveHeight)
                    lineTo(lineLength, baselineY + waveHeight)
                    // With waveCount 1 only i = 0 runs: for textWidth 300 and waveLength 100,
                    // lineLength is 100, the control point is (200, baselineY) and the curve ends
                    // at (300, baselineY + waveHeight).
                    for (i in 0 until waveCount) {
                        val x = lineLength + (i * 2 + 1) * waveLength
                        val y = baselineY + 2 * waveHeight * (i % 2)
                        quadTo(x, y, x + waveLength, baselineY + waveHeight)
                    }
                }
                canvas.drawTextOnPath(text, path, 0f, textSize / 2, paint)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only GONE cancels the animator; INVISIBLE leaves it running.
        if (visibility == View.GONE) {
            animator?.cancel()
        }
    }


    private val waveCount: Int = 1

    fun setText(text: String) {
        this.text = text
        textWidth = paint.measureText(text)
        // Text narrower than two wavelengths gets no straight run, so the curve alone spans 2 *
        // waveLength.
        lineLength = (textWidth - 2 * waveLength).coerceAtLeast(0f)
    }

    /**
     * 取消播放动画
     */
    fun cancelAnimation(){
        animator?.cancel()
    }

}
