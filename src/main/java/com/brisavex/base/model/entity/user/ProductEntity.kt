/*
 * Mutable model of a bag item, with display strings defaulting to empty. Predicates classify the
 * item by the numeric type or identify codes. The card methods read and change cardNum in place.
 * createDefault builds a local placeholder item.
 */
package com.brisavex.base.model.entity.user

import androidx.room.Ignore

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.util.StringUtil

class ProductEntity : IEntity {
    //  物品id
    var bagId: Long = 0

    var cardNum = 0

    var energy: Int? = null

    var familyId: Long? = null

    var giftId: Long = 0

    var identify = 0

    var isDefault = false

    var status = 0

    var type = 0

    var uid: Long? = null

    var useFlag = 0

    /**
     * Room skips this field when mapping columns. Its default of 1 makes isForever true unless it
     * is set otherwise.
     */
    @Ignore
    var isEver = 1

    var name = ""

    var subName = ""

    var desc = ""

    var payTime = ""

    var expireTime = ""

    var expiresTime = ""

    var color = ""

    var icon = ""

    var leftIcon = ""

    var rightIcon = ""

    var dynamicPhoto = ""

    // 卡号
    var number = ""

    /**
     * Returns true when count is at most cardNum, so a count of 0 is always allowed.
     */
    fun canUserCard(count: Int): Boolean {
        return cardNum >= count
    }

    fun useCard() {
        // Decrements by one with no lower bound, so callers rely on canUserCard or getHasCardNum
        // beforehand.
        cardNum--
    }

    fun getHasCardNum(): Boolean {
        return cardNum > 0
    }

    fun getHasIcon(): Boolean {
        // An icon counts as present only when StringUtil.isHttpUrl accepts it.
        return StringUtil.isHttpUrl(icon)
    }

    fun getShowExpireTime(): String {
        // Strings over 10 characters are cut to their first 10, so a 19-character value keeps
        // characters 0 to 9. Blank or shorter values come back unchanged.
        return if (StringUtil.isNotBlank(expireTime) && expireTime.length > 10) {
            expireTime.substring(0, 10)
        } else {
            expireTime
        }
    }

    // 是否永久 1：永久
    fun isForever(): Boolean {
        return isEver == 1
    }

    //AvatarFrame（用户头像挂件），Bubble（聊天气泡），
    //Hover（进房间座驾）
    fun isAvatarDecorate(): Boolean {
        return type == 1
    }

    fun isChatBubble(): Boolean {
        return type == 2
    }

    // 进场特效
    fun isHoverDecorate(): Boolean {
        return type == 3
    }

    // 道具
    fun isTool(): Boolean {
        return type == 4
    }

    // 是否置顶头像框，特殊
    fun isTopLevelAvatarDecorate(): Boolean {
        return identify == 53
    }

    fun isDiamondMagicCard(): Boolean {
        return identify == 4001
    }

    fun isGoldenMagicCard(): Boolean {
        return identify == 4002
    }

    fun isCardOfFamilyCreate(): Boolean {
        return identify == 54
    }

    // 是否已经使用
    fun isUsed(): Boolean {
        return useFlag == 1
    }

    fun setUsed(used: Boolean) {
        // Stores the flag as 1 or 0, the form isUsed reads back.
        useFlag = if (used) 1 else 0
    }

    // 是否道具相关类型
    fun isToolCategory(): Boolean {
        // Covers type 4 and type 10.
        return isTool() || isUnLoveWater()
    }

    fun isUnLoveWater(): Boolean {
        return type == 10
    }

    fun isRing(): Boolean {
        return type == 9
    }

    fun isFreeRing(): Boolean {
        return identify == 9006
    }

    companion object {
        /**
         * The placeholder is flagged isDefault with bagId -1. Its identify of 0 matches none of
         * the identify checks above.
         */
        fun createDefault(type: Int): ProductEntity {
            return ProductEntity().apply {
                isDefault = true
                bagId = -1
                name = "系统默认"
                this.type = type
                identify = 0
            }
        }
    }

}
