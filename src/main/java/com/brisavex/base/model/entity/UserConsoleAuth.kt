package com.brisavex.base.model.entity

import androidx.annotation.Keep

//用户权限
@Keep
data class UserConsoleAuth(
    val authName: String,
    val level: Int
) : IEntity
