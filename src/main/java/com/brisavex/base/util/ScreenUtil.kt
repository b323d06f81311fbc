package com.brisavex.base.util

import android.content.Context

/**
 * Screen measures the dress and shop preview dialogs need.
 */
object ScreenUtil {

    /**
     * Height of the system navigation bar in pixels, from the framework's
     * navigation_bar_height dimen; 0 when the context is null or the dimen is missing.
     */
    @JvmStatic
    fun getNavigationBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }
}
