/*
 * Holds the other party's uid, sex, nickname, photo and netAccid as an IEntity.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity

data class RelationInfoExt(
    // 对方uid
    val uid: Long? = 0,
    val sex: Int? = 0,
    // 昵称
    val nickName: String?,
    // 头像
    val photo: String?,
    // 网易云Id
    val netAccid: String?,
) : IEntity
