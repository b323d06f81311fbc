package com.brisavex.task.model.entity

import androidx.annotation.Keep

/**
 * Sign-in summary: signDates lists every date already signed.
 */
@Keep
data class UserSignedEntity(
    val continueDay: Int,//总连签
    val vipContinueDay: Int,//vip 连签
    val isFullSign: Int,//是否满月全签 0否 1是
    val signDates:List<String>,//已签到的日期列表
    val awards: List<SignAwardEntity>,
    val winCoin:Int, // 赢币余额
)
