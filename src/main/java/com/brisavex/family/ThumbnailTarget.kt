/*
 * Receives the decoded bitmap for one picked photo and stores its width/height ratio in the
 * activity's photoRatios at position, using 0.0 for zero height. It then shows the image in the
 * rounded view. GIF paths are loaded again through Glide directly into the view. Bitmaps over 2 MB
 * go through BitmapResizer, and smaller ones are set as they are.
 */
package com.brisavex.family

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gcssloop.widget.RCImageView
import com.brisavex.library.rxjava.SchedulerTransformer
import com.brisavex.base.util.BitmapUtil
import io.reactivex.Single
import io.reactivex.functions.Consumer

class ThumbnailTarget(
        private val position: Int,
        private val path: String,
        private val imageView: RCImageView,
        private val activity: PublishPhotoActivity,
        size: Int
        ) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap?, glideAnimation: Transition<in Bitmap>?) {
        if (resource != null) {
            //设置宽高比
            activity.photoRatios[position] = if (resource.height == 0) 0.0 else resource.width.toDouble() / resource.height.toDouble()
            //如果是gif
            if (BitmapUtil.isGif(path)) {
                activity.glideRequests?.load(path)?.into(imageView)
                //如果图片占用内存大于2MB则进行压缩
            } else if (resource.allocationByteCount > 1024 * 1024 * 2) {
                // For example, a 4000×3000 ARGB_8888 bitmap takes 48,000,000 bytes, above
                // 2,097,152. It is compressed with size 2048, and the subscriber sets the result,
                // or the original bitmap if compression returned null.
                Single.create(BitmapResizer(resource, 2048))
                        .compose(SchedulerTransformer())
                        .subscribe(Consumer {
                            imageView.setImageBitmap(it)
                        })
            } else {
                imageView.setImageBitmap(resource)
            }
        }
    }
}
