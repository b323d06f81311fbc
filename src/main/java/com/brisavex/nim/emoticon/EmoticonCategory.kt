/*
 * Describes one emoticon category tab by type, name, icon and sort order. The child items list is
 * attached after construction and is left out of equals and copy.
 */
package com.brisavex.nim.emoticon

import com.brisavex.base.model.entity.IEntity

/**
 * 表情分类
 *
 */
data class EmoticonCategory(
        /**
         * 表情种类，参考 [EmoticonItem]
         */
        val type: Int,
        /**
         * 表情名称
         */
        val name: String,
        /**
         * 表情分类图标
         */
        val iconResId: Int,
        /**
         * 排序
         */
        val order: Int
) : IEntity {

    /**
     * 二级分类
     */
    var items: MutableList<EmoticonItem>? = null

    val isEmoji: Boolean
        get() = type == EmoticonItem.TYPE_EMOJI

    /**
     * Compares against the literal 3, a value none of the type constants in EmoticonItem use.
     */
    val isSticker: Boolean
        get() = type == 3

    val isFavor: Boolean
        get() = type == EmoticonItem.TYPE_FAVOR

}
