package com.brisavex.user.model.entity

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.model.entity.user.BridaRexEntity

/**
 * @des  礼物墙礼物
 */
data class GiftWallEntity(
    val data: GiftEntity,
    val info: UserInfoEntity? = null,
    val totalNumber: Int,
    val magicDetail: BridaRexEntity
) : IEntity
