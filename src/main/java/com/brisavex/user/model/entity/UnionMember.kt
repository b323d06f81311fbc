/*
 * Data record for one member: an agent uid, name, type, uid and count.
 */
package com.brisavex.user.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class UnionMember(
    val agentUid: Long, // 公会长UID
    val name: String,
    val type: Int,
    val uid: Long, // 用户uid
    val number: Int // 邀请人数
) : IEntity
