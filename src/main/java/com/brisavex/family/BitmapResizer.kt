package com.brisavex.family

import android.graphics.Bitmap
import com.brisavex.base.util.BitmapUtil
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Emits the bitmap compressed by BitmapUtil with the given size, for use as a Single source.
 */
class BitmapResizer(
        private val bitmap: Bitmap,
        private val size: Int
        ): SingleOnSubscribe<Bitmap> {
    override fun subscribe(e: SingleEmitter<Bitmap>) {
        e.onSuccess(BitmapUtil.compressBitmapToSize(bitmap, size) ?: bitmap)
    }
}
