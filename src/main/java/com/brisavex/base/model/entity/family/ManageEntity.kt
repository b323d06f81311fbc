/*
 * Room row for one room's manage data, keyed by roomId, with messages, members and owner kept as
 * JSON text columns. The @Ignore properties parse those columns on first read and cache the
 * result. copy() writes the cached objects back into the columns, so call it after changing them
 * and before saving through ManageDao.insert.
 */
package com.brisavex.base.model.entity.family

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.JsonUtil

@Entity(tableName = "Manage")
class ManageEntity : IEntity {
    @PrimaryKey
    var roomId: Long = -1
    var announce: String = ""
    var manageId: Long = -1
    var chatBackground: String = ""
    var createTime: String = ""
    var familyId: Long = -1
    var joinMode: Int = -1
    var memberJson: String? = null
    var memberReceptionMessageJson: String? = null
    var name: String = ""
    var ownUid: Long = -1
    var ownerJson: String = ""
    var receptionId: Long = -1
    var totalAmount: Int = -1
    var userNum: Int = -1

    @Ignore
    var messages: List<MemberReceptionMessage>? = null
        get() {
            // The field stays null while the JSON is blank, so every read checks the column again
            // until it has content.
            if (field == null) {
                if (!memberReceptionMessageJson.isNullOrBlank()) {
                    field = JsonUtil.fromJson(memberReceptionMessageJson, MessageListTypeToken().type)
                }
            }
            return field
        }

    @Ignore
    var members: List<FamilyEntity.Member> = mutableListOf()
        get() {
            // An empty list counts as not loaded, so a column that parses to an empty list is
            // parsed again on each read.
            if (field.isNullOrEmpty()) {
                if (!memberJson.isNullOrBlank()) {
                    field = JsonUtil.fromJson(memberJson, MemberListTypeToken().type)!!
                }
            }
            return field
        }

    @Ignore
    var owner: UserInfoEntity? = null
        get() {
            if (field == null) {
                if (ownerJson.isNotBlank()) {
                    field = JsonUtil.fromJson(ownerJson, UserInfoEntity::class.java)
                }
            }
            return field
        }

    /**
     * Reading through the getters parses any unloaded column first; empty lists and a null owner
     * leave the stored JSON untouched, so entries cannot be cleared this way.
     */
    fun copy() {

        if (!messages.isNullOrEmpty()) {
            memberReceptionMessageJson = JsonUtil.toJson(messages)
        }

        if (!members.isNullOrEmpty()) {
            memberJson = JsonUtil.toJson(members)
        }

        owner?.apply {
            ownerJson = JsonUtil.toJson(this)
        }
    }

    fun getMember(uid: Long): FamilyEntity.Member? {

        members.forEach {
            if (it.uid == uid) {
                return it
            }
        }
        return null
    }

    fun isSelfIn(): Boolean {
        // Membership is decided by matching this uid against each member's uid; an empty members
        // list yields false.
        val ownerId = UserManager.getUid2()
        members.forEach {
            if (it.uid == ownerId) {
                return true
            }
        }
        return false
    }


}
