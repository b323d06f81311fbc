/*
 * One supporter entry implementing IEntity; every field is required and non-null, with no
 * defaults.
 */
package com.brisavex.user.model.entity

import com.brisavex.base.model.entity.IEntity

data class WallSupportEntity(
    val nickName: String,
    val photo: String,
    val rankNum: Int,
    val showType: Int,
    val startNum: Int,
    val typeNum: Int,
    val uid: Long
) : IEntity
