package com.brisavex.user.model.entity

import com.brisavex.base.model.entity.IEntity

/**
 * @des  我的连麦等消息的包装类
 */
data class AttentionEntity(
    val type: Int = 1,//1-我的连麦，2-关注我的好友
   val myAttentionEntity: MyAttentionEntity? = null
) : IEntity
