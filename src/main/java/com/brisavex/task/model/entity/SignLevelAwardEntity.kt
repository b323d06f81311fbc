/*
 * Models one sign-in award entry. Constructor fields hold the award's data, while the body
 * properties status, type, photo and message are mutable and are left out of data-class equals,
 * hashCode, toString and copy.
 */
package com.brisavex.task.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

/**
 * 签到详情
 */
@Keep
data class SignLevelAwardEntity(
    val awardId: Long = 0L,
    val coin: Int = 0,
    val date: String = "",
    val day: Int = 0,
    val uid: Long = 0L,
    val isFull: Int = 0
) : IEntity {
    /**
     * Defaults to statusUnOpen, which getOpenState reports as 2.
     */
    var status: Int = statusUnOpen

    //    奖励类型：1银币 2金币 3钻石 4免费星星 5vip试用 7头像框 14气泡条 21金币周卡 28限定套装
    var type: Int = 0
    var photo: String? = ""
    var message: String? = ""

    fun getName(): String {
        // A non-empty message overrides any type-based label.
        return if (!message.isNullOrEmpty()) {
            message ?: ""
        } else {
            // Unlisted types such as 6 give an empty string; type 5 reads coin as days, so coin 3
            // gives vip3日试用.
            if (type == 1) {
                "${coin.toString()}银币"
            } else if (type == 2) {
                "${coin.toString()}金币"
            } else if (type == 3) {
                "${coin.toString()}钻石"
            } else if (type == 4) {
                "${coin.toString()}免费星星"
            } else if (type == 5) {
                "vip${coin}日试用"
            } else if (type == 7) {
                "限定头像框"
            } else if (type == 14) {
                "气泡条"
            } else if (type == 21) {
                "金币周卡"
            } else if (type == 28) {
                "限定套装"
            } else {
                ""
            }
        }
    }


    /**
     * 奖励打开状态
     */
    fun getOpenState(): Int {
        // Swaps the codes: unopened 0 returns 2, opened 1 returns 1, and openable 2 or any other
        // value returns 0.
        return when (status) {
            statusUnOpen -> 2
            statusOpened -> 1
            else -> 0
        }
    }

    fun isAvatarDecorate(): Boolean = type == 7

    fun isChatBubble(): Boolean = type == 14

    /**
     * Only an isFull of exactly 1 counts; any other value gives false.
     */
    fun isFullAward(): Boolean = isFull == 1

    companion object {

        /**
         * 未开启
         */
        const val statusUnOpen = 0

        /**
         * 可开启
         */
        const val statusOpenable = 2

        /**
         * 已开启
         */
        const val statusOpened = 1
    }

}
