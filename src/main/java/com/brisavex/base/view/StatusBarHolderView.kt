/*
 * Empty view that takes the width its parent offers and at most the status bar's height, so it
 * reserves space under the status bar.
 */
package com.brisavex.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.brisavex.base.library.AppHelper

class StatusBarHolderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The layout preview measures normally instead of asking AppHelper for the status bar
        // height.
        if (isInEditMode)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        else {
            super.onMeasure(
                widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(
                    AppHelper.getStatusBarHeight(), View.MeasureSpec.AT_MOST
                )
            )
        }
    }
}
