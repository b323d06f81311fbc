/*
 * Holds a pray cash amount with its photo and asset type, and maps that type to a display label.
 */
package com.brisavex.dress.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class VirtualDressPrayCash(
        val cashPhoto: String,
        /**
         * 资产类型（1=钻石；2=金币；3=银币）
         */
        val cashType: Int,
        val cash: Int
) : IEntity {
    /**
     * Any cashType outside 1 to 3 falls through to an empty label.
     */
    val cashDesc: String get() = when (cashType) {
        1 -> "钻石"
        2 -> "金币"
        3 -> "银币"
        else -> ""
    }
}
