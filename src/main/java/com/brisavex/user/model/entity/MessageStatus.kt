package com.brisavex.user.model.entity

import androidx.annotation.Keep

/**
 *   desc   : 消息类型
 */
@Keep
object MessageStatus {

    // 已读
    const val read = 1

    // 未读
    const val unread = 0

    // 类型 互动消息
    const val typeInteract = 1

    // 类型 通知消息
    const val typeNotify = 2

    // 类型 家族
    const val typeFamily = 3

    // 类型 羁绊
    const val typeFetter = 4

    // 资源目标 故事
    const val targetStory = 1

    // 资源目标 家族
    const val targetFamily = 2

    // 资源目标 部落
    const val targetPartOld = 3

    // 资源目标 部落
    const val targetPart = 4

    // 资源目标 消息
    const val targetMessage = 5

    // 资源目标 礼物
    const val targetGift = 6

    // 资源目标 房间角色
    const val targetPartyRole = 7

    // 资源目标 声音圈房间
    const val targetSoundRoom = 8

    // 价格 绑定妖晶
    const val priceBind = 1

    // 价格 妖币
    const val priceCoin = 2

    // 价格 妖晶
    const val priceDiamond = 3

    // 价格 妆饰
    const val pricePrepare = 4

    // 故事评论
    const val msgStoryComment = 1001

    // 故事点赞
    const val msgStoryStar = 1002

    // 故事定位
    const val msgStoryLocation = 1003

    // 面具评论
    const val msgMasqueComment = 1004

    // 面具标注
    const val msgMasqueTag = 1005

    // 面具送星
    const val msgStarRain = 1006

    // 面具赠送
    const val msgCoinPresent = 1007

    // 面具成为守护
    const val msgGuaidBecome = 1008

    // 面具放弃守护
    const val msgGuaidLeave = 1009

    // 面具心动宣言赠送
    const val msgMasquePresent = 1010

    // 针对故事赠送星星
    const val msgPresentStar = 1011

    // 道具获得
    const val msgToolGain = 2001

    // 会员获得
    const val msgVipGain = 2002

    // 卡牌获得
    const val msgCardAward = 2003

    // 缈能获得
    const val msgDiamondBuy = 2004

    // 面具被牵手
    const val msgMasqueReq = 2005

    // 面具持有
    const val msgHolderAward = 2006

    // 语音签名审核通过
    const val msgSign = 2007

    // 语音匹配对方挂断
    const val msgVoiceClose = 2008

    // 你已与对方解除羁绊
    const val msgMasoueQuit = 2009

    // 预存厉鬼警告
    const val msgRiskManager = 2010

    // 与{xxx}已竭血。已解除羁绊
    const val msgMasoueCpLoss = 2011

    // 邀约红包返妖币
    const val msgPacketRebacktype = 2012

    // 拒绝获得特权
    const val msgRoleReject = 2013

    // 语音签名审核拒绝
    const val msgAuditReject = 2014

    // 用户角色获得
    const val msgRoleRecv = 2015

    // 用户角色使用
    const val msgRoleUse = 2016

    // 获得角色服装
    const val msgRoleSupple = 2017

    // 消费妖币
    const val msgCoinConsume = 2018

    // 获得妖币
    const val msgCoinRecv = 2019

    // 消费绑定妖晶
    const val msgBindConsume = 2020

    // 获得绑定妖晶
    const val msgBindGain = 2021

    // 拒绝邀约
    const val msgMasoueGiveup = 2022

    // 解散语音房间
    const val msgVoiceDismiss = 2023

    // 消费妖晶
    const val msgDiamondUse = 2024

    // 获得妖晶
    const val msgDiamondGain = 2025

    // 关系邀约
    const val msgRelAtionReq = 4001

    // 收到徒弟邀约
    const val msgDiscipleRecv = 4002

    // 收到师傅邀约
    const val msgMentorRecv = 4003

    // 羁绊关系已到期
    const val msgDiscipleFinish = 4004

    // 徒弟已成为你的师兄妹
    const val msgBecomeDisciple = 4005

    // 师傅已成为你的同门
    const val msgBecomeMentor = 4006

    // 家族签到
    const val msgFamilySign = 3001

    // 家族补种 loveHelp
    const val msgFamilyProvision = 3002

    // 家族加入 创建申请
    const val msgFamilyCreate = 3003

    // 家族加入 加入申请
    const val msgFamilyJoin = 3004
}
