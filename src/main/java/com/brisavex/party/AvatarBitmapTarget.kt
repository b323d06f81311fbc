/*
 * Glide target that passes each loaded avatar bitmap through the activity's createHeartMask and
 * shows the masked result in avatarView.
 */
package com.brisavex.party

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

class AvatarBitmapTarget internal constructor(
    private val avatarView: ImageView,
    private val chooseGirl: ChooseGirlRunnable,
    intRef: Ref.IntRef,
    objectRef: Ref.ObjectRef<*>,
    otherIntRef: Ref.IntRef,
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        avatarView.setImageBitmap(
            chooseGirl.activity.createHeartMask(resource)
        )
    }

    /**
     * Nothing is released on clear, so the view keeps the last masked bitmap it was given.
     */
    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
