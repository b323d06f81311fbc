/*
 * Builds the sign-in screen, which offers account, phone, registration, social and quick (one-tap)
 * login, and blocks every entry with the agreement check in checkAgreement. onCreate wires the
 * buttons once. onResume picks quick login or the normal button row from the carrier operator
 * type, then starts the background and a repeating icon animation. onPause stops that animation
 * state again. The animators, the timer and the view tags are shared between onResume and onPause,
 * so each pause must undo what the next resume recreates.
 */
package com.brisavex.account

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import com.daohen.social.wx.library.WxProvider
import com.brisavex.account.databinding.AccActivityLoginBinding
import com.brisavex.account.viewmodel.LoginViewModel
import com.brisavex.library.ResourceHelper
import app.ui.BaseActivity
import com.brisavex.library.rxjava.RxSchedulerTransformer
import com.brisavex.base.model.ClickThrottle
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.EventTracker
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.module.DressUpModule
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyProvider
import com.netease.nis.quicklogin.QuickLogin
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LoginActivity : BaseActivity() {

    private lateinit var binding: AccActivityLoginBinding

    /**
     * Created lazily on the first social tap and reused for both the WeChat and QQ buttons, so one
     * helper instance serves both providers.
     */
    private var wxLoginHelper: SocialLoginHelper? = null

    /**
     * Set on each onResume by startIconAnimations and disposed in onPause, so at most one interval
     * timer should run while the screen is visible.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Each animator is kept so onPause can end it; the icon view's tag records whether it is
     * currently running.
     */
    private var iconAnimator1: ValueAnimator? = null
    private var iconAnimator2: ValueAnimator? = null
    private var iconAnimator3: ValueAnimator? = null

    private val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AccActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarPadding(binding.vEmpty)

        // 判断设备是否安装了微信
        try {
            // Any exception from the provider is swallowed and the WeChat button stays visible; it
            // is hidden only when the check succeeds and reports no client installed.
            val wxProvider = WxProvider.get()
            // 是否安装了微信客户端
            val isInstall = wxProvider.isWXAppInstalled
            if (!isInstall) {
                binding.ivWechat.visibility = View.GONE
            }
        } catch (ignore: Exception) {
        }

        // 是否异地登陆
        val kick = intent.getBooleanExtra("isKick", false)

        // 注册
        binding.btnRegister.setOnClickListener {
            // The click is tracked before the agreement check, so it is counted even when the
            // agreement blocks navigation.
            UmengEvent.UserRegister.click()
            if (!checkAgreement()) {
                return@setOnClickListener
            }
            // 0: 注册
            InputMobileActivity.start(this@LoginActivity, 0)
        }

        // 账号登录按钮
        binding.btnAccountLogin.setOnClickListener {
            if (!checkAgreement()) {
                return@setOnClickListener
            }
            AccountLoginActivity.start(this@LoginActivity)
        }

        // 微信登录
        binding.ivWechat.setOnClickListener {
            UmengEvent.UserWechatLogin.click()
            EventTracker.LoginWechat.track()
            if (!checkAgreement()) {
                return@setOnClickListener
            }
            // 微信登录
            if (wxLoginHelper == null) {
                // The same helper is shared with the QQ button below, so whichever is tapped first
                // creates it.
                wxLoginHelper = SocialLoginHelper(this@LoginActivity)
            }
            wxLoginHelper?.loginWithWeChat()
        }

        // QQ登录
        binding.ivQq.setOnClickListener {
            UmengEvent.UserQQLogin.click()
            EventTracker.LoginQq.track()
            if (!checkAgreement()) {
                return@setOnClickListener
            }
            // QQ登录
            if (wxLoginHelper == null) {
                wxLoginHelper = SocialLoginHelper(this@LoginActivity)
            }
            wxLoginHelper?.loginWithQq()
        }

        // The test panel and debug button are shown only outside release mode; the text shows the
        // current environment name.
        if (!ClickThrottle.instance.isReleaseMode()) {
            binding.llTest.visibility = View.VISIBLE
            val tvText = "当前${ClickThrottle.instance.currentEnvName()}，版本号 v4.9.0"
            binding.tvVersion.text = tvText
            binding.btnDebug.setOnClickListener(DebugMenuClickListener)
        }

        binding.tvDressUp.setOnClickListener {
            DressUpModule.openDressUp(this)
        }
        binding.tvHelp.setOnClickListener {
            DressUpModule.openCustomize(this)
        }

        // 一键登录
        binding.btnQuick.setOnClickListener {
            EventTracker.LoginQuick.track()
            if (!checkAgreement()) {
                return@setOnClickListener
            }
            // Quick login starts only when isThrottled returns false for this key within the 5000
            // ms window, which keeps rapid taps from launching several requests.
            if (!CommUtil.isThrottled("LoginActivity_btnQuick_click", 5000L)) {
                startQuickLogin()
            }
        }

        // 默认勾选用户协议
        binding.ivAgree.isSelected = true
        // Ticking the box hides the agreement hint; unticking it does not show the hint again,
        // because that happens only on the next blocked action in checkAgreement.
        binding.ivAgree.setOnClickListener {
            binding.ivAgree.isSelected = !binding.ivAgree.isSelected
            if (binding.ivAgree.isSelected) {
                binding.ivPopAgree.visibility = View.INVISIBLE
            }
        }
        // 其他登录
        binding.ivOther.setOnClickListener {
            if (!checkAgreement()) {
                return@setOnClickListener
            }
            // 1: 手机登录
            InputMobileActivity.start(this@LoginActivity, 1)
        }

        // The isKick extra defaults to false, so the forced-logout dialog appears only when the
        // caller sets it explicitly.
        if (kick) {
            showKickDialog(
                "您的账号在另一台设备上登录，您被迫下线。如非本人操作，您的账号、密码很可能已泄露，建议您修改密码！")
        }
    }

    /**
     * Returns whether the agreement box is ticked. When it is not ticked and the hint is hidden,
     * the hint is placed 12 dp left of the privacy area and shown. Example: privacy area x = 300
     * px at density 3 gives 300 − 36 = 264 px. The position is set only while the hint's x is
     * still 0, so it is placed once, and a non-positive result leaves it where it is.
     */
    private fun checkAgreement(): Boolean {
        val needAgree = binding.ivAgree.isSelected
        if (!needAgree && binding.ivPopAgree.visibility != View.VISIBLE) {
            val dx = binding.llPrivacyArea.x - ResourceHelper.dp(12f)
            if (dx > 0) {
                if (binding.ivPopAgree.x == 0f) {
                    binding.ivPopAgree.x = dx
                }
            }
            binding.ivPopAgree.visibility = View.VISIBLE
        }
        return needAgree
    }

    /**
     * Runs when quick login reports failure: it swaps to the normal login row, then opens account
     * login 500 ms after the toast.
     */
    private fun showLoginFallback() {
        // 一键登录失败，取消按钮，显示其他登录方式，跳转账号登录
        binding.btnQuick.visibility = View.GONE
        binding.ivOther.visibility = View.GONE
        binding.llNormal.visibility = View.VISIBLE
        showToast("一键登录失败，请使用其他登录方式！")
        CommUtil.runDelayOnMainThread(500L) {
            AccountLoginActivity.start(this)
        }
    }

    // 开始执行一键登录
    private fun startQuickLogin() {
        UmengEvent.UserQuickLogin.click()
        // The hasObservers guard keeps repeated taps from stacking observers; a single observer
        // calls the fallback on every false result.
        if (!viewModel.quickLoginResult.hasObservers()) {
            viewModel.quickLoginResult.observe(this) {
                if (!it) {
                    showLoginFallback()
                }
            }
        }
        viewModel.requestQuickLogin()
    }

    override fun onPause() {
        super.onPause()
        // The order here mirrors onResume. Ending the animators and clearing the tags lets the
        // next resume build fresh animators, because startIconAnimations creates one only when the
        // tag is null.
        binding.skyLayout.pause()
        timerDisposable?.dispose()
        iconAnimator1?.end()
        iconAnimator2?.end()
        iconAnimator3?.end()
        binding.ivIcon1.tag = null
        binding.ivIcon2.tag = null
        binding.ivIcon3.tag = null
    }

    override fun onResume() {
        super.onResume()
        // 判断是否支持一键登录
        val quickLogin = QuickLogin.getInstance(this, KeyProvider.appKey())
        // Only operator types 1, 2 and 3 show the quick-login button. Any other returned value
        // shows the normal login row instead.
        val type = quickLogin.getOperatorType(this)
        // 支持一键登录的，显示一键登录按钮
        if (type == 1 || type == 2 || type == 3) {
            binding.btnQuick.visibility = View.VISIBLE
            binding.ivOther.visibility = View.VISIBLE
            binding.llNormal.visibility = View.GONE
        } else {
            binding.btnQuick.visibility = View.GONE
            binding.ivOther.visibility = View.GONE
            binding.llNormal.visibility = View.VISIBLE
        }

        // 漂浮动画
        startIconAnimations()

        // The isSkyPlaying check avoids restarting a background that is already playing.
        if (!binding.skyLayout.isSkyPlaying()) {
            binding.skyLayout.start()
        }
    }

    /**
     * The interval fires immediately and then every 3 s. The tick number mod 3 picks which icon
     * fades in, so each icon repeats every 9 s. On its first turn after a resume, an icon also
     * gets an endless 3 s float animator.
     */
    private fun startIconAnimations() {
        val pxff = ResourceHelper.dp(10f)
        // 共用动画
        timerDisposable = Observable.interval(0L, 3, TimeUnit.SECONDS)
            .compose(RxSchedulerTransformer())
            .subscribe { aLong ->
                when ((aLong % 3).toInt()) {
                    0 -> {
                        binding.ivAnimation1.startAnimation(AnimationUtils.loadAnimation(this, R.anim.acc_scale_in))
                        binding.ivIcon1.startAnimation(AnimationUtils.loadAnimation(this, R.anim.acc_alpha_in))
                        if (binding.ivIcon1.tag == null) {
                            // The value swings 0 → +10 dp → 0 → −10 dp → 0 each cycle; the icon
                            // moves one way and its background the opposite way.
                            iconAnimator1 = ValueAnimator.ofFloat(0f, pxff, 0f, -pxff, 0f).apply {
                                addUpdateListener {
                                    val value = it.animatedValue as Float
                                    binding.ivIcon1.translationX = value
                                    binding.ivAnimation1.translationX = -value
                                }
                                repeatCount = ValueAnimator.INFINITE
                                duration = 3000
                                startDelay = 300
                            }
                            iconAnimator1?.start()
                            // The tag marks this animator as running, so later ticks only replay
                            // the fade-in.
                            binding.ivIcon1.tag = true
                        }
                    }

                    1 -> {
                        binding.ivIcon2.startAnimation(AnimationUtils.loadAnimation(this, R.anim.acc_alpha_in))
                        if (binding.ivIcon2.tag == null) {
                            // Unlike icon 1, the second background gets no scale-in animation; it
                            // is fixed at 1.25× instead.
                            binding.ivAnimation2.scaleX = 1.25f
                            binding.ivAnimation2.scaleY = 1.25f
                            iconAnimator2 = ValueAnimator.ofFloat(0f, pxff, 0f, -pxff, 0f).apply {
                                addUpdateListener {
                                    val value = it.animatedValue as Float
                                    binding.ivIcon2.translationY = value
                                    binding.ivAnimation2.translationX = -value
                                }
                                repeatCount = ValueAnimator.INFINITE
                                duration = 3000
                                startDelay = 300
                            }
                            iconAnimator2?.start()
                            binding.ivIcon2.tag = true
                        }
                    }

                    2 -> {
                        binding.ivIcon3.startAnimation(AnimationUtils.loadAnimation(this, R.anim.acc_alpha_in))
                        if (binding.ivIcon3.tag == null) {
                            iconAnimator3 = ValueAnimator.ofFloat(0f, pxff, 0f, -pxff, 0f).apply {
                                addUpdateListener {
                                    val value = it.animatedValue as Float
                                    binding.ivIcon3.translationX = value
                                    // Applying the same value to X and Y moves this icon
                                    // diagonally.
                                    binding.ivIcon3.translationY = value
                                    binding.ivAnimation3.translationX = -value
                                }
                                repeatCount = ValueAnimator.INFINITE
                                duration = 3000
                                startDelay = 300
                            }
                            iconAnimator3?.start()
                            binding.ivIcon3.tag = true
                        }
                    }
                }
                // Shows child 1, 2 or 3 for ticks mod 0, 1 and 2; for example, tick 4 gives 4 % 3
                // = 1 and child 2. Child 0 is never selected by this timer.
                binding.viewAimator.displayedChild = (aLong % 3).toInt() + 1
            }
    }

    /**
     * A stateless singleton listener, attached only in non-release mode, that resets the debug
     * account.
     */
    private object DebugMenuClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            UserManager.instance.resetDebugAccount()
        }
    }
}
