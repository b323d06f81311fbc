/*
 * Open, mutable record of a followed user, holding tag data, profile fields and the current room
 * record, all filled after construction. A blank nickName reads as 用户 followed by the uid.
 */
package com.brisavex.user.model.entity

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.RoomRecord

open class MyAttentionEntity : IEntity {
    /**
     * 标签id
     */
    var tagId = 0L

    /**
     * 标签类型
     */
    var tagType = 0

    /**
     * 当前状态
     */
    var userRecord: RoomRecord? = null

    /**
     * 标签名
     */
    var tagName = ""

    /**
     * 用户uid
     */
    var uid = -1L

    /**
     * 昵称
     */
    var nickName: String = ""
        get() = if (field.isNotBlank()) field else "用户$uid"

    /**
     * 头像
     */
    var photo: String = ""

    /**
     * True only when userRecord exists and its recordType is 2.
     */
    fun isJoiningParty() = userRecord?.recordType == 2
}
