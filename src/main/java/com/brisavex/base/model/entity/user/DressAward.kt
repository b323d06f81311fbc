/*
 * Describes an award with its dress configs, deriving three flags from one mutable status code.
 */
package com.brisavex.base.model.entity.user

import com.brisavex.base.model.entity.IEntity

data class DressAward(
    var status: Int,
    val content: String,
    val awardPhoto: String,
    val title: String,
    val dressConfigList: List<VirtualDressEntity>,
    val expiresTime: String
) : IEntity {

    /**
     * Status 2 is fetchable and 1 means already got; isEnable is true for both and for any other
     * nonzero code.
     */
    val fetchAble: Boolean
        get() = status == 2

    val isGetAward: Boolean
        get() = status == 1

    val isEnable: Boolean
        get() = status != 0

}
