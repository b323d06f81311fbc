/*
 * Represents one chat-room message and derives from it the display name, the message kind and the
 * icon shown beside the sender. msgType selects the kind, roleType and memberIndex select the
 * icon, and value carries the payload, which may be a MsgChat. masterLevel and isHighDance are
 * copied from the current room in MaskProxy when the object is constructed, so they keep the room
 * state of that moment. memberIndex starts at -1 and must be set afterward for seat icons and
 * isGamer to apply.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.party.R
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage

/**
 * <p>派对消息
 */
@Keep
data class PartyMessage(
    var msgType: Int,
    var value: Any? = null,
    var uid: Long = -1L,
    var name: String = "",
    val avatar: String = "",
    var sex: Int = 1,
    val age: Int = -1,
    /**
     * 角色类型: 0游客；1：主持; 2：管理; 3：嘉宾;
     */
    val roleType: Int = 0,
    val messageId: String = "",
    var level: Int = 0,
    var prettyNumber: Long = 0L,
    /**
     * 是否是最新的消息
     */
    var isNew: Boolean = false
) : IEntity {

    var masterLevel =
        PartyRoomManage.instance.roomEntity.owner.highMasterLevel

    /**
     * true：高阶模式
     */
    val isHighDance = PartyRoomManage.instance.roomEntity.isTypeInteract
    var memberIndex = -1

    /**
     * 游客没有头像
     */
    fun getLeftIconRes(): Int {
        // Checks run in order: a master in high mode gets a level icon for levels 0 to 4 and the
        // generic master icon for any other level. Anyone else, including a master outside high
        // mode, with memberIndex 1 to 6 gets a seat icon: boy when sex is 1, girl for any other
        // sex. Then come managers, then a transparent placeholder. Example: roleType 1, high mode,
        // masterLevel 7 yields mask_ic_master.
        return if (isMaster && isHighDance && masterLevel == 0) {
            R.mipmap.mask_ic_master_level_0
        } else if (isMaster && isHighDance && masterLevel == 1) {
            R.mipmap.mask_ic_master_level_1
        } else if (isMaster && isHighDance && masterLevel == 2) {
            R.mipmap.mask_ic_master_level_2
        } else if (isMaster && isHighDance && masterLevel == 3) {
            R.mipmap.mask_ic_master_level_3
        } else if (isMaster && isHighDance && masterLevel == 4) {
            R.mipmap.mask_ic_master_level_4
        } else if (isMaster && isHighDance) {
            R.mipmap.mask_ic_master
        } else if (memberIndex == 1) {
            if (isBoy) R.mipmap.mask_ic_boy_mike_1 else R.mipmap.mask_ic_girl_mike_1
        } else if (memberIndex == 2) {
            if (isBoy) R.mipmap.mask_ic_boy_mike_2 else R.mipmap.mask_ic_girl_mike_2
        } else if (memberIndex == 3) {
            if (isBoy) R.mipmap.mask_ic_boy_mike_3 else R.mipmap.mask_ic_girl_mike_3
        } else if (memberIndex == 4) {
            if (isBoy) R.mipmap.mask_ic_boy_mike_4 else R.mipmap.mask_ic_girl_mike_4
        } else if (memberIndex == 5) {
            if (isBoy) R.mipmap.mask_ic_boy_mike_5 else R.mipmap.mask_ic_girl_mike_5
        } else if (memberIndex == 6) {
            if (isBoy) R.mipmap.mask_ic_boy_mike_6 else R.mipmap.mask_ic_girl_mike_6
        } else if (isManager) {
            R.mipmap.mask_ic_manger
        } else {
            R.mipmap.ic_transparency
        }
    }

    val isValidMsg: Boolean
        get() {
            val value = value
            // Photo messages, chat payloads that are not game type, and any non-null non-chat
            // payload are valid; a non-photo message with a null value is not. The local copy lets
            // the smart casts work on the mutable property.
            return isPhotoMsg || value is MsgChat && !value.isGameType() || value != null && value !is MsgChat
        }

    val chatText: String?
        get() {
            if (value is MsgChat) {
                return (value as? MsgChat)?.content
            }
            return null
        }

    /**
     * 显示的用户名，名字为空白时使用uid
     */
    val fullName: String
        get() {
            // A blank name such as "  " falls back to 用户 plus the uid, so uid 42 gives 用户42.
            return if (name.isBlank()) "用户$uid" else name
        }

    /**
     * 是否为图片
     */
    val isPhotoMsg: Boolean
        get() = msgType == 4

    /**
     * 是否是普通的聊天消息
     */
    val isChatMsg: Boolean
        get() = msgType == 0

    val isScore: Boolean
        get() = msgType == 3129

    val isAttention: Boolean
        get() = msgType == 3126
    val isSelf: Boolean
        get() = (uid == UserManager.instance.getUid2())

    /**
     * 是否是游客
     */
    val isWatcher: Boolean
        get() = roleType == 0
    val isMaster: Boolean
        get() = roleType == 1
    val isManager: Boolean
        get() = roleType == 2
    /**
     * A seated member counts as a gamer even when roleType is not 3, because any memberIndex of 0
     * or above qualifies.
     */
    val isGamer: Boolean
        get() = roleType == 3 || memberIndex >= 0

    val isBoy: Boolean
        get() = sex == 1
    val isGirl: Boolean
        get() = sex == 2


}
