package com.brisavex.base.view.text

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.StringUtil
import com.brisavex.view.ss.SuperTextView
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget as ImageTarget
import ui.drawable.CenteredImageSpan
import java.util.regex.Pattern

/**
 * 带有图片标签的TextView
 */
class RichSuperTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : SuperTextView(context, attrs, defStyle) {
    /**
     * 加载图片span并通过回调的方式更新UI
     */
    private fun loadSpanImage(url: String, drawable: DelegatingBitmapDrawable, textSize: Int) {
        // Requests a square of three times the text size; if getCurrentLoader returns null nothing
        // is loaded and the placeholder stays empty.
        AppHelper.getCurrentLoader()?.asBitmap()
            ?.load(StringUtil.resizeImageUrl(url, textSize * 3, textSize * 3))
            ?.override(textSize * 3)
            ?.centerInside()
            ?.into(object : ImageTarget<Bitmap>(){
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Height is fixed to the text size and width follows the aspect ratio: with
                    // textSize 40 and a 120x60 bitmap, radio is 2 and both drawables get bounds
                    // 80x40.
                    val radio = resource.width * 1f / resource.height
                    val bitmapDrawable = BitmapDrawable(resources, resource)
                    bitmapDrawable.setBounds(0, 0, (textSize * radio).toInt(), textSize)
                    drawable.setBounds(0, 0, (textSize * radio).toInt(), textSize)
                    drawable.setDelegate(bitmapDrawable)
                    drawable.invalidateSelf()
                    invalidate()
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

            })
    }

    /**
     * 设置富文本的Text，仅支持网络图片标签和本地资源图片标签
     */
    fun setRichText(text: String) {
        val textSize = this.textSize.toInt()
        val spannableString = SpannableString(text)
        val matcher = Pattern.compile("\\[[^]]+]").matcher(text)
        while (matcher.find()) {
            val textTag = matcher.group()
            // Only the http and https prefixes are handled as a remote image; other tags stay as plain text.
            if (textTag.startsWith("[http://") || textTag.startsWith("[https://")) {
                //创建占位符实现图片异步加载
                val bitmapDrawable = DelegatingBitmapDrawable()
                spannableString.setSpan(CenteredImageSpan(bitmapDrawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val url = textTag.substring(1, textTag.length - 1)
                loadSpanImage(url, bitmapDrawable, textSize)
            } else if (textTag.startsWith("[drawable://")) {
                val drawableId = textTag.substring(12, textTag.length - 1)
                val drawable = AppHelper.getDrawable(drawableId.toInt())
                drawable.setBounds(0, 0, (textSize * (drawable.intrinsicWidth * 1f / drawable.intrinsicHeight)).toInt(), textSize)
                spannableString.setSpan(CenteredImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        setText(spannableString)
    }

    /**
     * Draws nothing until setDelegate supplies the real drawable, which lets the span be placed
     * before the image exists.
     */
    private class DelegatingBitmapDrawable: BitmapDrawable() {
        private var mDelegate: Drawable? = null

        fun setDelegate(delegate: Drawable?) {
            mDelegate = delegate
        }

        override fun draw(canvas: Canvas) {
            mDelegate?.draw(canvas)
        }
    }

}
