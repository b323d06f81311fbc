/*
 * Wraps one gift-list entry that may hold a BridaRex entity, a pool gift or a normal gift, and
 * picks which one answers each query. gift, count and advance check bridaRex first, then the pool
 * gift; poolId checks the pool gift first and falls back to bridaRex. isShown and isSelected are
 * mutable list state on the instance, while equals and hashCode compare only the three wrapped
 * entities, so entries differing only in those flags are equal. With all three absent, gift is a
 * placeholder GiftEntity with id 0 and count is 1.
 */
package com.brisavex.base.model.entity.user

/**
 * 礼物分类（每个item）
 * <p>
 * note:
 * 理论上只有一个有值，其余两个为null
 * 优先级：
 * 1. 有炫魔值返回魔法球礼物，否则
 * 2. 有手气星数返回手气星礼物，否则
 * 3. 返回普通礼物
 */
class GiftCategory(
    val bridaRex: BridaRexEntity?,
    private val poolGift: PoolGiftEntity?,
    private val normalGift: GiftEntity? = null
) {
    /**
     * 在礼物列表中已显示
     */
    var isShown: Boolean = false

    /**
     * 在礼物列表中被选中
     */
    var isSelected: Boolean = false

    /**
     * 当前礼物
     */
    val gift: GiftEntity
        get() = if (hasBridaRex()) bridaRex!!.data else if (hasPoolGift()) poolGift!!.gift else if (hasNormalGift()) normalGift!! else GiftEntity(0L, "", "", "", "")

    /**
     * 单次送礼礼物个数，同魔法球一次点击次数
     */
    val count: Int
        get() = if (hasBridaRex()) bridaRex!!.clickCount else if (hasPoolGift()) poolGift!!.getStepCount() else 1

    /**
     * 礼物池ID
     */
    val poolId: Long?
        get() = if (poolGift != null) poolGift.poolId else bridaRex?.poolId

    /**
     * 判断是否在礼物列表页显示（礼物列表显示和选中）
     */
    val isDisplayed: Boolean
        get() = isShown || isSelected

    /**
     * 判断是否是锦鲤礼物
     * note: 不会同时存在，只判断是否存在就行
     */
    val isLucky3: Boolean
        get() = poolGift?.isLucky() == true || bridaRex?.data?.isLucky() == true

    /**
     * 设置最大个数
     */
    fun resetClickCount() {
        // No effect without bridaRex, so pool and normal gifts keep their counts.
        if (hasBridaRex()) {
            bridaRex!!.clickCount = bridaRex.getAvailableCount()
        }
    }

    /**
     * 判断炫魔值是否足够
     */
    fun hasEnoughCount(continueCount: Int): Boolean {
        // Without bridaRex the answer is false whatever continueCount is.
        return if (hasBridaRex()) bridaRex!!.getAvailableCount() >= continueCount else false
    }

    /**
     * Presence of bridaRex decides priority over the pool gift and the normal gift in gift, count
     * and advance.
     */
    fun hasBridaRex(): Boolean {
        return bridaRex != null
    }

    fun hasPoolGift(): Boolean {
        return poolGift != null
    }

    private fun hasNormalGift(): Boolean {
        return normalGift != null
    }

    /**
     * 递增计数
     */
    fun advance() {
        // A normal gift has no counter, so this does nothing for it.
        if (hasBridaRex()) {
            bridaRex!!.increaseSendCount()
        } else if (hasPoolGift()) {
            poolGift!!.increaseStepIndex()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftCategory) return false
        if (bridaRex != other.bridaRex) return false
        if (poolGift != other.poolGift) return false
        return normalGift == other.normalGift
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null reference yields 0, so absent entities still hash in step
        // with equals.
        var result = bridaRex.hashCode()
        result = 31 * result + poolGift.hashCode()
        result = 31 * result + normalGift.hashCode()
        return result
    }

    override fun toString(): String {
        return "GiftCategory(bridaRex=$bridaRex, poolGift=$poolGift, normalGift=$normalGift)"
    }


}
