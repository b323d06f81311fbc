/*
 * A FrameLayout whose height follows its width through the ratio attribute, which is read once at
 * construction. When ratio is non-zero, onMeasure replaces the height spec with an exact height of
 * width / ratio, truncated to an int: a width of 1080 and a ratio of 1.5 give 720. A ratio of 0,
 * the default when the attribute is absent, keeps the parent's height spec.
 */
package com.brisavex.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.brisavex.base.R

/**
 * 加载具有百分比大小的Frame布局
 */
class PercentFrameLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var ratio = 0f

    init {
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
