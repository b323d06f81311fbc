/*
 * Declares the market module's contract: opening market, order, game-order and product pages,
 * supplying a per-user products fragment, and the HostCallbacks hooks. The implementation comes
 * from ModuleHub through the lazily filled companion field.
 */
package com.brisavex.base.module.service

import android.content.Context
import android.view.ViewGroup
import app.bridge.HostCallbacks
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.module.ModuleHub
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.gift.DroppingParams

/**
 * @module: market
 */
interface MarketService : HostCallbacks {

    companion object {
        private var instance: MarketService? = null
        /**
         * Caches only a non-null lookup, so a null return leads to another lookup on the next
         * call.
         */
        fun getInstance(): MarketService? {
            if(instance == null) {
                instance = ModuleHub.getService(MarketService::class.java.simpleName)
            }
            return instance
        }
        const val appLikeName = "com.brisavex.market.module.MarketAppLike"
    }

    fun openMarketMainPage(context: Context?)

    /**
     * Returns a nullable fragment for the given user id, so callers must check it before attaching
     * it.
     */
    fun getUserProductsFragment(userId: Long): BaseFragment?

    fun openOrderDetailPage(context: Context?, orderId: Long, orderType: Long)

    fun openCreateGameOrderPage(context: Context?, entity: MarketInfo?)

    fun openProductDetailPage(context: Context?, productId: Long)

    /**
     * These overrides have no body and are therefore abstract, requiring every implementation to
     * define them.
     */
    override fun onHomeChanged(isHome: Boolean)

    override fun onLogChanged(isLogin: Boolean)

    override fun onInit()

    override fun onHandleMessage(message: IMMessage?, extras: Map<String, Any>?): Boolean

    override fun parseWebScheme(uri: String, params: Map<String, String>): Boolean

    override fun onHandleAnimation(vg: ViewGroup, params: DroppingParams): BasePlayerView?

    fun onLoad()
}
