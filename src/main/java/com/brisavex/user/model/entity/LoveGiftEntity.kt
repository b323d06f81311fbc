/*
 * Love-gift record with the coin amount, couple ids, time and uid, plus couple and sender details
 * that default to null.
 */
package com.brisavex.user.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.LoveEntity

@Keep
data class LoveGiftEntity(
   val coin: Int = 0,
    val couple: LoveEntity? = null,//双方信息
   val sender: UserInfoEntity? = null,//赠送人信息
   val coupleId: Long = 0,
   val first: Long = 0,
   val second: Long = 0,
   val time: Long = 0,
   val uid: Long = 0
) : IEntity
