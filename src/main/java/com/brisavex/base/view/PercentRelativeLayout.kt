/*
 * A RelativeLayout that applies the same width-to-height rule. The ratio attribute is read in the
 * three-argument constructor, which the two-argument one delegates to. When ratio is non-zero,
 * onMeasure forces an exact height of width / ratio, truncated to an int: a width of 720 and a
 * ratio of 2 give 360. A ratio of 0 leaves the height spec untouched.
 */
package com.brisavex.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.brisavex.base.R

/**
 * 百分比相对布局
 */
class PercentRelativeLayout : RelativeLayout {
    private var ratio = 0f

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout)
        ratio = typedArray.getFloat(R.styleable.PercentLayout_ratio, 0f)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var heightSpec = heightMeasureSpec
        if (ratio != 0f) {
            val height = (width / ratio).toInt()
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
