/*
 * Keeps the signed-in user's profile in memory and reloads it from UserPreferences whenever the
 * cached entity is not real; every change is written back through persistUserInfo. updateUserInfo
 * sends only the fields the caller supplied, and UserUpdateCallback applies those same fields to
 * the cached profile once the server answers. The match session is fetched once and then cached
 * until a refresh, setMatchSession or logout replaces it. login, isLoginValid and logout keep the
 * stored credentials and the cached user in step. The teenager password and the match-open flag
 * live directly in UserPreferences.
 */
package com.brisavex.base.model

import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.AccountStatusDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.toJson
import app.ui.AppGlobals

/**
 * 管理特定于用户的数据
 */
object UserManager {

    /** Callers written against the class form reach the object through it. */
    @JvmField
    val instance = this

    // 用户信息实体类
    private var userInfo: UserInfoEntity = UserInfoEntity()

    /**
     * Only code inside this object can set this value: MatchSceneCallback, setMatchSession and
     * clearLoginState.
     */
    @get:JvmName("matchSessionValue")
    var matchSession: MatchSessionEntity? = null
        private set

    /**
     * Returns true unconditionally, whoever the user is.
     */
    fun isFeatureEnabled(): Boolean = true

    /**
     * 更新用户资料
     */
    fun updateUserInfo(
        birthday: String? = null,
        prov: String? = null,
        city: String? = null,
        sex: Int = 0,
        background: List<String>? = null,
        voiceFile: String? = null,
        voiceLength: Int = 0,
        photo: String? = null,
        nickName: String? = null,
        photoAlbum: List<String>? = null,
        videoAlbum: List<String>? = null,
        callback: ResultCallback<UserInfoEntity>? = null,
    ) {
        // Only arguments that differ from their defaults become form fields. Null or empty strings
        // and a sex of 0 are left out, so a default argument sends nothing for that field.
        val params = mutableMapOf<String, String>()
        if (!birthday.isNullOrEmpty()) {
            params["birthday"] = birthday
        }
        if (!prov.isNullOrEmpty()) {
            params["prov"] = prov
        }
        if (!city.isNullOrEmpty()) {
            params["city"] = city
        }
        if (sex != 0) {
            params["sex"] = sex.toString()
        }
        // A null list is left out, but an empty list is sent explicitly as "[]". This differs from
        // empty strings, which are dropped.
        background?.let {
            params["background"] = if (background.isNotEmpty()) {
                it.toJson()
            } else {
                "[]"
            }
        }
        photoAlbum?.let {
            params["photo_album"] = if (photoAlbum.isNotEmpty()) {
                it.toJson()
            } else {
                "[]"
            }
        }
        videoAlbum?.let {
            params["video_album"] = if (videoAlbum.isNotEmpty()) {
                it.toJson()
            } else {
                "[]"
            }
        }
        // Only null is checked here, so an empty voiceFile is still sent, and voice_length always
        // goes with it, even when it is 0.
        if (voiceFile != null) {
            params["voice_file"] = voiceFile
            params["voice_length"] = "$voiceLength"
        }
        if (!nickName.isNullOrEmpty()) {
            // All whitespace is removed, e.g. "A b  c" becomes "Abc". The callback applies the
            // same rule to the local copy.
            params["nick_name"] = nickName.replace("\\s*".toRegex(), "")
        }
        if (!photo.isNullOrEmpty()) {
            params["photo"] = photo
        }
        // The callback receives the original arguments so it can apply the same edits locally
        // after the response arrives.
        AppApi.post("/service/user/user-update.htm", params, UserUpdateCallback(
            birthday, prov, city,
            sex, background, photoAlbum,
            videoAlbum, voiceFile, voiceLength,
            nickName, photo, callback
        ))
    }

    /**
     * Mirrors a successful profile update into the cached user, using the same filters
     * updateUserInfo applies when building the request.
     */
    class UserUpdateCallback(
        private val birthday: String?,
        private val prov: String?,
        private val city: String?,
        private val sex: Int,
        private val background: List<String>?,
        private val photoAlbum: List<String>?,
        private val videoAlbum: List<String>?,
        private val voiceFile: String?,
        private val voiceLength: Int, private val nickName: String?,
        private val photo: String?,
        private val callback: ResultCallback<UserInfoEntity>?,
    ) : BaseResultObserver<Result<UserInfoEntity?>>() {

        override fun onResult2(result: Result<UserInfoEntity?>) {
            // Local edits happen only when the returned entity is real. If the cached user is not
            // real yet, the returned entity first becomes the base through saveUserInfo.
            if (result.data?.isReal == true) {
                if (!getUserInfo().isReal) {
                    saveUserInfo(result.data!!)
                }
                if (!birthday.isNullOrEmpty()) {
                    getUserInfo().birthday = birthday
                    // The constellation is reset whenever the birthday changes, so a value that
                    // belongs to the old birthday is not kept.
                    getUserInfo().constellation = null
                }
                if (!prov.isNullOrEmpty()) {
                    getUserInfo().prov = prov
                }
                if (!city.isNullOrEmpty()) {
                    getUserInfo().city = city
                }
                if (sex != 0) {
                    getUserInfo().sex = sex
                }
                background?.let {
                    getUserInfo().backgrounds = it.toTypedArray()
                }
                photoAlbum?.let {
                    getUserInfo().photoAlbums = it
                }
                videoAlbum?.let {
                    getUserInfo().videoAlbums = it
                }
                if (voiceFile != null) {
                    getUserInfo().voiceFile = voiceFile
                    getUserInfo().voiceLength = voiceLength
                }
                if (!nickName.isNullOrEmpty()) {
                    getUserInfo().nickName = nickName.replace("\\s*".toRegex(), "")
                }
                if (!photo.isNullOrEmpty()) {
                    getUserInfo().photo = photo
                }
            }
            // The profile is persisted and the callback runs even when the data is not real; in
            // that case the caller receives that data, or null.
            persistUserInfo()
            callback?.onResult(result.data)
        }

        /**
         * On error the cache is left untouched and the caller receives null.
         */
        override fun handleError(statusCode: Int, t: Throwable) {
            super.handleError(statusCode, t)
            callback?.onResult(null)
        }
    }

    /* ---------- (匹配)个性标签 ---------- */

    /**
     * 检测交友名片是否拥有指定标签
     */
    fun hasTag(tag: String): Boolean {
        // Every link in the chain may be null, and any null gives false. Tag names must match
        // exactly.
        return getUserInfo().extendCard?.myTags?.any { it.tagName == tag } == true
    }

    /**
     * 登出
     */
    fun logout(killApp: Boolean = false, useLoginScene: Boolean = false) {
        // The change is dispatched before any state is cleared. The server logout call is made
        // only when useLoginScene is set.
        ModuleHub.dispatchLogChanged(false)
        if (useLoginScene) {
            AppApi.logout()
        }
        clearLoginState(killApp)
    }

    /**
     * 登录失效(-91)：清除登录状态并打开登录页
     */
    fun showLoginPage() {
        // Uses logout's defaults, so no server logout is made and killApp is false.
        logout()
    }

    /**
     * 登录
     */
    fun login(entity: UserInfoEntity) {
        // AppDatabase is cleared before the new credentials are stored.
        AppDatabase.clear()
        UserPreferences.saveLogin(
            entity.uid,
            entity.userToken,
            entity.neteaseAccid,
            entity.neteaseToken,
            entity.encryptStatus
        )
        saveUserInfo(entity)
    }

    fun isLoginValid(): Boolean {
        var isValueLogin = false
        val uid = UserPreferences.uid
        // The login counts as valid only if the stored uid and the cached uid are both positive
        // and equal. For example, a stored uid of 0 is invalid.
        if (uid > 0 && getUid2() > 0 && uid == getUid2()) {
            isValueLogin = true
        }
        // This check has side effects: an invalid login clears the stored credentials and replaces
        // the cached user with an empty entity.
        if (!isValueLogin) {
            UserPreferences.clearLogin()
            // 本地存储的无效登录信息直接退出
            saveUserInfo(UserInfoEntity())
        }
        // A matching uid still gives false when neteaseAccid is blank, but in that case the stored
        // login is not cleared.
        return isValueLogin && getUserInfo().neteaseAccid.isNotBlank()
    }

    /**
     * 获取性别
     */
    fun getSex2(): Int = getUserInfo().sex

    /**
     * 匹配是否开启
     */
    fun isMatchOpen(): Boolean = UserPreferences.getBoolean("user_isMatchOpen", true)

    /**
     * Uses the same key as isMatchOpen, which defaults to true until this is called.
     */
    fun setMatchOpen(open: Boolean) = UserPreferences.putBoolean("user_isMatchOpen", open)

    fun hasActiveMatch(): Boolean {
        // Reads only the cached session and does not fetch. Intro scenes must be non-empty, the
        // account must be normal, and an extend card must exist.
        return !matchSession?.introScenes.isNullOrEmpty()
                && isAccountNormal()
                && getUserInfo().hasExtendCard
    }

    /**
     * 获取匹配场景信息（优化：仅加载一次，如果需要更新必须手动刷新）
     */
    fun fetchMatchSession(refresh: Boolean = false, callback: ResultCallback<MatchSessionEntity?>? = null) {
        // On a cache hit the callback runs synchronously. Calls made before the first response
        // arrives each send their own request.
        if (matchSession != null && !refresh) {
            callback?.onResult(matchSession)
            return
        }
        AppApi.post("/service/match/match-scene-info.htm", null, MatchSceneCallback(callback))
    }

    class MatchSceneCallback(
        private val callback: ResultCallback<MatchSessionEntity?>?
    ) : BaseResultObserver<Result<MatchSessionEntity?>>() {

        override fun onResult2(result: Result<MatchSessionEntity?>) {
            // This overwrites the cache even when data is null, so the next non-refresh fetch
            // sends a new request.
            matchSession = result.data
            callback?.onResult(matchSession)
        }

        override fun handleError(statusCode: Int, t: Throwable) {
            super.handleError(statusCode, t)
            // On error the cache is unchanged and the caller receives the previous value, which
            // may be null.
            callback?.onResult(matchSession)
        }
    }

    fun getMatchSession(): MatchSessionEntity? = matchSession

    fun checkIntroScenes(callback: ResultCallback<Boolean>) {
        // Answers immediately from the cache when a session is already loaded.
        fetchMatchSession {
            callback.onResult(!it?.introScenes.isNullOrEmpty())
        }
    }

    fun checkUserAction(type: Int, skipDialog: Boolean = true, callback: ResultCallback<Boolean>? = null) {
        // A wrapper callback is created only when the caller passed one; otherwise null is handed
        // on.
        AppApi.receiveInduceReward(type, skipDialog,
            if (callback != null) {
                TagExistsCallback(callback)
            } else {
                null
            }
        )
    }

    class TagExistsCallback(
        private val callback: ResultCallback<Boolean>
    ) : BaseResultObserver<Result<String>>() {

        override fun onResult2(result: Result<String>) {
            // The result is true only when there is content and the data is exactly "1"; "0" or
            // "true" give false. handleError is not overridden, so on an error this wrapper does
            // not call the callback.
            if (result.getHasContent()) {
                callback.onResult(result.data == "1")
            } else {
                callback.onResult(false)
            }
        }
    }

    fun getCoin2(): Int = getUserInfo().coin

    fun getBindCoin2(): Int = getUserInfo().bindCoin

    fun isCurrentUser(userId: Long): Boolean = userId == getUserInfo().uid

    fun getDiamond2(): Int = getUserInfo().diamond

    /**
     * Equality passes: asking for 5 with a balance of 5 returns true.
     */
    fun hasEnoughDiamond(diamond: Int): Boolean = diamond <= getDiamond2()

    /* ---------- 更新数据 ---------- */

    fun refreshUserInfo(callback: ResultCallback<UserInfoEntity?>? = null) {
        // When the throttle refuses, nothing runs and the callback is never called.
        if (AppUrlConfig.tryAcquireThrottle("UserConfig_updateSelf")) {
            DataModule.fetchUserInfo(getUid2()) {
                // Only a real result replaces the cache, but the callback receives whatever came
                // back, including null.
                if (it?.isReal == true) {
                    saveUserInfo(it)
                }
                callback?.onResult(it)
                // The dialog appears only if an activity is on top. The notification is posted
                // after every response.
                if (it != null && (it.isBanned || it.isUnBanned || it.isLimitAccount)) {
                    AppGlobals.getActivityStack().topActivity?.let { top ->
                        AccountStatusDialog(top).showUserStatus(it)
                    }
                }
                NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_23)
            }
        }
    }

    fun getUid2(): Long = getUserInfo().uid

    fun refreshBalance(callback: ResultCallback<Void?>? = null) {
        // The callback is called only when the fetched user is real.
        if (AppUrlConfig.tryAcquireThrottle("UserConfig_updateBalance", 10000L)) {
            DataModule.fetchUserInfo(getUid2()) {
                if (it?.isReal == true) {
                    // Balances are copied only when all three local values are zero; otherwise
                    // nothing changes. Nothing is persisted here.
                    if (getUserInfo().coin == 0
                        && getUserInfo().bindCoin == 0 && getUserInfo().diamond == 0
                    ) {
                        getUserInfo().coin = it.coin
                        getUserInfo().bindCoin = it.bindCoin
                        getUserInfo().diamond = it.diamond
                    }
                    callback?.onResult(null)
                }
            }
        }
    }

    fun getUserInfo(): UserInfoEntity {
        // While the cached user is not real, every call reads preferences again and falls back to
        // an empty entity, so after logout every getter reads storage.
        if (!userInfo.isReal) {
            userInfo = UserPreferences.userInfo ?: UserInfoEntity()
        }
        return userInfo
    }

    fun getPhoto2(): String = getUserInfo().photo

    /**
     * 修改用户数据并保存
     */
    fun saveUserInfo(value: UserInfoEntity) {
        // Merging happens only for the same uid. Blank fields in the incoming value are filled
        // from stored credentials or the current user, and value itself is mutated. For example, a
        // response with all balances at 0 keeps the previous coin, bindCoin and diamond.
        if (value.uid == userInfo.uid) {
            if (value.userToken.isEmpty()) {
                value.userToken = UserPreferences.userToken
            }
            if (value.neteaseAccid.isEmpty()) {
                value.neteaseAccid = UserPreferences.nimAccId
            }
            if (value.neteaseToken.isEmpty()) {
                value.neteaseToken = UserPreferences.nimToken
            }
            if (value.phone.isEmpty()) {
                value.phone = userInfo.phone
            }
            if (value.coin == 0 && value.bindCoin == 0 && value.diamond == 0) {
                value.coin = userInfo.coin
                value.bindCoin = userInfo.bindCoin
                value.diamond = userInfo.diamond
            }
            // Keeps the extend card and the member bags when the new value lacks them.
            if (!value.hasExtendCard && userInfo.hasExtendCard) {
                value.extendCard = userInfo.extendCard
            }
            if (value.memberBags == null && !userInfo.memberBags.isNullOrEmpty()) {
                value.memberBags = userInfo.memberBags
            }
        }
        userInfo = value
        persistUserInfo()
    }

    fun getNickName2(): String = getUserInfo().nickName

    /**
     * 获取手机号
     */
    fun getPhone2(): String = getUserInfo().phone

    /**
     * 设置手机号
     */
    fun updatePhone(phone: String) {
        // Edits the cached entity in place and then persists it.
        getUserInfo().phone = phone
        persistUserInfo()
    }

    /**
     * 获取云信账号
     */
    fun getNeteaseAccid2(): String = getUserInfo().neteaseAccid

    /**
     * 检测性别是否已设置
     */
    fun isGenderSpecified(): Boolean = getUserInfo().isMale || getUserInfo().isFemale

    /**
     * 检测账号是否正常（未封禁）
     */
    fun isAccountNormal(): Boolean = !(getUserInfo().isLimitAccount
            || getUserInfo().isUnBanned || getUserInfo().isBanned)

    /**
     * 检测是否为男用户
     */
    fun isMaleUser(): Boolean = getUserInfo().isMale

    /**
     * 清除登录状态
     */
    private fun clearLoginState(return_: Boolean) {
        // The order matters here. The session is cleared first, then an empty user is saved (its
        // uid normally differs, so no merge happens), then the stored login is cleared, and last
        // the gateway logout runs.
        matchSession = null
        saveUserInfo(UserInfoEntity())
        UserPreferences.clearLogin()
        ServiceGateway.logout(return_)
    }

    fun getTeenagerPassword(): String {
        return UserPreferences.getString("acc_teenagerPassword")
    }

    fun setTeenagerPassword(teenagerPassword: String) {
        UserPreferences.putString("acc_teenagerPassword", teenagerPassword)
    }

    fun hasTeenagerPassword(): Boolean {
        return StringUtil.isNotBlank(UserPreferences.getString("acc_teenagerPassword"))
    }

    fun verifyTeenagerPassword(verifyPwd: String): Boolean {
        // The comparison is delegated to StringUtil.equalsAnyOf with the stored value first.
        return StringUtil.equalsAnyOf(getTeenagerPassword(), verifyPwd)
    }

    fun setMatchSession(matchSession: MatchSessionEntity?) {
        UserManager.matchSession = matchSession
    }

    fun isNormalVip2(): Boolean = getUserInfo().isNormalVip

    fun persistUserInfo() {
        // Writes the whole current userInfo. It is called after every local change to the cached
        // entity.
        UserPreferences.userInfo = userInfo
    }

    fun getRegisterText(): String {
        // The text is built in three parts: the formatted registerTime, fixed text, and the
        // elapsed milliseconds divided by 86400000 with integer division. For example, 3 ×
        // 86400000 + 5 gives 3.
        val builder = StringBuilder()
        builder.append(
            DateUtil.formatYearMonth(
                getUserInfo().registerTime
            )
        )
        builder.append("\u964d\u843d\u5514\u54e9\u661f\u7403\n\u4e0e\u5514\u54e9\u661f\u7403\u5c0f\u4f19\u4f34\u5171\u5ea6")
        builder.append((System.currentTimeMillis() - getUserInfo().registerTime) / 86400000L).append("\u5929")
        return builder.toString()
    }
}
