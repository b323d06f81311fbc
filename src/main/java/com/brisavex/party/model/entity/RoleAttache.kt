/*
 * Holds one attachment's id, type, display text and loaded content, with content and text mutable.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.model.entity.IEntity

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
data class RoleAttache(
    var attach: String?,// 文本文件加载后的内容
    val attachId: Long, // 附件ID
    var text: String,    // 文件显示的名字
    val type: Int
) : IEntity
