/*
 * Passes text to MoonUtil, which replaces emoticon codes with images, either in a TextView or in
 * text being typed. A null text is shown as empty.
 */
package com.brisavex.nim.emoticon

import android.content.Context
import android.text.Editable
import android.widget.TextView
import com.netease.nim.uikit.business.session.emoji.MoonUtil

/**
 * 文本中的表情展示：把表情码换成表情图后放进 TextView / 输入框
 */
object EmoticonTextHelper {

    /**
     * 展示带表情的文本（会话列表等小尺寸场景，[scale] 为表情缩放比例）
     */
    fun display(context: Context, textView: TextView, text: String?, align: Int, scale: Float) {
        // Only this variant passes a scale to MoonUtil.
        MoonUtil.identifyFaceExpression(context, textView, text ?: "", align, scale)
    }

    /**
     * 展示带表情的文本
     */
    fun setEmoticonText(context: Context, textView: TextView, text: String?, align: Int) {
        MoonUtil.identifyFaceExpression(context, textView, text ?: "", align)
    }

    /**
     * 输入时把 [start] 起 [count] 个字符中的表情码换成表情图
     */
    fun applyEmoticons(context: Context, editable: Editable, start: Int, count: Int) {
        // Only the count characters from start are scanned, so a caller passes just the range that
        // was typed.
        MoonUtil.replaceEmoticons(context, editable, start, count)
    }
}
