/*
 * Holds process-wide state: the application, a main-looper handler, the foreground detector and
 * the shared page stack. attach must run first, from the application's onCreate, because the
 * lateinit fields throw until it does. initialize then sets up the HTTP cache, SVGA parser, video
 * progress store and module hub. release undoes the database, scopes and detector on terminate.
 * Analytics and WatchMan token collection both wait for the stored privacy agreement.
 */
package app.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.net.http.HttpResponseCache
import android.os.Handler
import com.dueeeke.videoplayer.player.ProgressManager
import com.dueeeke.videoplayer.player.VideoViewConfig
import com.dueeeke.videoplayer.player.VideoViewManager
import com.brisavex.base.components.ForegroundDetector
import com.brisavex.base.library.DataView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppDatabase
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.module.GlobalService
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyProvider
import com.brisavex.base.util.file.FileUtil
import com.netease.mobsec.WatchMan
import com.netease.mobsec.WatchManConf
import com.opensource.svgaplayer.SVGAParser
import app.monitor.AnalyticsTracker
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus
import java.io.File

object AppGlobals {
    /**
     * The running application instance
     */
    lateinit var application: Application

    /** Handler on the main looper */
    @Volatile
    lateinit var appHandler: Handler

    lateinit var foregroundDetector: ForegroundDetector

    /**
     * Whether [initialize] has completed
     */
    var initialized: Boolean = false
        private set
    private var proxyInitialized: Boolean = false
    /**
     * The getter is renamed because its default JVM name would clash with getActivityStack below.
     */
    @get:JvmName("activityStackInstance")
    val activityStack: ActivityStack = ActivityStack()

    /** The page stack (the same as [activityStack]), for callers that ask for it by getter. */
    fun getActivityStack(): ActivityStack = activityStack

    /**
     * Every scope made by createScope is kept here so that release can cancel it.
     */
    val jobs = mutableListOf<CoroutineScope>()

    fun initialize() {
        // Only a successful run counts: if any step below throws, the flag stays false and the
        // next call repeats every step.
        if (initialized) {
            return
        }
        try {
            // The response cache goes in an http folder under the cache dir, capped at 10 * 1024 *
            // 1024 = 10485760 bytes.
            HttpResponseCache.install(File(FileUtil.getCacheDirPath(), "http"), (10 * 1024 * 1024).toLong())

            SVGAParser.shareParser().init(application)
            // Use configure progress
            VideoViewManager.setConfig(
                VideoViewConfig.newBuilder()
                    .setProgressManager(ProgressStore())
                    .build()
            )

            initSdk()

            // register the global service with the module hub
            ModuleHub.registerService(GlobalService::class.java.simpleName, GlobalService)

            ModuleHub.dispatchInit()
            // Set last, so a partial setup is never reported as initialized.
            initialized = true
        } catch (ignored: Exception) {
        }
    }

    /**
     * initialize third party service.
     */
    fun initSdk() {
        // Runs the tracker init at most once, and only after the user has agreed; a call before
        // agreement does nothing, so the method can be called again later.
        if (!proxyInitialized && PublicPreferences.isAgreedUserPrivacy) {
            proxyInitialized = true
            AnalyticsTracker.init(application)
        }
    }

    fun createScope(): CoroutineScope {
        // MainScope runs on the main dispatcher under a supervisor job.
        val rt = MainScope() + CoroutineName("AppGlobal")
        jobs.add(rt)
        return rt
    }

    fun attach(app: Application): Unit {
        application = app
        appHandler = Handler(app.getMainLooper())
        foregroundDetector = ForegroundDetector()
        foregroundDetector.register(application, true)
    }

    fun fetchWatchManToken(callback: ResultCallback<String>) {
        // only collect once the user has agreed to the privacy policy
        if (!PublicPreferences.isAgreedUserPrivacy) {
            // Without agreement the callback is answered at once, and nothing is initialized or
            // collected.
            callback.onResult("")
            return
        }

        // WatchMan is initialized only when this launch flag is set; the token request below runs
        // either way.
        if (AppUrlConfig.getLaunchFlagBoolean("AppProxy_initWatchMan")) {
            val watchManConf = WatchManConf()
            watchManConf.apply {
                setCollectApk(false)
                setCollectSensor(false)
            }
            WatchMan.init(application, KeyProvider.getKeyType19(), watchManConf, null)
        }

        CommUtil.runOnWorkThread(TokenCallback(callback))

    }

    /**
     * Forwards the login state to the analytics tracker when initialized or in test mode
     */
    fun setTrackingEnabled(isLogin: Boolean) {
        // In test mode the login state reaches the tracker even before initialize has finished.
        if (AppUrlConfig.isTestMode() || initialized) {
            AnalyticsTracker.onLogin(isLogin)
        }
    }

    fun release(): Unit {
        // Closes the database, cancels and forgets every created scope, then calls the detector's
        // register with false, mirroring attach.
        AppDatabase.closeDatabase()
        jobs.forEach { it.cancel() }
        jobs.clear()
        foregroundDetector.register(application, false)
    }

    class TokenCallback(private val dv: ResultCallback<String>) : DataView<String> {

        override fun getData(): String {
            var tempToken = ""
            try {
                // Senior collection is switched on only around the token request.
                WatchMan.setSeniorCollectStatus(true)
                WatchMan.getToken(10000) { _, _, token ->
                    tempToken = token ?: ""
                }
                WatchMan.setSeniorCollectStatus(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return tempToken
        }

        override fun setData(data: String) {
            dv.onResult(data)
        }
    }

    /**
     * Progress cache
     */
    class ProgressStore: ProgressManager() {

        private val progressMap = mutableMapOf<String, Long>()

        override fun saveProgress(url: String, progress: Long) {
            progressMap[url] = progress
        }

        override fun getSavedProgress(url: String): Long {
            // URLs never saved return 0; progress lives only in this map, so it is lost with the
            // process.
            var progress = 0L
            progressMap[url]?.let {
                progress = it
            }
            return progress
        }
    }

    /**
     * 扫描媒体文件
     */
    fun scanMediaFile(path: String) {
        // Asks the media scanner, by broadcast, to index the file at this path.
        application.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(File(path))
            )
        )
    }

}
