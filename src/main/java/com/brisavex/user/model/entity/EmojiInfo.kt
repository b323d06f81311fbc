package com.brisavex.user.model.entity

import androidx.annotation.Keep

import com.brisavex.model.entity.IEntity

/**
 *   desc   : 表情专辑内每个表情的详细信息
 */
@Keep
data class EmojiInfo(
        // 图片地址
        val addr: String? = null,
        // 表情id
        val emojiId: Long? = null,
        // 在专辑里的位置
        val index: Int? = null
) : IEntity {

    // 选中
    var checked: Boolean = false

    // 正在编辑
    var isEditing: Boolean = false
}
