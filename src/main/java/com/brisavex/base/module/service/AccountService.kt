/*
 * Declares the account module's contract on top of HostCallbacks. Its companion fetches the
 * implementation from ModuleHub by this interface's simple name and hands it out through
 * getInstance(), so callers must handle a null result.
 */
package com.brisavex.base.module.service

import android.content.Context
import android.view.ViewGroup
import app.bridge.HostCallbacks
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.module.ModuleHub
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.gift.DroppingParams

/**
 * @module: account
 */
interface AccountService : HostCallbacks{

    companion object {
        private var instance: AccountService? = null
        /**
         * Caches the lookup only when it is non-null. A null result leaves the field empty, so the
         * next call asks ModuleHub again.
         */
        fun getInstance(): AccountService? {
            if(instance == null) {
                instance = ModuleHub.getService(AccountService::class.java.simpleName)
            }
            return instance
        }
        const val loginV3Activity = "com.brisavex.account.LoginV3Activity"
        const val accountSettingActivity = "com.brisavex.account.AccountSettingActivity"
        const val appLikeName = "com.brisavex.account.module.AccountAppLike"
    }

    fun openAccountSettingPage(context: Context?)

    fun changeSex(context: Context?, callback: ResultCallback<Int>)

    /**
     * Written without bodies, these HostCallbacks overrides are abstract here, so every
     * implementation must supply them.
     */
    override fun onHomeChanged(isHome: Boolean)

    override fun onLogChanged(isLogin: Boolean)

    override fun onInit()

    override fun onHandleMessage(message: IMMessage?, extras: Map<String, Any>?):
            Boolean

    override fun parseWebScheme(uri: String, params: Map<String, String>): Boolean

    override fun onHandleAnimation(vg: ViewGroup, params: DroppingParams): BasePlayerView?

    fun checkBindMobile(changed: Boolean)

    fun logout(register: Boolean)

    fun onLoad()
}
