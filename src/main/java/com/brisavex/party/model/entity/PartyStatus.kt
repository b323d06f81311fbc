package com.brisavex.party.model.entity

import androidx.annotation.Keep

@Keep
object PartyStatus {

    // 消息内容
    const val typeText = 1//文本
    const val typeVoice = 2//语音

    //消息分类
    const val msgChat = 0//聊天消息
    const val msgTip = 1//系统广播
    const val msgTask = 2//任务消息
    const val msgEnter = 3//进入房间

    // 房间角色
    const val roleUnknow = 0//未分配
    /**
     * These role codes are separate from the room and seat codes, which reuse some of the same
     * numbers.
     */
    const val roleMaster = 1//房主
    const val roleHero = 2//真心话大冒险主持人
    const val roleHeroSit = 3//真心话大冒险主持人上麦
    const val roleGuest = 4//真心话大冒险房主
    const val roleGuestSit = 5//真心话大冒险房主上麦
    const val roleGuestOff = 6//真心话大冒险房主下麦
    const val roleVister = 7//游客

    //房间状态
    const val roomUnknow = 0//未定义
    const val roomReady = 10//准备中
    const val roomGrabBefore = 20//抢答前倒计时
    const val roomGrabing = 21//抢答中
    const val roomGrabAfter = 22//抢答后倒计时
    const val roomQuestioning = 23//问题中
    const val roomQuestionOver = 24//问题结束
    const val roomAnswer = 25//回答中
    const val roomAnswerOver = 26//回答结束
    const val roomAnswerDone = 29//回答完毕
    const val roomChooseGirl = 30//选择女嘉宾
    const val roomChooseDone = 35//选择完成
    const val roomGiveup = 39//放弃回答
    /**
     * Status codes are grouped in tens with gaps left between groups, so code should compare
     * against these names rather than assume consecutive values.
     */
    const val roomAllOff = 80//所有嘉宾下麦
    const val roomBoyLeave = 81//所有男嘉宾退出房间
    const val roomClose = 90//游戏结束

    // 真心话大冒险麦位状态
    const val seatInit = 0//初始状态
    const val seatTaken = 1//占麦
    const val seatReady = 10//准备
    const val seatHandin = 30//声音上传服务器成功
    const val seatClose = 99//游戏结束麦位状态改为关闭
    /**
     * seatOff is 90 but sits after seatClose at 99, so declaration order does not follow numeric
     * order.
     */
    const val seatOff = 90//下麦

    // 个性化话题
    const val topicTruth = 1//真心话
    const val topicSong = 2//点歌
    const val topicAct = 3//表演
    const val topicDraw = 4//画图

    //房间倒计时
    const val timeSeatReady = 20000L//人满后准备无动作下麦
    /**
     * Durations are in milliseconds, so 3000L is three seconds.
     */
    const val timeGrabBefore = 3000L//房间等待时间
    const val timeGrabing = 1500L//抢答
    const val timeGrabingWaiting = 4000L//抢答等待
    const val timeGrabAfter = 2000L//抢答
    const val timeChooseQuestion = 18000L//房间选择问题广播时间
    const val timeChooseGirl = 20000L//房间选择女嘉宾时间
    const val timeAnswer = 28000L//回答问题，采集语音时间
    const val timeAnswerAfter = 6000L//回答问题等待上传时间
    const val timeHandin = 1500L//上传语音等待时间
    const val timeClosePage = 5000L//房间关闭倒计时

    //退出类型
    var exitRoomNormal = false //自愿退出房间无视弹框提示 true

}
