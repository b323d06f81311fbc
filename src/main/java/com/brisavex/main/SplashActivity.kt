/*
 * Runs the launch screen as a chain of steps: privacy consent, app config with a forced-update
 * check, an optional anniversary countdown, an optional downloaded boot-screen ad with its own
 * skip countdown, a beta-expiry dialog, and finally the main page or logout. Each step starts the
 * next from its callback, so the order comes from the callbacks rather than from onCreate. A
 * companion-level pendingBox carries a tab index or target URL through these steps into
 * scheduleLaunch, which clears it. adDisposable holds whichever countdown is running and is
 * disposed before the ad fetch, on skip or ad click, and in onDestroy.
 */
package com.brisavex.main

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.MainApi
import app.home.binding.ActivitySplashBinding
import app.ui.ActivityStack
import app.callback.TickMapper
import app.ui.BaseActivity
import com.brisavex.base.components.AppVersionManager
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppApi
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.AppConfigResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.LaunchModule
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.FeatureSwitch
import com.brisavex.base.util.file.FileUtil
import com.brisavex.main.MainActivity.Box
import com.brisavex.main.model.entity.ScreenItem
import com.brisavex.main.model.entity.SplashScreen
import com.brisavex.nim.manager.NimManager
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import route.RouteParams
import app.monitor.ClickEvent
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding
    /**
     * Holds the running countdown, either the anniversary one or the ad one; it is reassigned when
     * the ad countdown starts.
     */
    private var adDisposable: Disposable? = null

    companion object {

        /**
         * Kept in the companion so it outlives any one activity instance; start sets it,
         * routeToMain may replace it, and scheduleLaunch resets it to null after passing it to
         * MainActivity.
         */
        private var pendingBox: Box? = null

        fun start(context: Context, tabIndex: Int) {

            var intent = Intent(context, SplashActivity::class.java)
            // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK. A value of -1
            // for tabIndex means no pending box is set.
            if (context == AppHelper.getApplication()) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            if (tabIndex != -1) {
                pendingBox = Box(tabIndex)
            }
            context.startActivity(intent)
        }

        fun scheduleLaunch() {

            CommUtil.postToMainThread {

                CommUtil.hideLoading()

                if (UserManager.isLoginValid()) {

                    LaunchModule.stubToggle(true)
                    // With a non-blank URL the stack is cleared before MainActivity starts; with
                    // no URL it is cleared after the start call. pendingBox is read twice and
                    // cannot change in between, because it is only reset further down.
                    val url = pendingBox?.url
                    if (!url.isNullOrBlank()) {

                        ActivityStack.manager().clearStack()
                    }

                    MainActivity.start(AppHelper.getCurrentActivity(), pendingBox)
                    if (pendingBox?.url.isNullOrBlank()) {
                        ActivityStack.manager().clearStack()
                    }
                } else {

                    // No valid login: the stored one is cleared and the login page opens.
                    UserManager.logout()
                }

                // Reset in both branches so a later start or onRestart cannot reuse a stale box.
                pendingBox = null
                NimManager.onAppStart()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // When the user has agreed to privacy and the switch is enabled, only a delayed toast is
        // shown. No layout is inflated and checkPrivacy is never called, so the later steps that
        // use binding are not reached on this path.
        if (PublicPreferences.isAgreedUserPrivacy && FeatureSwitch.isEnabled()) {

            CommUtil.runOnMainThreadDelayed(300L) {

                try {
                    Toast.makeText(this, "抱歉，您的系统版本过低，无法正常使用彩虹小镇", Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    // showing the toast is best effort
                }
            }
        } else {

            binding = ActivitySplashBinding.inflate(layoutInflater)
            setContentView(binding.root)
            setPageName("闪屏页面")

            val userInfo = UserManager.getUserInfo()
            if (userInfo.isReal) {

                // Whole days since registration, by integer division of milliseconds. The layout
                // appears only when the result is exactly 365, so 365.9 days truncates to 365 and
                // qualifies, while 366.0 does not.
                val day = (System.currentTimeMillis() - userInfo.registerTime) / (1000 * 60 * 60 * 24)
                if (day == 365L) {

                    binding.oneYearLayout.visibility = View.VISIBLE
                    // Height over width. A 2340x1080 screen gives about 2.17, which is above 17/9
                    // (about 1.89), so the background's dimension ratio is overridden.
                    val ratio = AppHelper.getScreenHeight().div(AppHelper.getScreenWidth().toFloat())
                    if (ratio > 17.0 / 9) {

                        val layoutParams = binding.ivBg.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.dimensionRatio = "1080:1921"
                        binding.ivBg.layoutParams = layoutParams
                    }

                    binding.tvThankful.text = userInfo.nickName
                    AppHelper.loadAvatar(userInfo.photo, binding.ivAvatar)
                }
            }

            checkPrivacy()
        }
    }

    private fun checkPrivacy() {

        val agreedUserPrivacy = PublicPreferences.isAgreedUserPrivacy
        if (agreedUserPrivacy) {

            checkAppConfig()
        } else {

            // When this returns false, no dialog is shown and the flow continues without any
            // consent being recorded here.
            val isFirstPrompt = PublicPreferences.consumeAllOnce("SplashActivity_checkAgreedUserPrivacy")
            if (!isFirstPrompt) {

                checkAppConfig()
                return
            }

            // The dialog cannot be cancelled or closed by touching outside, so only its two
            // buttons dismiss it. Both buttons continue to checkAppConfig; only the confirm button
            // also logs a click event.
            object : BaseDialog(this) {

                override fun getLayoutId(): Int {

                    return R.layout.home_dialog_privacy
                }

                override fun isCanceledOnTouchOutside(): Boolean {

                    return false
                }

                override fun isCancelable(): Boolean {

                    return false
                }

                override fun bindView(view: View) {

                    view.findViewById<View>(R.id.dialogEnsure)?.setOnClickListener {

                        this.dismiss()
                        ClickEvent.ChannelLaunch.click()
                        checkAppConfig()
                    }

                    view.findViewById<View>(R.id.dialogCancel)?.setOnClickListener {

                        this.dismiss()
                        checkAppConfig()
                    }

                    view.findViewById<View>(R.id.tvProtocol)?.setOnClickListener {

                        AppRouter.openUserAgreementPage(this@SplashActivity)
                    }

                    view.findViewById<View>(R.id.tvPrivacy)?.setOnClickListener {

                        AppRouter.openPrivacyPolicyPage(this@SplashActivity)
                    }
                }
            }.show2()
        }
    }

    private fun checkAppConfig() {

        // Runs before the request, whatever the request's outcome.
        ActivityStack.init()
        AppApi.getAppConfig(object : BaseResultObserver<AppConfigResult>() {

            // Success and error both run the force-update check and then checkAnniversary, but
            // only while the activity is alive; only success parses the config first.
            override fun onResult2(appPropertiesResult: AppConfigResult) {

                appPropertiesResult.parse()
                if (this@SplashActivity.isActivityAlive()) {

                    AppVersionManager.checkForceUpdate(false) {

                        checkAnniversary()
                    }
                }
            }

            public override fun handleError(code: Int, throwable: Throwable) {

                super.handleError(code, throwable)
                if (this@SplashActivity.isActivityAlive()) {

                    AppVersionManager.checkForceUpdate(false) {

                        checkAnniversary()
                    }
                }
            }
        })
    }

    private fun checkAnniversary() {

        // This visibility was set in onCreate for the 365-day case and serves as the flag.
        if (binding.oneYearLayout.visibility == View.VISIBLE) {

            // The source emits 0, 1, 2 and 3 one second apart, starting at once. The text counts
            // down as 3 minus the value, and an emission of 3 or more moves on to
            // checkAdvertising.
            adDisposable = Observable.intervalRange(0L, 4L, 0L, 1000L, TimeUnit.MILLISECONDS).compose(TickMapper())
                .subscribe { second ->

                    binding.tvCountDown.visibility = View.VISIBLE
                    binding.tvCountDown.text = (3 - second).toString()
                    if (second >= 3) {

                        binding.tvCountDown.visibility = View.GONE
                        checkAdvertising()
                    }
                }
        } else {

            checkAdvertising()
        }
    }

    private fun checkAdvertising() {

        // Disposes the anniversary timer, whose last tick called this method.
        adDisposable?.dispose()
        MainApi.fetchBootScreens(object : BaseResultObserver<PageResult<SplashScreen>>() {

            override fun onResult2(data: PageResult<SplashScreen>) {

                dismissLoading()

                // Only the first boot screen of the first content entry is used. A missing item,
                // or a first entry whose isBetween is false, skips the ad. The non-null assertion
                // runs only after screenItem is found to be non-null, and that requires content to
                // be non-null.
                val firstScreen = data.content?.firstOrNull()
                val screenItem = firstScreen?.bootScreens?.firstOrNull()
                if (screenItem == null || !data.content!![0].isBetween()) {

                    checkBetaExpiry()
                } else {

                    // A null or blank local path also falls through to checkBetaExpiry, so a
                    // failed download does not stop the launch.
                    FileUtil.downloadFile(screenItem.screen, "photo") { localPath ->

                        if (!localPath.isNullOrBlank()) {

                            binding.ivAdvertising.setImageBitmap(BitmapFactory.decodeFile(localPath))
                            binding.flAdvertising.visibility = View.VISIBLE
                            // The image fades in over 500 ms, and the skip countdown starts only
                            // when the fade ends.
                            binding.ivAdvertising.alpha = 0f
                            binding.ivAdvertising.animate().alpha(1f).setDuration(500L).withEndAction {

                                scheduleAdCountdown(this@SplashActivity, screenItem)
                            }.start()
                        } else {

                            checkBetaExpiry()
                        }
                    }
                }
            }

            public override fun handleError(code: Int, throwable: Throwable) {

                dismissLoading()
                checkBetaExpiry()
            }
        })
    }

    /**
     * binding and adDisposable used inside the listeners belong to this instance, not to the
     * activity parameter.
     */
    private fun scheduleAdCountdown(activity: SplashActivity, screenItem: ScreenItem) {

        if (activity.isActivityAlive()) {

            activity.adDisposable = Observable.intervalRange(0L, 4L, 0L, 1000L, TimeUnit.MILLISECONDS).compose(TickMapper())
                .subscribe { second ->

                    if (activity.isActivityAlive()) {

                        binding.tvAdvertisingCountDown.visibility = View.VISIBLE
                        binding.tvAdvertisingCountDown.text = "跳过 " + (3 - second)
                        // On the last value, hiding the ad and continuing waits 300 ms. The
                        // visibility check inside makes this step do nothing if skip or an ad
                        // click has already hidden the frame.
                        if (second == 3L) {

                            CommUtil.runOnMainThreadDelayed(300L) {

                                if (activity.isActivityAlive() && binding.flAdvertising.visibility == View.VISIBLE) {

                                    binding.flAdvertising.visibility = View.GONE
                                    activity.checkBetaExpiry()
                                }
                            }
                        }
                    }
                }

            // Skip cancels the timer and hides the ad; the delayed final step runs only while the
            // ad is still shown, so checkBetaExpiry is not called a second time.
            binding.tvAdvertisingCountDown.setOnClickListener {

                adDisposable?.dispose()
                binding.flAdvertising.visibility = View.GONE
                activity.checkBetaExpiry()
            }

            // The ad frame reacts to taps only when clickFlag is 1 and the login is valid;
            // otherwise taps on the ad do nothing.
            if (screenItem.clickFlag == 1 && UserManager.isLoginValid()) {

                binding.flAdvertising.setOnClickListener {

                    adDisposable?.dispose()
                    binding.flAdvertising.visibility = View.GONE
                    UmengEvent.SplashAdvertising.click()

                    // pagePath is preferred, with clickUrl as the fallback. If both are null, the
                    // flow continues without a box.
                    var targetUrl = screenItem.pagePath
                    if (targetUrl.isNullOrBlank()) {
                        targetUrl = screenItem.clickUrl
                    }

                    // A null target passes null and no box is set. For example, pagePath "" with
                    // clickUrl "x" gives Box(url = "x").
                    activity.checkBetaExpiry(targetUrl?.let { Box(url = it) })
                    ClickEvent.SplashAdClick.click2(map = mapOf("type" to screenItem.type, "actID" to screenItem.id))
                }
            }
        }
    }

    private fun routeToMain(box: Box?) {

        // A non-null box replaces any existing pendingBox. A null box keeps the one set by start,
        // and the intent URI is parsed only when no box exists at all.
        if (box != null) {

            pendingBox = box
        }

        if (pendingBox == null) {

            parseIntentUri()
        }

        // A stored login goes on to the main page; without one the login page opens.
        if (UserManager.isLoginValid()) {

            scheduleLaunch()
        } else {

            ServiceGateway.logout(false)
        }
    }

    private fun parseIntentUri() {

        // The "guji" extra takes priority over the intent data. With neither, getEmptyString or ""
        // is parsed, and a URI without a host sets no box.
        val uri = if (intent.getStringExtra("guji").isNullOrEmpty()) {

            intent.data ?: Uri.parse(AppHelper.getEmptyString() ?: "")
        } else {

            Uri.parse(intent.getStringExtra("guji"))
        }

        val host = uri?.host
        if (uri != null && host != null) {

            AppHelper.init()
            pendingBox = Box(url = uri.toString())
        }
    }

    /**
     * In beta builds the remaining time is a parsed fixed instant plus an offset, minus the
     * session start time. If it is positive, a result of true continues to routeToMain and false
     * installs the rollback APK. If it is zero or less, true installs the rollback APK and false
     * exits the app. Non-beta builds go straight to routeToMain.
     */
    internal fun checkBetaExpiry(box: Box? = null) {

        if (AppUrlConfig.isBetaVersion()) {

            val time = DateUtil.parseDateWithPattern("20230403000000", "yyyyMMddhhmmss") + 259200000L - AppUrlConfig.getSessionStartTime()
            if (time > 0) {

                // Elements 0 to 2 of the split fill the three format slots in order.
                val value = DateUtil.splitDuration(time)
                val format = String.format("%s天%s小时%s分钟", value[0], value[1], value[2])
                showTitleDialog("风险提示", "您当前正在使用 v4.21.5 内测版本，该版本将在${format}之后过期；\n\n内测版本可能会存在一些Bug，请在 \"个人->设置\"中反馈问题；\n\n如果影响您的正常使用，请切换到线上最新稳定版本！", "继续测试", "切换稳定版本", false) { result ->

                    if (result) {

                        routeToMain(box)
                    } else {

                        FileUtil.installRollbackApk(true)
                    }
                }
            } else {

                showTitleDialog("风险提示", "您当前使用的 v4.21.5 内测版本已过期，请切换到线上最新稳定版本！", "切换稳定版本", "关闭APP", false) { result ->

                    if (result) {

                        FileUtil.installRollbackApk(true)
                    } else {

                        ActivityStack.manager().exitApp()
                    }
                }
            }
        } else {

            routeToMain(box)
        }
    }

    override fun handleRoute(params: RouteParams) = false

    override fun onDestroy() {

        // Stops any running countdown so its tick handlers stop touching views after destruction.
        adDisposable?.dispose()
        super.onDestroy()
    }

    override fun onRestart() {

        super.onRestart()
        // Relaunches only when this is the current activity, the login is valid and pendingBox has
        // no URL. A box with a URL, or no valid login, leaves the splash in place on restart.
        if (AppHelper.getCurrentActivity() == this && UserManager.isLoginValid() && pendingBox?.url.isNullOrBlank()) {

            scheduleLaunch()
        }
    }
}
