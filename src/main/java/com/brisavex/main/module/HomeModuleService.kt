/*
 * HostCallbacks singleton that HomeServiceImpl forwards its calls to, so it holds the module's
 * real behaviour while keeping no state of its own. Several callbacks defer to the HostCallbacks
 * defaults through super. Its own additions check the main activity's current tab and open the
 * gift dialog through DialogLauncher.
 */
package com.brisavex.main.module

import android.view.ViewGroup
import app.bridge.HostCallbacks
import app.gift.DroppingParams
import app.home.dialog.DialogLauncher
import app.ui.BaseActivity
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.user.GiftPackage
import com.brisavex.main.MainActivity
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 首页接口实现
 */
object HomeModuleService : HostCallbacks {
    fun isMainActivityTrendTab(activity: BaseActivity): Boolean {
        // True only when the activity is a MainActivity whose currentTab equals 2; any other
        // activity type returns false.
        return if (activity is MainActivity) {
            activity.currentTab == 2
        } else false
    }


    fun onLoad() {
    }

    override fun onInit() {
    }

    override fun onLogChanged(enabled: Boolean) {
    }

    override fun onHomeChanged(isHome: Boolean) {
        // Defers entirely to the HostCallbacks default implementation.
        super.onHomeChanged(isHome)
    }

    override fun onHandleAnimation(group: ViewGroup, params: DroppingParams): BasePlayerView? {
        // Returns whatever the interface default yields, which may be null.
        return super.onHandleAnimation(group, params)
    }

    override fun onHandleMessage(message: IMMessage?, map: Map<String, Any>?): Boolean {
        // Returns the HostCallbacks default result unchanged.
        return super.onHandleMessage(message, map)
    }

    fun showGiftPackageDialog(
        activity: BaseActivity,
        gift: GiftPackage,
        giftId: Long,
        callback: ResultCallback<Void?>?
    ) {
        // The callback may be null here and is handed to DialogLauncher as is.
        DialogLauncher.showGiftDialog(activity, gift, giftId, callback)
    }

    override fun parseWebScheme(scheme: String, params: Map<String, String>): Boolean {
        // Scheme handling is left to the interface default.
        return super.parseWebScheme(scheme, params)
    }
}
