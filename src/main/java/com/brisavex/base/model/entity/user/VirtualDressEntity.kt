/*
 * Models one virtual dress item that Gson reads from JSON, plus the constants that classify items
 * by type and order them into layers. Body properties outside the constructor hold client-side
 * state such as ownership, selection and expiry, and Gson carries them through a copy. Derived
 * getters combine that state with server fields to give ownership, remaining days, purchase counts
 * and category. Whether the item is enabled depends on the current user's sex from UserManager.
 * Two entities are equal when their dressId matches, whatever their other fields hold.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.gson
import com.brisavex.base.util.toJson
import java.util.Date

/**
 * @description: 虚拟装扮
 */
@Keep
data class VirtualDressEntity(
    val dressId: Long = 0L,                     // 虚拟装扮id
    val dressPhoto: String = "",                // 背包栏里显示的预览图
    val dressEffectPhoto: String = "",          // 虚拟人上的装扮图
    val matchPhoto: String? = null,             //匹配图
    val floatSort: Int = 0,
    val payType: Int = 0,                       // 是否为限时装扮
    var dressPrice: Int = 0,                    // 装扮价格
    val discountPrice: Int = 0,                 // 打折卡折扣价格，-1为没有折扣
    var dressSex: Int = 0,                      // 性别
    val sex: Int = 0,                           // 性别
    val dressType: Int = -1,                     // 装扮类型
    val packageType: Int = 0,                   // 普通装扮    0   套装type 1   vip装扮    3
    var dressDesc: String? = null,              // 装扮描述
    val packageSub: Int = 0,                    // 套装包含上半身0  和下半身1 或者直接完整装扮2
    val bodyType: Int = 0,                      // 身体类型
    val tagType: Int = 0,                       // 装扮标签类型，1、2、3例如今日上新
    val tagDesc: String? = null,                // 标签描述
    val vipFreeStatus: Int = 0,                 // 1 免费
    val userDressId: Long = 0L,
    val uid: Long = 0L,
    var status: Int? = null,
    val parentId: Long? = null,
    var dressList: MutableList<VirtualDressEntity>? = null,           //是否有打包  先区分一下装扮类型 包含上半身 下半身 完整装扮
    var childrenDressList: MutableList<VirtualDressEntity>? = null,   //装扮分栏数据
    val subType: Int? = null,                   //子类分类   在预览展示  则使用子类作为类型  非预览展示使用父类作为类型
    val activityPhoto: String? = null,          // 活动标签，爆款，特惠...
    val exchangeStatus: Int? = null,            // 礼物兑换 1 可兑换
    val newStatus: Int = 0,                     // 是否是新装扮  1为新
    val showStatus: Int = 0,                    // 是否允许打包  1允许打包
    val freeStatus: Int = 0,                    // 0 vip折扣时才有用的字段
    var buyStatus: Int = 0,                     // 0 是否购买  1已经购买
    val eraType: Int? = null,                 // 是否是时代装扮 时代装扮dressType = 1
    val dressLevel: Int = 0,                  // 装扮等级
) : IEntity {
    // Type constants are matched against dressType and subType. Sort constants rise in steps of
    // 10, except sortBodyDefault at 49, which sits just below sortBody.
    companion object {
        const val typeSuit = 1              //套装

        // 装扮类型
        const val typeFeatures = 2          //五官
        const val typeHairFront = 3         //前发
        const val typeUnder = 5             //内层
        const val typeCoat = 6              //外套
        const val typeBottoms = 7           //下装
        const val typeSocks = 8             //袜子
        const val typeShoes = 9             //鞋子
        const val typeDecoration = 10       //佩饰
        const val typeBackground = 11       //背景
        const val typeBody = 12             //肤色身材

        //分类排序值
        const val sortBackground = 0       // 背景
        const val sortDecoration = 10      // 佩饰
        const val sortHairBack = 20        // 后发
        const val sortCoatBack = 30        // 外套（背）
        const val sortUnderBack = 40       // 内层（背）
        const val sortBodyDefault = 49     // 身体默认
        const val sortBody = 50            // 身体
        const val sortSocks = 60           // 袜子
        const val sortShoes = 70           // 鞋子
        const val sortBottoms = 80         // 下装
        const val sortUnderFront = 90      // 内层（前）
        const val sortFeatures = 100       // 五官
        const val sortFaceWear = 110       // 表情装饰
        const val sortEyeWear = 120        // 眼部装饰
        const val sortEarWear = 130        // 耳饰
        const val sortHairFront = 140      // 前发
        const val sortHeadwear = 150       // 头饰
        const val sortNeckwear = 160       // 颈部
        const val sortCoatFront = 170      //外套(前)
        const val sortHandbag = 180        //烟斗
        const val sortThing = 190          //器材

        // 全部装扮类型，按类型值排列
        fun allDressTypes(): List<Int> = listOf(
            typeSuit, typeFeatures, typeHairFront, typeUnder, typeCoat, typeBottoms, typeSocks,
            typeShoes, typeDecoration, typeBackground, typeBody
        )

        // 必需需要换装扮的类型
        val necessaryDressTypes = listOf(
            typeFeatures, typeHairFront, typeUnder, typeBottoms
        )

        // 不允许脱下的装扮类型
        val notAllowDressTypes = listOf(
            typeSuit, 4, typeDecoration
        )

        // 品质标识
        const val dressLevelDelicate = 2
        const val dressLevelGorgeous = 3
    }

    /**
     * 是否可预览
     */
    var showType = 0

    // Stored in seconds, since leftDays multiplies it by 1000 to build a Date. Both null and 0
    // count as permanent in isEver.
    var expiresTime: Long? = null

    /**
     * 是否有礼物解锁.
     */
    var ownStatus: Int = 0

    val leftDays: Int?
        get() {
            // Returns null only when expiresTime is null. For example, an expiresTime of 86_400
            // becomes Date(86_400_000) before DateUtil counts the days.
            return if (expiresTime == null) null else DateUtil.getDaysFromToday(Date(expiresTime!! * 1000))
        }

    /**
     * 是否已拥有（虚拟人提前预览需要）
     */
    var isOwned = false
        get() = field || buyStatus == 1 || ownStatus == 1

    /**
     * 是否可操作
     */
    val enable get() = isMySex()

    /**
     * 套装包含的资源数量
     */
    var packageSize = 0

    /**
     * 已购包含的资源数量
     */
    var purchasedSize = 0
        get() = if (field > 0) field.coerceAtMost(packageSize) else dressList?.size ?: 0

    /**
     * 装扮的一级分类ID
     */
    val categoryId: Int
        get() = if (subType?.let { it > 0 } == true) subType!! else if (dressType > 0) dressType else -1

    /**
     * 标签组件是否选中
     */
    var isTagClicked = true

    /**
     * 获取分类排序值
     *
     */
    val sexSort: Float
        get() = when (sex) {
            // Sex 1 maps to 1.0 and sex 2 maps to 2.0. Any other value, such as 0, maps to 1.5,
            // which sorts between the two.
            1,2 -> sex.toFloat()
            else-> 1.5f
        }

    /**
     * 与时代装扮的标签关联
     */
    var isUnread: Boolean = false

    /**
     * 与购物车关联，是否已被选中
     */
    var isSelected: Boolean = false

    /**
     * 是否有子装扮示列
     */
    val hasChildren: Boolean get() = !(childrenDressList.isNullOrEmpty())

    // Copies the entity through a JSON round trip, so body properties such as showType and
    // expiresTime come along as well. If serialization gives null or blank text, the copy keeps
    // only dressId.
    fun copyEntity(): VirtualDressEntity {
        val result = toJson(this)?.takeIf { it.isNotBlank() }?.let {
            gson.fromJson(it, VirtualDressEntity::class.java)
        } ?: VirtualDressEntity(dressId = this.dressId)
        // Gson copies isOwned's raw backing field, not the getter. Writing the getter result into
        // the copy keeps it owned even in the fallback copy, where buyStatus and ownStatus fall
        // back to 0.
        result.isOwned = isOwned
        return result
    }

    fun isDressBoy() = dressSex == 1

    fun isTypeDecoration(): Boolean {
        // Both conditions must hold. For example, a dressType of 10 with a null subType returns
        // false.
        return dressType == typeDecoration && subType == 8
    }

    //套装
    fun isSuite(): Boolean {
        // A packageType of 1 means a suit, and isFlashSaleSuit also requires this value.
        return packageType == 1
    }

    fun isVipSuit(): Boolean {
        // A packageType of 3 marks the VIP kind, which is separate from the suit value of 1.
        return packageType == 3
    }

    fun isTypeBackground(): Boolean {
        return dressType == typeBackground
    }

    fun isTypeFrontHair(): Boolean {
        return dressType == typeHairFront
    }

    fun isTypeOverCoat(): Boolean {
        return dressType == typeCoat
    }

    // A dressSex of -1 matches every user; any other value must equal UserManager.getSex2().
    fun isMySex(): Boolean {
        return dressSex == -1 || dressSex == UserManager.getSex2()
    }

    fun isEver(): Boolean {
        // Permanent when there is no expiry timestamp or the timestamp is 0.
        return expiresTime == null ||expiresTime == 0L
    }

    /**
     * 秒杀套装（闪购套装）
     */
    fun isFlashSaleSuit(): Boolean {
        // Every flash-sale suit also passes isSuite. It differs from a plain suit only in having
        // showStatus equal to 1.
        return packageType == 1 && showStatus == 1
    }

    // Compares dressId alone and ignores every other field. A null argument, or one of another
    // type, yields null here, so the comparison returns false.
    override fun equals(other: Any?): Boolean = dressId == (other as? VirtualDressEntity)?.dressId

    override fun hashCode(): Int {
        // Narrows the Long id to an Int. Equal ids still give equal hashes, but distinct ids can
        // collide, for example 1 and 4_294_967_297.
        return dressId.toInt()
    }
}
