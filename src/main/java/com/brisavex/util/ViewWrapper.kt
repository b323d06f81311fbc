/*
 * Changes a view's layout width and height through plain properties, with each setter requesting a
 * new layout so the new size takes effect.
 */
package com.brisavex.util

import android.view.View
import java.io.Serializable

internal class ViewWrapper(private val mView: View) : Serializable {

    var width: Int
        get() = mView.layoutParams.width
        set(width) {
            mView.layoutParams.width = width
            mView.requestLayout()
        }

    var height: Int
        get() = mView.layoutParams.height
        set(height) {
            mView.layoutParams.height = height
            mView.requestLayout()
        }
}
