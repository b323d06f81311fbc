/*
 * Immutable data holder for one family group, with its id and owner uid, display text and images,
 * level and activity rankings, member count and circle settings held as integers.
 */
package com.brisavex.family.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class Family(
    val activeLevel: Int,
    val activeLevelRank: Int,
    val announce: String,
    val background: String,// 家族背景
    val circleCommentFlag: Int,
    val circleNum: Int,
    val circlePublishFlag: Int,
    val circleShowFlag: Int,
    val color: String,
    val createTime: String,
    val familyId: Long,
    val familyType: FamilyType,
    val hot: Int,
    val info: String,
    val joinMode: Int,
    val level: Int,
    val levelRank: Int,
    val manifesto: String,
    val name: String,
    val ownUid: Long,
    val photo: String,
    val provision: Int,
    val requestFlag: Int,
    val roomId: String,// 房间ID
    val totalAmount: Int,
    val typeId: Int,
    val userNum: Int
) :IEntity
