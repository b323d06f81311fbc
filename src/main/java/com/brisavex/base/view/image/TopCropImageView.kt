/*
 * Scales the drawable to cover the whole view and aligns it to the top, recomputing the image
 * matrix each time the view's frame is set.
 */
package com.brisavex.base.view.image

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class TopCropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        // MATRIX is required; any other scale type would ignore the matrix built in setFrame.
        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        if (drawable == null) {
            return super.setFrame(l, t, r, b)
        }
        val matrix = imageMatrix
        val scaleX = (r - l).toFloat() / drawable.intrinsicWidth
        val scaleY = (b - t).toFloat() / drawable.intrinsicHeight
        // Taking the larger factor fills both dimensions and crops the overflow; e.g. a 100x200
        // view with a 50x50 drawable gives scaleX 2 and scaleY 4, so it uses 4.
        var scale = if (scaleX > scaleY) {
            scaleX
        } else {
            scaleY
        }
        matrix.setScale(scale, scale, 0F, 0F)
        // Height-driven scaling centres the overflow horizontally. In the 100x200 example the
        // scaled width is 200, so the shift is -50. Width-driven scaling adds no vertical shift,
        // which keeps the top edge.
        if (scale == scaleY) {
            matrix.postTranslate(-(scale * drawable.intrinsicWidth - (r - l)) / 2, 0F)
        }
        imageMatrix = matrix
        return super.setFrame(l, t, r, b)
    }
}
