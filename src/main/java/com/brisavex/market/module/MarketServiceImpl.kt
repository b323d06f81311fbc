/*
 * Implements MarketService by forwarding lifecycle and scheme calls to MarketModuleService and by
 * opening market screens through each activity's start method. Every page opener takes a nullable
 * Context and returns without doing anything when it, or a required argument, is null.
 */
package com.brisavex.market.module

import android.content.Context
import android.view.ViewGroup
import app.gift.DroppingParams
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.module.service.MarketService
import com.brisavex.market.CreateGameOrderActivity
import com.brisavex.market.MarketMainActivity
import com.brisavex.market.OrderDetailActivity
import com.brisavex.market.ProductDetailActivity
import com.netease.nimlib.sdk.msg.model.IMMessage

class MarketServiceImpl : MarketService {
    override fun onLoad() {
        // MarketAppLike calls this before registering the instance, so module loading happens
        // before other modules can reach the service.
        MarketModuleService.onLoad()
    }

    override fun onInit() {
        MarketModuleService.onInit()
    }

    override fun onLogChanged(isOpen: Boolean) {
        MarketModuleService.onLogChanged(isOpen)
    }

    override fun parseWebScheme(
        host: String,
        param: Map<String, String>
    ): Boolean {
        // Returns whatever MarketModuleService decides, so only the marketDetailopen host yields
        // true.
        return MarketModuleService.parseWebScheme(host, param)
    }

    override fun openMarketMainPage(context: Context?) {
        // The elvis return exits the method when context is null, so the call is silently dropped.
        MarketMainActivity.start(context ?: return)
    }

    override fun openProductDetailPage(
        context: Context?,
        marketId: Long
    ) {
        ProductDetailActivity.start(context ?: return, marketId)
    }

    override fun openOrderDetailPage(
        context: Context?,
        orderId: Long,
        orderNo: Long
    ) {
        // orderId and orderNo are passed through as given, with no range checks here.
        OrderDetailActivity.start(context ?: return, orderId, orderNo)
    }

    override fun openCreateGameOrderPage(
        context: Context?,
        productInfo: MarketInfo?
    ) {
        // Both context and productInfo must be non-null; if either one is missing, the call does
        // nothing.
        CreateGameOrderActivity.start(context ?: return, productInfo ?: return)
    }

    override fun getUserProductsFragment(userId: Long): BaseFragment {
        return MarketModuleService.getUserProductsFragment(userId)
    }

    override fun onHandleAnimation(
        container: ViewGroup,
        params: DroppingParams
    ): BasePlayerView? {
        return MarketModuleService.onHandleAnimation(container, params)
    }

    override fun onHandleMessage(
        message: IMMessage?,
        customMessageObj: Map<String, Any>?
    ): Boolean {
        return MarketModuleService.onHandleMessage(message, customMessageObj)
    }

    override fun onHomeChanged(isHome: Boolean) {
        MarketModuleService.onHomeChanged(isHome)
    }
}
