package com.brisavex.base.view.text

import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan

/**
 * Shows one drawable in a text, aligned to the baseline; its bounds must already be set by the
 * caller for it to render.
 */
class DrawableSpan(private val myDrawable: Drawable) : DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {

    override fun getDrawable(): Drawable {
        return myDrawable
    }
}
