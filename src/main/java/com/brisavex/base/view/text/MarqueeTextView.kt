/*
 * Forces single-line, endlessly repeating marquee scrolling. TextView only scrolls a marquee when
 * focused or selected, so isFocused always reports true and every setText posts a selection so
 * that scrolling starts once the text is laid out.
 */
package com.brisavex.base.view.text

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

/**
 * 跑马灯展示效果的TextView
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        //设置单行显示
        setSingleLine()
        //设置文字结尾显示的省略号为跑马灯效果(横向滚动，类似走马灯)
        ellipsize = TextUtils.TruncateAt.MARQUEE
        //设置无限横向滚动
        marqueeRepeatLimit = -1
    }


    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        //控件重绘之前调用开始滚动
        post {
            this.isSelected = true
        }
    }

    override fun isFocused(): Boolean {
        return true
    }

}
