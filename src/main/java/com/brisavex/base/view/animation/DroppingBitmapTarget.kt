/*
 * Serves as the into() target for DroppingView's Glide bitmap request, whose listener takes the
 * bitmap. Both overrides have empty bodies, so nothing is displayed.
 */
package com.brisavex.base.view.animation

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.OooOOOO.OooO0OO_2
import com.bumptech.glide.request.transition.Transition

/**
 * DroppingView 加载位图时使用的目标，不做任何显示，
 * 仅用作加载位图使用。
 *
 */
class DroppingBitmapTarget : OooO0OO_2<Bitmap>() {
    override fun ˊ(placeholder: Drawable?) {
    }

    override fun ʼ(resource: Bitmap, transition: Transition<in Bitmap>?) {
    }
}
