package com.brisavex.user.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * @property agent UnionMember 自己是代理，这里为自己的信息
 * @property member UnionMember 自己不是代理，这是自己的代理信息
 */
@Keep
data class MineUnion(
    val agent: UnionMember?,//是不是代理
    val member: UnionMember?,//当前代理的代理
) : IEntity
