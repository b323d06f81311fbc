/*
 * Describes a wardrobe type tab with its two icons; the unread state is not stored but asked of
 * DressManager on each read.
 */
package com.brisavex.dress.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.dress.model.DressManager

/**
 * 衣橱类型
 */
@Keep
data class DressType(
        val typeId: Long,
        val iconUrl: String,
        val selectedIconUrl: String,
        val dressType: Int
):IEntity {
        val hasUnread: Boolean
        get() = DressManager.isDressUnread(dressType, null)

        val isSuitCategory :Boolean get() = dressType == 13
}
