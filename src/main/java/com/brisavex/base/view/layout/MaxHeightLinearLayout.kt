package com.brisavex.base.view.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * LinearLayout that grows with its content up to a maximum height (by default 60% of the screen
 * height, like MaxHeightRecyclerView); [setMaxHeight] changes it.
 */
class MaxHeightLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var maxHeight = (context.resources.displayMetrics.heightPixels * 0.6f).toInt()

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An unbounded or larger height is capped AT_MOST the maximum, so shorter content keeps
        // its own height.
        var heightSpec = heightMeasureSpec
        val size = MeasureSpec.getSize(heightSpec)
        if (maxHeight > 0 && (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED || size > maxHeight)) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
