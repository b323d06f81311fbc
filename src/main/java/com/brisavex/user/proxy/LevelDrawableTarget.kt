/*
 * Glide target that labels a TextView with its level and shows the loaded drawable above the text.
 * The text is set only once the image arrives, so a failed load leaves the old label. For example,
 * level 5 gives "LV5".
 */
package com.brisavex.user.proxy

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class LevelDrawableTarget(private val view: TextView, private val level: Int) :
    CustomTarget<Drawable>() {

    @SuppressLint("SetTextI18n")
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.text = "LV$level"
        // The null sides clear any left, right or bottom drawable, and the loaded image keeps its
        // own size.
        view.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null)
    }

    /**
     * Nothing is cleared here, so the last drawable stays on the view.
     */
    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
