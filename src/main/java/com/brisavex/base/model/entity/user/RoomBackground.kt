package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * 房间背景
 */
@Keep
data class RoomBackground(
    val backgroundId: Long,
    val backgroundPhoto: String,
    val backgroundEffect: String,
    val type: Int,
    var check: Boolean,
    val status: Int
) : IEntity
