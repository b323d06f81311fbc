/*
 * Groups the virtual dress items of one dress type, filters enabled items, and tells whether the
 * type is left out of random matching.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class VirtualDressCategory(val dressType: Int, var dressList: List<VirtualDressEntity>) : IEntity {

    /**
     * Builds a new list of the enabled items in their original order; dressList itself is
     * unchanged.
     */
    fun getAvailableDressList(): List<VirtualDressEntity> {
        val availableList = mutableListOf<VirtualDressEntity>()
        dressList.forEach { item ->
            if (item.enable) {
                availableList.add(item)
            }
        }
        return availableList
    }

    /**
     * 除类型4和10外均不参与随机搭配
     */
    fun isUnableForRandomRecommend(): Boolean {
        return dressType != 4 && dressType != 10
    }

}
