package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

/**
 * 房间的主题
 */
@Keep()
data class RoomTheme(
    val type: Int,
    val name: String,
    val photo: String,
    val markPhoto: String
) : IEntity
