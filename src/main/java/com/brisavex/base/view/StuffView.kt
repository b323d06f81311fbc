/*
 * Holds at most one StuffItem view. attach adds the item once and calls its onAttached, and
 * dispatch later forwards arguments to that item's onDispatch.
 */
package com.brisavex.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class StuffView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var currentStuff: StuffItem? = null
    val hasChild: Boolean
        get() = childCount > 0

    fun attach(
        stuffItem: StuffItem?,
        params: LayoutParams? = null,
        os: Array<Any>? = null
    ) {
        // Ignored while any child exists, so a second attach does nothing.
        if (hasChild) return
        stuffItem ?: return
        currentStuff = stuffItem
        // The view is sized with the given params if any, else with this view's own width and
        // height, else with default params.
        if (params != null) {
            addView(stuffItem.view, params)
        } else if (layoutParams != null) {
            addView(stuffItem.view, layoutParams.width, layoutParams.height)
        } else {
            addView(stuffItem.view)
        }
        stuffItem.onAttached(os)
    }

    fun dispatch(os: Array<Any>?) {
        currentStuff?.onDispatch(os)
    }

    interface StuffItem {
        val view: View
            get() = this as View

        fun onAttached(os: Array<Any>?) {}
        fun onDispatch(os: Array<Any>?)
    }
}
