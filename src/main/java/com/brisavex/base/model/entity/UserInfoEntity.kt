/*
 * Holds one user's profile, with Room annotations on the uid key and the embedded card, and
 * derives display values from it: age, star sign, level icons, VIP tier, relation light and medal
 * checks. Several getters compute on first read and store the result in their backing field. Later
 * reads return that stored value even if birthday, experience or nickname change afterwards. The
 * class feeds an indexable list through IndexableEntity, indexed by aliasName, and converts to
 * BaseUser by a JSON round-trip. Equality and hashing depend on uid alone.
 */
package com.brisavex.base.model.entity

import androidx.room.Embedded
import androidx.room.PrimaryKey
import com.alibaba.fastjson.JSONObject
import com.brisavex.base.R
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.gson
import com.brisavex.base.util.toJson
import java.util.Calendar
import kotlin.math.ceil
import me.yokeyword.indexablerv.IndexableEntity

/**
 * 用户实体类
 */
open class UserInfoEntity : IEntity, IndexableEntity {
    /**
     * Index text comes from aliasName, so reading it can trigger aliasName's first-time lookup and
     * store the result.
     */
    override fun getFieldIndexBy(): String = aliasName

    /**
     * Left empty: the index text is always derived from aliasName, so values the list library
     * pushes in are dropped.
     */
    override fun setFieldIndexBy(indexField: String) {

    }

    override fun setFieldPinyinIndexBy(pinyin: String) {

    }

    var rich: Int = 0 // 财富等级
    var role: Int = 0 // 房间角色
    var roomStatus: Int = 0
    /**
     * String templates print a null province or city as the text "null".
     */
    val location: String
        get() {
            return "$prov $city"
        }
    var isOnline = 0 // 用户是否在线
        private set

    /**
     * Room flattens ExtendCard's columns into this table with a "card_" prefix, so they cannot
     * clash with this class's own column names.
     */
    @Embedded(prefix = "card_")
    var extendCard: ExtendCard? = null

    /**
     * -1 marks an unset user. isReal requires uid > 0, and equals depends on isReal.
     */
    @PrimaryKey
    var uid: Long = -1
    /**
     * A blank stored name reads back as "用户" followed by the uid, e.g. "用户1024". The field itself
     * keeps the blank value.
     */
    var nickName: String = ""
        get() {
            return if (field.isBlank()) {
                "用户$uid"
            } else {
                field
            }
        }
    var photo: String = ""
    var userType: Int = 0
    var spirit: Int = 0
    var relationIdentity: String = ""
    var relationIdentifys: List<String>? = null
    var birthday: String = ""
    var age = -1
        get() {
            // Computes only while the field is still negative and a birthday exists, then stores
            // the result. Example: birthday "1990-05-01" read in 2024 gives 34. A birthday that
            // does not split into three parts leaves -1, and the clamp below raises that to 18. A
            // non-numeric year makes toInt throw.
            if (field < 0 && birthday.isNotBlank()) {
                val strings: List<String> = birthday.split("-")
                if (strings.size == 3) {
                    // 计算从出生年到今年的岁数
                    field = Calendar.getInstance().get(Calendar.YEAR) - strings[0].toInt()
                }
                // 年龄限定在 18 到 120 之间
                if (field > 120) {
                    field = 120
                } else if (field < 18) {
                    field = 18
                }
            }
            return field
        }
    var prettyNo: Long = 0
    var idCode: Int = 0
    var isMatchFilter: Int = 0
        private set
    var prov: String? = null
    var city: String? = null
    var nationCode: String? = null
    var loginType: Int = -1 //登录类型
    var phone: String = ""
    var sex: Int = 1 //1 男 2女
    var vipStatus: Int = 0 //0非vip 1月费vip 2年费vip
    var vipMonthCard: Int = 0
    var vipYearCard: Int = 0
    var vipExperience: Int = 0
    var holder: Int = 0
    var holderEnergy: Float = 0f
    var hotFlag: Int = 0
    var mark: Int = 0
    var guardUid: Long = 0//守护者用户id
    var guardCoin: Int = 0//守护币
    var guarder: UserInfoEntity? = null
    var photoAlbums: List<String>? = null
    var monthEnd: String? = null
    var popular: Int = 0
    var status: Int = 1
    var userRecord: RoomRecord? = null
    var userDesc: String? = null //个人签名

    var experience: Int = 0 //经验值
    var job: String? = null //职业
    var school: String? = null //学校
    var hanhuaCard: Int = 0
    var userTags: List<UserTag>? = null
        get() {
            val list = mutableListOf<UserTag>()
            // Only a list of more than three tags is cut, and the cut copy holds the first three.
            // The stored field keeps the full list, and shorter lists are returned as they are.
            if (field != null && field!!.size > 3) {
                for (index in 0..2) {
                    list.add(field!![index])
                }
                return list
            }
            return field
        }

    class UserTag : IEntity {
        var uid: Long = 0 //用户id
        var id: Long = 0 //标签id
        var startColor: String? = null
        var endColor: String? = null
        var tagName: String? = null
    }

    var note: String? = null
    var matchNote: String? = null
        get() {
            // A non-blank note is wrapped in double quotes for display, so abc reads as "abc".
            // Blank and null values pass through unchanged.
            return if (field?.isNotBlank() == true) {
                "\"$field\""
            } else {
                field
            }
        }
    var matchScore: Int = 0 //与自己的契合度
    var inviteCode: String? = null //邀请码
    var registerTime: Long = 0 //注册时间
    var monthStatus: Int = 0 //是否是月卡
    var source: Int = 0
    var isSend = false
    var memberBags: List<ProductEntity>? = null
    /**
     * 获取指定类型的背包物品
     */
    private fun getUsedBackpack(type: Int): ProductEntity? {
        // If several bag items share a type, the first one in list order wins.
        return memberBags?.firstOrNull { it.type == type }
    }

    var partyDressPhoto: PartyDressPhoto? = null
    var frameBag: ProductEntity? = null


    val dressBg: String get() = partyDressPhoto?.dressBackground ?: ""
    val dressBody: String get() = partyDressPhoto?.dressPersonPhoto ?: ""

    /**
     * Every uid below 10000 counts as system, including the unset default -1.
     */
    val isSystem: Boolean get() = uid < 10000

    /**
     * Calling toString on a present key whose value is null yields the text "null", not a null
     * result.
     */
    val familyColor: String? get() = if (family != null && family!!.containsKey("color")) family!!["color"].toString() else null

    fun setFriendRelation(flag: Boolean) {
        // Writing 0 here also overwrites a relationStatus of 99, which deleted reads.
        relationStatus = if (flag) 1 else 0
    }

    fun convertBase(): BaseUser {
        // Copies the fields that match by name through JSON into BaseUser. An empty serialisation
        // falls back to a default BaseUser.
        val jsonString = toJson(this)
        val baseUser = if (jsonString.isNullOrBlank()) null else gson.fromJson(
            jsonString,
            BaseUser::class.java
        )
        val converBaseUser = baseUser ?: BaseUser()
        // Nested lists are stored separately as JSON strings. Each list is stored only when it is
        // non-empty, so null and empty lists leave the target field untouched.
        if (memberBags?.isNotEmpty() == true) {
            converBaseUser.memberBagsJson = toJson(memberBags)
        }
        frameBag?.let {
            converBaseUser.frameBagJson = toJson(it)
        }
        if (identifies?.isNotEmpty() == true) {
            converBaseUser.identifiesJson = toJson(identifies)
        }
        if (identityArranges?.isNotEmpty() == true) {
            converBaseUser.identityArrangesJson = toJson(identityArranges)
        }
        if (relationIdentifys?.isNotEmpty() == true) {
            converBaseUser.relationIdentifiesJson = toJson(relationIdentifys)
        }
        return converBaseUser
    }

    val simpleJsonObject: JSONObject
        get() {
            val jsonObject = JSONObject()
            // The nickName put here goes through its getter, so a blank name is sent as the
            // "用户uid" fallback.
            jsonObject.put("photo", photo)
            jsonObject.put("neteaseAccid", neteaseAccid)
            jsonObject.put("nickName", nickName)
            jsonObject.put("uid", uid)
            jsonObject.put("vipStatus", vipStatus)
            return jsonObject
        }


    /**
     * 获取当前的个性化聊天气泡
     */
    val currentChatBubble: ProductEntity? get() = getUsedBackpack(2)
    /**
     * 获取当前的个性化麦上悬浮装饰
     */
    val currentHoverDecorate: ProductEntity? get() = getUsedBackpack(3)
    /**
     * 获取当前的个性化头像装饰
     */
    val currentAvatarDecorate: ProductEntity? get() = getUsedBackpack(1)
    val hasAvatarDecorate: Boolean
        get() {
            // Either a type-1 bag item or a frameBag counts as a decoration.
            return currentAvatarDecorate != null || frameBag != null
        }

    ////////////////////////////////////////////////////////////个人主页展示相关 start
    var backgrounds: Array<String>? = null
    var identifies: List<Identifie>? = null
    var identityArranges: List<Identifie>? = null
    var voiceFile: String? = null //语音介绍地址
    var voiceLength: Int = 0 //语音介绍时长

    class Identifie : IEntity {
        var type: Int = 0
        var identifyName: String? = null
            private set
        var uid: Long = 0
            private set
        var level: Int = 0
        var index: Int = 0
    }

    var userConsoleAuth: UserConsoleAuth? = null //实名认证信息
    var constellation: String? = null //星座
        get() {
            // Caches on the first read. Too few birthday parts store "", and a blank birthday
            // keeps null so that a later read can retry. The sign list has 13 entries because late
            // December wraps back to the first sign, Capricorn.
            if (field == null && birthday.isNotBlank()) {
                //星座
                val constellationArr = listOf("摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座",
                    "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座")
                //星座划分结束日期
                val constellationEdgeDay = listOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)
                val birth = birthday.split("-")
                field = when {
                    birth.size < 3 -> ""
                    // A day before the month's edge keeps the sign at index month-1. Otherwise the
                    // sign moves to index month. Example: "1990-03-25" has month 3 and edge 21;
                    // since 25 ≥ 21, index 3 gives 白羊座. "2000-12-25" reaches index 12, which is
                    // 摩羯座.
                    birth[2].toInt() < constellationEdgeDay[birth[1].toInt() - 1] -> //对星座分类
                        constellationArr[birth[1].toInt() - 1]
                    else -> constellationArr[birth[1].toInt()]
                }
            }
            return field
        }
    ////////////////////////////////////////////////////////////个人主页展示相关 end

    var neteaseToken: String = ""
    var neteaseAccid: String = ""
    var userToken: String = ""
    var todaySign: Int = -1
    var continueSignDay: Int = 0
    var relationStatus = 0// 是否是好友（1:好友）
    var relationName: String? = null
    var relationLevel: Int = 0

    /**
     * 好友备注昵称
     */
    var aliasName: String = ""
        get() {
            // The first read asks ServiceGateway for a stored remark and keeps any non-blank
            // answer. If the answer is blank, it falls back to nickName, which is never blank
            // because of its own getter.
            if (field.isBlank()) {
                field = ServiceGateway.getUserName(neteaseAccid, nickName)
            }
            if (field.isBlank()) {
                field = nickName
            }
            return field

        }

    /**
     * 与该用户有关联的群id
     */
    var groupId: Long = -1
    var groupName: String = "" // 与该用户有关联的的群名称

    var vipEnd: String? = null
    var relationChart: Int = 1
    var videoAlbums: List<String>? = null

    var family: Map<String, Any>? = null

    /**
     * Only a familyId that converts to a number above zero counts as having a family.
     */
    val hasFamily: Boolean
        get() = CommUtil.toLong(family?.get("familyId")) > 0

    var ownName: String? = null
    var number: Int = 0
    var socialValue: Int = 0

    /**
     * 会员相关
     */
    var relationShiMen: Int = -1
    /**
     * Both the id and the loaded guarder object are required.
     */
    fun hasGuard() = guardUid > 0 && guarder != null
    fun hasMonthCard() = monthStatus == 1
    fun needSign() = todaySign == 0
    fun hasWeekCard() = weekStatus == 1

    var weekEnd: String? = null
    var weekStatus: Int = 0

    /**
     * 会员等级相关
     */
    var memberLevel: Int = -1                   //会员等级
        get() {
            // -1 is the "not yet computed" marker. The value is derived from experience once and
            // kept, so a later change to experience has no effect unless this is reset to -1.
            if (field == -1) {
                field = AppUrlConfig.getLevelByExp(this.experience)
            }
            return field
        }

    /**
     * 会员等级图标
     */
    val levelIcon: Int
        get() {
            // The tiers are 20 levels wide: level 45 falls in 41..60 and gets lv3. Levels 0,
            // negative, or above 120 all fall back to the lv1 icon.
            return when (memberLevel) {
                in 1 until 21 -> R.mipmap.ic_grade_lv1
                in 21 until 41 -> R.mipmap.ic_grade_lv2
                in 41 until 61 -> R.mipmap.ic_grade_lv3
                in 61 until 81 -> R.mipmap.ic_grade_lv4
                in 81 until 101 -> R.mipmap.ic_grade_lv5
                in 101 until 121 -> R.mipmap.ic_grade_lv6

                else -> {
                    R.mipmap.ic_grade_lv1
                }
            }
        }

    /**
     * 会员等级小图标
     */
    fun getSmallLevelIcon(): Int {
        // Uses the same tier bounds as levelIcon, with the small icon set.
        return when (memberLevel) {
            in 1 until 21 -> R.mipmap.ic_grade_level1_small
            in 21 until 41 -> R.mipmap.ic_grade_level2_small
            in 41 until 61 -> R.mipmap.ic_grade_level3_small
            in 61 until 81 -> R.mipmap.ic_grade_level4_small
            in 81 until 101 -> R.mipmap.ic_grade_level5_small
            in 101 until 121 -> R.mipmap.ic_grade_level6_small

            else -> {
                R.mipmap.ic_grade_level1_small
            }
        }
    }

    /**
     * 是否高会员等级
     */
    val isHighLevel: Boolean
        get() = memberLevel >= 21


    /**
     * 计算当前账号 VIP等级
     */
    fun getVipLv(): IntArray {
        // Returns a pair: [0] is the VIP level from 1 to 8, and [1] is the experience threshold of
        // the next level up. At the top level, [1] is the top threshold itself.
        val level = intArrayOf(0, 0)
        // 经验阈值从高到低，依次对应 VIP 等级 8 到 1
        val data = intArrayOf(25000, 7000, 5000, 3000, 1600, 800, 400, 0)
        for (i in 0 until 8) {
            if (vipExperience >= data[i]) {
                level[0] = 8 - i
                // Example: vipExperience 900 first matches 800 at i=5, giving level 3 and next
                // threshold data[4] = 1600. At 30000, i=0 gives level 8 and 25000.
                level[1] = if (i == 0) data[i] else data[i - 1]
                break
            } else if (i == 7) {
                level[0] = 8 - i
                level[1] = data[1]
            }
        }
        return level
    }


    /**
     * 是否是好友
     */
    val isFriendRelation: Boolean
        get() = relationStatus == 1


    /**
     * 是否显示年度光
     */
    val isShowYearLight: Boolean
        get() {
            // relationLevel starts at 0, so the default is to show the light.
            return relationLevel >= 0
        }


    /**
     * 年度光百分比：按关系等级分段取值，105 及以上按 (3000-X)*95/2895 计算，结果限定在 0 到 100
     */
    val yearLight: Int
        get() {
            // Below 105 the value steps down from 100 to 95. From 105 up, the Int product is
            // divided as a float and rounded up. Example: level 200 gives 2800*95/2895 ≈ 91.9,
            // which becomes 92. Level 105 gives exactly 95, so the two ranges meet.
            val light = when {
                relationLevel < 5 -> 100
                relationLevel in 5 until 15 -> 99
                relationLevel in 15 until 30 -> 98
                relationLevel in 30 until 50 -> 97
                relationLevel in 50 until 75 -> 96
                relationLevel in 75 until 105 -> 95
                else -> ceil((3000 - relationLevel) * 95 / 2895f).toInt()
            }
            // Levels above 3000 give negative results, which are clamped to 0.
            return if (light < 0) 0 else if (light > 100) 100 else light
        }

    /**
     * 密聊
     */
    var encryptStatus: Int = 0

    var coin: Int = 0
    var bindCoin: Int = 0
    var diamond: Int = 0
    var expireTime: Long = 0//截止时间戳

    var cospartyInvite: Int = 0

    var mentorFlag = 0

    var check: Boolean = false

    val isExtendCardValid: Boolean
        get() = this.extendCard?.isEnable ?: false
    val hasExtendCard: Boolean
        get() {
            // The card must be real and also carry a non-empty myTags list.
            if (this.extendCard?.isReal == true) {
                val myTags = this.extendCard?.myTags
                if (!myTags.isNullOrEmpty()) {
                    return true
                }
            }
            return false
        }
    val hasRzLevel: Boolean
        get() {
            this.userConsoleAuth?.let {
                // With no auth object the result is false. Otherwise only a level above 0 counts.
                return it.level>0
            }
            return false
        }


    fun getFamilyPhoto(): String?{
        // A missing family map or a missing key returns null. A present key is converted with
        // toString.
        return if (family?.containsKey("photo")?:false){
            family!!["photo"].toString()
        }else null

    }

    fun hasPhotoAlbums():Boolean{
        if (photoAlbums == null || photoAlbums!!.isEmpty()){
            return false
        }
        return true
    }
    fun hasVideoAlbums():Boolean{
        if (videoAlbums == null || videoAlbums!!.isEmpty()){
            return false
        }
        return true
    }

    /**
     * 返回语音地址
     */
    var voiceUrl: String?
        get() = if (voiceFile.isNullOrBlank()) null else voiceFile
        set(value) {
            // Writes straight to voiceFile. The getter only masks blank values as null, so the
            // stored text keeps whatever was written.
            voiceFile = value
        }

    /**
     * 语音是否可用
     *
     * @return true：可用；false：不可用
     */
    fun hasVoice(): Boolean {
        // Both a non-blank file and a positive length are required, so a URL with length 0 counts
        // as no voice.
        return StringUtil.isNotBlank(voiceFile) && voiceLength > 0
    }

    fun findMedalByType(type: Int): Identifie? {
        return identifies?.firstOrNull { it.type == type }
    }

    val isHighMaster: Boolean
        get() {
            // Reads holder, not the type-9 medal that highMasterLevel reads.
            return holder == 1
        }

    val isMaster: Boolean
        get() = holder == 1

    //老版话术大师勋章
    val isOldMaster: Boolean
        get() {
            // True whenever any medal of type 6 exists, regardless of its level.
            return findMedalByType(6)?.let {
                true
            } ?: false
        }

    fun getOldMasterMedalIcon(min: Boolean): Int {
        // Levels 2 to 5 pick level-specific artwork. Any other level, or no type-6 medal, falls
        // through to the generic icon. The min flag chooses the small variant over the large one.
        identifies?.firstOrNull { it.type == 6 }?.let {

            if (it.level == 2) {
                return if (min) R.drawable.ic_medal_master2_2_min else R.drawable.ic_medal_master2_2_max
            } else if (it.level == 3) {
                return if (min) R.drawable.ic_medal_master2_3_min else R.drawable.ic_medal_master2_3_max
            } else if (it.level == 4) {
                return if (min) R.drawable.ic_medal_master2_4_min else R.drawable.ic_medal_master2_4_max
            } else if (it.level == 5) {
                return if (min) R.drawable.ic_medal_master2_5_min else R.drawable.ic_medal_master2_5_max
            }
        }
        return if (min) R.drawable.ic_medal_master2_min else R.drawable.ic_medal_master2_max
    }

    //是否有普通话术大师勋章
    val isNormalMaster: Boolean
        get() {
            return findMedalByType(8)?.let {
                true
            } ?: false
        }

    fun isSame(targetObj: UserInfoEntity?): Boolean {
        // Unlike equals, this does not require a positive uid, so two unset users with -1 match
        // here.
        return targetObj != null && uid == targetObj.uid
    }


    /**
     * @return -1 表示没有普通话术级别
     */
    val normalMasterLevel: Int
        get() {
            // Returns the level of the first type-8 medal.
            return findMedalByType(8)?.level ?: -1
        }


    val highMasterLevel: Int
        get() {
            return findMedalByType(9)?.level ?: -1
        }

    fun matchForSearch(content: String): Boolean {
        // The match is case-insensitive and substring-based across name, decimal uid and alias.
        // Example: "12" matches uid 3120. Reading aliasName can trigger its first-time lookup.
        return nickName.contains(content, true) ||
                (uid.toString()).contains(content, true) ||
                aliasName.contains(content, true)
    }

    fun matchForAliasName(content: String): Boolean {
        // Unlike matchForSearch, this check is case-sensitive.
        return aliasName.contains(content)
    }

    val isNewUser: Boolean
        get() = isNewUser(7)

    private fun isNewUser(limitDays: Int): Boolean {
        // The 86400000 factor is the number of milliseconds in a day. The user counts as new when
        // registration lies less than seven days (604800000 ms) before the session start.
        return AppUrlConfig.getSessionStartTime() - registerTime < limitDays * 86400000L
    }

    /**
     * 是否是vip
     * @return
     */
    val isVip: Boolean get() = vipStatus != 0

    /**
     * 是否没有开通vip
     */
    val isNotVip: Boolean get() = vipStatus == 0

    /**
     * 是否是年费vip
     * @return
     */
    val isYearVip: Boolean
        get() {
            return vipStatus == 2
        }

    /**
     * 是否是月费vip
     */
    val isMonthVip: Boolean
        get() {
            return vipStatus == 1
        }

    val isFemale: Boolean
        get() = sex == 2

    val isMale: Boolean
        get() = sex == 1

    fun hasFirstChargeMedal(): Boolean {
        // Type 10 marks the first-charge medal. A null medal list gives false.
        return identifies?.any { it.type == 10 } ?: false
    }

    fun isMySelf(): Boolean {
        // Compares against the logged-in uid held by UserManager.
        return uid == UserManager.getUid2()
    }

    override fun equals(other: Any?): Boolean {
        return if (other is UserInfoEntity) {
            // Only the other object's uid must be positive. An entity with uid 0 or below is never
            // equal to another entity, not even to itself.
            other.isReal && other.uid == uid
        } else {
            false
        }
    }

    /**
     * Hashing uses uid, the same key as equals, so hash-based collections group entries by uid.
     */
    override fun hashCode(): Int = uid.hashCode()

    val isReal: Boolean get() = uid > 0

    /**
     * 是否是月费或年费vip
     * @return
     */
    val isNormalVip: Boolean
        get() {
            return isMonthVip || isYearVip
        }

    /**
     * 是否封禁账号
     */
    val isBanned: Boolean
        get() {
            // The status codes used in this class: 1 is the default, 81 limited, 90 banned, 91
            // unbanned, 99 deleted.
            return status == 90
        }

    /**
     * 判断用户是否删除
     */
    val deleted: Boolean
        get() {
            // relationStatus also carries 1 for a friend. A value of 99 there marks deletion, just
            // as status 99 does.
            return status == 99 || relationStatus == 99
        }

    val isMasterMark: Boolean
        get() {
            return mark == 1
        }

    val isLimitAccount: Boolean get() = status == 81

    val isUnBanned: Boolean get() = status == 91

    /**
     * recordType 2 means joining a party and 1 means joining a wave. With no record, both checks
     * are false.
     */
    val isJoiningParty: Boolean
        get() = userRecord?.recordType == 2

    val isJoiningWave: Boolean
        get() = userRecord?.recordType == 1
}
