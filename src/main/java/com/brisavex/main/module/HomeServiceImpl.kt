/*
 * Implements HomeService, the object other modules obtain through ModuleHub. Lifecycle, message,
 * animation, tab-check, scheme and gift-dialog calls are forwarded to the HomeModuleService
 * singleton. Page-opening calls go straight to MainActivity and SplashActivity. HomeAppLike
 * constructs it and calls onLoad before registering it, so onLoad runs before ModuleHub can hand
 * the instance out.
 */
package com.brisavex.main.module

import android.content.Context
import android.view.ViewGroup
import app.gift.DroppingParams
import app.ui.BaseActivity
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.user.GiftPackage
import com.brisavex.base.module.service.HomeService
import com.brisavex.main.MainActivity
import com.brisavex.main.SplashActivity
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 主接口实现
 */
class HomeServiceImpl : HomeService {

    override fun onLoad() {
        // Called once by HomeAppLike right after construction, before registration.
        HomeModuleService.onLoad()
    }

    override fun onInit() {
        HomeModuleService.onInit()
    }

    override fun onLogChanged(enabled: Boolean) {
        HomeModuleService.onLogChanged(enabled)
    }

    override fun onHomeChanged(isHome: Boolean) {
        HomeModuleService.onHomeChanged(isHome)
    }

    override fun onHandleAnimation(group: ViewGroup, params: DroppingParams): BasePlayerView? {
        return HomeModuleService.onHandleAnimation(group, params)
    }

    override fun onHandleMessage(message: IMMessage?, map: Map<String, Any>?): Boolean {
        return HomeModuleService.onHandleMessage(message, map)
    }

    override fun isMainActivityTrendTab(activity: BaseActivity): Boolean {
        return HomeModuleService.isMainActivityTrendTab(activity)
    }

    override fun openMainPage(context: Context?, tab: Int) {
        // A null context makes this a silent no-op; tab is passed unchanged to MainActivity.start.
        context?.let { MainActivity.start(it, tab) }
    }

    override fun openSplashPageToMainActivity() {
        // Takes no context, so launching depends on SplashActivity.scheduleLaunch alone.
        SplashActivity.scheduleLaunch()
    }

    override fun openSplashPage(context: Context?, flags: Int) {
        // A null context skips the launch; flags are passed unchanged to SplashActivity.start.
        context?.let { SplashActivity.start(it, flags) }
    }

    override fun showGiftPackageDialog(
        activity: BaseActivity,
        gift: GiftPackage,
        giftId: Long,
        callback: ResultCallback<Void?>
    ) {
        // The callback is non-null in this signature, while HomeModuleService also accepts null,
        // so forwarding needs no check.
        HomeModuleService.showGiftPackageDialog(activity, gift, giftId, callback)
    }

    override fun openMainPageSwitchToTab(tab: Int, subTab: Int) {
        // Unlike openMainPage, no context is supplied; both tab and subTab go straight to
        // MainActivity.startAndSwitchTab.
        MainActivity.startAndSwitchTab(tab, subTab)
    }

    override fun parseWebScheme(scheme: String, params: Map<String, String>): Boolean {
        return HomeModuleService.parseWebScheme(scheme, params)
    }
}
