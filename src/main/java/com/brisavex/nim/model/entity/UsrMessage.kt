/*
 * Describes one user message record as a data class implementing IEntity, with an optional target
 * user and message object; only readFlag can be changed after construction.
 */
package com.brisavex.nim.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

@Keep
data class UsrMessage(
    val id: Long,
    val identify: Int,
    val price: Int,
    val priceType: Int,
    var readFlag: Int,
    val status: Int,
    val targetUid: Long,
    val timestamp: Long,
    val type: Int,
    val uid: Long,
    val text: String,
    val targetType: Int,
    val targetId: Long,
    val timeTemp: String,
    val targetDesc: String,
    val target: UserInfoEntity?,
    val `object`: MessageObject?
) : IEntity
