/*
 * Declares the home and splash module's contract: navigation into the main and splash screens, a
 * trend-tab check on a given activity, a gift-package dialog, and the HostCallbacks hooks. The
 * implementation is resolved lazily through ModuleHub.
 */
package com.brisavex.base.module.service

import android.content.Context
import android.view.ViewGroup
import app.bridge.HostCallbacks
import app.ui.BaseActivity
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.user.GiftPackage
import com.brisavex.base.module.ModuleHub
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.gift.DroppingParams

/**
 * @module: home or splash
 */
interface HomeService : HostCallbacks {

    companion object {
        private var instance: HomeService? = null
        /**
         * Stores the ModuleHub result only when it is non-null. Until then every call performs the
         * lookup again and may return null.
         */
        fun getInstance(): HomeService? {
            if(instance == null) {
                instance = ModuleHub.getService(HomeService::class.java.simpleName)
            }
            return instance
        }
        /**
         * Class names held as strings, so nothing here depends on those activity classes at
         * compile time.
         */
        const val splashActivity = "com.brisavex.main.SplashActivity"
        const val mainActivity = "com.brisavex.main.MainActivity"
        const val appLikeName = "com.brisavex.main.module.HomeAppLike"
    }

    fun openMainPageSwitchToTab(indexName: Int, secName: Int)

    fun openMainPage(context: Context?, sourceType: Int)

    fun openSplashPage(context: Context?, flag: Int)

    fun openSplashPageToMainActivity()

    override fun onHomeChanged(isHome: Boolean)

    override fun onLogChanged(isLogin: Boolean)

    override fun onInit()

    override fun onHandleMessage(message: IMMessage?, extras: Map<String, Any>?): Boolean

    override fun parseWebScheme(uri: String, params: Map<String, String>): Boolean

    override fun onHandleAnimation(vg: ViewGroup, params: DroppingParams): BasePlayerView?

    fun onLoad()

    fun isMainActivityTrendTab(activity: BaseActivity): Boolean

    /**
     * The listener is typed ResultCallback<Void?>, and Void? can only hold null, so it signals
     * completion without carrying a value.
     */
    fun showGiftPackageDialog(
        activity: BaseActivity,
        data: GiftPackage,
        mcId: Long,
        mListener: ResultCallback<Void?>
    )
}
