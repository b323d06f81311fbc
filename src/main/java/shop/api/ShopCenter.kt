package shop.api

import androidx.annotation.IntDef

/**
 * The three currencies a shop exchange is paid with: 1 diamonds, 2 gold coins, 3 silver coins
 * (the coupon balance, bindCoin). ShopRechargeActivity's pages follow the same numbers (1 buys
 * diamonds, 2 exchanges coins), and callers pass 1 for diamond prices.
 */
object ShopCenter {

    const val DIRECT_CONSUME_DIAMOND = 1

    const val DIRECT_CONSUME_COIN = 2

    const val DIRECT_CONSUME_COUPON = 3

    @IntDef(DIRECT_CONSUME_DIAMOND, DIRECT_CONSUME_COIN, DIRECT_CONSUME_COUPON)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ExchangeMethodType
}
