/*
 * Holds the single NIM SDK setup and session state for the app: it builds SDK options, configures
 * and initializes the SDK, logs in and out, and turns push on or off. configSdk builds the options
 * and passes stored credentials to NIMClient.config; initSdk reuses those options, initializes
 * push libraries and the SDK, then registers receivers and storage. login2 starts an SDK login
 * through LoginCallback, which records the account; onLoggedIn and logout2 then enable or tear
 * down push, caches and the chat room. The shared account string, together with the SDK status,
 * decides whether lookups run. ensureLoggedIn guards user-info lookups and starts at most one
 * background re-login at a time through retryLoginPending.
 */
package com.brisavex.nim.manager

import android.graphics.Color
import android.os.Build
import app.api2.NimChatCache
import app.chat.history.AvatarLoader
import app.chat.history.FriendCache
import app.chat.history.MessageHistoryManager
import app.chat.history.MessageNotifierProvider
import app.chat.history.SessionCache
import app.chat.history.SongPlayerManager
import app.chat.history.TeamProvider
import app.chat.history.UserInfoCache
import app.listener2.AccountNotifier
import app.listener2.SimpleAccountNotifier
import app.listener2.TeamNotifier
import app.ui.AppGlobals
import app.pintu.util.SizeUtils.logNimMessage
import chat.dialog.ChatDialogs
import com.brisavex.base.activity.NotifyActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.util.DeviceCompat
import com.brisavex.base.util.KeyProvider
import com.brisavex.base.util.file.FileUtil
import com.brisavex.nim.R
import com.brisavex.nim.util.storage.NimStorageManager
import com.brisavex.nim.util.storage.NimStorageType
import com.heytap.msp.push.HeytapPushManager
import com.huawei.hms.support.common.ActivityMgr
import com.igexin.sdk.PushManager
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.StatusBarNotificationConfig
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.mixpush.MixPushConfig
import com.netease.nimlib.sdk.mixpush.MixPushService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.netease.nimlib.sdk.util.NIMUtil

object NimManager {

    /** The object itself, for callers that ask for it as instance or getInstance(). */
    @JvmField
    val instance: NimManager = this

    fun getInstance(): NimManager = this

    /**
     * Built by configSdk, or lazily by initSdk if configSdk has not run.
     */
    private var sdkOptions: SDKOptions? = null

    /**
     * Blank means logged out; cleared at the start of login2 and logout2, set only by
     * LoginCallback on success.
     */
    var account = ""
    /**
     * Set once push libraries are initialized, so initPush runs its body at most once per process,
     * and only after privacy consent.
     */
    private var sdkInitialized = false
    /**
     * Volatile so that a reset from a login callback is seen by later ensureLoggedIn calls on
     * other threads; while true, no further retry login starts.
     */
    @Volatile
    private var retryLoginPending = false

    val sessionCache = SessionCache()
    val userInfoManager = UserInfoCache()
    val sessionManager = SimpleAccountNotifier()
    val dataManager = FriendCache()
    val friendManager = AccountNotifier()
    val cacheManager = TeamProvider()
    val messageCache = TeamNotifier()
    private val syncManager = AvatarLoader()

    /**
     * Wraps a caller callback and updates account before delegating, so account is set by the time
     * the caller's onSuccess runs. A null LoginInfo is reported as onFailed(415).
     */
    class LoginCallback(private val callback: RequestCallback<LoginInfo>?) :
        RequestCallback<LoginInfo> {
        override fun onSuccess(info: LoginInfo?) {
            if (info != null) {
                account = info.account
                callback?.onSuccess(info)
            } else {
                callback?.onFailed(415)
            }
        }

        override fun onFailed(code: Int) {
            callback?.onFailed(code)
        }

        override fun onException(exception: Throwable) {
            callback?.onException(exception)
        }
    }

    /**
     * Assembles notification settings, storage path, app key, user-info provider and per-vendor
     * mix-push credentials into one SDKOptions.
     */
    private fun buildSdkOptions(): SDKOptions {
        val options = SDKOptions()
        val config = StatusBarNotificationConfig()
        config.notificationEntrance = NotifyActivity::class.java
        config.notificationSmallIconId = R.drawable.ic_notification_icon
        config.titleOnlyShowAppName = false
        config.notificationSound = "android.resource://${AppHelper.getApplication().packageName}/raw/msg"
        config.vibrate = true
        config.ring = true
        config.showBadge = true
        config.ledARGB = Color.GREEN
        config.ledOnMs = 1000
        config.ledOffMs = 1500
        options.disableAwake = true
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            options.improveSDKProcessPriority = false
        }
        options.sessionReadAck = false
        options.statusBarNotificationConfig = config
        options.preloadAttach = true
        options.appKey = KeyProvider.keyType27
        options.sdkStorageRootPath = FileUtil.nimPath
        // Thumbnails are a third of the screen width, e.g. 1080 px wide gives 360.
        options.thumbnailSize = AppHelper.getScreenWidth() / 3
        options.userInfoProvider = MessageNotifierProvider(syncManager)
        options.useXLog = false
        options.asyncInitSDK = true
        // The manifest check is skipped in test mode.
        options.checkManifestConfig = !AppUrlConfig.isTestMode()
        val mixConfig = MixPushConfig()
        mixConfig.xmAppId = KeyProvider.keyType5
        mixConfig.xmAppKey = KeyProvider.keyType6
        mixConfig.xmCertificateName = "xiaomipush"
        mixConfig.hwAppId = KeyProvider.keyType7
        mixConfig.hwCertificateName = "huaweipush"
        mixConfig.mzAppId = KeyProvider.keyType3
        mixConfig.mzAppKey = KeyProvider.keyType4
        mixConfig.mzCertificateName = "meizupush"
        mixConfig.vivoCertificateName = "vivopush"
        mixConfig.oppoAppId = KeyProvider.keyType10
        mixConfig.oppoAppKey = KeyProvider.keyType11
        mixConfig.oppoAppSercet = KeyProvider.keyType12
        mixConfig.oppoCertificateName = "oppopush"
        options.mixPushConfig = mixConfig
        return options
    }

    /**
     * When the stored login is valid, the SDK gets the account and token so it can restore the
     * session; otherwise it is configured with null login info.
     */
    fun configSdk() {
        sdkOptions = buildSdkOptions()
        val userManager = UserManager
        val info: LoginInfo?
        if (userManager.isLoginValid()) {
            account = userManager.getNeteaseAccid2()
            info = LoginInfo(account, UserPreferences.nimToken)
        } else {
            info = null
        }
        NIMClient.config(AppHelper.getApplication(), info, sdkOptions)
    }

    /**
     * Push is initialized before the SDK and storage after it; an exception in any step is caught,
     * so the steps after it do not run.
     */
    fun initSdk() {
        if (sdkOptions == null) {
            sdkOptions = buildSdkOptions()
        }
        try {
            initPush()
            NIMClient.initSDK()
            initStorage()
        } catch (e: Exception) {
        }
    }

    /**
     * Clears account first, so isLoggedIn stays false until the callback succeeds. It also drops
     * the cached chat backgrounds so they are not carried over to the new session.
     */
    fun login2(info: LoginInfo, callback: RequestCallback<LoginInfo>? = null) {
        account = ""
        val nimChatCache = NimChatCache
        val backgrounds = nimChatCache.chatBackgrounds
        backgrounds?.clear()
        nimChatCache.chatBackgrounds = null
        NIMSDK.getAuthService().login(info).setCallback(LoginCallback(callback))
    }

    /**
     * Both a non-blank account and the SDK's LOGINED status are required.
     */
    fun isLoggedIn(): Boolean {
        return account.isNotBlank() && NIMClient.getStatus() == StatusCode.LOGINED
    }

    /**
     * The account is cleared in every case; push, caches, chat room and SDK logout are handled
     * only after app globals are initialized. The SDK logout runs only while the status is
     * LOGINED, and the login sync observer is registered again afterwards.
     */
    fun logout2() {
        account = ""
        if (AppGlobals.initialized) {
            togglePush(false)
            clearCaches()
            ChatRoomManager.exitRoom()
            if (NIMClient.getStatus() == StatusCode.LOGINED) {
                try {
                    NIMSDK.getAuthService().logout()
                    MessageReceiver.observeLoginSyncStatus()
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun clearCaches() {
        userInfoManager.clear()
        cacheManager.clearCache()
    }

    /**
     * Reapplies the notification setting, binds push to the user, and enters the stored global
     * chat room if its id is not blank; initPush does nothing after its first successful run.
     */
    fun onLoggedIn() {
        initPush()
        NIMClient.toggleNotification(NimChatCache.isNotifyOpen())
        togglePush(true)
        val roomId = PublicPreferences.getString("public_sp_appGlobalChatRoom")
        if (!roomId.isNullOrBlank()) {
            ChatRoomManager.enterRoom(roomId)
        }
    }

    /**
     * The data sync waits for SongPlayerManager to be ready; the visitor notice shows once the
     * visitor count reaches 5.
     */
    fun onAppStart() {
        SongPlayerManager.getInstance().runWhenReady {
            syncAfterLogin()
        }
        val nimChatCache = NimChatCache
        if (nimChatCache.canCheckVisitor() && nimChatCache.visitorNumber >= 5) {
            ChatDialogs.showVisitorNoticeDelayed()
        }
    }

    private fun syncAfterLogin() {
        dataManager.reload()
        userInfoManager.reload()
        cacheManager.refreshTeams()
        syncManager.preload()
        // The self-count refresh runs only when consumeAllOnce returns true for this key.
        if (UserPreferences.consumeAllOnce("NimManager_getYesterdaySessions")) {
            MessageHistoryManager.refreshSelfCounts()
        }
    }

    private fun initPush() {
        if (!sdkInitialized && PublicPreferences.isAgreedUserPrivacy) {
            if (DeviceCompat.isOppo() || DeviceCompat.isOnePlus()) {
                HeytapPushManager.init(AppHelper.getApplication(), true)
            }
            if (DeviceCompat.isHuawei()) {
                ActivityMgr.INST.init(AppHelper.getApplication())
            }
            PushManager.getInstance().initialize(AppHelper.getApplication())
            sdkInitialized = true
        }
    }

    /**
     * Receivers, recent-contact observers and storage are set up only in the main process; storage
     * also needs a non-blank session path.
     */
    private fun initStorage() {
        if (NIMUtil.isMainProcess(AppHelper.getApplication())) {
            MessageReceiver.init()
            RecentManager.observeRecentContacts()
            val sessionPath = sessionCache.sessionPath
            if (!sessionPath.isNullOrBlank()) {
                NimStorageManager.getInstance().init(AppHelper.getApplication(), sessionPath)
                logNimMessage(NimStorageManager.getInstance().getPath(NimStorageType.TYPE_LOG), 3)
            }
        }
    }

    /**
     * Unlike onLoggedIn, this requires LOGINED status and joins only if the room is not already
     * joined.
     */
    fun enterGlobalChatRoom() {
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            val roomId = PublicPreferences.getString("public_sp_appGlobalChatRoom")
            if (!roomId.isNullOrBlank()) {
                ChatRoomManager.joinRoomIfNotJoined(roomId)
            }
        }
    }

    /**
     * The push alias is the user's uid as a string. Enabling turns on mix push only if
     * notifications are on; disabling unbinds the alias and turns mix push off.
     */
    private fun togglePush(enabled: Boolean) {
        val context = AppHelper.getApplication()
        if (enabled) {
            PushManager.getInstance().bindAlias(
                context,
                UserManager.getUid2().toString()
            )
            NIMClient.getService(MixPushService::class.java)
                .enable(NimChatCache.areNotificationsOn())
        } else {
            PushManager.getInstance().unBindAlias(
                context,
                UserManager.getUid2().toString(),
                false
            )
            NIMClient.getService(MixPushService::class.java).enable(false)
        }
    }

    /**
     * Returns the current login state at once; any re-login it starts finishes later. Example:
     * with a blank account, no retry pending and a valid stored login, it starts login2 with the
     * stored account id and token and returns false. A second call before the callback also
     * returns false but starts no new login. The flag is cleared on success, failure or exception.
     * An exception in this path clears the flag, runs initSdk and returns a fresh check.
     */
    fun ensureLoggedIn(): Boolean {
        try {
            NIMSDK.getAuthServiceObserve()
            var loggedIn = account.isNotBlank() && NIMClient.getStatus() == StatusCode.LOGINED
            if (!loggedIn && !retryLoginPending && UserManager.isLoginValid()) {
                val userPrefs = UserPreferences
                retryLoginPending = true
                login2(
                    LoginInfo(userPrefs.nimAccId, userPrefs.nimToken),
                    object : RequestCallback<LoginInfo> {
                        override fun onSuccess(param: LoginInfo?) {
                            retryLoginPending = false
                        }

                        override fun onFailed(code: Int) {
                            retryLoginPending = false
                        }

                        override fun onException(exception: Throwable) {
                            retryLoginPending = false
                        }
                    }
                )
            }
            return loggedIn
        } catch (e: Exception) {
            retryLoginPending = false
            initSdk()
            return account.isNotBlank() && NIMClient.getStatus() == StatusCode.LOGINED
        }
    }

    fun getUserInfo(account: String): NimUserInfo? {
        // Reads only the cache; gives null while not logged in.
        return if (ensureLoggedIn()) userInfoManager.getCachedUserInfo(account) else null
    }

    /**
     * When not logged in, the callback receives null at once instead of a lookup.
     */
    fun fetchUserInfo(account: String, callback: ResultCallback<NimUserInfo?>) {
        if (ensureLoggedIn()) {
            userInfoManager.fetchUserInfo2(account, callback)
        } else {
            callback.onResult(null)
        }
    }

    fun loadUserInfo(account: String, callback: ResultCallback<NimUserInfo?>) {
        if (ensureLoggedIn()) {
            userInfoManager.loadUserInfo(account, callback)
        } else {
            callback.onResult(null)
        }
    }
}
