/*
 * Holds one ring item's prices, currencies, icons and sale flags as an immutable data class. Every
 * property has a default, so Kotlin also generates a no-argument constructor.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * bindCoin, capacity, coin, everPrice, giftId and monthPrice default to -1, other numbers to 0,
 * and strings to empty.
 */
@Keep
data class RingEntity(
    val bindCoin: Int = -1,
    val capacity: Int = -1,
    val coin: Int = -1,
    val color: String = "",
    val desc: String = "",
    val diamond: Int = 0,
    val energy: Int = 0,
    val everPrice: Int = -1,
    val giftId: Long = -1L,
    val icon: String = "",
    val identify: Int = 0,
    val leftIcon: String = "",
    val monthPrice: Int = -1,
    val name: String = "",
    val payType: Int = 0,
    val productId: Long = 0L,
    val purchaseLimit: Int = 0,
    val rightIcon: String = "",
    val sellExperience: Int = 0,
    val sellNum: Int = 0,
    val showFlag: Int = 0,
    val status: Int = 0,
    val subName: String = "",
    val type: Int = 0,
    val weekPrice: Int = 0,
) :IEntity
