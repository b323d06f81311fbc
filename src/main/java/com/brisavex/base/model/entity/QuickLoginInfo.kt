package com.brisavex.base.model.entity

import androidx.annotation.Keep

//登录返回信息
@Keep
data class QuickLoginInfo(
    val phone: String,
    val resultCode: String,
    val smsCode: String,
    val token: String,
    val user: UserInfoEntity?
) : IEntity
