/*
 * Sizes a RelativeLayout from its width: when the ratio attribute is non-zero, height is forced to
 * width / ratio; otherwise the parent's height spec is passed through unchanged.
 */
package com.brisavex.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.brisavex.library.R

/**
 * 自定义比例RelativeLayout
 * 主要用于快速设置长宽比
 */

class PercentRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:
Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Width-to-height ratio from PercentLayout_ratio; 0, the default, disables it.
     */
    private var ratio: Float = 0F

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout)
        ratio = ta.getFloat(R.styleable.PercentLayout_ratio, 0F)
        ta.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Width 600 with ratio 0.75 gives an exact height of 800 px, with fractions truncated. The
        // width size is used whatever the spec's mode.
        val newHeightMeasureSpec = if (ratio != 0F) {
            //高度由宽度和比例确定
            MeasureSpec.makeMeasureSpec((width / ratio).toInt(), MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
