/*
 * Describes a couple link between users fUid and sUid, with optional profiles and ring; its
 * methods compare against UserManager.getUid2() to find the current user's side.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.UserManager

@Keep
data class LoveEntity(
    val background: String = "",
    val coupleId: Long = 0L,
    val fUid: Long = 0L,
    val icon: String = "",
    val identify: Int = 0,
    val note: String = "",
    val recvTime: Long = 0L,
    val sUid: Long = -1L,
    val status: Int = 0,
    var value: Long = 1L,
    val first: UserInfoEntity? = null,
    val second: UserInfoEntity? = null,
    val ring:RingEntity? =null
) : IEntity {
    /** 是否与当前用户相关 */
    fun isMyLove() = fUid == UserManager.getUid2() || sUid == UserManager.getUid2()
    /**
     * A coupleId of 0, the default, marks no link.
     */
    fun isValid() = coupleId > 0L
    /** 对方id */
    fun getOtherUid() = if (fUid == UserManager.getUid2()) sUid else fUid

    /**
     * Matches on first.uid rather than fUid; if first is null, the comparison fails and null is
     * returned.
     */
    fun getOtherUser() = if (first?.uid == UserManager.getUid2()) second else first
}
