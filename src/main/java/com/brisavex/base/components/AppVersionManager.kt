/*
 * Decides when to check for app and module updates, shows update or locked-module dialogs, and
 * downloads and installs new APKs through the system DownloadManager. Entry points such as
 * checkForceUpdate, checkStartupUpdate, checkOptionalUpdate and checkTestVersion either read the
 * last saved AppVersion or call the version API or PgyerUpdater. They then pass the result through
 * small handler methods that end in showUpdateDialog or in the finish callback. Fetched versions
 * are saved with saveToLocal and the soft-reference cache is cleared, so the next
 * getLastVersionRef call reloads the stored record. The checking flag, set through setChecking,
 * suppresses checks and dialogs, while downloadApk stores the download id on the saved version and
 * registers a completion receiver that cleanupDownload later removes.
 */
package com.brisavex.base.components

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView
import com.brisavex.base.R
import com.brisavex.base.dialog.AppUpdateDialog
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppApi
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.DataObserver
import com.brisavex.base.model.PgyerUpdater
import com.brisavex.base.model.entity.AppVersion
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.PgyerVersion
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.file.FileUtil
import app.ui.BaseActivity
import java.lang.ref.SoftReference

/**
 * App版本管理
 */
object AppVersionManager {
    /**
     * Soft cache of the stored last AppVersion; the garbage collector may empty it, so read it
     * through getLastVersionRef, which reloads from storage.
     */
    private var lastVersionRef: SoftReference<AppVersion>? = null
    /**
     * Soft cache of module versions keyed by the home-module flag names built in
     * getModuleVersionsRef.
     */
    private var moduleVersionsRef: SoftReference<Map<String, AppVersion>>? = null
    /**
     * Completion receiver registered by downloadApk; it is non-null only between registration and
     * cleanupDownload, which unregisters it and sets it back to null.
     */
    private var downloadReceiver: BroadcastReceiver? = null
    /**
     * While true, the check entry points return early and showUpdateDialog shows nothing; it
     * changes only through setChecking.
     */
    private var checking = false

    /**
     * 用于检查App或独立模块的更新
     */
    fun checkForceUpdate(onlyCheck: Boolean, onCheckFinish: ResultCallback<Void>? = null) {
        // A skipped check still calls onCheckFinish with null, so a caller waiting on it is never
        // left hanging.
        if (checking) {
            // 检查中，直接跳过
            onCheckFinish?.onResult(null)
            return
        }

        // When onlyCheck is false and the launch flag read under this object's simple name plus
        // "_checkForceUpdate" is false, no request is made and only the saved version is
        // consulted.
        if (!onlyCheck && !AppUrlConfig.getLaunchFlagBoolean(AppVersionManager::class.java.simpleName +
                        "_checkForceUpdate")) {
            val lastVersion = getLastVersionRef()?.get()
            if (lastVersion?.needForceUpdate() == true) {
                showUpdateDialog(false, lastVersion, onCheckFinish)
            } else {
                // 无需更新，直接跳过
                onCheckFinish?.onResult(null)
            }
        } else {
            // Test mode asks the app version API and then falls back to Pgyer in
            // onForceUpdateChecked; otherwise checkTestVersion goes straight to Pgyer.
            if (AppUrlConfig.isTestMode()) {
                fetchVersionInfo {
                    onForceUpdateChecked(onCheckFinish, it)
                }
            } else {
                checkTestVersion(onlyCheck = false, onCheckFinish = onCheckFinish)
            }
            // Module versions are refreshed on every network check; ModuleVersionsCallback saves
            // them without waiting for the app-version result.
            AppApi.getModuleUpdates(ModuleVersionsCallback())
        }
    }

    /**
     * 独立模块的访问检查：模块被锁定时弹窗提醒，需要更新时弹出更新对话框
     */
    fun checkModuleAccess(tag: String): Boolean {
        // Returns true when access must be blocked: the module is locked, or it needs an update.
        // An unknown tag, or no saved module data, returns false.
        val versions = getModuleVersionsRef()?.get()
        val moduleVersion = versions?.get(tag)
        val lockedModule = moduleVersion?.isLocked == true
        if (lockedModule) {
            // The locked dialog appears only over a live current activity, but the method returns
            // true even when no dialog could be shown.
            AppHelper.getCurrentActivity()?.takeIf {
                it.isActivityAlive
            }?.let {
                LockedModuleDialog(it, moduleVersion).show()
            }
            return true
        }
        val needUpdate = moduleVersion?.needModuleUpdate() == true
        if (needUpdate) {
            // The non-null assertion holds because needUpdate can only be true when moduleVersion
            // is non-null.
            showUpdateDialog(onlyCheck = false, moduleVersion!!, callback = null)
        }
        return needUpdate
    }

    /**
     * Persists fetched module versions; a null content list is saved as an empty list.
     */
    private class ModuleVersionsCallback : BaseResultObserver<PageResult<AppVersion>>() {
        override fun onResult2(result: PageResult<AppVersion>) {
            AppVersion.saveModuleVersions(result.content ?: emptyList())
        }
    }

    fun getModuleVersionsRef(): SoftReference<Map<String, AppVersion>>? {
        // The map is rebuilt only when the soft reference is empty. If nothing is stored, the old
        // reference, possibly null, is returned unchanged.
        if (moduleVersionsRef?.get() == null) {
            val versions = AppVersion.getModuleVersions()
            if (!versions.isNullOrEmpty()) {
                val versionMap = mutableMapOf<String, AppVersion>()
                versions.forEach {
                    // Module types 1 to 6 each map to one home flag key; any other type is left
                    // out, and a repeated type keeps the last entry in the list.
                    when (it.moduleType) {
                        1 -> {versionMap["public_sp_isHomeFamilyEnable"] = it}
                        2 -> {versionMap["public_sp_isHomePartyEnable"] = it}
                        3 -> {versionMap["public_sp_isHomeSignEnable"] = it}
                        4 -> {versionMap["public_sp_isHomeTaskEnable"] = it}
                        5 -> {versionMap["public_sp_isHomeMatchEnable"] = it}
                        6 -> {versionMap["public_sp_isHomeDressEnable"] = it}
                    }
                }
                moduleVersionsRef = SoftReference(versionMap)
            }
        }
        return moduleVersionsRef
    }

    /**
     * 是否有下载任务正在进行
     */
    fun isDownloadRunning(): Boolean {
        val downloadManager = AppHelper.getApplication().getSystemService(Context.DOWNLOAD_SERVICE)
        // -1 stands for no recorded download and makes the method return false without querying.
        val downloadId = getLastVersionRef()?.get()?.downloadId ?: -1L
        return if (downloadManager is DownloadManager && downloadId >= 0) {
            var download = false
            val cursor = downloadManager.query(DownloadManager.Query().setFilterById(downloadId))
            cursor?.use {
                if (cursor.moveToFirst()) {
                    val status: Int = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    // Any status besides failed or successful (pending, running or paused) counts
                    // as running; a missing row leaves download false.
                    download = status != DownloadManager.STATUS_FAILED
                        && status != DownloadManager.STATUS_SUCCESSFUL
                }
            }
            download
        } else {
            false
        }
    }

    /**
     * 蒲公英更新检查：获取蒲公英的最新版本APP
     */
    private fun fetchLatestVersion(callback: ResultCallback<AppVersion>) {
        // Results go through PgyerVersionCallback, which always answers the callback, with null on
        // error or when no usable build is found.
        PgyerUpdater.checkVersion(PgyerVersionCallback(callback))
    }

    private class PgyerVersionCallback(callback: ResultCallback<AppVersion>?) : DataObserver<Result<PgyerVersion>>() {
        private val callback: ResultCallback<AppVersion>? = callback

        override fun onResult2(result: Result<PgyerVersion>) {
            CommUtil.hideLoading()
            val pgyerVersion = result.data
            val currentVersion = CommUtil.toLong(pgyerVersion?.buildVersionNo)
            // Only builds whose numeric build number exceeds this fixed threshold are accepted; a
            // missing or unparsable number fails the test and yields null.
            if (currentVersion > 2023040300L && pgyerVersion != null) {
                val appVersion = AppVersion()
                appVersion.apkVersion = pgyerVersion.buildVersion
                appVersion.currentVersion = pgyerVersion.buildVersionNo
                appVersion.updateMessage = pgyerVersion.buildUpdateDescription
                // A Pgyer force flag maps to updateStatus 2 and anything else to 0, which is what
                // needForceUpdate and needUpdate on AppVersion then read.
                appVersion.updateStatus = if (pgyerVersion.needForceUpdate) 2 else 0
                appVersion.apkUrl = pgyerVersion.downloadURL
                appVersion.saveToLocal()
                // Clearing the cache after saving makes the next getLastVersionRef call load the
                // record just saved.
                getLastVersionRef()?.clear()
                callback?.onResult(appVersion)
            } else {
                callback?.onResult(null)
            }
        }

        override fun handleError(code: Int, e: Throwable) {
            CommUtil.hideLoading()
            callback?.onResult(null)
        }
    }

    /**
     * 全局APP版本信息获取
     */
    private fun fetchVersionInfo(callback: ResultCallback<AppVersion>) {
        AppApi.checkAppVersion(VersionInfoCallback(callback))
    }

    private class VersionInfoCallback(callback: ResultCallback<AppVersion>?) : BaseResultObserver<Result<AppVersion>>() {
        private val callback: ResultCallback<AppVersion>? = callback

        override fun onResult2(result: Result<AppVersion>) {
            CommUtil.hideLoading()
            // A null payload is neither saved nor rejected; it is passed to the callback as null,
            // and the cache is still cleared.
            val appVersion = result.data
            appVersion?.saveToLocal()
            getLastVersionRef()?.clear()
            callback?.onResult(result.data)
        }

        override fun handleError(code: Int, e: Throwable) {
            CommUtil.hideLoading()
            callback?.onResult(null)
        }
    }

    fun getLastVersionRef(): SoftReference<AppVersion>? {
        // Reloads from storage only when the reference is missing or cleared; if nothing is
        // stored, the previous reference, possibly null, is returned.
        if (lastVersionRef?.get() == null) {
            val appVersion = AppVersion.getLastVersion()
            if (appVersion != null) {
                lastVersionRef = SoftReference<AppVersion>(appVersion)
            }
        }
        return lastVersionRef
    }

    /**
     * 强更检查结果：有强更时弹窗；无更新时再检查蒲公英版本
     */
    private fun onForceUpdateChecked(callback: ResultCallback<Void>?, version: AppVersion?) {
        // Three outcomes: a force update shows the dialog, a plain update finishes without a
        // dialog, and no update or a null version falls through to the Pgyer check.
        if (version?.needForceUpdate() == true) {
            showUpdateDialog(onlyCheck = false, version, callback)
        } else if (version?.needUpdate() == true) {
            callback?.onResult(null)
        } else {
            fetchLatestVersion {
                onForceUpdateResult(callback, it)
            }
        }
    }

    /**
     * 是否有强更：弹窗版本更新对话框
     */
    private fun onForceUpdateResult(callback: ResultCallback<Void>?, version: AppVersion?) {
        // After the Pgyer fallback only a force update shows a dialog; any other result just
        // finishes.
        if (version?.needForceUpdate() == true) {
            showUpdateDialog(onlyCheck = false, version, callback)
        } else {
            callback?.onResult(null)
        }
    }

    /**
     * 检查更新：测试模式下检查版本信息接口，否则检查蒲公英版本更新
     */
    fun checkStartupUpdate() {
        if (checking) {
            return
        }
        if (AppUrlConfig.isTestMode()) {
            // A saved version that already needs an update is shown at once with no request;
            // otherwise the API result goes to handleStartupUpdate.
            val lastVersion = getLastVersionRef()?.get()
            if (lastVersion?.needUpdate() == true) {
                showUpdateDialog(onlyCheck = true, lastVersion, callback = null)
            } else {
                fetchVersionInfo {
                    handleStartupUpdate(it)
                }
            }
        } else {
            checkTestVersion(false)
        }
    }

    /**
     * 可选更新弹窗提醒
     */
    fun checkOptionalUpdate() {
        if (checking) { return }

        if (AppUrlConfig.isTestMode()) {
            val lastVersion = getLastVersionRef()?.get()
            // Only the cached version is consulted in test mode; no request is made, and nothing
            // happens when the cache is empty.
            if (lastVersion?.needOptionalUpdate() == true) {
                showUpdateDialog(onlyCheck = false, lastVersion, callback = null)
            }
        } else {
            checkTestVersion(true)
        }
    }

    /**
     * 检查是否有新的测试版本
     */
    fun checkTestVersion(onlyCheck: Boolean = true, onCheckFinish: ResultCallback<Void>? = null) {
        // In test mode there are no Pgyer test builds to check, so the call finishes at once.
        if (AppUrlConfig.isTestMode()) {
            onCheckFinish?.onResult(null)
            return
        }
        // 防重复点击
        val shouldRequestHttp = AppUrlConfig
            .tryAcquireThrottle(AppVersionManager::class.java.simpleName + "_checkTestVersion", 1000)
        // With the 1000 ms throttle, a second call inside the window under the same key finishes
        // with null instead of requesting again.
        if (shouldRequestHttp) {
            if (onlyCheck) {
                val lastVersion = getLastVersionRef()?.get()
                if (lastVersion?.needUpdate() == true) {
                    showUpdateDialog(onlyCheck = true, lastVersion, onCheckFinish)
                } else {
                    onCheckFinish?.onResult(null)
                }
            } else {
                fetchLatestVersion {
                    onTestVersionChecked(onCheckFinish, it)
                }
            }
        } else {
            onCheckFinish?.onResult(null)
        }
    }

    private fun onTestVersionChecked(callback: ResultCallback<Void>?, version: AppVersion?) {
        // Any update from the Pgyer result, forced or not, opens the dialog in onlyCheck mode.
        if (version?.needUpdate() == true) {
            showUpdateDialog(true, version, callback)
        } else {
            callback?.onResult(null)
        }
    }

    private fun handleStartupUpdate(version: AppVersion?) {
        // If the version API reports no update, or returns null, Pgyer is checked next, and
        // handleOptionalUpdate shows a dialog only if that build needs an update.
        if (version?.needUpdate() == true) {
            showUpdateDialog(onlyCheck = true, version, null)
        } else {
            fetchLatestVersion {
                handleOptionalUpdate(it)
            }
        }
    }

    private fun handleOptionalUpdate(version: AppVersion?) {
        if (version?.needUpdate() == true) {
            showUpdateDialog(onlyCheck = true, version, null)
        }
    }

    private fun showUpdateDialog(onlyCheck: Boolean, version: AppVersion?, callback: ResultCallback<Void>? = null) {
        val currentActivity = AppHelper.getCurrentActivity()
        // Every skip path still answers the callback with null, so chained checks complete even
        // when no dialog can be shown.
        if (checking || currentActivity == null || currentActivity.isActivityAlive == false || version == null) {
            callback?.onResult(null)
            return
        }
        AppUpdateDialog(currentActivity, version, callback).fillContent(onlyCheck)
    }

    private fun installApk(downloadUri: Uri?) {
        try {
            if (downloadUri != null) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // FLAG_ACTIVITY_NEW_TASK is required because the installer is started from the
                // application context, not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 表明它的目标Activity应该是一个新的任务的开始点
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android N on, the installer gets read access to the content URI through
                    // this grant.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                intent.setDataAndType(downloadUri, "application/vnd.android.package-archive")
                AppHelper.getApplication().startActivity(intent)
            }
        } catch (e: Exception) {
            // ignore
        } finally {
            // Passing false unregisters the receiver but keeps the saved version and its download
            // id.
            cleanupDownload(false)
        }
    }

    /** 安装包下载 */
    fun downloadApk(version: AppVersion) {
        try {
            // If the recorded download already finished, install is scheduled and no new download
            // starts.
            if (tryInstallDownloadedApk()) return

            val fileName = "${version.versionCode}.apk"
            val targetFile = FileUtil.getCacheFile(fileName, "download") ?: return
            // An existing file with the same versionCode name is deleted first, so the new
            // download can write to that path.
            if (targetFile.exists()) {
                targetFile.delete()
            }

            val request = DownloadManager.Request(Uri.parse(version.apkUrl))
            request.setTitle("示例应用 v${version.apkVersion}")
            request.setDescription("正在下载...")
            request.setDestinationUri(FileUtil.getUriForFile(targetFile))
            // 设置下载中和下载完成后均可见
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE or
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // 把任务放入队列中，下载开始，自动显示通知栏
            val downloadManager = AppHelper.getApplication().getSystemService(Context.DOWNLOAD_SERVICE)
            val downloadId = if (downloadManager is DownloadManager) downloadManager.enqueue(request) else -1L
            if (downloadId >= 0) {
                // The id is stored on the version and saved, so tryInstallDownloadedApk and
                // isDownloadRunning can find this download later.
                version.downloadId = downloadId
                version.saveToLocal()
                getLastVersionRef()?.clear() // 重置缓存
                // The receiver object is created only once, while the registerReceiver call below
                // runs on each successful enqueue.
                if (downloadReceiver == null) {
                    downloadReceiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context, intent: Intent?) {
                            if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                                // 下载完成进行自动安装
                                val isInstalling = tryInstallDownloadedApk()
                                if (!isInstalling) {
                                    cleanupDownload()
                                }
                            }
                        }
                    }
                }
                AppHelper.getApplication().registerReceiver(downloadReceiver,
                        IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                val currentActivity = AppHelper.getCurrentActivity()
                currentActivity?.showToast("正在下载APP，请在系统通知栏查看进度...")
            }
        } catch (e: Exception) {
            // Any failure while preparing or enqueuing resets the saved version and the receiver
            // through cleanupDownload.
            cleanupDownload()
        }
    }

    private fun tryInstallDownloadedApk(): Boolean {
        var isInstalling = false
        val downloadManager = AppHelper.getApplication().getSystemService(Context.DOWNLOAD_SERVICE)
        val downloadDao = if (downloadManager is DownloadManager) downloadManager else null
        val version = getLastVersionRef()?.get()
        val downloadId = version?.downloadId ?: -1L
        // Requires a DownloadManager, a cached version and an id above zero; otherwise the result
        // is false with no query.
        if (downloadDao != null && version != null && downloadId > 0) {
            try {
                var value = 0
                var reason = 0
                // 下载状态，以及文件总大小与已下载大小之差
                val query = DownloadManager.Query().setFilterById(downloadId)
                val cursor = downloadDao.query(query)
                cursor?.use {
                    if (cursor.moveToFirst()) {
                        value = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        // This holds total bytes minus downloaded bytes; for example, 5,000,000
                        // total and 5,000,000 downloaded gives 0.
                        reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)) -
                                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    }
                }
                val completed = value == DownloadManager.STATUS_SUCCESSFUL
                // Success plus a gap of 0 to 99 bytes counts as complete; the APK is backed up for
                // rollback, and the installer opens after a 1000 ms delay.
                if (completed && reason >= 0 && reason < 100) {
                    FileUtil.backupApkForRollback(version.apkVersion)
                    // 成功
                    isInstalling = true
                    // 延迟1秒后唤起安装界面
                    CommUtil.runOnMainThreadDelayed(1000) {
                        installDownloadedApk(downloadDao, version)
                    }
                } else {
                    isInstalling = false
                }
            } catch (e: Exception) {
                isInstalling = false
                cleanupDownload()
            }
        }
        return isInstalling
    }

    private fun installDownloadedApk(downloadDao: DownloadManager, version: AppVersion) {
        // getUriForDownloadedFile may return null, and installApk then only runs its cleanup.
        installApk(downloadDao.getUriForDownloadedFile(version.downloadId))
    }

    /**
     * 清理下载缓存
     */
    fun cleanupDownload(clear: Boolean = true) {
        // With clear true, clear() and setVersionEnable(true) are called on the cached version, if
        // one is loaded.
        if (clear) {
            getLastVersionRef()?.get()?.apply {
                clear()
                setVersionEnable(true)
            }
        }
        // The null check avoids unregistering twice, and resetting the field lets downloadApk
        // build a new receiver next time.
        if (downloadReceiver != null) {
            AppHelper.getApplication().unregisterReceiver(downloadReceiver)
            downloadReceiver = null
        }
    }

    /**
     * 设置是否处于检查中，检查中不弹出更新对话框
     */
    fun setChecking(checking: Boolean) {
        // Set from outside around flows where update dialogs should not show; it also makes
        // checkForceUpdate finish at once.
        AppVersionManager.checking = checking
    }
}

/**
 * 模块锁定提示弹窗
 */
private class LockedModuleDialog(activity: BaseActivity, version: AppVersion?) : BaseDialog(activity) {
    /**
     * Held so show() can fill the title and message after BaseDialog's constructor has run.
     */
    private val version: AppVersion? = version

    override fun getLayoutId(): Int = R.layout.dialog_module_locked

    /**
     * Together with isCancelable returning false, the dialog closes only through the OK button.
     */
    override fun isCanceledOnTouchOutside() = false

    override fun isCancelable() = false

    override fun bindView(view: View) {}

    // Filled in show(), not bindView(): bindView runs in BaseDialog's constructor, before
    // the version is set.
    override fun show() {
        val view = contentView
        val tvTitle: TextView = view.findViewById(R.id.tvDialogTitle)
        val tvMessage: TextView = view.findViewById(R.id.tvDialogContent)
        tvTitle.text = version?.updateTitle
        tvMessage.text = version?.updateMessage
        view.findViewById<View>(R.id.btnOK).setOnClickListener { onConfirmClick(it) }
        super.show()
    }

    /**
     * Only dismisses; the dialog gives no way to open the locked module.
     */
    private fun onConfirmClick(view: View?) {
        dismiss()
    }
}
