package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.model.entity.IEntity

/**
 * Describe: 答题人信息
 *
 */
@Keep
data class PartyTaskMember(
    /**
     * 奖励骨朵数
     */
    val bindCoin: Int,
    /**
     * 所在市
     */
    val city: String,
    /**
     * 骨朵数
     */
    val coin: Int,
    /**
     * 经验
     */
    val experience: Int,
    /**
     * 黄钻是否到期
     */
    val hotFlag: Int,
    /**
     * 维一标识号
     */
    val idCode: Int,
    /**
     * 导师标识 0：非导师 1：正常导师 2：整容导师
     */
    val mentorFlag: Int,
    /**
     * 是否进入月贡献榜 0/未 1/已进入
     */
    val monthStatus: Int,
    /**
     * 用户昵称
     */
    val nickName: String,
    /**
     * 用户头像
     */
    val photo: String,
    /**
     * 所在省
     */
    val prov: String,
    /**
     * 对应的房间角色
     */
    val role: PartyRole,
    /**
     * 性别 0/未知 1/男 2/女
     */
    val sex: Int,
    /**
     * 用户id
     */
    val uid: Long,
    /**
     * 用户简介
     */
    val userDesc: String,
    /**
     * 用户类型 1:普通用户 2:系统用户
     */
    val userType: Int,
    /**
     * vip截止时间
     */
    val vipEnd: String,
    /**
     * user怪兽等级
     */
    val vipExperience: Int,
    /**
     * vip状态 0:非vip 1:vip
     */
    val vipStatus: Int,
    /**
     * 贡献周榜状态
     */
    val weekStatus: Int
) : IEntity
