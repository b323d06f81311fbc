/*
 * Implements AccountService by forwarding every call except openAccountSettingPage to the
 * AccModuleService singleton, so this object keeps no state of its own. Nullable Context arguments
 * are checked here, and a null one ends the call without doing anything.
 */
package com.brisavex.account.module

import android.content.Context
import android.view.ViewGroup
import com.brisavex.account.AccountSettingActivity
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.module.service.AccountService
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.gift.DroppingParams

class AccountServiceImpl : AccountService {

    override fun onLoad() {
        AccModuleService.onLoad()
    }

    override fun onInit() {
        AccModuleService.onInit()
    }

    override fun onLogChanged(isDev: Boolean) {
        AccModuleService.onLogChanged(isDev)
    }

    override fun onHomeChanged(isBerry: Boolean) {
        AccModuleService.onHomeChanged(isBerry)
    }

    override fun onHandleAnimation(
        container: ViewGroup,
        droppingParams: DroppingParams
    ): BasePlayerView? {
        return AccModuleService.onHandleAnimation(container, droppingParams)
    }

    override fun onHandleMessage(imMessage: IMMessage?, map: Map<String, Any>?): Boolean {
        return AccModuleService.onHandleMessage(imMessage, map)
    }

    override fun parseWebScheme(
        lastPath: String,
        params: Map<String, String>
    ): Boolean {
        return AccModuleService.parseWebScheme(lastPath, params)
    }

    override fun logout(isHome: Boolean) {
        // isHome is passed on as the isKick flag when a new login screen has to be started.
        AccModuleService.logout(isHome)
    }

    override fun openAccountSettingPage(activity: Context?) {
        // The elvis return turns a null context into a no-op instead of starting the settings
        // screen.
        AccountSettingActivity.start(activity ?: return)
    }

    override fun changeSex(activity: Context?, callback: ResultCallback<Int>) {
        // With a null context the picker never opens, so callback is never invoked.
        AccModuleService.changeSex(activity ?: return, callback)
    }

    override fun checkBindMobile(showFireWorks: Boolean) {
        AccModuleService.checkBindMobile(showFireWorks = showFireWorks)
    }
}
