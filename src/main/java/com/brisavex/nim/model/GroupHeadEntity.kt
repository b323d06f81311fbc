package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity

/**
 * 文件名称：GroupHeadEntity
 */
data class GroupHeadEntity(
    var groupNumber: Int = 0,
    var groupName: String = "",
    var groupType: Boolean = false
) : IEntity
