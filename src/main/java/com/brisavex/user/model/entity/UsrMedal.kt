package com.brisavex.user.model.entity

import androidx.annotation.Keep

import com.brisavex.model.entity.IEntity

/** 我的勋章
 * @param channel 公会
 * @param desc 备注
 * @param name 名称
 * @param photo 图片
 * @param shortName 缩写
 * @param status 状态
 * @param totalLevel 总共等级
 * @param levelMap 每个等级对应的图片
 */
@Keep
data class UsrMedal(
    val channel: String? = null,
    val desc: String? = null,
    val gmtCreated: Long? = null,
    val gmtModified: Long? = null,
    val identityId: Int? = null,
    val levelMap: Map<String, String>? = null,
    val name: String? = null,
    val photo: String? = null,
    val shortName: String? = null,
    val startLevel: Int? = null,
    val status: Int? = null,
    val totalLevel: Int? = null,
    val type: Int? = null
) : IEntity
