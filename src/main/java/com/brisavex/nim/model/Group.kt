package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity

/**
 * 内容摘要：IM群组
 */
data class Group(
    var groupId: Long = -1,
    var groupName: String = "",
    var groupType: String = ""
) : IEntity
