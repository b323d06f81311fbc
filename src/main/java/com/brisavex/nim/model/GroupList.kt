package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity

/**
 * 文件名称：GroupList
 * 内容摘要：群列表
 */
data class GroupList(var list: List<Group>) : IEntity
