/*
 * Holds one gift-pool entry with its gift and optional step list, and walks the steps in a cycle.
 * The step list is sorted ascending by step on first access and cached. getStepCount reads the
 * step at a private cursor, and increaseStepIndex advances that cursor. The cache and cursor live
 * in the class body, so equals, hashCode and copy ignore them, and a copy starts at index 0.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class PoolGiftEntity(
    // 礼物池id
    val poolId: Long,
    // 礼物id
    val giftId: Long,
    // 奖励比例
    val awardRatio: Float,
    // 浮动价格
    val floatPrice: Int,
    // 楼层起始值
    val floorStart: Int,
    // 楼层结束值
    val floorEnd: Int,
    val floorAward: Int,
    val profitDance: Int,
    // 是否展示
    val show: Int,
    // 礼物池状态
    val status: Int,
    // 礼物
    val gift: GiftEntity,
    // 阶梯
    val poolStep: List<GiftStepEntity>?,
    val currentStep: Int = 0
) : IEntity {

    // 使用缓存的排序后的阶梯
    private var sortedPoolStep: List<GiftStepEntity>? = null
        get() {
            // The sort runs again while the cache is null or empty, so a null or empty poolStep is
            // re-checked on every access.
            if (field == null || field!!.isEmpty()) {
                field = poolStep?.sortedWith(StepComparator())
            }
            return field
        }

    // 当前阶梯所处的位置
    private var stepIndex = 0

    // 当前阶梯的个数，没有阶梯时为1
    fun getStepCount(): Int {
        // getOrNull returns null for an out-of-range cursor, so the result falls back to 1 instead
        // of throwing.
        return sortedPoolStep?.getOrNull(stepIndex)?.step ?: 1
    }

    // 阶梯往前走，到末尾后回到第一个
    fun increaseStepIndex() {
        val sortedPoolStep = sortedPoolStep
        // With 3 steps and index 2, the check 3 > 3 fails and the index wraps to 0. With no steps
        // it stays 0.
        stepIndex = if (sortedPoolStep != null && sortedPoolStep.size > stepIndex + 1) {
            stepIndex + 1
        } else {
            0
        }
    }

    // 是否幸运礼物
    fun isLucky(): Boolean {
        return gift.isLucky()
    }

    /**
     * Orders steps by ascending step value.
     */
    class StepComparator : Comparator<GiftStepEntity> {
        override fun compare(first: GiftStepEntity, second: GiftStepEntity): Int {
            return first.step.compareTo(second.step)
        }
    }
}
