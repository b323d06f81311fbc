/*
 * Holds one task item plus local recording state kept in body properties, which equals and copy
 * ignore. audioUrl and costTime are aliases of address and time.
 */
package com.brisavex.base.model.entity.trend

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

/**
 * 动态征集（任务）条目
 */
@Keep
data class TrendTaskItem(
    var index: Int = -1, // 任务条目序号
    val itemDesc: String = "", // 描述内容
    var itemDuration: Int = 0, // 限制时长
    var itemId: Long = 0, // 任务条目Id
    var itemSex: Int = 1, // 性别(1:男)
) : IEntity {

    var answer: UserInfoEntity? = null
    var uid: Long = 0
    var time: Int = 0

    var status = 0 // 本地状态
        private set

    var localIndex: Int = 0 // 本地Index

    var enable = false // 是否已开启

    // 关联圈子
    val circleId: Int = -1

    var itemIndex = -1
    var itemName: String = "" // 条目名称
    var address: String = "" // 片段地址

    /**
     * A blank stored value falls back to the answer's photo, then to an empty string.
     */
    var avatar: String = ""
        get() = field.takeIf { it.isNotBlank() } ?: answer?.photo ?: ""

    var audioUrl: String
        get() = address
        set(value) {
            address = value
        }

    var costTime: Int
        get() = time
        set(value) {
            time = value
        }

    val isBoy: Boolean
        get() = itemSex == 1

    fun setRecorded(value: Boolean) {
        // Passing true does nothing; only false clears the recording, which makes isRecorded
        // false.
        if (!value) {
            answer = null
            address = ""
            uid = 0
            time = 0
        }
    }

    /**
     * Requires both an answer whose isReal is true and a non-blank address.
     */
    val isRecorded: Boolean
        get() = answer?.isReal == true && address.isNotBlank()
}
