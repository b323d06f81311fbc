/*
 * A Glide bitmap target whose ready and cleared callbacks do nothing, so a loaded bitmap reaches
 * its caller only through the request's listener.
 */
package com.brisavex.base.anim.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DroppingBitmapTarget : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
