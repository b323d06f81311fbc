/*
 * Room entity for the base_user table, keyed by uid, holding a user's profile, currency and
 * relation fields. Lists and nested objects are stored as JSON strings so they fit in plain
 * columns. convertEntity builds a UserInfoEntity in two passes. First it round-trips this object
 * through gson to carry over the flat fields. Then it decodes each JSON column into the matching
 * typed field. The string columns must be filled before conversion, since they are the only source
 * for those typed fields.
 */
package com.brisavex.base.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.util.ListParameterizedType
import com.brisavex.base.util.gson
import com.brisavex.base.util.toJson

@Entity(tableName = "base_user")
class BaseUser : IEntity {
    var weekStatus: Int = 0 //周星状态
    var monthEnd: String? = null //月星过期时间
    var weekEnd: String? = null //周星结束时间
    var memberBagsJson: String? = null
    var city: String? = null
    var prov: String? = null
    var inviteCode: String? = null
    var role: Int = 0
    var monthStatus: Int = 0 //月星状态
    var coin: Int = 0
    var bindCoin: Int = 0
    var diamond: Int = 0
    var vipExperience: Int = 0
    var identifiesJson: String? = null
    var matchNote: String? = null
    var source: Int = 0
    var hotFlag: Int = 0
    var popular: Int = 0 //圈外人气值
    var rich: Int = 0 //圈内财富
    var spirit: Int = 0 //圈内灵力
    var guardUid: Long = 0 //圈内守护用户对应的uid
    var guardCoin: Int = 0 //圈内守护金额
    var relationStatus: Int = 0
    var vipStatus: Int = 0
    var userType: Int = 0
    var encryptStatus: Int = 0
    var note: String? = null //邀请码粉丝备注
    var socialValue: Int = 0 //邀请码社交值
    var idCode: Int = 0
    var mark: Int = 0
    var ownName: String? = null
    var relationName: String? = null
    var relationIdentifiesJson: String? = null
    var relationLevel: Int = 0
    var identityArrangesJson: String? = null
    var experience: Int = 0
    var frameBagJson: String? = null
    var mentorFlag: Int = 0
    var vipEnd: String? = null //vip到期时间
    var expireTime: Long = 0L
    var holderEnergy: Float = 0f //持有能量
    var voiceFile: String? = null //音频文件
    var voiceLength: Int = 0

    /**
     * uid starts at -1 until a real value is assigned, and rows with the same uid share one
     * primary key.
     */
    @PrimaryKey
    var uid: Long = -1

    var nickName: String = ""
    var photo: String = ""
    var relationIdentity: String = "" //身份标签关系
    var birthday: String = ""
    var age: Int = -1
    var phone: String = ""
    var loginType: Int = -1
    var sex: Int = 1
    var status: Int = 1
    var registerTime: Long = 0
    var neteaseToken: String = ""
    var neteaseAccid: String = ""
    var aliasName: String = "" //别名
    var nationCode: String? = null
    var relationChart: Int = 1
    var groupName: String = "" //我的分组
    var groupId: Long = -1 //我的分组id

    fun convertEntity(): UserInfoEntity {
        // Serializes this object and reads it back as UserInfoEntity, so every field whose name
        // and type match on both classes is copied in one step.
        val json = toJson(this)
        var infoEntity = if (!json.isNullOrBlank()) {
            gson.fromJson(json, UserInfoEntity::class.java)
        } else {
            null
        }
        // When the serialized text is null or blank, or gson returns null, an empty UserInfoEntity
        // is used so the assignments below always have a target.
        if (infoEntity == null) {
            infoEntity = UserInfoEntity()
        }
        // Each column is decoded on its own, and a null or blank column yields null rather than an
        // empty list. That null replaces whatever the round trip may have put in the field.
        infoEntity.memberBags = if (!memberBagsJson.isNullOrBlank()) {
            gson.fromJson(memberBagsJson, ListParameterizedType(ProductEntity::class.java))
        } else {
            null
        }
        infoEntity.frameBag = if (!frameBagJson.isNullOrBlank()) {
            gson.fromJson(frameBagJson, ProductEntity::class.java)
        } else {
            null
        }
        infoEntity.identifies = if (!identifiesJson.isNullOrBlank()) {
            // identifies and identityArranges come from separate columns but share the Identifie
            // element type.
            gson.fromJson(identifiesJson, ListParameterizedType(UserInfoEntity.Identifie::class.java))
        } else {
            null
        }
        infoEntity.identityArranges = if (!identityArrangesJson.isNullOrBlank()) {
            gson.fromJson(identityArrangesJson, ListParameterizedType(UserInfoEntity.Identifie::class.java))
        } else {
            null
        }
        infoEntity.relationIdentifys = if (!relationIdentifiesJson.isNullOrBlank()) {
            // Relation identifiers are decoded as a plain list of strings.
            gson.fromJson(relationIdentifiesJson, ListParameterizedType(String::class.java))
        } else {
            null
        }
        return infoEntity
    }
}
