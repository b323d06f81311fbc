package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

/**
 * <p>房间背景</p>
 *
 */
@Keep
data class RoomBackground (
    val backgroundId:Long,
    val backgroundPhoto:String,
    val backgroundEffect:String,
    val type:Int,
    var check:Boolean,
    val status:Int
):IEntity
