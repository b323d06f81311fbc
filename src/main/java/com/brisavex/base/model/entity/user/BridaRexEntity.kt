/*
 * Holds one received gift stack: time is the total, use the used part, and clickCount the amount
 * sent per tap, kept between 1 and the available count; increaseSendCount steps it through preset
 * tiers.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import kotlin.math.min

@Keep
data class BridaRexEntity(
    val awardId: Long,
    val isReward: Int,
    val recvTime: Long,
    /** 礼物数量 */
    val time: Int,
    val type: Int,
    val uid: Long,
    var use: Int,
    val data: GiftEntity,
    val poolId: Long,
    val detailId: Long,
    val magicId: Long,
    val magicType: Int
) : IEntity {


    /** 可用礼物数量 = 总数 - 已使用 */
    fun getAvailableCount() = time - use
    fun getGiftCount() = time

    var clickCount: Int = 1
        get() {
            // Re-clamped on every read because use can change after a set; with 0 available this
            // yields 1.
            if (field > getAvailableCount()) field = getAvailableCount()
            if (field < 1) field = 1
            return field
        }
        set(value) {
            field = min(value, getAvailableCount())
        }

    /** 切换到下一档送礼数量 */
    fun increaseSendCount() {
        clickCount = when {
            // Checked first, so reaching the available count wraps to 1; e.g. with 50 available,
            // 18 steps to 99, is stored as 50, and the next tap gives 1.
            clickCount == getAvailableCount() -> 1
            clickCount == 1 -> 9
            clickCount == 9 -> 18
            clickCount == 18 -> 99
            clickCount == 99 -> 199
            clickCount == 199 -> 520
            clickCount == 520 -> 1314
            else -> 1
        }
    }

    /** 有可用数量 */
    fun isAvailable() = getAvailableCount() > 0

    /** 贵重物品 */
    fun isExpensive() = data.isExpensive()
}
