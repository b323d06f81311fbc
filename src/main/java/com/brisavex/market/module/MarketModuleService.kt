/*
 * Singleton holding the market module's host callbacks. Most are empty; parseWebScheme opens a
 * product detail page for the marketDetailopen host, and getUserProductsFragment builds a fragment
 * listing one user's products.
 */
package com.brisavex.market.module

import app.bridge.HostCallbacks
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.toLong
import com.brisavex.market.ProductDetailActivity
import com.brisavex.market.UserProductsFragment

/**
 * 组件实现
 */
object MarketModuleService : HostCallbacks {
    override fun onInit() {
    }

    fun onLoad() {
    }

    override fun onLogChanged(open: Boolean) {
    }

    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        when (host) {
            "marketDetailopen" -> {
                val activity = AppHelper.getCurrentActivity()
                if (activity != null && activity.isActivityAlive()) {
                    val marketId = params["marketId"].toLong()
                    if (marketId > 0) {
                        ProductDetailActivity.start(activity, marketId)
                    }
                }
                // The host is reported as handled even when no live activity exists or the id is
                // not positive, so no later handler processes it.
                return true
            }
        }
        return false
    }

    fun getUserProductsFragment(userId: Long): BaseFragment {
        return UserProductsFragment.newInstance(userId)
    }
}
