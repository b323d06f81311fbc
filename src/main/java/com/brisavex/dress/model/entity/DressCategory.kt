/*
 * Holds one category's items under an integer type, recomputes the isMySex-filtered view on every
 * read, and flags types for random recommendation.
 */
package com.brisavex.dress.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity

/**
 * 衣橱类别
 */
@Keep
data class DressCategory(
        val dressType: Int,
        var dressList: MutableList<VirtualDressEntity>
) : IEntity {

        val availableDressList: List<VirtualDressEntity>
                get() {
                        // A new list is built on each read, so it follows later edits to dressList
                        // or a reassignment of it.
                        val list = mutableListOf<VirtualDressEntity>()
                        dressList.forEach {
                                if (it.isMySex()) {
                                        list.add(it)
                                }
                        }
                        return list
                }

        /**
         * This is true for every type except 4 and 10, so type 4 gives false.
         */
        fun isUnableForRandomRecommend() = dressType != 4 && dressType != 10
}
