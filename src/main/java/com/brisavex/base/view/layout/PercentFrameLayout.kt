/*
 * Fixes this frame's height from its measured width and the ratio attribute (width divided by
 * height); the default ratio of 0 keeps the parent's height spec.
 */
package com.brisavex.base.view.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.brisavex.base.R

/**
 * Des: 用来配置宽高比例
 */
class PercentFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var ratio = 0f // 宽高比

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PercentLayout).apply {
            ratio = getFloat(R.styleable.PercentLayout_ratio, 0f)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Width 1080 with ratio 1.5f gives an exact height of 720; the width spec itself passes
        // through unchanged.
        val heightSpec = if (ratio != 0f) MeasureSpec.makeMeasureSpec(
            (width / ratio).toInt(),
            MeasureSpec.EXACTLY
        ) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
