/*
 * Wraps one fixed drawable as a DynamicDrawableSpan, so the spanned text is drawn as that icon.
 */
package com.brisavex.user.adapter

import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan

internal class IconSpan(private val icon: Drawable, verticalAlignment: Int)
    : DynamicDrawableSpan(verticalAlignment) {

    override fun getDrawable(): Drawable {
        return icon
    }
}
