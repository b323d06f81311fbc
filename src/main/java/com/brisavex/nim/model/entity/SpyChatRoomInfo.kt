package com.brisavex.nim.model.entity

import androidx.annotation.Keep

/**
 * @description 角色接口返回的聊天室消息
 **/
@Keep
data class SpyChatRoomInfo(
    val chatRoom: String,
    val owner: Long,
    val roomId: String,
    val status: Int,
)
