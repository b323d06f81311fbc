package com.brisavex.trend

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.chrisbanes.photoview.PhotoView
import com.brisavex.base.R
import com.brisavex.base.view.LoadingView
import com.bumptech.glide.request.target.Target as ImageTarget
class PhotoGlideRequestListener(
        private val loadingView: LoadingView,
        private val photoView: PhotoView
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: ImageTarget<Drawable>?, isFirstResource: Boolean): Boolean {
        loadingView.hide()
        photoView.setImageResource(R.mipmap.ic_family_default_avatar)
        return true
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: ImageTarget<Drawable>?,
                                 dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        loadingView.hide()
        return false
    }

}
