package com.brisavex.nim.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * Thumbnail of an image or video message (written from its callers in MsgThumbBaseHolder): shows
 * the picture at a path or url decoded to the given size, or a placeholder; the mask drawable
 * (the bubble's round shape) is set as the background.
 */
class MsgThumbImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun loadImage(path: String, width: Int, height: Int, maskId: Int, extension: String?) {
        setBackgroundResource(maskId)
        Glide.with(this).load(path).override(width, height).into(this)
    }

    fun showPlaceholder(resId: Int, maskId: Int) {
        setBackgroundResource(maskId)
        Glide.with(this).clear(this)
        setImageResource(resId)
    }
}
