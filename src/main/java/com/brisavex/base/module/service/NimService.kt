/*
 * Declares the nim module's contract: chat and member-picking pages, friend and blacklist pages,
 * user avatar, name and friendship queries, and the HostCallbacks hooks. The implementation is
 * fetched from ModuleHub by simple name and cached in the companion once it is non-null. User data
 * is offered both synchronously and through a callback.
 */
package com.brisavex.base.module.service

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.bridge.HostCallbacks
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.UserInfo
import com.brisavex.base.module.ModuleHub
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import app.gift.DroppingParams

/**
 * @module: nim
 */
interface NimService : HostCallbacks {

    companion object {
        private var instance: NimService? = null
        /**
         * Returns null whenever ModuleHub has nothing, and tries the lookup again on each such
         * call.
         */
        fun getInstance(): NimService? {
            if(instance == null) {
                instance = ModuleHub.getService(NimService::class.java.simpleName)
            }
            return instance
        }

        /**
         * Activity class names kept as strings, so this interface has no compile-time link to
         * those classes.
         */
        const val tempChatActivity = "com.brisavex.nim.TempChatActivity"
        const val matchChatActivity = "com.brisavex.nim.MatchChatActivity"
        const val teamChatActivity = "com.brisavex.nim.TeamChatActivity"
        const val friendChatActivity = "com.brisavex.nim.FriendChatActivity"
        const val appLikeName = "com.brisavex.nim.module.NimAppLike"
    }

    fun openMatchChatPage(context: Context?, sessionId: String?, type: Int)

    fun openFriendChatPage(context: Context?, sessionId: String?,
                           custom: Boolean, sessionType: Int)

    /**
     * Both lists and their entries are nullable. list holds UserInfo objects while excludeIds
     * holds String ids.
     */
    fun openChooseMemberPage(
        activity: Activity?,
        type: Int,
        title: String?,
        oneBtn: Boolean,
        list: List<UserInfo?>?,
        excludeIds: List<String?>?
    )

    fun openFriendListPage(activity: Activity?, resultCode: Int)

    fun checkShouldRecommendMatchUser()

    fun openBlackListPage(context: Context?)

    fun screenShot(url: String)

    /**
     * Answers synchronously and may return null. getNimUserInfoAsync instead requires a non-null
     * account and reports through a callback that may itself be null.
     */
    fun getUserAvatar(account: String?): String?

    fun getUserName(account: String?, type: String?): String?

    fun getNimUserInfoAsync(account: String, callback: ResultCallback<NimUserInfo?>?)

    /**
     * A null account is accepted and must still produce a Boolean.
     */
    fun isFriend(account: String?): Boolean

    override fun onHomeChanged(isHome: Boolean)

    override fun onLogChanged(isLogin: Boolean)

    override fun onInit()

    override fun onHandleMessage(message: IMMessage?, extras: Map<String, Any>?): Boolean

    override fun parseWebScheme(uri: String, params: Map<String, String>): Boolean

    override fun onHandleAnimation(vg: ViewGroup, params: DroppingParams): BasePlayerView?

    fun onLoad()
}
