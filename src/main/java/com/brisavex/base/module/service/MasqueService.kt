/*
 * Declares the masque module's contract: chatting, task-detail, entry and apply pages, plus the
 * HostCallbacks hooks. The implementation is looked up in ModuleHub by MasqueService's simple name
 * and kept after the first non-null answer.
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
 * @module: masque
 */
interface MasqueService : HostCallbacks {

    companion object {
        private var instance: MasqueService? = null
        /**
         * Returns null and retries on the next call for as long as ModuleHub supplies nothing.
         */
        fun getInstance(): MasqueService? {
            if(instance == null) {
                instance = ModuleHub.getService(MasqueService::class.java.simpleName)
            }
            return instance
        }
        /**
         * Stored as strings so this interface refers to those classes by name only.
         */
        const val chattingActivity = "com.brisavex.masque.ChattingActivity"
        const val appLikeName = "com.brisavex.masque.module.MasqueAppLike"
    }

    fun openChattingPage(context: Context?, sessionId: String?,
                         custom: Boolean, sessionType: Int, group: String?)

    fun openTaskDetailPage(context: Context?, taskId: Long, organizerId: Long)

    /**
     * ownerId is a nullable Long, so callers can pass null as something separate from every
     * numeric id.
     */
    fun openEntryPage(context: Context?, ownerId: Long?, obtainFrom: String?)

    /**
     * The result arrives later as a Boolean through the listener rather than as a return value.
     */
    fun openApplyPage(context: Context?, listener :ResultCallback<Boolean>)

    override fun onHomeChanged(isHome: Boolean)

    override fun onLogChanged(isLogin: Boolean)

    override fun onInit()

    override fun onHandleMessage(message: IMMessage?, extras: Map<String, Any>?): Boolean

    override fun parseWebScheme(uri: String, params: Map<String, String>): Boolean

    override fun onHandleAnimation(vg: ViewGroup, params: DroppingParams): BasePlayerView?

    fun onLoad()
}
