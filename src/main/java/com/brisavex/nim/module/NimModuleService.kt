/*
 * Acts as the host's callback target for the chat module, reacting to host events: SDK setup, drop
 * animations, return to home, login and logout, and web scheme routing. Shared state lives in
 * NimChatCache, and launch flags in AppUrlConfig ensure that login-time loading runs once per
 * flag. Logging out clears the friend flag and the caches, so the next login loads friend data
 * again. The remaining methods pass user info queries through to UserInfoProxy and NimManager.
 */
package com.brisavex.nim.module

import android.view.ViewGroup
import app.api2.NimChatCache
import app.api2.SocialApi
import app.bridge.HostCallbacks
import app.gift.DroppingParams
import app.ui.AppGlobals
import chat.dialog.MasqueMatchDialog
import chat.dialog.ScreenShareDialog
import chat.dialog.ShareDialog
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.toLong
import com.brisavex.nim.R
import com.brisavex.nim.RecentContactActivity
import com.brisavex.nim.TempChatActivity
import com.brisavex.nim.emoticon.EmoticonManager
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.nim.view.AnimFreeStarView
import com.brisavex.nim.view.AnimNewMessageView
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

/**
 * 云信模块真正执行者
 */
internal object NimModuleService : HostCallbacks {

    override fun onInit() {
        NimManager.initSdk()
    }

    fun onLoad() {
        NimManager.configSdk()
    }

    /**
     * Returns a view that is already added to parent at full width and wrapped height. Unknown
     * types return null and add nothing.
     */
    override fun onHandleAnimation(parent: ViewGroup, params: DroppingParams): BasePlayerView? {
        return when (params.animType) {
            DroppingParams.freeStarType() -> {
                // The view is attached before it is returned to the caller.
                AnimFreeStarView(parent.context).also { parent.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
            }
            DroppingParams.newMessageType() -> {
                AnimNewMessageView(parent.context).also { parent.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
            }
            else -> null
        }
    }

    override fun onHandleMessage(message: IMMessage?, map: Map<String, Any>?): Boolean {
        // Only calls the interface's default handling.
        return super.onHandleMessage(message, map)
    }

    override fun onHomeChanged(top: Boolean) {
        if (top) {
            // The flag is set before the upload, so later home events skip the friend list upload
            // even while the first one is still running.
            if (!NimChatCache.isUpBlackUsers()) {
                NimChatCache.setUpBlackUsers(true)
                UserInfoProxy.uploadFriendList()
            }
            val lastMatched = NimChatCache.getLastMasqueMatched()
            if (!lastMatched.isBlank()) {
                // The stored value is cleared before it is parsed, so each value is acted on at
                // most once. Example: for "42#100000" with a session start of 130000, the
                // difference is 30000, which is below 60000, so a dialog opens for user "42".
                NimChatCache.setLastMasqueMatched("")
                // 格式: 用户id#时间
                val userId = lastMatched.split("#")[0]
                val time = lastMatched.split("#")[1].toLong()
                if (AppUrlConfig.getSessionStartTime() - time < 60 * 1000) {
                    AppHelper.getCurrentActivity()?.let { MasqueMatchDialog(it, userId).show2() }
                }
            }
        }
    }

    override fun onLogChanged(data: Boolean) {
        if (data) {
            // Each block runs only when checkAndMarkLaunchFlag approves its key. The logout branch
            // clears only the friend key, so the animation load is not repeated by a later login.
            if (AppUrlConfig.checkAndMarkLaunchFlag("NimModuleService_initData")) {
                getChatAnimations()
            }
            if (AppUrlConfig.checkAndMarkLaunchFlag("NimModuleService_initData_friend")) {
                // A single try covers all five calls, so the first exception skips the calls after
                // it, and the friend flag stays marked.
                try {
                    EmoticonManager.loadCategories()
                    UserInfoProxy.loadFriends()
                    RecentManager.queryRecentContacts2()
                    SocialApi.setUserNotice(NimChatCache.areNotificationsOn())
                    FamilyManager.refreshFamily(force = true)
                } catch (e: Exception) {
                    // 忽略初始化失败
                }
            }
        } else {
            // Clearing this flag lets the friend block run again on the next login.
            AppUrlConfig.clearLaunchFlag("NimModuleService_initData_friend")
            NimManager.logout2()
            UserInfoProxy.clearCaches()
            EmoticonManager.clearLikeCategory()
        }
    }

    /**
     * 获取聊天动画
     */
    private fun getChatAnimations() {
        SocialApi.getEmojiRelations(object : BaseResultObserver<PageResult<Map<String, Any>>>() {
            override fun onResult2(result: PageResult<Map<String, Any>>) {
                if (result.hasContent) {
                    // Builds a map from emojiDesc to emojiUrl. A duplicate desc keeps the last
                    // entry, and a missing field becomes the text "null" through toString on a
                    // null value.
                    val animations = result.content!!.associateBy({ it["emojiDesc"].toString() }, { it["emojiUrl"].toString() })
                    NimChatCache.setChatAnimations(animations)
                } else {
                    // With no content, a fixed one-entry map is stored so the cache still receives
                    // a value.
                    NimChatCache.setChatAnimations(mapOf("测试时空守护" to "http://cdn.example/gift/effect/giftEffect-starCanned.svga"))
                }
            }

            override fun handleError(code: Int, e: Throwable) {
                // Errors store the same fallback map as an empty result.
                NimChatCache.setChatAnimations(mapOf("测试时空守护" to "http://cdn.example/gift/effect/giftEffect-starCanned.svga"))
            }
        })
    }

    /**
     * Returns true for the three handled hosts even when no live activity is found and nothing
     * opens. Any other host returns false.
     */
    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        when (host) {
            "danceIMList" -> AppHelper.getCurrentActivity()?.takeIf { it.isActivityAlive }
                ?.let { RecentContactActivity.start(it, 7) }
            "hostService" -> AppHelper.getCurrentActivity()?.takeIf { it.isActivityAlive }
                ?.let {
                    TempChatActivity.start(
                        it,
                        AccountFormatter.getAccount(NimChatCache.getOnlineId()),
                        -1
                    )
                }

            "localHostShareFromButton" -> {
                // The size check counts entries, not particular keys, and each missing key below
                // falls back to an empty string.
                AppHelper.getCurrentActivity()?.takeIf { it.isActivityAlive && params.size >= 5 }
                    ?.let {
                        val shareUrl = params["url"] ?: ""
                        val sharePhoto = params["sharePhoto"] ?: ""
                        val shareTitle = params["shareTitle"] ?: ""
                        val shareContent = params["shareContent"] ?: ""
                        val urlOther = params["shareUrlOther"] ?: ""
                        // A bundled image is decoded only when no photo URL is given. Otherwise
                        // the dialog gets the URL and a null bitmap.
                        val bitmap = if (sharePhoto.isBlank()) {
                            AppHelper.decodeBitmapRes(R.mipmap.ic_guji_share_web)
                        } else null
                        // The shared link is shareUrlOther when it is not blank, otherwise url.
                        // The attachment below always uses url.
                        val content = ShareDialog.ShareContent(
                            shareTitle, shareContent,
                            if (urlOther.isBlank()) shareUrl else urlOther, sharePhoto, bitmap
                        )
                        ShareDialog.create(it)
                            .setShowPoster(false)
                            .setContent(content)
                            .setCallback(object : ShareDialog.ShareHost() {
                                override fun getShareAttachment(): ShareAttachment {
                                    return ShareAttachment.createLocationShare(shareTitle, sharePhoto, shareUrl, shareContent)
                                }
                            })
                            .show()
                    }
            }

            else -> return false
        }
        return true
    }

    fun screenShot(path: String) {
        // Does nothing when the activity stack has no top activity.
        AppGlobals.getActivityStack().getTopActivity()?.let { ScreenShareDialog(it).showScreenshot(path) }
    }

    /**
     * 检查缘分推荐
     */
    fun checkShouldRecommendMatchUser() {
        // Only asks UserInfoProxy to schedule a refresh.
        UserInfoProxy.scheduleRefresh()
    }

    fun getNimUserInfoAsync(account: String, callback: ResultCallback<NimUserInfo?>) {
        // The callback is handed straight to NimManager, which decides when and on which thread it
        // runs.
        NimManager.fetchUserInfo(account, callback)
    }

    fun getUserAvatar(account: String): String? = UserInfoProxy.getAvatar(account)

    /**
     * Both the null account case and the alias choice are left to UserInfoProxy.
     */
    fun getUserName(account: String?, alias: String? = null): String =
        UserInfoProxy.getDisplayName(account, alias)

    fun isFriend(account: String): Boolean = UserInfoProxy.isFriend(account)
}
