/*
 * Collects analytics and crash-reporting data. init resolves a device ID and the distribution
 * channel, configures the crash reporter with them and counts today's cold starts. Click events
 * built by trackAction are batched in user preferences by recordAction; they are uploaded once the
 * batch passes 29 entries while a user token exists, or all at once through uploadCachedActions.
 * Page tracking keeps only the current page name in memory, while logins, errors and scene tags go
 * to the crash reporter.
 */
package app.monitor

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.channel.PackerChannel
import app.device.DeviceIdHelper
import app.device.OaidCallback
import app.ui.AppGlobals
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppApi
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.collection.ActionModel
import com.brisavex.base.util.KeyProvider
import com.brisavex.base.util.StringUtil
import com.netease.nimlib.sdk.util.NIMUtil
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import com.ut.device.UTDevice

/**
 * 数据收集
 *
 */
object AnalyticsTracker {
    /**
     * In-memory copy of the resolved channel; blank means getChannel has not resolved it yet.
     */
    private var channel: String = ""

    private fun initDeviceId(context: Context) {
        val preferences = PublicPreferences
        // A stored ID is reused. The unsupported path stores the UTDID without calling
        // setDeviceId; the next init passes it on through the else branch.
        if (preferences.oaid.isBlank()) {
            if (DeviceIdHelper.isSupported(context)) {
                DeviceIdHelper.fetchOaid(context, DeviceIdCallback(context))
            } else {
                preferences.oaid = UTDevice.getUtdid(context)
            }
        } else {
            CrashReport.setDeviceId(context, preferences.oaid)
        }
    }

    /**
     * 记录一条埋点：缓存满且已登录时上传，否则写入本地缓存
     */
    private fun recordAction(model: ActionModel) {
        // 1. 取缓存埋点
        val preferences = UserPreferences
        // With 29 cached and a token, the stored cache is cleared and 30 models are uploaded. With
        // 29 cached and no token, all 30 are saved back, so the cache keeps growing until a login.
        // With fewer than 29, the new model is appended and saved.
        val actionModels = preferences.actionModels
        val newModeAdd = mutableListOf<ActionModel>()
        // 2.1 缓存数量达到上限且已登录时，清空缓存，准备上传
        // 2.2 否则本地缓存，等待登陆后有机会上传
        if (actionModels != null && actionModels.size >= 29) {
            if (!StringUtil.isEmptyString(preferences.userToken)) {
                preferences.actionModels = null
            }
            newModeAdd.addAll(actionModels)
        } else if (actionModels != null && actionModels.size < 29) {
            newModeAdd.addAll(actionModels)
        }
        newModeAdd.add(model)
        if (newModeAdd.size > 29 && !StringUtil.isEmptyString(preferences.userToken)) {
            AppApi.uploadActions(newModeAdd)
        } else {
            preferences.actionModels = newModeAdd
        }
    }

    fun trackAction(actionName: String, businessType: String, pageName: String, actionType: String,
                    extendTag: String?) {
        //按钮点击埋点，事件ID传递按钮名称，事件结果传递点击事件
        val model = ActionModel()
        model.actionName = actionName
        model.businessType = businessType
        model.pageName = pageName
        // Every occurrence of CLICK_ is removed, e.g. CLICK_SHARE with actionType TAP gives
        // SHARE_TAP_BUTTON.
        model.entityName = actionName.replace("CLICK_", "") + "_" + actionType + "_BUTTON"
        model.actionType = actionType
        if (!extendTag.isNullOrEmpty()) {
            model.extendTag = extendTag
        }
        recordAction(model)
    }

    fun uploadCachedActions() {
        val preferences = UserPreferences
        // The cache is read before it is cleared so the snapshot can still be uploaded; without a
        // token both steps are skipped and the cache stays.
        val actionModels = preferences.actionModels
        if (!StringUtil.isEmptyString(preferences.userToken)) {
            preferences.actionModels = null
        }
        if (actionModels!= null && !StringUtil.isEmptyString(preferences.userToken)) {
            AppApi.uploadActions(actionModels)
        }
    }

    class DeviceIdCallback(private val context: Context) : OaidCallback {
        override fun onSuccess(oaid: String?) {
            // A null OAID falls back to the UTDID before it is stored and given to the crash
            // reporter.
            val deviceId = oaid ?: UTDevice.getUtdid(context)
            PublicPreferences.oaid = deviceId
            CrashReport.setDeviceId(context, PublicPreferences.oaid)
        }

        override fun onFailure(e: Exception) {
            // The Android ID is stored as the device ID, and it reaches the crash reporter on the
            // next init, which then finds a non-blank value.
            val androidId = DeviceIdHelper.getAndroidID(context)
            PublicPreferences.oaid = androidId
        }
    }

    fun getChannel(): String {
        // Lookup order is memory, stored preference, the channel_name manifest meta-data, the
        // packer channel, then Develop; the result is persisted only when no channel was stored.
        if (channel.isBlank()) {
            val preferences = PublicPreferences
            channel = preferences.channel
            if (channel.isBlank()) {
                val application = AppGlobals.application
                val appInfo = application.packageManager?.
                        getApplicationInfo(
                                application.packageName,
                                PackageManager.GET_META_DATA
                        )
                channel = appInfo?.metaData?.getString("channel_name") ?: ""
                if (channel.isBlank()) {
                    val packerChannel = PackerChannel.getPackerChannel(application)
                    channel = if (!packerChannel.isNullOrBlank()) packerChannel else "Develop"
                }
            }
            if (preferences.channel.isBlank()) {
                preferences.channel = channel
            }
        }
        return channel
    }

    // ==================== 初始化 ====================

    fun init(context: Context) {
        // 初始化设备ID
        initDeviceId(context)

        val strategy = CrashReport.UserStrategy(context)
        strategy.isUploadProcess = NIMUtil.isMainProcess(context) // 仅主进程上报
        strategy.appChannel = getChannel() // 设置上报渠道

        CrashReport.initCrashReport(context, KeyProvider.getKeyTypeByVersion(), false, strategy)

        // 最大日志长度设置成 30kb
        BuglyLog.setCache(30 * 1024)

        // 每日冷启动次数
        val preferences = PublicPreferences
        // Today's stored cold-start count is incremented, saved back and attached to crash reports
        // as user data; a stored 2 becomes 3.
        val appOpenTimes = preferences.getTodayTimes("DataCollection_appOpenTimes") + 1
        preferences.setTodayTimes("DataCollection_appOpenTimes", appOpenTimes)
        CrashReport.putUserData(AppHelper.getApplication(), "今天冷启动次数", appOpenTimes.toString())

        // 非正式环境上报设备Modal
        if (AppUrlConfig.isTestMode()) {
            setDeviceModel(context)
        }
    }

    // 设置设备的Modal
    private fun setDeviceModel(context: Context) {
        val modal: String? = Build.MODEL
        CrashReport.setDeviceModel(context, modal ?: "")
    }

    /**
     * 上报错误信息
     */
    fun reportException(t: Throwable) {
        t.printStackTrace()
        CrashReport.postCatchedException(t)
    }

    /**
     * Name of the page currently tracked; null when none is.
     */
    private var currentPage: String? = null

    /**
     * 记录当前页面，页面变化时先清除上一个页面
     */
    fun updatePage(context: Context, pageName: String) {
        // Re-entering the same page does nothing; switching clears the previous page before the
        // new name is recorded.
        if (currentPage == pageName) {
            return
        }

        if (currentPage != null) {
            clearPage(context)
        }

        currentPage = pageName
    }

    /**
     * 登录后调用：设置用户ID并统计今天登录次数
     */
    fun onLogin(isAutoLogin: Boolean) {
        // Only auto logins set the user ID and raise today's login count; a manual login leaves
        // both untouched here.
        if (isAutoLogin) {
            val account = UserPreferences.nimAccId
            CrashReport.setUserId(account)

            val preferences = PublicPreferences
            val appLoginTimes = preferences.getTodayTimes("DataCollection_appLoginTimes") + 1
            preferences.setTodayTimes("DataCollection_appLoginTimes", appLoginTimes)
            CrashReport.putUserData(AppHelper.getApplication(),"今天登录次数", appLoginTimes.toString())
        }
    }

    private fun clearPage(context: Context) {
        currentPage = null
    }

    fun reset() {
    }

    fun onPageLeft(context: Context) {
        if (currentPage != null) {
            clearPage(context)
        }
    }

    /**
     * 页面切换时调用，页面名称不为空时记录
     */
    fun onPageChanged(context: Context, pageName: String) {
        // Blank names are ignored, so the previous page stays current.
        if (pageName.isNotBlank()) {
            updatePage(context, pageName)
        }
    }

    /**
     * 上报错误信息
     */
    fun reportError(type: String, message: String) {
        // Type and message are joined into one Throwable message, e.g. NET and timeout give "NET:
        // timeout".
        CrashReport.postCatchedException(Throwable("$type: $message"))
    }

    /**
     * 设置场景标签，Crash时场景信息会随堆栈、设备信息一起上报。
     */
    fun setSceneTag(tagSex: Int) {
        CrashReport.setUserSceneTag(AppHelper.getApplication(), tagSex)
    }

}
