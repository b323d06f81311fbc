/*
 * Summary record implementing IEntity that can carry nested WallSupportEntity rows in list.
 */
package com.brisavex.user.model.entity

import androidx.room.Ignore
import com.brisavex.base.model.entity.IEntity

data class WallSupportTotal(

    @Ignore var uid: Long,
    val nickName: String,
    val photo: String,
    val showType: Int,
    val rank: Int,
    val giftTypeNum: Int,
    val list: List<WallSupportEntity>? = null,
    val diff: Int
) : IEntity
