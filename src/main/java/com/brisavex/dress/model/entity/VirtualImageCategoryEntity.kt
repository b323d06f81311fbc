/*
 * Describes a dress category by type code with unselected and selected icon URLs. Its derived
 * flags are recomputed on every read.
 */
package com.brisavex.dress.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.dress.model.VirtualDressManager

@Keep
data class VirtualImageCategoryEntity(
    val typeId: Long,

    /**
     * 未选中icon
     */
    val iconUrl: String,

    /**
     * 选中icon
     */
    val selectedIconUrl: String,

    /**
     * 分类
     */
    val dressType: Int
) : IEntity {
    /**
     * Queries VirtualDressManager on each read, so the value follows the manager's current state.
     */
    val hasUnread: Boolean
        get() = VirtualDressManager.hasUnreadDressesOfType(dressType)

    /**
     * True only when dressType is 13.
     */
    val isSuitCategory: Boolean
        get() = dressType == 13
}
