/*
 * Holds one emoji record, plus checked and editing flags declared in the body, which keeps them
 * out of equals, hashCode and copy.
 */
package com.brisavex.nim.emoticon

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

/**
 * 表情
 */
@Keep
data class EmojiInfo(

        // 表情地址
        val addr: String? = null,

        // 表情id
        val emojiId: Long = 0,

        val tag: String = "",

        val name: String = "",

        val index: Int = 0


) : IEntity {

    /**
     * 是否选中标记
     */
    var checked: Boolean = false

    /**
     * 是否编辑中
     */
    var isEditing: Boolean = false


    /**
     * Splits on every comma without trimming, e.g. "a, b" gives "a" and " b".
     */
    fun getListTag(): List<String> {
        return tag.split(",")
    }

}
