package com.brisavex.nim.model.entity

import androidx.annotation.Keep

/**
 * @description 消息抬头
 **/
@Keep
object MessageStatus {

    /** 消息抬头 */
    // 新的消息状态
    const val unread = 0 // 未读
    /**
     * MessageObject.status is a var Int; only 0 (unread) and 1 (read) are defined here.
     */
    const val read = 1 // 已读

    // 类型
    const val typeInteract = 1 // 互动消息
    /**
     * Type, jump-target and price constants all reuse small numbers from 1 upward, so a raw 2
     * means nothing until you know which group it belongs to.
     */
    const val typeNotify = 2 // 通知消息
    const val typeFamily = 3// 家族消息
    const val typeFetter = 4// 关系绑定消息
    const val typeTime = 5 // 跑腿超时消息

    //跳转
    const val targetStory = 1 // 跳转故事详情
    /**
     * Jump targets run 1 to 8 with no gaps; a new target would take 9.
     */
    const val targetFamily = 2 // 跳转家族
    const val targetPartOld = 3// 跳转语音房（老语音房）
    const val targetPart = 4// 跳转语音房
    const val targetMessage = 5 // 跳转系统消息
    const val targetGift = 6 // 跳转礼物
    const val targetPartyRole = 7 // 跳转派对 角色列表
    const val targetSoundRoom = 8//跳转到声音故事主播中心首页

    ///金额类型枚举值：(1:绑定G币; 2:G币;3:钻石; 4:准备棋)
    const val priceBind = 1
    /**
     * These follow the listed order: 1 bound G coins, 2 G coins, 3 diamonds, 4 prepare.
     */
    const val priceCoin = 2
    const val priceDiamond = 3
    const val pricePrepare = 4

    //消息类型
    //消息类型 1001:故事留言；1002：故事给星；1003：故事定位 1004:盲盒评论 1005:盲盒标记 1006:星雨 1007 : 赠送G币 1008：本频道守护 1009：本频道取消守护 1010:赠送神奇道具 1011: 赠送星; 1012:投票打G币 1013：小蜜蜂; 1014:隐身卡;2001：工具收益, 2002：VIP收益，2003 卡片礼品/抽奖, 2004 钻石购买; 2005:盲盒Req, 2006：官方投放红包,  2007:签到红包,  4001:CC申请绑定关系 4002:收到拜师申请 4003:收到收徒申请 ，4005:拜师成功通知 ,4006:收徒成功通知; 2008:他人关闭语音房 2009:离开语音房 2010：风控系统
    const val msgStoryComment = 1001
    /**
     * Message codes are grouped by thousands: 1001 to 1014, 2001 to 2025, 4001 to 4008. Each
     * number must stay unique, or two names would match the same message.
     */
    const val msgStoryStar = 1002
    const val msgStoryLocation = 1003
    const val msgMasqueComment = 1004
    const val msgMasqueTag = 1005
    const val msgStarRain = 1006
    const val msgCoinPresent = 1007
    const val msgGuaidBecome = 1008
    const val msgGuaidLeave = 1009
    const val msgMasquePresent = 1010
    const val msgPresentStar = 1011
    const val msgVoteCoin = 1012
    const val msgAir = 1013
    const val msgMagic = 1014
    const val msgToolGain = 2001
    const val msgVipGain = 2002
    const val msgCardAward = 2003
    const val msgDiamondBuy = 2004
    const val msgMasqueReq = 2005
    const val msgHolderAward = 2006
    const val msgSign = 2007
    const val msgVoiceClose = 2008
    const val msgMasoueQuit = 2009
    const val msgRiskManager = 2010
    /**
     * Codes from 2011 up go past the list above, so the constant names are the only description of
     * them.
     */
    const val msgMasoueCpLoss = 2011
    const val msgPacketRebacktype = 2012
    const val msgRoleReject = 2013
    const val msgAuditReject = 2014
    const val msgRoleRecv = 2015
    const val msgRoleUse = 2016
    const val msgRoleSupple = 2017
    const val msgCoinConsume = 2018
    const val msgCoinRecv = 2019
    const val msgBindConsume = 2020
    const val msgBindGain = 2021
    const val msgMasoueGiveup = 2022
    const val msgVoiceDismiss = 2023
    const val msgDiamondUse = 2024
    const val msgDiamondGain = 2025
    const val msgRelAtionReq = 4001
    const val msgDiscipleRecv = 4002
    const val msgMentorRecv = 4003
    const val msgDiscipleFinish = 4004
    const val msgBecomeDisciple = 4005
    const val msgBecomeMentor = 4006
    const val msgAuthRelationReq = 4007
    const val msgInviteFamilyCircle = 4008//邀请加入家族

}
