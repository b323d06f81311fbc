/*
 * Holds process-wide settings and runtime state in one object: the API, H5 and WS hosts, the
 * version type, a cached experience-level table, the session start time, and an in-memory map of
 * launch flags and throttle timestamps. In test mode the hosts and version type are fixed.
 * Otherwise they are read from PublicPreferences and kept in private fields, so once cached a
 * value is not re-read. Every page URL is webHost plus a path. Display size is capped, so a
 * 1080-wide screen gives displayWidth 864 and displayHeight 1900.
 */
package com.brisavex.base.model

import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.HostEntity
import com.brisavex.base.util.ListParameterizedType
import com.brisavex.base.util.gson
import app.cache.constants.AppConstants

/**
 * App固定地址
 */
object AppUrlConfig {

    /** 为true时使用固定地址 */
    private val testMode: Boolean = AppConstants.enabled

    /** 测试地址-接口 */
    private var testApiHost: String = ""

    /** 测试地址-H5 */
    private var testWebHost: String = ""

    /** 测试地址 */
    private var testHost: String = ""

    /** 测试地址-WS */
    private var testWsHost: String = ""

    /** 启动时间 */
    private var sessionStartTime: Long = 0L

    /** 接口版本 */
    private var versionType: Int = -1

    /** 经验等级数值 */
    private val levelThresholds: MutableList<Int> = mutableListOf()

    /** 最大按1250计算的0.8倍宽度 */
    val displayWidth: Int = (Math.min(AppHelper.getScreenWidth(), 1250) * 0.8f).toInt()

    /** 宽度的2.2倍 */
    val displayHeight: Int = (displayWidth * 2.2f).toInt()

    /** 页面类名列表 */
    val activityClassNames = arrayOf(
        "com.brisavex.main.MainActivity", "com.brisavex.nim.TeamChatActivity",
        "com.brisavex.nim.TempChatActivity", "com.brisavex.party.PartyActivity", "com.brisavex.dress.DressPrayActivity",
        "com.brisavex.dress.DressPrayAwardsActivity", "com.brisavex.shop.BusinessActivity"
    )

    /** 地址列表 */
    val hostList: List<HostEntity>? by lazy {
        val text = AppConstants.defaultText
        // Parsed on first access from the JSON in AppConstants.defaultText; null or blank text
        // yields null, and that result is kept for the life of the process.
        if (!text.isNullOrBlank()) {
            gson.fromJson<List<HostEntity>>(text, ListParameterizedType(HostEntity::class.java))
        } else null
    }

    /** 返回启动时间戳, 当前时间晚于记录时间且在10分钟以内时返回当前时间, 否则返回记录时间 */
    fun getSessionStartTime(): Long {
        val time = System.currentTimeMillis()
        // Any value that is not positive, including 0 or a negative value passed to
        // setSessionStartTime, is replaced by the current time on the next call.
        if (sessionStartTime <= 0) {
            sessionStartTime = time
        }
        // Example: with T recorded, a call at T+5 min returns T+5 min, while a call at T+11 min
        // returns T, and so does any call made while T is still in the future.
        return if (time > sessionStartTime && time - sessionStartTime < 10 * 60 * 1000) time else sessionStartTime
    }

    /** 设置启动时间 */
    fun setSessionStartTime(time: Long) {
        sessionStartTime = time
    }

    var sessionFlag: Boolean = false

    /** 服务器时间戳 */
    var serverTimestamp: Long = 0L

    /** 是否使用固定地址 */
    fun isTestMode(): Boolean = testMode

    /** 接口地址 */
    val apiHost get() = if (testMode) "https://api.demo-app.example" else testApiHost.ifBlank {
        // Reached only outside test mode while the field is blank; the stored preference, or the
        // default, is copied into the field so later reads skip preferences.
        PublicPreferences.getString("sp_testApiHost", "https://api.demo-app.example").also {
            testApiHost = it
        }
    }

    /** H5地址 */
    val webHost get() = if (testMode) "http://h5.demo-app.example" else testWebHost.ifBlank {
        PublicPreferences.getString("sp_testWebHost", "http://h5.demo-app.example").also {
            testWebHost = it
        }
    }

    /** WS地址 */
    val wsHost get() = if (testMode) "ws://ws.demo-app.example:8111" else testWsHost.ifBlank {
        PublicPreferences.getString("sp_testWsHost", "ws://ws.demo-app.example:8111").also {
            testWsHost = it
        }
    }

    /** 当前环境名称 */
    val currentHostName: String get() = if (testMode) "" else hostList?.getOrNull(getVersionType())?.name ?: ""

    /**
     * 安卓接口版本
     * 0 官网
     * 1 测试
     * 2 经典
     */
    fun getVersionType(): Int {
        // Test mode forces 2 on every call; otherwise the preference is read only while the cached
        // value is still -1, with 2 as the fallback.
        if (testMode) {
            versionType = 2
        } else if (versionType == -1) {
            versionType = PublicPreferences.getInt("sp_testVersionType", 2)
        }
        return versionType
    }

    /** 新版本 */
    fun isBetaVersion(): Boolean = getVersionType() == 1 && "4.21.5".endsWith(".beta")

    /** 是否为官网渠道 */
    fun isOfficialVersion(): Boolean = getVersionType() == 0

    /** 经典版本 */
    fun isVersionTwo(): Boolean = getVersionType() == 2

    /** 经验等级数值 */
    fun getLevelThresholds(): MutableList<Int> {
        // Built once and shared; any size other than 121, for example after a caller edits the
        // returned list, triggers a full rebuild.
        if (levelThresholds.size != 121) {
            levelThresholds.clear()
            for (i in 0..120) {
                if (i == 0 || i == 1) {
                    // 前两级为0
                    levelThresholds.add(0)
                } else if (2 <= i && i < 61) {
                    // Levels 2 to 60 add i*200, e.g. [2]=400 and [3]=1000; level 60 lands here
                    // because the first matching branch wins.
                    levelThresholds.add(levelThresholds[i - 1] + (i * 200))
                } else if (60 <= i && i < 101) {
                    levelThresholds.add(levelThresholds[i - 1] + (i * 400))
                } else {
                    // Levels 101 to 120 grow the previous step by 1.9 times its last change: at
                    // 101 the step is 40000 + 400*1.9 = 40760.
                    levelThresholds.add(levelThresholds[i - 1] + (levelThresholds[i - 1] - levelThresholds[i - 2]) + ((levelThresholds[i - 1] + levelThresholds[i - 3] - levelThresholds[i - 2] * 2) * 1.9).toInt())
                }
            }
            // Levels 2 to 7 are overwritten after the loop, so level 8 onward still derives from
            // the computed values: [8] = 5400 + 1600 = 7000, although [7] becomes 5200.
            levelThresholds[2] = 200
            levelThresholds[3] = 600
            levelThresholds[4] = 1200
            levelThresholds[5] = 2200
            levelThresholds[6] = 3600
            levelThresholds[7] = 5200
        }
        return levelThresholds
    }

    /** 根据经验值计算等级 */
    fun getLevelByExp(exp: Int): Int {
        for (i in 1 until 121) {
            // Picks i with threshold[i] ≤ exp < threshold[i+1]: exp 700 gives 3, exp 0 gives 1
            // since levels 0 and 1 share 0, level 120 has no upper bound, and only a negative exp
            // reaches the final 0.
            if (exp >= getLevelThresholds()[i] && (i == 120 || exp < getLevelThresholds()[i + 1])) {
                return i
            }
        }
        return 0
    }

    /** 启动标记 */
    private val launchFlags: MutableMap<String, Long> by lazy { mutableMapOf() }

    /** 包含启动标记 */
    fun hasLaunchFlag(key: String): Boolean {
        // Flag methods use keys prefixed with launchFlag_, which keeps them apart from the raw
        // keys that tryAcquireThrottle stores in the same map.
        return launchFlags.containsKey("launchFlag_$key")
    }

    /** 移除启动标记 */
    fun removeLaunchKey(key: String) {
        // Removes the key exactly as given, without the prefix, so it matches tryAcquireThrottle
        // entries rather than prefixed flags.
        launchFlags.remove(key)
    }

    /** 清除启动标记 */
    fun clearLaunchFlag(key: String) {
        launchFlags.remove("launchFlag_$key")
    }

    /** 设置启动标记 */
    fun setLaunchFlag(key: String, value: Long) {
        launchFlags["launchFlag_$key"] = value
    }

    /** 设置启动标记, false时记为-1 */
    fun markLaunchFlag(key: String, enabled: Boolean) {
        // Storing -1 for false makes getLaunchFlagBoolean read false and lets
        // checkAndMarkLaunchFlag pass.
        setLaunchFlag(key, if (enabled) System.currentTimeMillis() else -1L)
    }

    /** 获取启动标记 */
    fun getLaunchFlagValue(key: String, defValue: Long): Long {
        var flag = defValue
        val flagKey = "launchFlag_$key"
        if (launchFlags.containsKey(flagKey)) {
            flag = launchFlags[flagKey]!!
        }
        return flag
    }

    /** 获取启动标记 */
    fun getLaunchFlagBoolean(key: String, defValue: Boolean = false): Boolean {
        var flag = defValue
        val flagKey = "launchFlag_$key"
        if (launchFlags.containsKey(flagKey)) {
            // Only a positive stored value counts as true.
            flag = launchFlags[flagKey]!! > 0L
        }
        return flag
    }

    /** 启动标记防重 */
    fun checkAndMarkLaunchFlag(key: String, isSetFlag: Boolean = true): Boolean {
        // The old value is read before any overwrite, so the result reflects the earlier state:
        // true when the flag is absent or negative, false when it is 0 or more.
        val flagKey = "launchFlag_$key"
        val isLaunched = launchFlags.containsKey(flagKey)
        val launchedValue = launchFlags[flagKey]
        if (isSetFlag) {
            // The time is stored even when the call returns false, so after markLaunchFlag(k,
            // false) one check passes and the next fails.
            launchFlags[flagKey] = System.currentTimeMillis()
        }
        if (isLaunched) {
            if (launchedValue!! >= 0) {
                return false
            }
        }
        return true
    }

    /**
     * 启动标记防重
     *     - key: 标记名称
     *     - interval: 防重间隔
     */
    fun tryAcquireThrottle(key: String = "default", interval: Long = 500): Boolean {
        val currentTime = System.currentTimeMillis()
        if (launchFlags.containsKey(key)) {
            // Strictly greater: with a 500 ms interval, calls at 0, 300, 501 and 800 return true,
            // false, true, false, and a rejected call keeps the old time.
            if (currentTime - launchFlags[key]!! > interval) {
                launchFlags[key] = currentTime
                return true
            }
            return false
        }
        launchFlags[key] = currentTime
        return true
    }

    fun getMissAuthCodeUrl(): String = "$webHost/miss-auth-code/"

    fun getPrivacyPolicyUrl(): String = "$webHost/privacy-policy"

    fun getUnsubscribeAgreementUrl(): String = "$webHost/unsubscribe-agreement"

    fun getUserAgreementUrl(): String = "$webHost/user-agreement"

    fun getPayProtocolUrl(): String = "$webHost/pay-protocol"

    fun getRoomDataUrl(): String = "$webHost/room-data/"

    fun getContactUsUrl(): String = "$webHost/contact-us"

    fun getPartyExplainUrl(): String = "$webHost/party-explain"

    fun getConvertGiftUrl(): String = "$webHost/convert-gift"

    fun getUnableToLoginUrl(): String = "$webHost/unable-to-login/"

    fun getMasterDetailsUrl(): String = "$webHost/master-details"

    fun getDarkRoomRulesUrl(): String = "$webHost/dark-room-rules"

    fun getFriendInteractionLogoUrl(): String = "$webHost/friend-interaction-logo/"

    fun getNewArrivalsQuestionsUrl(): String = "$webHost/new-arrivals-questions"

    fun getMyUnionUrl(): String = "$webHost/my-union"

    fun getMasterEnterAgreementUrl(): String = "$webHost/master-enter-agreement"

    fun getIntegrationWithdrawUrl(): String = "$webHost/integration-withdraw-index"

    fun getUserInfoCollectUrl(): String = "$webHost/user-info-collect-list"

    fun getThirdPartyInfoShareUrl(): String = "$webHost/third-party-info-share-list"

    fun getPersonalInfoAuthUrl(): String = "$webHost/personal-info-authorization"

    fun getExtraValuePackageUrl(): String = "$webHost/extra-value-package"

    fun getFamilyDocUrl(): String = "$webHost/family/doc"

    fun getFamilyDetailUrl(uid: Long, familyId: Long, circleId: Long): String {
        return "$webHost/family/detail?uid=$uid&family_id=$familyId&circle_id=$circleId"
    }

    fun getTagShareUrl(tagId: Long, uid: Int, circleIds: String, type: Int): String {
        return "$webHost/tag-share?tagId=$tagId&num=$uid&circleIds=$circleIds&tagType=$type"
    }

    fun getDanceUrl(circleId: Long, roomSchemaType: Int?): String {
        return if (roomSchemaType == null) {
            "$webHost/dance?uid=$circleId"
        } else "$webHost/dance?uid=$circleId&type=$roomSchemaType"
    }

    /**
     * Only a positive taskId adds the query, so the default -1 and 0 both give the bare path.
     */
    fun getUploadTaskUrl(taskId: Long = -1L): String {
        return "$webHost/upload-customized-task${if (taskId > 0) "?taskId=$taskId" else ""}"
    }

}
