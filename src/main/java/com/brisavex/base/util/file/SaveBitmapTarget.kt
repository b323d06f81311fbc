/*
 * Receives an image loaded through Glide, watermarks it when screenshot is set, writes it to
 * imageUri with FileUtil.saveBitmap and emits that Boolean; a recycled bitmap or a failed load
 * emits false.
 */
package com.brisavex.base.util.file

import com.bumptech.glide.request.target.SimpleTarget as ImageTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.brisavex.base.util.BitmapUtil
import io.reactivex.ObservableEmitter

class SaveBitmapTarget internal constructor(private val screenshot: Boolean, private val imageUri: Uri?, private val emitter: ObservableEmitter<Boolean>) :
    ImageTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
        val saved = if (!resource.isRecycled) {
            val bitmap = if (screenshot) BitmapUtil.addWatermark(resource) else resource
            FileUtil.saveBitmap(bitmap, null, imageUri)
        } else false
        // For the image-loading branch of saveToSystemAlbum this is the only emission, so the
        // caller's callback depends on it.
        emitter.onNext(saved)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        emitter.onNext(false)
    }
}
