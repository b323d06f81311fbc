/*
 * RelativeLayout counterpart of PercentFrameLayout, reading the same PercentLayout ratio attribute
 * to fix the height as width divided by ratio.
 */
package com.brisavex.base.view.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.brisavex.base.R

class PercentRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private var ratio = 0f

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PercentLayout).apply {
            ratio = getFloat(R.styleable.PercentLayout_ratio, 0f)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Width 600 with ratio 0.75f gives an exact height of 800; toInt truncates any fraction,
        // and a ratio of 0 keeps the incoming spec.
        val heightSpec = if (ratio != 0f) MeasureSpec.makeMeasureSpec(
            (width / ratio).toInt(),
            MeasureSpec.EXACTLY
        ) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

}
