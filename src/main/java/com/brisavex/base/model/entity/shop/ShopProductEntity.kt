package com.brisavex.base.model.entity.shop

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class ShopProductEntity(
        val productId: Long,//产品id
        val name: String,//产品名称
        val subName: String,//产品副名称
        val desc: String,//产品描述
        val icon: String,//产品图标
        val dynamicPhoto: String,//动态图片地址
        val type: Int,//产品所属类型 0-魔法卡 1-avatar装饰 2-聊天气泡装饰 3-悬浮物 4-工具
        val giftId: Long,//礼物id
        val identify: Long, //礼物唯一标识
        val capacity: Int,//每次购买赠送容量
        val payType: Int,//购买消耗的 1-钻石 2-金币 3-绑定金币
        val diamond: Int,//钻石价格
        val coin: Int,//金币价格
        val bindCoin: Int,//绑定金币价格
        val everPrice: Int,//永久价格
        val monthPrice: Int,//月价格
        val weekPrice: Int,//周价格
        val purchaseLimit: Int,//限购数量 0 表示不限量
        val sellExperience: Int,//赠送体验时间
        val sellNum: Int,//购买成功的数量
        val showFlag: Int,//0-不前端显示 1-显示
        val status: Int,//状态（0下架，1上架）
        val energy: Int,//能量
        val color: String?,//色值
        val awardNum: Int?, // 衣柜可分解得到的金币数量
        val expireTime: Int?//到期时间
) : IEntity{
    // 是否使用
    var isUsed: Boolean = false

    /**
     * Type 0 is the magic card kind.
     */
    fun isSpeakCard(): Boolean = type == 0
    fun isTool(): Boolean = type == 4

    /**
     * 是否是爱情入门工具
     */
    fun isUnLoveWater(): Boolean = type == 10

    /**
     * Tool category spans two type codes, 4 and 10, so checks for tools must use this rather than
     * isTool alone.
     */
    fun isToolCategory(): Boolean = isTool() || isUnLoveWater()

    fun isAvatarDecorate(): Boolean = type == 1
    fun isChatBubble(): Boolean = type == 2
    fun isHoverDecorate(): Boolean = type == 3

    // 是否顶级头像框
    fun isTopLevelAvatarDecorate(): Boolean = identify == 53L

    /**
     * Ring is code 9, outside the 0 to 4 range listed on the type field.
     */
    fun isRing(): Boolean = type == typeRing

    companion object {
        const val typeDecorate = 1 // 头像装饰
        const val typePopup = 2 // 聊天气泡
        const val typeFloat = 3 // 悬浮
        const val typeTool = 4 // 工具
        const val typeRing = 9 // 戒指

        /**
         * Values of payType; each selects which price field applies, diamond, coin or bindCoin.
         */
        const val PAY_BY_DIAMOND = 1//钻石
        const val PAY_BY_COIN = 2//金币
        const val PAY_BY_BINDCOIN = 3//绑定金币
    }
}
