/*
 * Room table row for one reception-group member, with its profile and identity list kept as JSON
 * strings. convertEntity rebuilds a FamilyEntity.Member by sending this object through gson, which
 * carries over fields with matching names. It then decodes the two JSON string fields on their
 * own.
 */
package com.brisavex.base.model.entity.family

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.ListParameterizedType
import com.brisavex.base.util.gson
import com.brisavex.base.util.toJson

/**
 * @describe 接待组成员 基本实体
 */
@Entity(tableName = "base_team_member")
class BaseTeamMember : IEntity {
    var uid: Long = 0L//成员唯一id
    /**
     * Rows are keyed by the local memberId, not by uid.
     */
    @PrimaryKey()
    var memberId: Long = 0L//本地入库id
    var roomId: String = ""//关联表 接待组个体id
    var joinTime: String? = null
    var experience: Int = 0//经验值
    var waterDrop: Int = 0//水滴值
    var role //等级角色 //-1:C位, 0：普通成员
            : Int = 0
    var level: Int = 0
    var remark: String? = null
    var provision: Int = 0 //成员下发雷达收益量
    var familyId: Long = 0L//戚家id
    var receptionId: Long = 0L
    var status: Int = 0
    var visitor //是否来自参团邀请 1是 0否
            : Int = 0
    var memberJson: String? = null
    var lastChatTime: String? = null
    var lastActiveTime: Long = 0
    var identifiesJson: String = ""

    fun convertEntity(): FamilyEntity.Member {
        // A null or blank serialization, or a failed parse, falls back to an empty Member.
        val json = toJson(this)
        val member =
            if (json.isNullOrBlank()) FamilyEntity.Member() else gson.fromJson(
                json,
                FamilyEntity.Member::class.java
            )
                ?: FamilyEntity.Member()
        // A null or blank memberJson leaves member.member null.
        member.member =
            memberJson?.let { if (it.isBlank()) null else gson.fromJson(it, UserInfoEntity::class.java) }
        // identifiesJson holds a JSON list of strings; when it is blank, identifys becomes null
        // rather than an empty array.
        val identifys =
            if (identifiesJson.isBlank()) null else gson.fromJson<List<String>>(
                identifiesJson,
                ListParameterizedType(
                    String::class.java
                )
            )
        member.identifys = identifys?.toTypedArray()
        return member
    }
}
