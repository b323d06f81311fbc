/*
 * Holds one entry of the magic-ball ranking and derives the values the screen shows from the
 * server fields. The nickname and photo come from the direct fields, or from the embedded user
 * info when those are null or blank. isSelf compares uid with the current user's id, and
 * contestAble is turned off for that user's own entry.
 */
package com.brisavex.shop.model.entity

import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.BridaRexEntity
import com.brisavex.base.model.entity.user.ProductEntity

/**
 * <p>Description: 魔力榜的单个排名实体</p >
 */
data class MagicRank(
    val rankId: Long,      //排行榜的id
    val details: List<BridaRexEntity>,    //魔力球详情
    private val user: UserInfoEntity?,   //用户信息
    val startDate: String,  //开始时间
    val endDate: String,    //结束时间
    val uid: Long,          //用户id
    val award: Int,         //奖励类型 1都有 2 头像框 3 装扮，-1无
    val diamond: Int,       //钻石值
    val coin: Int,          //星钻值
    val battleNum: Int,     //挑战次数
    val total: Int,         //魔力球总数
    val weekLuckyNumberTotal: Int,    //袖珍财神娘娘/中奖数量
    val rankNum: Int,
    val memberBag: ProductEntity?,      //身份卡
    var isShowAward: Boolean,      //是否展示奖励
    val magicId: Long,      //魔力球id(唯一)
    private val photo: String?,
    private val nickName: String?
) : IEntity {
    var randIndex = 0

    //获取经过用户自身判定后的可以挑战的结果
    //如果为自己，则不可挑战
    var contestAble = true
        get() = field && !isSelf
    var isLuckyFollowed = false
    var thisWeek = true

    fun getGifts(): List<BridaRexEntity> {
        return details
    }

    /**
     * True only when an identity card is present and its icon contains non-whitespace text.
     */
    val hasAvatarAward: Boolean
        get() = memberBag != null && memberBag.icon.isNotBlank()

    val isGetAvatarAward: Boolean
        get() = isShowAward

    /**
     * This is re-read on every access, so it always follows the currently logged-in user, and
     * contestAble changes with it.
     */
    val isSelf: Boolean
        get() = uid == UserManager.instance.getUid2()
    /**
     * Falls back to level 0 when no user info is attached.
     */
    val userLevel: Int
        get() = user?.memberLevel ?: 0
    /**
     * Example: a nickName of "" with user.nickName "A" gives "A". If user is also null, the result
     * is an empty string, never null.
     */
    val userNickname: String
        get() = if (nickName.isNullOrBlank()) user?.nickName ?: "" else nickName
    val userPhoto: String
        get() = if (photo.isNullOrBlank()) user?.photo ?: "" else photo
    var isGold = true
}
