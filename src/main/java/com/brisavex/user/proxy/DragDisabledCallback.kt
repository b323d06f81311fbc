/*
 * Allows the AppBarLayout to be dragged in every case, because canDrag always returns true.
 */
package com.brisavex.user.proxy

import com.google.android.material.appbar.AppBarLayout

internal class DragDisabledCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean = true
}
