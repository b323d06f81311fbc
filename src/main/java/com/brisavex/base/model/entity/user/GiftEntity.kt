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

    /**
     * The parameters of one gift sending (DataModule.sendGift). Screens fill it either through the
     * chained setters (setToUid2(...).setType2(...)) or through the properties in an apply block;
     * the property names of the older form (toUid, fromUid, layered, ...) stand for the same fields.
     */
    class GiftEntityBuilder {

        // region 可选参数
        /** 全员送礼 (gift_type 1) */
        var isAllMember: Boolean = false
        /** 送礼数量 (gift_num) */
        var awardAmount2: Int = 1
        /** 价格类型 (price_type) */
        var identify2: Int = 2
        /** 兑换钻石 (exchange_diamond) */
        var priceType2: Int = 0
        /** 收礼用户 (target_uid) */
        var fromUid2: Long = 0
        /** 优先使用背包里面的礼物 (use_bag) */
        var isLucky2: Boolean = false
        /** 使用魔力球 (use_magic) */
        var isRecorded: Boolean = false
        /** 发IM消息 (is_im) */
        var isEnabled: Boolean = true
        /** 与用户建立连接 (add_relation) */
        var isExclusive: Boolean = false
        /** 全员送礼的点击次数 (gift_click, gift_num) */
        var index2: Int = 0
        /** 礼物id (gift_id) */
        var toUid2: Long = 0
        /** 语音id (voice_id) */
        var gmtModified2: Long = 0
        /** 情侣房id (couple_id) */
        var fromUid3: Long = 0
        /** 跳舞房id (dance_id) */
        var giftId2: Long = 0
        /** 送礼来源 (source) */
        var awardAmountRaw: Int = 0
        /** 送礼来自哪个模块 (source_module) */
        var isAward2: Int = 0
        /** 礼物单价 (total_coin = price x targets) */
        var layered2: Int = 0
        /** 礼物类型 */
        var type2: Int = 1
        /** 批量送礼的用户 (target_uid_json) */
        var idList: List<Long>? = null
        //endregion

        // the older property names
        @set:JvmName("setAllMemberValue")
        var allMember: Boolean
            get() = isAllMember
            set(value) { isAllMember = value }
        var toUid: Long
            get() = toUid2
            set(value) { toUid2 = value }
        var fromUid: Long
            get() = fromUid2
            set(value) { fromUid2 = value }
        var type: Int
            get() = type2
            set(value) { type2 = value }
        var identify: Int
            get() = identify2
            set(value) { identify2 = value }
        var layered: Int
            get() = layered2
            set(value) { layered2 = value }
        var giftId: Long
            get() = giftId2
            set(value) { giftId2 = value }
        var priceType: Int
            get() = priceType2
            set(value) { priceType2 = value }
        /** The module the gift is sent from (the same as [isAward2]). */
        var awardAmount: Int
            get() = isAward2
            set(value) { isAward2 = value }

        fun setAllMember2(allMember: Boolean) = apply { isAllMember = allMember }
        fun setToUid2(giftId: Long) = apply { toUid2 = giftId }
        fun setType2(type: Int) = apply { type2 = type }
        fun setFromUid2(uid: Long) = apply { fromUid2 = uid }
        fun setIdentify(priceType: Int) = apply { identify2 = priceType }
        fun setLayered(price: Int) = apply { layered2 = price }
        fun setPriceType2(exchangeDiamond: Int) = apply { priceType2 = exchangeDiamond }
        fun setEnabled(im: Boolean) = apply { isEnabled = im }
        fun setIsAward(module: Int) = apply { isAward2 = module }
        fun setAwardAmount2(module: Int) = apply { isAward2 = module }
        fun setRecorded(useMagic: Boolean) = apply { isRecorded = useMagic }
        fun setExclusive(addRelation: Boolean) = apply { isExclusive = addRelation }
        fun setIndex2(clicks: Int) = apply { index2 = clicks }
        fun setGiftId2(danceId: Long) = apply { giftId2 = danceId }
        /** false: the gift goes to a user, not to all members. */
        fun setUser(allMember: Boolean) = apply { isAllMember = allMember }
    }
}
