package com.brisavex.util

import android.view.View

/**
 * View helpers of the older party screens: isFastClick drops a second tap on the same view that
 * comes within [FAST_CLICK_INTERVAL] ms of the one before.
 */
object ViewUtils {

    private const val FAST_CLICK_INTERVAL = 500L

    private var lastClickView: Int = 0
    private var lastClickTime = 0L

    @JvmStatic
    fun isFastClick(view: View?): Boolean {
        val now = System.currentTimeMillis()
        val id = view?.hashCode() ?: 0
        val fast = id == lastClickView && now - lastClickTime < FAST_CLICK_INTERVAL
        lastClickView = id
        lastClickTime = now
        return fast
    }
}
