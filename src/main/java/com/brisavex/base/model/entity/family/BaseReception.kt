/*
 * Stores a family reception room as a Room row in base_reception, keyed by roomId, with messages,
 * attributes, family type and owner kept as JSON strings. convertEntity copies the fields into a
 * ReceptionEntity through a toJson round trip. It then fills the nested lists and objects from
 * those strings and from the in-memory baseMemberList.
 */
package com.brisavex.base.model.entity.family

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.ListParameterizedType
import com.brisavex.base.util.gson
import com.brisavex.base.util.toJson

/**
 * 家族大厅本地数据库表
 */
@Entity(tableName = "base_reception")
open class BaseReception : IEntity {
    @PrimaryKey
    var roomId: String = ""
    var messageJson: String? = null
    var receptionId: Long = -1
    var groupId: Long = -1
    var level: Int = -1
    var manageId: Long = -1
    var activeLevel: Int = 0
    var userNum: Int = -1
    var name: String = ""
    var chatBackground: String = ""
    var announce: String = ""
    var ownUid: Long = -1
    var joinMode: Int = -1
    var createTime: String = ""
    var familyTypeJson: String? = null

    @Expose(serialize = false, deserialize = false)
    @Ignore
    var baseMemberList: List<BaseTeamMember>? = null
    var ownerJson: String? = null
    var familyId: Long = -1
    var totalAmount: Int = -1
    var attributesJson: String? = null

    fun convertEntity(): ReceptionEntity {
        val selfJson = toJson()
        val entity = (if (selfJson.isNullOrBlank()) null else gson.fromJson(selfJson, ReceptionEntity::class.java))
            ?: ReceptionEntity()

        val attributesEntityJson = attributesJson
        entity.attributes =
            if (attributesEntityJson.isNullOrBlank()) null else
                gson.fromJson<MutableList<FamilyEntity.Attribute>>(
                    attributesEntityJson,
                    ListParameterizedType(FamilyEntity.Attribute::class.java)
                )

        val familyTypeEntity = familyTypeJson
        entity.familyType =
            if (familyTypeEntity.isNullOrBlank()) null else gson.fromJson(familyTypeEntity, FamilyCategory::class.java)
        // Unlike the family conversion, a null baseMemberList gives an empty list here rather than
        // null.
        entity.members = baseMemberList?.map { it.convertEntity() } as ArrayList<FamilyEntity.Member>? ?: arrayListOf()
        val ownerJsonEntity = ownerJson
        entity.owner = if (ownerJsonEntity.isNullOrBlank()) null else gson.fromJson(ownerJsonEntity, UserInfoEntity::class.java)
        val messageList = messageJson
        // Messages are parsed as a list of MemberReceptionMessage; a null or blank messageJson
        // leaves messages null.
        entity.messages =
            if (messageList.isNullOrBlank()) null else gson.fromJson<MutableList<MemberReceptionMessage>>(
                messageList,
                ListParameterizedType(MemberReceptionMessage::class.java)
            )
        return entity
    }
}
