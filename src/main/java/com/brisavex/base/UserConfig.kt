package com.brisavex.base

import com.brisavex.account.model.entity.UserInfoEntity
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.CreateMasterGameRequest
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.util.gDefault
import com.google.gson.JsonParseException
import com.brisavex.base.model.entity.UserInfoEntity as StoredUserInfo

/**
 * The signed-in user as the account, party and chat screens read it: UserManager holds the user
 * (and refreshes it from the server); this gives it as the account module's [UserInfoEntity],
 * with the user's own settings and drafts kept in UserPreferences beside it.
 *
 * The [userInfo] handed out stays the same object until UserManager stores another user, so
 * changes made on it hold; [save] writes them back to UserManager.
 */
object UserConfig {

    private const val KEY_DRAFT = "userConfig_partyRoleDraft"
    private const val KEY_ANNOUNCEMENT = "userConfig_teamAnnouncement"
    private const val KEY_MASTER_GAME_MESSAGE = "userConfig_masterGameMessageId"
    private const val KEY_MASTER_GAME_REQUEST = "userConfig_masterGameRequest"
    private const val KEY_SOUND_EFFECT = "userConfig_soundEffectOn"
    private const val KEY_BACKGROUND_MUSIC = "userConfig_backgroundMusicOn"
    private const val KEY_CHAT_BACKGROUND = "userConfig_chatBackground"
    private const val KEY_LAST_ROOM = "userConfig_lastRoomId"

    /** The settings screen's notification switch (SettingPermissionsActivity). */
    private const val KEY_NOTIFICATION = "SettingPermissionsActivity_isNotificationOpened"

    private var source: StoredUserInfo? = null
    private var cached: UserInfoEntity? = null

    @JvmStatic
    fun get(): UserConfig = this

    @JvmStatic
    fun getInstance(): UserConfig = this

    // <editor-fold defaultState="collapsed" desc="用户">
    /** The signed-in user; an empty entity (uid -1) when nobody is signed in. */
    @JvmStatic
    val userInfo: UserInfoEntity
        get() = synchronized(this) {
            val stored = UserManager.getUserInfo()
            cached?.takeIf { source === stored } ?: convert(stored).also {
                source = stored
                cached = it
            }
        }

    fun getUser(): UserInfoEntity = userInfo

    fun getCurrentUser(): UserInfoEntity = userInfo

    /** Stores [info] as the signed-in user. */
    fun setUserInfo(info: UserInfoEntity?) {
        if (info == null) return
        synchronized(this) {
            val stored = toStored(info) ?: return
            UserManager.saveUserInfo(stored)
            source = UserManager.getUserInfo()
            cached = info
        }
    }

    fun saveUserInfo(info: UserInfoEntity?) = setUserInfo(info)

    /** Writes the changes made on [userInfo] back to UserManager. */
    fun save() = setUserInfo(userInfo)

    /** Loads the user again from the server. */
    @JvmStatic
    fun refresh() = UserManager.refreshUserInfo()

    /** Signs out and goes back to the login page. */
    @JvmStatic
    fun logout() = UserManager.logout()

    fun isLogin(): Boolean = UserManager.isLoginValid()

    @JvmStatic
    val uid: Long
        get() = UserManager.getUid2()

    @get:JvmName("userIdValue")
    val userId: Long
        get() = uid

    fun getUserId(): Long = uid

    fun getCurrentUid(): Long = uid

    fun getLoginUid(): Long = uid

    @JvmStatic
    val nickName2: String
        get() = UserManager.getNickName2()

    fun getNickName(): String = nickName2

    fun getNickname(): String = nickName2

    val userPhoto: String
        get() = UserManager.getPhoto2()

    fun getPhoto(): String = userPhoto

    fun getAvatar(): String = userPhoto

    fun getAvatarUrl(): String = userPhoto

    /** The user's chat account. */
    fun getAccid(): String = UserManager.getNeteaseAccid2().ifBlank { AccountFormatter.getAccount(uid) }

    fun getMyAccid(): String = getAccid()

    fun getNimAccount(): String = UserPreferences.nimAccId.ifBlank { getAccid() }

    fun getNimToken(): String = UserPreferences.nimToken

    fun getUserToken(): String = UserPreferences.userToken

    fun getCoin(): Int = UserManager.getCoin2()

    fun getBindCoin(): Int = UserManager.getBindCoin2()

    /** The coins the user can spend (bound coins not included). */
    fun getCoinBalance(): Int = getCoin()

    fun hasEnoughDiamond(diamond: Int): Boolean = UserManager.hasEnoughDiamond(diamond)
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="设置">
    fun isNotificationEnabled(): Boolean = UserPreferences.getFlag(KEY_NOTIFICATION)

    fun isSoundEffectOn(): Boolean = UserPreferences.getBoolean(KEY_SOUND_EFFECT, true)

    fun setSoundEffectOn(on: Boolean) = UserPreferences.putBoolean(KEY_SOUND_EFFECT, on)

    fun isBackgroundMusicOn(): Boolean = UserPreferences.getBoolean(KEY_BACKGROUND_MUSIC, true)

    fun setBackgroundMusicOn(on: Boolean) = UserPreferences.putBoolean(KEY_BACKGROUND_MUSIC, on)

    /** The picture the user chose as chat background; reset goes back to the default one. */
    fun setChatBackground(path: String?) = UserPreferences.putString(KEY_CHAT_BACKGROUND, path)

    fun resetChatBackground() = UserPreferences.remove(KEY_CHAT_BACKGROUND)
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="草稿与记录">
    /** The party role being created, kept as JSON until it is published. */
    fun getDraft(): String = UserPreferences.getString(KEY_DRAFT)

    fun saveDraft(json: String?) = UserPreferences.putString(KEY_DRAFT, json)

    fun clearDraft() = UserPreferences.remove(KEY_DRAFT)

    /** The team announcement last seen in the party room. */
    fun getAnnouncement(): String = UserPreferences.getString(KEY_ANNOUNCEMENT)

    fun setAnnouncement(announcement: String?) = UserPreferences.putString(KEY_ANNOUNCEMENT, announcement)

    /** The uuid of the last master-game card sent; empty when there is none. */
    fun getMasterGameMessageId(): String = UserPreferences.getString(KEY_MASTER_GAME_MESSAGE)

    fun setMasterGameMessageId(uuid: String?) = UserPreferences.putString(KEY_MASTER_GAME_MESSAGE, uuid)

    /** The customised master game last created, to fill the form again; null when there is none. */
    fun getMasterGameRequest(): CreateMasterGameRequest? =
        UserPreferences.getString(KEY_MASTER_GAME_REQUEST).takeIf { it.isNotBlank() }?.let {
            try {
                gDefault.fromJson(it, CreateMasterGameRequest::class.java)
            } catch (e: JsonParseException) {
                null
            }
        }

    /** The artist-game room the user was last in; 0 for none. */
    fun getLastRoomId(): Long = UserPreferences.getLong(KEY_LAST_ROOM, 0L)

    /** Remembers the artist-game room the user has just entered. */
    fun setLastRoomId(roomId: Long) = UserPreferences.putLong(KEY_LAST_ROOM, roomId)

    /** The page where a customised task is uploaded. */
    fun getTaskUploadUrl(): String = AppUrlConfig.getUploadTaskUrl()
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="转换">
    /** The same user in the account module's entity; both read the server's field names. */
    private fun convert(stored: StoredUserInfo): UserInfoEntity =
        try {
            gDefault.fromJson(gDefault.toJson(stored), UserInfoEntity::class.java)
        } catch (e: JsonParseException) {
            null
        } ?: UserInfoEntity().apply {
            uid = stored.uid
            nickName = stored.nickName
            photo = stored.photo
            sex = stored.sex
            coin = stored.coin
            bindCoin = stored.bindCoin
            diamond = stored.diamond
        }

    private fun toStored(info: UserInfoEntity): StoredUserInfo? =
        try {
            gDefault.fromJson(gDefault.toJson(info), StoredUserInfo::class.java)
        } catch (e: JsonParseException) {
            null
        }
    // </editor-fold>
}
