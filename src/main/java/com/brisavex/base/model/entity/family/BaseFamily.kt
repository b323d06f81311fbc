/*
 * Stores a family as a Room row in base_family, keeping nested data as JSON strings, and builds a
 * FamilyEntity from it. convertEntity first copies the fields by serializing this object with
 * toJson and reading the text back as a FamilyEntity. It then replaces member, attributes, family
 * type and owner with objects parsed from their JSON columns. Members come from baseMemberList,
 * which Room does not persist, so it must be set before conversion for members to be filled.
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
 * 家族本地数据库表
 */
@Entity(tableName = "base_family")
open class BaseFamily : IEntity {
    @PrimaryKey
    var familyId: Long = 0
    var level: Int = 0
    var callNumber: Int = 0
    var activeLevel: Int = 0
    var levelRank: Int = 0
    var activeLevelRank: Int = 0
    var totalSignFlag: Int = 0
    var visitorNumber: Int = 0
    var manifesto: String? = null
    var name: String? = null
    var photo: String? = null
    var hot: Long = 0
    var intEssence: Int = 0
    var intHolderFamily: Int = 0
    var expireCallTime: Int = 0
    var roomId: String? = null
    var chatBackground: String? = null
    var announce: String? = null
    var receptionFlag: Int = 0
    var attentionAmount: Long = 0 //关注数量
    var totalAmount: Int = 0
    var requestFlag: Int = 0
    var circleNum: Int = 0
    var color: String? = null
    var background: String? = null
    var ownUid: Int = 0
    var holderNum: Int = 0
    var userNum: Int = 0
    var memberJson: String? = null
    var createTime: String? = null
    /**
     * Defaults to the wall-clock time, in milliseconds, at which this object is constructed.
     */
    var lastCallTimeStamp: Long = System.currentTimeMillis()
    var recruitmentAnnounce: String? = null
    var typeId: Long = 0
    var attributesJson: String? = null
    var familyTypeJson: String? = null
    var info: String? = null
    var joinMode: Int = 0
    var provision: Int = 0

    @Expose(serialize = false, deserialize = false)
    @Ignore
    var baseMemberList: List<BaseTeamMember>? = null
    var ownerJson: String? = null

    fun convertEntity(): FamilyEntity {
        val selfJson = toJson()
        // If serialization gives null or blank text, a default FamilyEntity is used instead, so
        // the result is never null.
        val entity = (if (selfJson.isNullOrBlank()) null else gson.fromJson(selfJson, FamilyEntity::class.java))
            ?: FamilyEntity()
        val memberEntityJson = memberJson
        // Each JSON column is parsed only when it is non-blank; a null or blank column leaves the
        // target null. These assignments overwrite whatever the copy put in those fields.
        entity.member =
            if (memberEntityJson.isNullOrBlank()) null else gson.fromJson(memberEntityJson, FamilyEntity.Member::class.java)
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
        // A null baseMemberList leaves members null. Otherwise each BaseTeamMember is converted in
        // list order.
        entity.members = baseMemberList?.map { it.convertEntity() } as ArrayList<FamilyEntity.Member>?
        val ownerJsonEntity = ownerJson
        entity.owner = if (ownerJsonEntity.isNullOrBlank()) null else gson.fromJson(ownerJsonEntity, UserInfoEntity::class.java)
        // The integer flags go to the entity's setters after the copy, as the last step before
        // returning.
        entity.setIsEssence(intEssence)
        entity.setIsHolderFamily(intHolderFamily)
        return entity
    }
}
