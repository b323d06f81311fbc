/*
 * Keeps process-wide caches of server data and wraps the matching AppApi requests. Most fetch
 * methods answer from a held list when one is present and non-empty, and otherwise post a request
 * whose observer stores the content and then calls the caller's ResultCallback. Cached lists sit
 * in SoftReferences, so the JVM may clear them under memory pressure, and the next read then goes
 * back to the network. The high master levels are also persisted as JSON in UserPreferences.
 * Follow state lives in one shared map that followUser and fetchLikeStatus fill.
 * checkSensitiveWord can only match once updateSensitiveWords, through SensitiveWordCallback, has
 * loaded the classifies. On a cache hit the callback runs before the method returns.
 */
package com.brisavex.base.module

import com.brisavex.base.R
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppApi
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.RandomPersons
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.SensitiveClassify
import com.brisavex.base.model.entity.SensitiveWord
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.AttentionPerson
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.model.entity.user.HighMasterLevel
import com.brisavex.base.model.entity.user.BridaRexEntity
import com.brisavex.base.model.entity.user.PoolGiftEntity
import com.brisavex.base.model.entity.user.ReportEntity
import com.brisavex.base.model.entity.user.ResourcePicture
import com.brisavex.base.model.entity.user.RoomBackground
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.ListParameterizedType
import com.brisavex.base.util.getGson
import com.brisavex.base.util.toJson
import java.lang.ref.SoftReference

/**
 * 主模块
 */
object DataModule {
    /**
     * 缓存HighMasterLevel list
     */
    private var highMasterLevels: List<HighMasterLevel>? = null

    /**
     * 举报type list
     */
    private var reportCache: SoftReference<List<ReportEntity>>? = null

    /**
     * 礼池 缓存
     */
    private var poolGiftCache: SoftReference<List<PoolGiftEntity>>? = null

    /**
     * 高级礼池 缓存
     */
    private var premiumPoolGiftCache: SoftReference<List<PoolGiftEntity>>? = null

    /**
     * 礼物 缓存
     */
    private var giftCache: SoftReference<List<GiftEntity>>? = null

    /**
     * 礼物(类型3) 缓存
     */
    private var giftCache3: SoftReference<List<GiftEntity>>? = null

    /**
     * 不同类型的敏感词 缓存
     */
    private var sensitiveClassifies: SoftReference<MutableMap<Int, SensitiveClassify>>? = null

    /**
     * 随即头像 缓存
     */
    private var randomAvatars: SoftReference<List<String>>? = null

    /**
     * 房间背景缓存
     */
    private var roomBackground: String? = null

    /**
     * 关注状态缓存
     */
    private var followStatus: MutableMap<Long, Boolean>? = null

    /**
     * 设置关注状态缓存
     */
    fun setFollowStatus(followStatus: MutableMap<Long, Boolean>?) {
        // Replaces the whole map reference. Passing null drops every stored follow state, and the
        // next successful follow or status call starts a new empty map.
        DataModule.followStatus = followStatus
    }


    /**
     * 返回数据
     */
    fun getHighMasterLevels(): List<HighMasterLevel>? {
        // A null or empty in-memory list counts as missing and is rebuilt from the JSON stored
        // under user_sp_highLevels. A blank stored string leaves the field null.
        if (highMasterLevels.isNullOrEmpty()) {
            val cache = UserPreferences.getString("user_sp_highLevels")
            highMasterLevels = if (cache.isNullOrBlank()) {
                null
            } else {
                getGson().fromJson(cache, ListParameterizedType(HighMasterLevel::class.java))
            }
        }
        return highMasterLevels
    }

    /**
     * 设置数据
     */
    fun setHighMasterLevels(highMasterLevels: List<HighMasterLevel>?) {
        // Only a non-empty list is written to preferences, while the field takes the argument as
        // given, including null or an empty list.
        if (!highMasterLevels.isNullOrEmpty()) {
            UserPreferences.putString("user_sp_highLevels", highMasterLevels.toJson())
        }
        this.highMasterLevels = highMasterLevels
    }

    /**
     * 获取关注状态缓存
     */
    fun getFollowStatus(): MutableMap<Long, Boolean>? {
        return followStatus
    }

    /**
     * 保存用户任务完成数
     */
    fun saveTaskDoneNum(num: Int) {
        UserPreferences.putInt("user_taskDone_num", num)
    }

    /**
     * 获取用户任务完成数
     */
    fun getTaskDoneNum(): Int {
        // Returns 0 until saveTaskDoneNum has stored a value.
        return UserPreferences.getInt("user_taskDone_num", 0)
    }

    /**
     * 关注用户
     * isFollow：true 关注； false 取消关注
     */
    fun followUser(targetUid: Long, isFollow: Boolean, callback: ResultCallback<Boolean>?) {
        // One observer serves both the like and the unlike request. The map entry, toast and
        // KEY_ATTENTION notification all carry the requested isFollow, not a value read from the
        // response.
        val resultObserver: BaseResultObserver<BaseResult> =
            object : BaseResultObserver<BaseResult>() {
                override fun onResult2(result: BaseResult) {
                    // The shared map is created on first use, so the non-null assertion below
                    // holds.
                    if (getFollowStatus() == null) {
                        setFollowStatus(mutableMapOf())
                    }
                    getFollowStatus()!![targetUid] = isFollow
                    callback?.onResult(true)
                    CommUtil.showToast(if (isFollow) "关注成功" else "已取消关注")
                    NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_ATTENTION, targetUid, isFollow)
                }

                // On failure the follow map stays unchanged, and the caller gets false after the
                // base error handling.
                override fun handleError(code: Int, e: Throwable) {
                    super.handleError(code, e)
                    callback?.onResult(false)
                }
            }
        if (isFollow) {
            AppApi.post("/service/user/user-like.htm", mapOf("target_uid" to "$targetUid"), resultObserver)
        } else {
            AppApi.post("/service/user/user-unlike.htm", mapOf("target_uid" to "$targetUid"), resultObserver)
        }
    }

    /**
     * 判断是否关注过
     */
    fun fetchLikeStatus(targetUid: Long, callback: ResultCallback<Boolean?>) {
        // The endpoint takes a JSON array of ids, here holding only targetUid. Any returned
        // content counts as followed, so null or empty content stores false.
        AppApi.post("/service/user/user-like-status-retrieve.htm", mapOf("target_uid_json" to listOf(targetUid).toJson()),
            object : BaseResultObserver<PageResult<AttentionPerson>>() {
                override fun onResult2(result: PageResult<AttentionPerson>) {
                    if (getFollowStatus() == null) {
                        setFollowStatus(mutableMapOf())
                    }
                    getFollowStatus()!![targetUid] = !result.content.isNullOrEmpty()
                    // Reads back the value just stored, so the callback gets true or false, never
                    // a missing entry.
                    callback.onResult(getFollowStatus()!![targetUid])
                }
            })
    }

    /**
     * 获取房间背景
     */
    fun fetchRoomBackground(callback: ResultCallback<String?>?) {
        // Only a non-empty stored background is a cache hit.
        if (!roomBackground.isNullOrEmpty()) {
            callback?.onResult(roomBackground)
            return
        }
        AppApi.getDanceBackgrounds(object : BaseResultObserver<PageResult<RoomBackground>>() {
            override fun onResult2(result: PageResult<RoomBackground>) {
                // Keeps the first entry's backgroundPhoto, or an empty string when there is none.
                // An empty string fails the check above, so the next call requests again.
                roomBackground = result.content?.firstOrNull()?.backgroundPhoto ?: ""
                callback?.onResult(roomBackground)
            }

            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                // The caller always gets a non-null string, empty when nothing has been stored.
                callback?.onResult(roomBackground ?: "")
            }
        })
    }

    /**
     * 举报type list
     */
    fun fetchReportList(callback: ResultCallback<List<ReportEntity>>) {
        // get() returns null once the SoftReference has been cleared, and that case is handled the
        // same as an empty cache.
        val cache = reportCache?.get()
        if (cache.isNullOrEmpty()) {
            AppApi.getReportTypes(object : BaseResultObserver<PageResult<ReportEntity>>() {
                override fun onResult2(result: PageResult<ReportEntity>) {
                    // Only a non-empty list is cached; the callback gets an empty list when the
                    // server sends no content.
                    if (result.hasContent) {
                        reportCache = SoftReference(result.content!!)
                    }
                    callback.onResult(result.content.orEmpty())
                }
            })
        } else {
            // 有缓存了
            callback.onResult(cache)
        }
    }

    /**
     * 礼物
     */
    fun fetchGiftList(callback: ResultCallback<List<GiftEntity>>?) {
        val cache = giftCache?.get()
        if (cache.isNullOrEmpty()) {
            // Gifts of type 2 are kept in giftCache, those of fetchGiftCache (type 3) in giftCache3.
            AppApi.getGifts(2, object : BaseResultObserver<PageResult<GiftEntity>>() {
                override fun onResult2(result: PageResult<GiftEntity>) {
                    if (result.hasContent) {
                        giftCache = SoftReference(result.content!!)
                        callback?.onResult(result.content!!)
                    } else {
                        // With no content the caller gets null and nothing is stored.
                        callback?.onResult(null)
                    }
                }
            })
        } else {
            // 有缓存了
            callback?.onResult(cache)
        }
    }

    /**
     * 礼物
     */
    fun fetchGiftCache(callback: ResultCallback<List<GiftEntity>>?) {
        val cache = giftCache3?.get()
        // Same flow as fetchGiftList, but reads and writes giftCache3.
        if (cache.isNullOrEmpty()) {
            AppApi.getGifts(3, object : BaseResultObserver<PageResult<GiftEntity>>() {
                override fun onResult2(result: PageResult<GiftEntity>) {
                    if (result.hasContent) {
                        giftCache3 = SoftReference(result.content!!)
                        callback?.onResult(result.content!!)
                    } else {
                        callback?.onResult(null)
                    }
                }
            })
        } else {
            // 有缓存了
            callback?.onResult(cache)
        }
    }

    /**
     * 更新敏感字
     */
    fun updateSensitiveWords() {
        // The request runs only when AppUrlConfig.tryAcquireThrottle returns true for this key and
        // 30000. Otherwise the call does nothing.
        if (AppUrlConfig.tryAcquireThrottle("DataCenter_updateSensitiveWord", 30000)) {
            val classifyMap = sensitiveClassifies?.get()
            // Each type starts from the same default version string. It is replaced below by the
            // sensitiveVersion of the cached classify of that type, when the map, the entry and
            // the version all exist.
            var sensitiveVersion3 = "20200909000000"
            var sensitiveVersion1 = "20200909000000"
            var sensitiveVersion2 = "20200909000000"
            // Sensitive word version
            classifyMap?.run {
                get(3)?.let {
                    sensitiveVersion3 = it.sensitiveVersion ?: sensitiveVersion3
                }
                get(1)?.let {
                    sensitiveVersion1 = it.sensitiveVersion ?: sensitiveVersion1
                }
                get(2)?.let {
                    sensitiveVersion2 = it.sensitiveVersion ?: sensitiveVersion2
                }
            }
            // The three type/version pairs go out as one JSON array, and SensitiveWordCallback
            // merges whatever comes back into sensitiveClassifies.
            AppApi.getSensitiveClassify(
                listOf(
                    mapOf(
                        "type" to 3, "sensitive_version" to sensitiveVersion3
                    ), mapOf(
                        "type" to 1, "sensitive_version" to sensitiveVersion1
                    ), mapOf(
                        "type" to 2, "sensitive_version" to sensitiveVersion2
                    )
                ).toJson(), SensitiveWordCallback()
            )
        }
    }

    /**
     * 按类别检测敏感字
     * order 前两类可能存在敏感，第3类根据是否白名单
     */
    fun checkSensitiveWord(
        content: String?, scene: Int = 0, showToast: Boolean = true, targetUid: Long = -1
    ) = try {
        // The expression is true in only two cases: UserManager.isFeatureEnabled() returns false,
        // or a matched word belongs to a classify whose type is not 3. Every other path, including
        // a thrown exception, gives false.
        if (!UserManager.isFeatureEnabled()) {
            true
        }
        else if (content.isNullOrBlank()) {
            false
        }
        // 每一类里面搜索
        else if (sensitiveClassifies?.get()?.isNotEmpty() == true) {
            val classifyMap = sensitiveClassifies?.get()

            var result: SensitiveWord? = null
            var resultMapping = 0
            // Types are searched in the order 2, 1, 3, and the search stops at the first classify
            // holding a word that content contains, ignoring case. For example, text matching
            // words of types 1 and 3 resolves to type 1, shows a toast and yields true.
            intArrayOf(2, 1, 3).apply {
                for (classifyMapping in this) {
                    classifyMap?.get(classifyMapping)?.let { classify ->
                        // 敏感字在 包含实体类 中，则不通过
                        result = classify.sensitiveInfo.firstOrNull { sensitiveInfo ->
                            // 在 其中匹配
                            content.contains(sensitiveInfo.word, ignoreCase = true)
                        }
                        // 存在就跳出
                        if (result != null) {
                            resultMapping = classifyMapping
                            // return@apply leaves the whole loop, so resultMapping keeps the first
                            // matching type.
                            return@apply
                        }
                    }
                }
            }
            // 存在就跳出  第3类根据是否白名单
            result?.let { sensitiveWord ->
                classifyMap?.get(resultMapping)?.let { sensitiveClassify ->
                    val isWhitelisted = sensitiveClassify.type == 3
                    // 白名单 不提示
                    if (showToast && !isWhitelisted) {
                        CommUtil.showToast(AppHelper.getString(R.string.msg_sensitive_word))
                    }
                    // 上报敏感词
                    AppApi.reportSensitiveWord(
                        scene, resultMapping, sensitiveWord.sensitiveId, sensitiveWord.word, content, targetUid
                    )
                    // A match in type 3 is still reported but yields false, with no toast.
                    !isWhitelisted
                } ?: false
            } ?: false
        } else {
            // 继续拉取
            updateSensitiveWords()
            // With no words loaded yet, the check gives false after asking for an update, and that
            // update is itself gated by the throttle.
            false
        }
    } catch (e: Exception) {
        // Any exception during matching, toasting or reporting also gives false.
        false
    }

    /**
     * 拉取高级标签 自动更新
     */
    fun fetchHighMasterLevel(levelId: Int, callback: ResultCallback<HighMasterLevel?>?) {
        // A negative index is answered with null and no request.
        if (levelId < 0) {
            callback?.onResult(null)
            return
        }

        // levelId is an index into the list. With 3 cached levels, levelId 2 returns the third
        // entry at once, while levelId 3 triggers a request.
        if (getHighMasterLevels() != null && getHighMasterLevels()!!.size > levelId) {
            callback?.onResult(getHighMasterLevels()!![levelId])
            return
        }
        // The request has no parameters. A non-empty highs list replaces both the cached and the
        // persisted levels before the index is checked again, and an empty one leaves them
        // unchanged.
        AppApi.post("/service/sys/resource-retrieve.htm", observer = object : BaseResultObserver<Result<ResourcePicture>>() {
            override fun onResult2(result: Result<ResourcePicture>) {
                if (result.data?.highs.isNullOrEmpty()) {
                    callback?.onResult(null)
                } else {
                    setHighMasterLevels(result.data!!.highs)
                    if (highMasterLevels!!.size > levelId) {
                        callback?.onResult(highMasterLevels!![levelId])
                    } else {
                        callback?.onResult(null)
                    }
                }
            }
        })
    }

    /**
     * 刷新礼池
     * isPremium：true 高级礼池； false 普通礼池
     */
    fun fetchPoolGifts(refresh: Boolean, isPremium: Boolean, callback: ResultCallback<List<PoolGiftEntity>>?) {
        // isPremium picks which of the two pool caches is read and later written.
        val cache = if (isPremium) {
            premiumPoolGiftCache?.get()
        } else {
            poolGiftCache?.get()
        }
        // 拉取缓存
        if (refresh || cache.isNullOrEmpty()) {
            // refresh = true always requests, even when a list is held. A reply without content
            // gives the caller null and keeps the earlier cache of that kind.
            AppApi.getPoolGifts(isPremium, object : BaseResultObserver<PageResult<PoolGiftEntity>>() {
                override fun onResult2(result: PageResult<PoolGiftEntity>) {
                    if (result.hasContent) {
                        if (isPremium) premiumPoolGiftCache = SoftReference(result.content!!)
                        else poolGiftCache = SoftReference(result.content!!)
                        callback?.onResult(result.content!!)
                    } else {
                        callback?.onResult(null)
                    }
                }
            })
        } else {
            callback?.onResult(cache)
        }
    }

    /**
     * 随即头像
     */
    fun fetchRandomAvatars(callback: ResultCallback<List<String?>?>? = null) {
        // A request is made when AppUrlConfig.checkAndMarkLaunchFlag returns true for this key, or
        // when no avatar list is held. Otherwise the held list is returned.
        if (AppUrlConfig.checkAndMarkLaunchFlag("ModuleData_getRandomAvatars") || randomAvatars?.get() == null) {
            AppApi.post("/service/sys/join-user-retrieve.htm", observer = object : BaseResultObserver<Result<RandomPersons>>() {
                override fun onResult2(result: Result<RandomPersons>) {
                    // Only each member's photo is kept. An empty result gives the caller null and
                    // leaves any older list in place.
                    val list = result.data?.danceMembers?.map { avatar ->
                        avatar.photo
                    }
                    if (list.isNullOrEmpty()) {
                        callback?.onResult(null)
                    } else {
                        randomAvatars = SoftReference(list)
                        callback?.onResult(list)
                    }
                }
            })
        } else {
            callback?.onResult(randomAvatars?.get())
        }
    }

    /**
     * 获取用户信息
     * reportShare 是否上报分享
     */
    fun fetchUserInfo(userId: Long, reportShare: Boolean = false, callback: ResultCallback<UserInfoEntity?>) {
        // Exceptions thrown while starting the request are swallowed, and in that case the
        // callback may never be called.
        try {
            AppApi.getPersonCenter(userId, reportShare,
                object : BaseResultObserver<Result<UserInfoEntity>>(null, false) {
                    override fun onResult2(result: Result<UserInfoEntity>) {
                        val userInfo = result.data
                        // Null data, or data whose isReal is not true, reaches the caller as null,
                        // the same as a failed request.
                        if (userInfo?.isReal != true) {
                            callback.onResult(null)
                            return
                        }
                        callback.onResult(userInfo)
                    }

                    override fun handleError(code: Int, e: Throwable) {
                        super.handleError(code, e)
                        callback.onResult(null)
                    }
                })
        } catch (ignored: Exception) {
        }
    }

    /**
     * 重置
     */
    fun reset() {
    }

    /**
     * 刷新 (back on the home page): the cached server lists are dropped, so the next read fetches
     * them again, and the sensitive words are updated (at most every 30 s).
     */
    fun refresh() {
        // Only these five references are cleared. Follow state, high levels, room background,
        // avatars and sensitive words are kept.
        giftCache = null
        giftCache3 = null
        poolGiftCache = null
        premiumPoolGiftCache = null
        reportCache = null
        updateSensitiveWords()
    }

    /**
     * 送礼
     */
    fun sendGift(gift: GiftEntity.GiftEntityBuilder, observer: BaseResultObserver<BaseResult>) {
        // 发消息，判断是否开启青少年模式。全员送礼特殊处理
        if (!gift.isAllMember && UserManager.hasTeenagerPassword()) {
            // For a blocked gift the loading indicator is hidden, and the observer gets no
            // callback.
            CommUtil.hideLoading()
            CommUtil.showToast("当前青少年模式，禁止送礼物")
            return
        }
        // All values are strings. gift_type is 1 for all-member gifts and 2 otherwise, and is_im
        // is 1 or 2 in the same way from isEnabled.
        val params = mutableMapOf(
            "gift_type" to if (gift.isAllMember) "1" else "2",
            "is_im" to if (gift.isEnabled) "1" else "2",
            "gift_num" to "${gift.awardAmount2}",
            "price_type" to "${gift.identify2}",
        )
        if (gift.priceType2 > 0) {
            params["exchange_diamond"] = "${gift.priceType2}"
        }
        // 发给谁
        if (!gift.idList.isNullOrEmpty()) {
            // A non-empty idList takes precedence over fromUid2, and the same precedence picks the
            // endpoint at the end.
            params["target_uid_json"] = gift.idList.toJson()
        } else if (gift.fromUid2 > 0) {
            params["target_uid"] = "${gift.fromUid2}"
        }
        // 优先使用背包里面的礼物
        if (gift.isLucky2) {
            // use_bag and use_magic are exclusive: isLucky2 wins when both flags are set.
            params["use_bag"] = "1"
        } else if (gift.isRecorded) { // 使用魔力球
            params["use_magic"] = "1"
        }
        // 赠送时是否与用户建立连接
        if (gift.isExclusive) {
            params["add_relation"] = "1"
        }
        // 全员送礼是否需要点击送礼
        if (gift.isAllMember && gift.index2 > 0) {
            // The gift_num set from awardAmount2 above is overwritten here with index2.
            params["gift_click"] = "1"
            params["gift_num"] = "${gift.index2}"
        }
        // 礼物id
        if (gift.toUid2 > 0) {
            params["gift_id"] = "${gift.toUid2}"
        }
        // 语音id
        if (gift.gmtModified2 > 0) {
            params["voice_id"] = "${gift.gmtModified2}"
        }
        // 情侣房id
        if (gift.fromUid3 > 0) {
            params["couple_id"] = "${gift.fromUid3}"
        }
        // 跳舞
        if (gift.giftId2 > 0) {
            params["in_dance"] = "1"
            params["dance_id"] = "${gift.giftId2}"

        }
        // 送礼来源
        if (gift.awardAmountRaw > 0) {
            params["source"] = "${gift.awardAmountRaw}"
        }
        // 送礼 来自哪个模块
        if (gift.isAward2 > 0) {
            params["source_module"] = "${gift.isAward2}"
        }
        // 批量送礼id 优先
        if (!gift.idList.isNullOrEmpty()) {
            // total_coin is layered2 times the number of targets. For example, layered2 10 sent to
            // 3 ids gives "30", while the single-target path sends layered2 alone.
            params["total_coin"] = "${gift.layered2 * gift.idList!!.size}"
            AppApi.post("/service/gift/present-gift-group.htm", params, observer)
        } else if (gift.fromUid2 > 0) {
            // 礼物 总钻石数
            params["total_coin"] = "${gift.layered2}"
            AppApi.post("/service/gift/present-gift.htm", params, observer)
        } else {
            // With neither a target list nor a positive fromUid2, no request is made and the
            // observer gets onError directly.
            observer.onError(Throwable("无效参数"))
        }
    }

    /**
     * 获取魔法球
     */
    fun fetchMagicBalls(callback: ResultCallback<List<BridaRexEntity>>) {
        // Nothing is cached here: every call requests, and the callback gets the content as
        // returned.
        AppApi.getMagicBalls(object : BaseResultObserver<PageResult<BridaRexEntity>>() {
            override fun onResult2(result: PageResult<BridaRexEntity>) {
                callback.onResult(result.content)
            }
        })
    }

    /**
     * Observer for updateSensitiveWords. Failures are only logged. A reply with content merges
     * each classify into sensitiveClassifies keyed by its type, replacing an older entry of that
     * type and keeping types absent from the reply.
     */
    private class SensitiveWordCallback : BaseResultObserver<PageResult<SensitiveClassify>>(null, false) {
        override fun handleError(code: Int, e: Throwable) {
            CommUtil.logError("updateSensitiveWord", e.message)
        }

        override fun onResult2(result: PageResult<SensitiveClassify>) {
            if (result.hasContent) {
                // A cleared or never-set reference gets a fresh map before the merge, so the
                // assertions below hold.
                if (sensitiveClassifies?.get() == null) {
                    sensitiveClassifies = SoftReference(mutableMapOf())
                }
                result.content!!.run {
                    forEach { sensitive ->
                        sensitiveClassifies!!.get()!![sensitive.type] = sensitive
                    }
                }
            }
        }
    }
}
