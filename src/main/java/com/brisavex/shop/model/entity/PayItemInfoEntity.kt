/*
 * Holds monthly-card payment figures and derives a display threshold from the maximum value.
 */
package com.brisavex.shop.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * <p>Description: 月卡支付基础数据</p >
 */
@Keep
data class PayItemInfoEntity(
    val type: Int,
    val totalPay: Float,
    val maxValue: Float,
    val sendMsg: Int,
) : IEntity {

    /**
     * 根据最大值计算合理显示值
     */
    fun getLimitLine(): Int {
        // Takes half of maxValue and truncates toward zero, so 7.0 gives 3 and 9.9 gives 4.
        return (maxValue * 0.5f).toInt()
    }
}
