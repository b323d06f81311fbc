/*
 * Gathers small extension helpers: number conversion with a fallback, detaching a View from its
 * parent, span setters for Spannable text, and a list insert that falls back to appending. Each
 * span setter acts only when the start index lies inside the text, and clips the end to the text
 * length, so out-of-range arguments are ignored or shortened. setImageResource loads the drawable
 * through AppHelper and hands it to setImageSpan or setDrawableSpan.
 */
@file:JvmName("SpannableUtilsKt")

package com.brisavex.base.util

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import app.monitor.AnalyticsTracker
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import ui.drawable.CenteredImageSpan
import kotlin.math.min

// [Java] 对象 -> 整数（带默认值）
fun Any?.toIntOrDefault(defaultValue: Int): Int {
    if (this == null) return defaultValue
    // Numbers use Kotlin conversion, so 3.9 gives 3 and a Long outside Int range keeps only its
    // low 32 bits. Other objects are parsed from toString, and a failure such as "4.2" or "12a"
    // returns defaultValue.
    return try {
        when (this) {
            is Int -> this
            is Long -> this.toInt()      // Java (int)long
            is Float -> this.toInt()     // Java (int)float
            is Double -> this.toInt()    // Java (int)double
            else -> Integer.parseInt(this.toString())
        }
    } catch (e: Exception) {
        defaultValue
    }
}

/**
 * -1 is the fallback, so a real -1 can't be told apart from a failed conversion.
 */
fun Any?.toInt() = this.toIntOrDefault(-1)

// [Java] 对象 -> 长整数（带默认值）
fun Any?.toLongOrDefault(defaultValue: Long): Long {
    if (this == null) return defaultValue
    return try {
        when (this) {
            is Long -> this
            is Int -> this.toLong()      // Java (long)int
            is Float -> this.toLong()    // Java (long)float
            is Double -> this.toLong()   // Java (long)double
            else -> java.lang.Long.parseLong(this.toString())
        }
    } catch (e: Exception) {
        defaultValue
    }
}

fun Any?.toLong() = this.toLongOrDefault(-1)


// [Java] 从父容器中移除 View（安全操作）
fun View.removeFromParent() {
    // A View with no parent, or with a parent that isn't a ViewGroup, is left alone; an exception
    // from removeView is reported, not rethrown.
    try {
        (parent as? ViewGroup)?.removeView(this)
    } catch (e: Exception) {
        AnalyticsTracker.reportException(e)
    }
}

// [Java] 给 Spannable 设置加粗效果（范围自动保护）
fun Spannable.setBold(start: Int, length: Int) {
    // On "hello" (length 5), setBold(3, 10) bolds indices 3 to 4 because the end is clipped to 5;
    // setBold(5, 1) does nothing, since 5 is outside the indices.
    if (start in this.indices && length > 0) {
        this.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            min(start + length, this.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

// [Java] 设置 Spannable 点击事件
fun Spannable.setClickableSpan(
    start: Int,
    length: Int,
    color: Int = Int.MAX_VALUE,
    hasUnderline: Boolean = false,
    onClick: ResultCallback<Void?>
) {
    if (start in this.indices && length > 0) {
        this.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Int.MAX_VALUE means keep the paint's colour; the underline flag is always set
                // from hasUnderline.
                if (color != Int.MAX_VALUE) ds.color = color
                ds.isUnderlineText = hasUnderline
            }

            override fun onClick(widget: View) {
                onClick.onResult(null)
            }
        }, start, min(start + length, this.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

// [Java] 设置 Spannable 文字颜色
fun Spannable.setForegroundColor(color: Int, start: Int, length: Int) {
    if (start in this.indices && length > 0) {
        this.setSpan(
            ForegroundColorSpan(color),
            start,
            min(start + length, this.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

// [Java] 给 Spannable 设置图片
fun Spannable.setImageResource(id: Int, start: Int, imageSpan: Boolean = true) {
    if (imageSpan) {
        setImageSpan(CenteredImageSpan(AppHelper.getDrawable(id)), start)
    } else {
        setDrawableSpan(AppHelper.getDrawable(id), start)
    }
}

// [Java] 把一个 Drawable 插入到指定位置（用于在文字中插入图片）
fun Spannable.setDrawableSpan(drawable: Drawable, index: Int) {
    if (index in this.indices) {
        // Centre alignment is used only from Android Q on; older versions align to the bottom.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ImageSpan.ALIGN_CENTER
        } else {
            ImageSpan.ALIGN_BOTTOM
        }
        // Bounds are set to the intrinsic size so the span measures and draws the image at its
        // natural size.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val span = ImageSpan(drawable, flag)
        setSpan(span, index, min(index + 1, this.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

// [Java] 把一个 ImageSpan 插入到指定位置（常用于插入 emoji、图标等）
fun Spannable.setImageSpan(span: ImageSpan, index: Int) {
    if (index in this.indices) {
        setSpan(span, index, min(index + 1, this.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

// [Java] 设置 Spannable 绝对字体大小（单位：dp）
fun Spannable.setAbsoluteSize(size: Int, start: Int, length: Int) {
    if (start in this.indices && length > 0) {
        this.setSpan(
            AbsoluteSizeSpan(size, true),
            start,
            min(start + length, this.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

// [Java] 安全插入数据
fun <T> MutableList<T>.addSafely(position: Int, data: T) {
    // Any position at or past the current size appends at the end: on a list of 3, positions 3 and
    // 7 both add last.
    if (this.size > position) this.add(position, data) else this.add(data)
}
