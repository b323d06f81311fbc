/*
 * Models one prize slot of a blessing pool, where each getter checks the members in a fixed
 * priority: gorgeous dress, delicate dress, shop product, then cash. The first non-null member
 * decides the result, so a slot with several members set reports only the highest-ranked one.
 * getType maps the slot to the companion constants. getName and getShopProductName call
 * getAwardNum to append a count.
 */
package com.brisavex.dress.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.shop.ShopProductEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity

/**
 * 装扮祈福池信息
 *
 * @property dressGorgeous 华丽装扮
 * @property dressDelicate 精致装扮
 * @property shopProduct 商品礼包
 * @property cash 奖金
 */
@Keep
data class VirtualDressPrayPool(
    val dressGorgeous: VirtualDressEntity? = null,
    val dressDelicate: VirtualDressEntity? = null,
    val shopProduct: ShopProductEntity? = null,
    val cash: VirtualDressPrayCash? = null
) : IEntity {

    /**
     * 获取奖池个数
     *
     */
    fun getAwardNum(): Int {
        // A dress slot counts as one item, even when a product is also set.
        if (dressGorgeous != null || dressDelicate != null) {
            return 1
        } else if (shopProduct != null && shopProduct.awardNum != null) {
            // Example: a product with awardNum 5 returns 5, so getName shows "name x 5".
            return shopProduct.awardNum!!
        } else {
            // A product without awardNum, a cash slot or an empty slot all fall back to 1.
            return 1
        }
    }

    /**
     * 获取奖池类别 0普通奖池;-1不中奖;2精致;3华丽
     */
    fun getType(): Int {
        // When both dresses are set, the gorgeous one wins and 3 is returned.
        return when {
            dressGorgeous != null -> prayPoolGorgeous
            dressDelicate != null -> prayPoolDelicate
            shopProduct != null || cash != null -> prayPoolNormal
            else -> prayPoolSpace
        }
    }

    /**
     * 获取奖池名称
     */
    fun getName(): String {
        return when {
            dressGorgeous != null -> {
                dressGorgeous.dressDesc ?: ""
            }
            dressDelicate != null -> {
                dressDelicate.dressDesc ?: ""
            }
            // The product name is joined with the count from getAwardNum.
            shopProduct != null -> {
                "${shopProduct.name} x ${getAwardNum()}"
            }
            cash != null -> {
                cash.cashDesc
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 获取商品奖池信息
     */
    fun getShopProductName(): String {
        // Dress slots fall through to the empty string here, because only product and cash are
        // checked.
        return when {
            shopProduct != null -> {
                "${shopProduct.name}\nx${getAwardNum()}"
            }
            // The cash description goes on the first line and "x" plus the cash amount on the
            // second.
            cash != null -> {
                "${cash.cashDesc}\nx${cash.cash}"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 获取奖池装扮的拥有状态
     */
    fun getBuyFlag(): Int {
        // Any slot without a dress reports 0.
        return when {
            dressGorgeous != null -> {
                return dressGorgeous.ownStatus
            }
            dressDelicate != null -> {
                return dressDelicate.ownStatus
            }
            else -> {
                return 0
            }
        }
    }

    /**
     * 获取礼包奖池时间
     */
    fun getShopExpireTime(): Int {
        // Returns 0 when there is no product or its expireTime is null.
        shopProduct?.let {
            it.expireTime?.let {
                return it
            }
        }
        return 0
    }

    /**
     * 获取显示奖池图片
     */
    fun getPhoto(): String {
        return when {
            dressGorgeous != null -> {
                dressGorgeous.dressPhoto
            }
            dressDelicate != null -> {
                dressDelicate.dressPhoto
            }
            shopProduct != null -> {
                shopProduct.icon
            }
            cash != null -> {
                cash.cashPhoto
            }
            else -> {
                ""
            }
        }
    }

    /**
     * These are the type codes that getType returns; -1 marks a slot with no reward.
     */
    companion object {


        /**
         * 不中奖奖池
         */
        const val prayPoolSpace = -1

        /**
         * 普通奖池
         */
        const val prayPoolNormal = 0

        /**
         * 精致奖池
         */
        const val prayPoolDelicate = 2

        /**
         * 华丽奖池
         */
        const val prayPoolGorgeous = 3

    }
}
