/*
 * Shows the choose-answer layout, which is inflated into this FrameLayout when the view is built,
 * with constructor overloads for use from code or XML.
 */
package com.brisavex.match.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.brisavex.match.R

class MatchChooseView @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val views = ArrayList<View?>()
        val lottieViews = ArrayList<LottieAnimationView?>()
        val textViews = ArrayList<TextView?>()
        val presenterIndex = ArrayList<Int>()
        val currentIndex = ArrayList<Int>()
        // Passing this as root attaches the inflated views as children of this view.
        inflate(context, R.layout.match_view_choose_answer, this)
    }

    private fun setCurrentState(index: Int) {
    }
}
