/*
 * In-memory model of a family chat room with its members, messages, owner and settings. Which of
 * the group, reception or message-board ids is positive decides the kind of room. getMember looks
 * up members by uid, and both isSelfIn and getTempName build on the member list. convertBase
 * flattens the room into a BaseReception by sending it through JSON. It stores the nested objects
 * as JSON strings and converts each member with this room's roomId.
 */
package com.brisavex.base.model.entity.family

import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.fromJson
import com.brisavex.base.util.toJson

class ReceptionEntity : IEntity {
    /**
     * 接待组id
     */
    var roomId: String = ""

    /**
     * 接待组id
     */
    var receptionId: Long = -1

    /**
     * 家族id
     */
    var familyId: Long = -1

    /**
     * 群聊id
     */
    var groupId: Long = -1

    /**
     * 留言版id
     */
    var manageId: Long = -1

    /**
     * 创建时间
     */
    var createTime: String = ""

    /**
     * 最大接待人数
     */
    var totalAmount: Int = -1

    /**
     * 接待组名称
     */
    var name: String = ""

    /**
     * 族成员
     */
    var members: List<FamilyEntity.Member> = emptyList()

    /**
     * 接待团队群聊的群规
     */
    var announce: String = ""

    /**
     * 家族房间背景
     */
    var chatBackground: String = ""

    /**
     * 留言列表
     */
    var messages: List<MemberReceptionMessage>? = null

    /**
     * 接待组Member活跃度
     */
    var activeLevel: Int = 0

    /**
     * 加入模式
     */
    var joinMode: Int = -1
    var attributes: List<FamilyEntity.Attribute>? = null
    var ownUid: Long = -1

    var owner: UserInfoEntity? = null

    /**
     * 成员数量
     */
    var userNum = -1

    /**
     * 家族禁言级别
     */
    var level = -1
    var familyType: FamilyCategory? = null

    /**
     * Recomputed on every access by scanning members for the current user's uid.
     */
    val isSelfIn: Boolean
        get() = getMember(UserManager.getUid2()) != null

    /**
     * 是否是群聊
     */
    fun isTempGroup(): Boolean {
        // The ids default to -1, so an id at or below zero means the room is not of that kind.
        return groupId > 0
    }

    /**
     * 是否是接待组
     */
    fun isReceptionRoom(): Boolean {
        return receptionId > 0
    }

    /**
     * 是否是留言版
     */
    fun isManageRoom(): Boolean {
        return manageId > 0
    }

    /**
     * 获取族成员
     */
    fun getMember(uid: Long): FamilyEntity.Member? {
        // Returns only the first match and null when no member has that uid.
        return members.firstOrNull { it.uid == uid }
    }

    fun getTempName(): String {
        // A real name is used as is; a blank name or the placeholder "temp" falls through to a
        // name built from the members.
        if (name.isNotBlank() && name != "temp") {
            return name
        }
        var sName = ""
        members.forEach {
            // Joins the nicknames with 、, for example A、B、C.
            sName += (if (sName.isBlank()) "" else "、") + it.member.nickName
        }

        val sbName = StringBuilder()
        // Joined names longer than 12 characters are cut to 9 plus "...": 15 characters of names
        // and 4 members give the first 9 characters followed by "...(4)".
        if (sName.length > 12) {
            sbName.append(sName.substring(0, 9)).append("...(")
        } else {
            sbName.append(sName).append('(')
        }
        sbName.append(members.size).append(')')

        return sbName.toString()
    }

    fun convertBase(): BaseReception {

        // Fields whose names match BaseReception's carry over; a null parse gives an empty
        // BaseReception.
        val baseReception = toJson(this).fromJson(BaseReception::class.java) ?: BaseReception()

        baseReception.attributesJson = toJson(attributes)
        baseReception.familyTypeJson = toJson(familyType)


        // Each member row gets this room's roomId, which links it back to the room.
        val baseMembers = members
            .mapTo(ArrayList(members.size)) { member -> member.convertBase(roomId) }

        baseReception.baseMemberList = baseMembers
        // ownerJson and messageJson are set only when there is an owner or at least one message;
        // otherwise BaseReception's own values stay.
        if (owner != null) {
            baseReception.ownerJson = toJson(owner)

        }
        if (!messages.isNullOrEmpty()) {
            baseReception.messageJson = toJson(messages)
        }
        return baseReception
    }
}
