package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.util.StringUtil

@Keep
data class GiftEntity(
    var giftId: Long = 0L,
    var giftContent: String,
    var giftEffect: String?,
    var giftPhoto: String,
    var greyGiftPhoto: String
) : IEntity {

    var desc: String = ""
    var giftPrice: Int = 0 // 礼物单价
    var priceType: Int = 0 // 支付类型：1-钻石，2-金币
    var priceColor: String = ""
    var index: Int = 0
    /**
     * Defaults to 1, so a gift with no count set is treated as a single item.
     */
    var giftNum: Int = 1 // 赠送数量
    var gmtCreated: Long = 0L
    var gmtModified: Long = 0L
    var status: Int = 0

    /**
     * A val fixed at 1 with no setter, so within this class isLucky() is false unless
     * deserialization writes the field directly.
     */
    val identify: Int = 1 // 1-普通礼物，2-幸运礼物
    var colorDesc: String = ""

    // 过期时间
    var expireTime: String? = null
        private set

    var record: String? = null
        private set

    var tagList: List<Tag>? = null
    /**
     * type:1-普通礼物，2-表情类礼物，3-掉落式礼物
     **/
    var type: Int = 0

    /**
     * 礼物层级：3-传奇
     */
    var layered: Int = 0
        private set
    var fromUid: Long = 0 // 赠送人ID
    var toUid: Long = 0 // 接收人（主播）ID
    var fromAvatar: String? = null  // 赠送人头像
    var fromNickname: String = ""  // 赠送人昵称
    var toAvatar: String? = null  // 接收人（主播）头像
    var toNickname: String = ""  // 接收人昵称

    /**
     * 掉落式礼物
     */
    var awardAmount: Int = 0 // 中奖倍数
    var flotage: String? = null // 漂浮图片
        private set
    var isAward: Int = 0// 大于0：中奖，0：无奖
    var spirit: Int = 0
    var isPool: Int = 0// 礼物是否是奖池

    var isAllMember: Boolean = false// 是否是全员

    /**
     * Falls back from giftPhoto to flotage to record, taking the first value
     * StringUtil.isValidText accepts; if none passes, returns an empty string rather than null.
     */
    fun getGiftImgUrl(): String? {
        return when {
            StringUtil.isValidText(giftPhoto) -> giftPhoto
            StringUtil.isValidText(flotage) -> flotage
            StringUtil.isValidText(record) -> record
            else -> ""
        }
    }

    data class Tag(
        val name: String,
        val photo: String,
    ) : IEntity

    /**
     * Both the win flag and the multiplier must be positive, so isAward = 1 with awardAmount = 0
     * does not count as an award.
     */
    val hasAward: Boolean
        get() = isAward > 0 && awardAmount > 0

    val isPriceDiamond: Boolean
        get() = priceType == priceDiamond

    /**
     * Only priceDiamond and priceGold have names; any other priceType, including the default 0,
     * yields an empty string.
     */
    fun getPriceName(): String {
        return when (priceType) {
            priceDiamond -> "钻石"
            priceGold -> "金币"
            else -> ""
        }
    }

    fun isLucky(): Boolean {
        return identify == 2
    }

    /**
     * Only layered level 3 counts as expensive; layered has a private setter, so it is filled by
     * deserialization.
     */
    fun isExpensive(): Boolean {
        return layered == 3
    }

    companion object {

        const val giftNormal = 1
        const val giftEmoji = 2
        const val giftMatch = 3

        const val priceDiamond = 1
        const val priceGold = 2
    }

    class GiftEntityBuilder {

        // region 可选参数
        var index: Int = 0
        var layered: Int = 0
        /**
         * -1 marks the timestamp as not set, unlike the entity's default of 0.
         */
        var gmtCreated = -1L
            private set
        var gmtModified = -1L
            private set
        var toUid: Long = 0// 目标用户id
        var fromUid: Long = 0// 赠送用户id
        var isLucky: Boolean = false
        var isEnabled: Boolean = true
        var isAward: Int = 0
        var isExclusive: Boolean = false
            private set
        var awardAmount: Int = 0
        var isRecorded: Boolean = false

        var priceType: Int = 0
        var giftId: Long = -1L
        var type: Int = 1
        var identify: Int = 2
        //endregion

        var allMember: Boolean = false
        var idList: List<Long> = emptyList()
            private set
    }
}
