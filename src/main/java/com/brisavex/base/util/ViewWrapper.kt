/*
 * Exposes a view's layout-param height and width as read/write properties, requesting a new layout
 * after each write.
 */
package com.brisavex.base.util

import android.view.View
import java.io.Serializable


internal class ViewWrapper(private val mView: View) : Serializable {
    var height: Int
        get() = mView.layoutParams.height
        set(height) {
            // Changing layoutParams alone does not resize the view, so requestLayout is needed for
            // the new height to apply.
            mView.layoutParams.height = height
            mView.requestLayout()
        }
    var width: Int
        get() = mView.layoutParams.width
        set(width) {
            mView.layoutParams.width = width
            mView.requestLayout()
        }
}
