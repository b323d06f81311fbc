/*
 * Rebuilds a vertical column of views from parsed rich text on each setRichText call. Parts with
 * an image address become full-width ImageViews loaded by Glide, and the others become TextViews.
 */
package com.brisavex.base.view.text.rich

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import richtext.RichTextUtils

/**
 * Shows a rich text (see [RichTextUtils]) as a column of text blocks and full-width images; a
 * tap on an image hands its address to the click callback.
 */
class RichTextContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun setRichText(content: String?, onImageClick: ((String) -> Unit)? = null) {
        // Old blocks are removed first, so each call replaces the content rather than appending to
        // it.
        removeAllViews()
        // This is an 8 dp gap in pixels, e.g. 16 at density 2, set above every block including the
        // first.
        val gap = (8 * resources.displayMetrics.density).toInt()
        for (part in RichTextUtils.parse(content)) {
            val url = part.imageUrl
            if (url != null) {
                val image = ImageView(context)
                // adjustViewBounds lets the wrap-content height follow the image's aspect ratio at
                // full width.
                image.adjustViewBounds = true
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.topMargin = gap
                addView(image, params)
                Glide.with(image).load(url).into(image)
                // With no callback, a tap on the image does nothing.
                image.setOnClickListener { onImageClick?.invoke(url) }
            } else {
                val text = TextView(context)
                text.text = part.text
                val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.topMargin = gap
                addView(text, params)
            }
        }
    }
}
