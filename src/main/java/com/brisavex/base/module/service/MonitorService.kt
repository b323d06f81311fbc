/*
 * Declares the monitor module's contract: opening a monitor page, adding to an
 * OkHttpClient.Builder before the client is built, and the HostCallbacks hooks. The implementation
 * is resolved lazily from ModuleHub.
 */
package com.brisavex.base.module.service

import android.content.Context
import android.view.ViewGroup
import app.bridge.HostCallbacks
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.module.ModuleHub
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.gift.DroppingParams
import okhttp3.OkHttpClient

/**
 * @module: monitor
 */
interface MonitorService : HostCallbacks {

    companion object {
        private var instance: MonitorService? = null
        /**
         * Stores the result only when it is non-null, otherwise it repeats the lookup on the next
         * call.
         */
        fun getInstance(): MonitorService? {
            if(instance == null) {
                instance = ModuleHub.getService(MonitorService::class.java.simpleName)
            }
            return instance
        }
        const val appLikeName = "com.brisavex.monitor.module.MonitorAppLike"
    }

    fun openMonitorPage(context: Context?)

    /**
     * Abstract redeclarations of HostCallbacks members, which every implementation must supply.
     */
    override fun onHomeChanged(isHome: Boolean)

    override fun onLogChanged(isLogin: Boolean)

    override fun onInit()

    override fun onHandleMessage(message: IMMessage?, extras: Map<String, Any>?): Boolean

    override fun parseWebScheme(uri: String, params: Map<String, String>): Boolean

    override fun onHandleAnimation(vg: ViewGroup, params: DroppingParams): BasePlayerView?
    fun addNetworkInterceptor(okBuilder: OkHttpClient.Builder)

    fun onLoad()
}
