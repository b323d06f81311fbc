/*
 * Sizes a FrameLayout from its width: when the ratio attribute is non-zero, height is forced to
 * width / ratio; otherwise it measures like a plain FrameLayout.
 */
package com.brisavex.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.brisavex.library.R

/**
 * 自定义比例FrameLayout
 * 主要用于快速设置长宽比
 */

class PercentFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =
        0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Width-to-height ratio read from PercentLayout_ratio; the default of 0 turns the rule off.
     */
    private var ratio: Float = 0F

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout)
        ratio = ta.getFloat(R.styleable.PercentLayout_ratio, 0F)
        ta.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var newHeightMeasureSpec = heightMeasureSpec
        if (ratio != 0F) {
            // EXACTLY pins the height, e.g. width 1080 with ratio 1.5 gives 720 px, with fractions
            // truncated. The width spec's size is used whatever its mode.
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((width / ratio).toInt(), MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
