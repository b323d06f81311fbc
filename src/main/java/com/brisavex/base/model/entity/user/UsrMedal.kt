/*
 * Describes a medal: its names, image, type, level range and a table that maps each level to its
 * starting threshold. Every field is nullable and defaults to null, so an instance can still be
 * built when fields are missing.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * The thresholds in levelMap are strings, so they must be turned into numbers before they are
 * compared. In the example map, level 2 runs from 12345 to 23455, just below level 3's start.
 */
@Keep
data class UsrMedal(
    val channel : String? = null,

    val desc : String? = null,

    /**
     * 创建时间
     */
    val gmtCreated : Long? = null,

    /**
     * 更新时间
     */
    val gmtModified : Long? = null,

    /**
     * 勋章id
     */
    val identityId : Int? = null,

    /**
     * 等级字典
     * ex : {1:"10000"，2:"12345"， 3:"23456", 4:"111111"}
     * key是：等级，value是：每一个等级对应的起始值。
     * 解析意思为，该等级最小起始值为key，总值为value
     * 例如：  2:"12345"，表示勋章等级为2的等级范围是从12345到23455
     */
    val levelMap : Map<String, String>? = null,

    /**
     * 勋章名字
     */
    val name : String? = null,

    /**
     * 勋章图片地址
     */
    val photo : String? = null,

    val shortName : String? = null,

    /**
     * 勋章起始等级
     */
    val startLevel : Int? = null,

    /**
     * 目前数据都是 默认为1，表示该勋章已经创建实例
     */
    val status : Int? = null,

    /**
     * 勋章总等级
     */
    val totalLevel : Int? = null,

    /**
     * 1表示是个体勋章，2表示团组勋章。
     */
    val type : Int? = null
): IEntity
