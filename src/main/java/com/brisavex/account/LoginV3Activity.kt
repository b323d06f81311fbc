/*
 * Runs a login screen whose view flipper holds four steps: SMS-code login (0), password login (1),
 * mobile and code entry for a password reset (2), and new-password entry (3). Each step's layout
 * is inflated only on first use, and its bindings are used only after the matching Inflated flag
 * is set. Every step change goes through switchStep, which stops any SMS countdown, records the
 * step being left in currentStep and redraws the agreement row; onBackPressed reads currentStep to
 * choose where to return. Logins need the agreement flag and, for SMS sending and password login,
 * a CaptchaHelper.validate2 pass before the view model is called. Cloud, flow, plane and mobile
 * animations run from onCreate, pause in onStop and resume in onRestart.
 */
package com.brisavex.account

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import com.brisavex.account.viewmodel.LoginViewModel
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.dialog.OperateDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.module.AppRouter
import app.ui.AppGlobals
import app.ui.BaseActivity
import app.monitor.ClickEvent
import account.login.CaptchaHelper
import account.login.UserApi
import account.databinding.PasswordLoginBinding
import account.databinding.SmsCodeBinding
import account.databinding.PasswordResetBinding
import account.databinding.SmsLoginBinding
import account.databinding.ThirdLoginBinding
import account.databinding.LoginV3Binding
import kotlin.random.Random

/**
 * Only protocolChecked, the view model and the step bindings carry state between handlers;
 * countDownTimer is shared by every get-code button.
 */
class LoginV3Activity : BaseActivity() {
    private lateinit var binding: LoginV3Binding

    private val viewModel by viewModels<LoginViewModel>()

    fun getLoginViewModel(): LoginViewModel = viewModel

    /**
     * 当前是否已同意用户协议
     */
    private var protocolChecked = false
        set(value) {
            // Every assignment, including false, redraws the checkbox and follow tip and writes
            // the flag to preferences. So onCreate's reset to false also clears any stored
            // agreement.
            field = value
            if (value) {
                binding.protocolCheckBox.isSelected = true
            } else {
                binding.protocolCheckBox.isSelected = false
            }
            // The follow tip is shown only while the agreement is unticked; switchStep hides it on
            // steps 2 and 3.
            binding.llFollowTip.visibility = if (value) View.GONE else View.VISIBLE
            // 持久化协议状态
            PublicPreferences.isAgreedUserPrivacy = value
            // initSdk runs on every true assignment, not just the first one, because switchStep
            // assigns the flag again on each switch to step 0 or 1.
            if (value) {
                AppGlobals.initSdk()
            }
        }

    /**
     * 登录区域引用
     */
    private lateinit var accountBinding: PasswordLoginBinding

    /**
     * 是否加载了密码登录区域
     */
    private var accountInflated = false

    /**
     * 快速登录区域引用
     */
    private lateinit var quickBinding: SmsLoginBinding

    /**
     * 是否加载了快速登录区域
     */
    private var quickInflated = false

    /**
     * 忘记密码区域
     */
    private lateinit var forgetPwdBinding: SmsCodeBinding

    /**
     * 是否加载了忘记密码区域
     */
    private var forgetPwdInflated = false

    /**
     * 绑定区域
     */
    private lateinit var bindBinding: SmsCodeBinding

    /**
     * 是否加载了绑定区域
     */
    private var bindInflated = false

    /**
     * 设置密码区域
     */
    private lateinit var setPwdBinding: PasswordResetBinding

    /**
     * 是否加载了设置密码区域
     */
    private var setPwdInflated = false

    /**
     * 倒计时计时器
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Index of the child the flipper shows now, which doubles as the step number.
     */
    private val displayedStep
        get() = binding.viewFlipper.displayedChild

    /**
     * Out-of-range indexes are ignored, so the flipper stays on its current child.
     */
    private fun showStep(step: Int) {
        if (step in 0 until binding.viewFlipper.childCount) {
            binding.viewFlipper.displayedChild = step
        }
    }

    /**
     * The step shown before the last switchStep call, not the one on screen. For example, after
     * going from 2 to 3 it holds 2.
     */
    private var currentStep: Int = 0

    /**
     * Called before showStep in switchStep, so displayedStep here is still the step being left.
     * For example, leaving step 2 sets the reset area's button to the resend text, while every
     * other step gets the initial text. Nothing happens unless a timer exists, but countDownTimer
     * is set to null in every case.
     */
    private fun resetSendCodeButtons() {
        countDownTimer?.let {
            it.cancel()
            if (forgetPwdInflated) {
                val stepBinding = forgetPwdBinding
                stepBinding.getCodeButton.setSuperDisable(false)
                stepBinding.getCodeButton.text = if (displayedStep == 2) "重新发送" else "获取验证码"
            }
            if (quickInflated) {
                val stepBinding = quickBinding
                stepBinding.getCodeButton.setSuperDisable(false)
                // The SMS-login button gets the resend text only when the step being left is 0.
                stepBinding.getCodeButton.text = if (displayedStep == 0) "重新发送" else "获取验证码"
            }
            if (bindInflated) {
                bindBinding.getCodeButton.setSuperDisable(false)
            }
        }
        // A null timer re-enables the get-code buttons in the mobile-input watchers, which disable
        // them while countDownTimer is non-null.
        countDownTimer = null
    }

    /**
     * Shared by the SMS-login and reset areas. The result observer is attached once, and each call
     * then passes the captcha before asking the view model to send.
     */
    private fun sendSmsCode(mobile: String) {
        UmengEvent.UserGetSmscode.click()
        // 保证只初始化一次
        if (!viewModel.smsCodeResult.hasObservers()) {
            // A false result does nothing, so the buttons stay enabled and no countdown starts.
            viewModel.smsCodeResult.observe(this) {
                if (it) {
                    showToast("验证码已发送，请注意查收")
                    UmengEvent.UserLoginSMSCode.click()
                    if (forgetPwdInflated) {
                        forgetPwdBinding.getCodeButton.setSuperDisable(true)
                    }
                    if (quickInflated) {
                        quickBinding.getCodeButton.setSuperDisable(true)
                    }
                    if (bindInflated) {
                        bindBinding.getCodeButton.setSuperDisable(true)
                    }
                    // Every inflated get-code button is locked together, because they all share
                    // one timer.
                    countDownTimer = CommUtil.startCountdown(1000L, 60) { times ->
                        val text = "重新发送(${60 - times})"
                        if (forgetPwdInflated) {
                            forgetPwdBinding.getCodeButton.text = text
                        }
                        if (quickInflated) {
                            quickBinding.getCodeButton.text = text
                        }
                        if (bindInflated) {
                            bindBinding.getCodeButton.text = text
                        }
                        // At the sixtieth tick the label would read 0, so the buttons are unlocked
                        // and the timer is cleared instead.
                        if (times >= 60) {
                            resetSendCodeButtons()
                        }
                    }
                }
            }
        }
        // If the captcha fails, nothing is sent and no countdown starts.
        CaptchaHelper.validate2(this) {
            if (it) {
                // 验证通过后调用实际的发送验证码
                viewModel.sendSmsCode(mobile)
            }
        }
    }

    // --------------------------账号登录区域---------------------------

    private fun checkProtocolAgreed(): Boolean = protocolChecked.also {
        if (!it) {
            showToast("请先阅读协议并勾选同意")
        }
    }

    /**
     * Binds the password-login step on first use. Both inputs re-check the same rule, so the
     * button is enabled only for a valid phone number with a non-blank password.
     */
    private fun inflateAccountArea() {
        // After the first inflate() the area is detached, so a later call returns here without
        // adding duplicate listeners.
        if (binding.accountArea.parent == null) return
        accountInflated = true
        accountBinding = PasswordLoginBinding.bind(binding.accountArea.inflate())
        // The login button's state is recomputed from both fields after any edit to either one.
        accountBinding.mobileInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val mobile = accountBinding.mobileInput.text.toString()
                val password = accountBinding.passwordInput.text.toString()
                accountBinding.loginButton.setSuperDisable(!StringUtil.isPhoneNumber(mobile) || password.isBlank())
            }
        })
        accountBinding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val mobile = accountBinding.mobileInput.text.toString()
                val password = accountBinding.passwordInput.text.toString()
                accountBinding.loginButton.setSuperDisable(!StringUtil.isPhoneNumber(mobile) || password.isBlank())
            }
        })
        // The click checks the agreement and the input again, because the enabled state alone does
        // not cover the agreement.
        accountBinding.loginButton.setOnClickListener {
            if (!checkProtocolAgreed()) return@setOnClickListener
            val mobile = accountBinding.mobileInput.text.toString()
            val password = accountBinding.passwordInput.text.toString()
            if (StringUtil.isPhoneNumber(mobile) && password.isNotBlank()) {
                // The password request is sent only after a captcha pass; a failure does nothing.
                CaptchaHelper.validate2(this) {
                    if (it) {
                        // 验证通过后调用实际的登录请求
                        viewModel.loginWithPassword(mobile, password)
                    }
                }
            }
        }
        accountBinding.otherLoginButton.setOnClickListener {
            switchStep(0)
        }
        accountBinding.forgetPasswordText.setOnClickListener {
            showHelpDialog()
        }
        // The third-party buttons exist only inside the password step, so they are wired up here.
        bindThirdLoginListeners(accountBinding.thirdLogin)
    }

    // --------------------------验证码登录区域---------------------------

    private fun inflateQuickArea() {
        // Binds the SMS-login step, which is step 0 and is inflated from onCreate.
        if (binding.quickArea.parent == null) return
        quickInflated = true
        quickBinding = SmsLoginBinding.bind(binding.quickArea.inflate())
        // Sets totalTimes to 1 for the first asset folder, then in its callback sets it to
        // Int.MAX_VALUE and loads the second folder.
        binding.ivAnimation.totalTimes = 1
        binding.ivAnimation.loadAssetDir("frame/acc_mobile_switch") {
            binding.ivAnimation.totalTimes = Int.MAX_VALUE
            binding.ivAnimation.loadAssetDir("frame/acc_mobile_white")
        }
        quickBinding.mobileInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                quickBinding.getCodeButton.setSuperDisable(
                    countDownTimer != null || !StringUtil.isPhoneNumber(s.toString())
                )
            }
        })
        // The button stays disabled while a countdown runs or the number is invalid, so a click
        // normally means a fresh send.
        quickBinding.getCodeButton.setOnClickListener {
            if (!checkProtocolAgreed()) return@setOnClickListener
            val mobile = quickBinding.mobileInput.text.toString()
            if (StringUtil.isPhoneNumber(mobile)) {
                sendSmsCode(mobile)
            }
        }
        // There is no login button here: the request fires as soon as the code field holds exactly
        // six characters and the mobile number is valid. This path does not pass through the
        // agreement check or the captcha.
        quickBinding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val code = s.toString()
                // Shorter or longer input is ignored, so deleting back to five characters and
                // typing one more sends the request again.
                if (code.isBlank() || code.length != 6) return
                val mobile = quickBinding.mobileInput.text.toString()
                if (StringUtil.isPhoneNumber(mobile)) {
                    viewModel.loginWithSmsCodeCallback(mobile, code)
                }
            }
        })
        // Password login must be inflated before switching, or step 1 would show an empty child.
        quickBinding.otherLoginText.setOnClickListener {
            inflateAccountArea()
            switchStep(1)
        }
        quickBinding.problemText.setOnClickListener {
            showHelpDialog()
        }
    }

    // --------------------------忘记密码区域---------------------------

    private fun inflateForgetPwdArea() {
        // Binds step 2, which is reached only from the help dialog once the agreement is ticked.
        if (binding.forgetPwdArea.parent == null) return
        forgetPwdInflated = true
        forgetPwdBinding = SmsCodeBinding.bind(binding.forgetPwdArea.inflate())
        // A change to the mobile number updates both buttons: get-code depends on the timer and
        // the number, and confirm also needs a six-character code.
        forgetPwdBinding.mobileInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                forgetPwdBinding.getCodeButton.setSuperDisable(
                    countDownTimer != null || !StringUtil.isPhoneNumber(s.toString())
                )
                val mobile = forgetPwdBinding.mobileInput.text.toString()
                val code = forgetPwdBinding.codeInput.text.toString()
                forgetPwdBinding.ensureButton.setSuperDisable(!StringUtil.isPhoneNumber(mobile) || code.length != 6)
            }
        })
        forgetPwdBinding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val code = s.toString()
                val mobile = forgetPwdBinding.mobileInput.text.toString()
                forgetPwdBinding.ensureButton.setSuperDisable(!StringUtil.isPhoneNumber(mobile) || code.length != 6)
            }
        })
        // No agreement check here, because reaching this step already required it.
        forgetPwdBinding.getCodeButton.setOnClickListener {
            val mobile = forgetPwdBinding.mobileInput.text.toString()
            if (StringUtil.isPhoneNumber(mobile)) {
                sendSmsCode(mobile)
            }
        }
        // The code is not checked with the server at this point. It is read again from this area
        // and sent with the new password in step 3's reset call.
        forgetPwdBinding.ensureButton.setOnClickListener {
            val mobile = forgetPwdBinding.mobileInput.text.toString()
            val code = forgetPwdBinding.codeInput.text.toString()
            // Step 3 is inflated before the switch so the flipper has content to show.
            if (StringUtil.isPhoneNumber(mobile) && code.length == 6) {
                inflateSetPwdArea()
                switchStep(3)
            }
        }
        forgetPwdBinding.problemText.setOnClickListener {
            showHelpDialog()
        }
    }

    // --------------------------设置密码区域---------------------------

    private fun inflateSetPwdArea() {
        // Binds step 3, which depends on step 2's inputs. Those inputs must keep their values
        // until the reset request is sent.
        if (binding.setPwdArea.parent == null) return
        setPwdInflated = true
        setPwdBinding = PasswordResetBinding.bind(binding.setPwdArea.inflate())
        // Confirm is enabled only when both fields are non-blank and equal. For example, "abc" and
        // "abd" keep it disabled.
        setPwdBinding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val password = setPwdBinding.passwordInput.text.toString()
                val passwordAgain = setPwdBinding.passwordAgainInput.text.toString()
                setPwdBinding.ensureButton.setSuperDisable(
                    password.isBlank() || passwordAgain.isBlank() || password != passwordAgain
                )
            }
        })
        setPwdBinding.passwordAgainInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val password = setPwdBinding.passwordInput.text.toString()
                val passwordAgain = setPwdBinding.passwordAgainInput.text.toString()
                setPwdBinding.ensureButton.setSuperDisable(
                    password.isBlank() || passwordAgain.isBlank() || password != passwordAgain
                )
            }
        })
        // The click checks the same rule again before sending.
        setPwdBinding.ensureButton.setOnClickListener {
            val password = setPwdBinding.passwordInput.text.toString()
            val passwordAgain = setPwdBinding.passwordAgainInput.text.toString()
            if (password.isNotBlank() && passwordAgain.isNotBlank() && password == passwordAgain) {
                showLoading()
                // The mobile number and code come from step 2's inputs, which onBackPressed leaves
                // untouched when returning from step 3.
                val mobile = forgetPwdBinding.mobileInput.text.toString()
                val code = forgetPwdBinding.codeInput.text.toString()
                // showLoading is called before the request, and its outcome goes to
                // ResetPasswordCallback, which also receives the mobile number and password.
                UserApi.resetPasswordBySms(
                    mobile,
                    code,
                    password,
                    ResetPasswordCallback(this, mobile, password)
                )
            }
        }
        setPwdBinding.problemText.setOnClickListener {
            showHelpDialog()
        }
    }

    // --------------------------第三方登录区域---------------------------

    private fun bindThirdLoginListeners(thirdLogin: ThirdLoginBinding) {
        // Both buttons require the agreement, record their click events and then hand the login to
        // the view model.
        thirdLogin.wechatButton.setOnClickListener {
            if (!checkProtocolAgreed()) return@setOnClickListener
            UmengEvent.UserWechatLogin.click()
            ClickEvent.WechatLoginClick.click()
            // A non-null callback value is taken to mean the account has no bound phone, and a
            // toast says so.
            viewModel.loginWithWechat {
                if (it != null) {
                    showToast("当前微信未绑定手机号，无法使用微信直接登录")
                }
            }
        }
        thirdLogin.qqButton.setOnClickListener {
            if (!checkProtocolAgreed()) return@setOnClickListener
            UmengEvent.UserQQLogin.click()
            ClickEvent.QqLoginClick.click()
            viewModel.loginWithQq {
                if (it != null) {
                    showToast("当前QQ未绑定手机号，无法使用QQ直接登录")
                }
            }
        }
    }

    // --------------------------------------------------------

    private fun showHelpDialog() {
        // Offers three actions: the first opens the reset flow, and the other two open help pages
        // in a web view.
        OperateDialog(this, object : OperateDialog.ActionListener() {
            // Shows the back button, which onBackPressed uses to tell whether it should step back
            // or leave the screen.
            override fun onFirstAction() {
                if (checkProtocolAgreed()) {
                    binding.btnBack.visibility = View.VISIBLE
                    inflateForgetPwdArea()
                    switchStep(2)
                }
            }

            override fun onSecondAction() {
                WebViewActivity.open(this@LoginV3Activity, AppUrlConfig.getUnableToLoginUrl())
            }

            override fun onThirdAction() {
                WebViewActivity.open(this@LoginV3Activity, AppUrlConfig.getMissAuthCodeUrl())
            }
        })
            .setOperateText("找回密码")
            .setOperate1Text("无法登录")
            .setOperate2Text("收不到验证码")
            .show()
    }

    /**
     * Created lazily so the same instance is both posted by startCloudAnimation and removed in
     * onStop.
     */
    private val floatRunnable by lazy {
        Runnable {
            if (isForeground()) {
                startCloudAnimation()
            }
        }
    }

    /**
     * Flies the cloud once for 1 s, then schedules floatRunnable for 2 s later, which repeats the
     * flight only while the screen is in the foreground. The loop stops in onStop and starts again
     * in onRestart.
     */
    private fun startCloudAnimation() {
        val cloudWidth = binding.ivCloud.width
        val startX = AppHelper.getScreenWidth() / 2
        val startY = AppHelper.getScreenWidth().toFloat()
        // A random start offset in [-2·cloudWidth, screenWidth/2). It runs after ivCloud.post in
        // onCreate so the width is measured; a width of 0 gives [0, screenWidth/2).
        val startPositionX = Random.nextInt(-cloudWidth * 2, startX).toFloat()
        // With a 1080 px screen and a 200 px cloud, X runs from 1080 to -200 and Y runs from a
        // start of, say, 100 to 1380, a diagonal exit down and to the left.
        val toX =
            startY - AppHelper.getScreenWidth() - cloudWidth
        val toY =
            startPositionX + AppHelper.getScreenWidth() + cloudWidth
        val animationX = PropertyValuesHolder.ofFloat(FrameLayout.TRANSLATION_X, startY, toX)
        val animationY = PropertyValuesHolder.ofFloat(FrameLayout.TRANSLATION_Y, startPositionX, toY)
        // Three keyframes: alpha stays at 1 for the first half of the run, then falls to 0.4.
        val animationA = PropertyValuesHolder.ofFloat(FrameLayout.ALPHA, 1f, 1f, 0.4f)
        binding.ivCloud.translationX = startY
        binding.ivCloud.translationY = startPositionX
        binding.ivCloud.alpha = 1f
        val animator =
            ObjectAnimator.ofPropertyValuesHolder(binding.ivCloud, animationX, animationY, animationA)
                .setDuration(1000)
        animator.interpolator = AccelerateInterpolator()
        animator.start()
        // The delay is longer than the 1 s run, so flights never overlap.
        CommUtil.runOnMainThreadDelayed(2000, floatRunnable)
    }

    /**
     * Kept as a field so onStop, onRestart and onDestroy can pause, resume and cancel it.
     */
    private var pathAnimator: ValueAnimator? = null

    /**
     * 贝塞尔曲线
     * t:表示运动物体的当前位置，范围[0,1]之间
     * start：起点
     * end：终点
     * control1：第一个控制点
     * control2：第二个控制点
     */
    private fun bezierPoint(t: Float, start: PointF, end: PointF, control1: PointF, control2: PointF): PointF {
        // This is the standard cubic Bézier formula. Note the argument order: the end point comes
        // before the control points. For example, at t = 0.5 the weights are 0.125, 0.375, 0.375
        // and 0.125.
        val point = PointF()
        // Returns a new PointF on each call; the points passed in are only read, so the update
        // listener may keep reusing them.
        point.x = start.x * (1 - t) * (1 - t) * (1 - t) +
                3 * control1.x * t * (1 - t) * (1 - t) +
                3 * control2.x * t * t * (1 - t) +
                end.x * t * t * t
        point.y = start.y * (1 - t) * (1 - t) * (1 - t) +
                3 * control1.y * t * (1 - t) * (1 - t) +
                3 * control2.y * t * t * (1 - t) +
                end.y * t * t * t
        return point
    }

    /**
     * A 10 s animator that plays forward and then in reverse, forever. ivFlow follows a random
     * cubic curve, while ivPlane and ivMobile slide across the screen width. On each repeat the
     * curve points are drawn again.
     */
    private fun startPathAnimation() {
        // With mobileW as 10 dp, planeW is 50 dp, and width is the screen width minus 100 dp.
        val mobileW = AppHelper.dp2px(10f).toInt()
        val planeW = mobileW * 5
        var repeat = 0
        // Start and end X lie 12·mobileW outside [0, width], so ivFlow enters and leaves beyond
        // that span.
        val width = AppHelper.getScreenWidth() - planeW * 2
        //定义2个控制点和2个主点的坐标
        val control1 = PointF()
        val control2 = PointF()
        // The first control points vary by ±planeW around one third and two thirds of width, and
        // by ±10·mobileW vertically.
        control1.x = width / 3f + Random.nextInt(-planeW, planeW)
        control1.y = Random.nextInt(-mobileW * 10, mobileW * 10).toFloat()
        control2.x = width * 2 / 3f + Random.nextInt(-planeW, planeW)
        control2.y = Random.nextInt(-mobileW * 10, mobileW * 10).toFloat()
        val startPoint =
            PointF(-(mobileW * 12).toFloat(), Random.nextInt(-mobileW * 8, mobileW * 8).toFloat())
        val endPoint = PointF(
            (width + (mobileW * 12)).toFloat(),
            Random.nextInt(-mobileW * 8, mobileW * 8).toFloat()
        )
        //属性动画
        pathAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        pathAnimator?.apply {
            duration = 10000
            interpolator = LinearInterpolator()
            // In REVERSE mode the animated value goes 0→1 on even passes and 1→0 on odd ones, so
            // ivFlow travels the curve forward, then backward.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val value = it.animatedValue as Float
                //当前位置的点
                val currentPoint = bezierPoint(value, startPoint, endPoint, control1, control2)
                binding.ivFlow.translationX = currentPoint.x
                binding.ivFlow.translationY = currentPoint.y
                // Flipping the value again on odd passes makes realValue always rise from 0 to 1,
                // so the plane and mobile always move left to right.
                val realValue = if (repeat % 2 == 0) {
                    value
                } else {
                    1 - value
                }
                // For example, with a 1080 px screen and realValue 0.25, ivPlane sits at 270 and
                // ivMobile at -810. Both move together, one screen width apart.
                binding.ivPlane.translationX = AppHelper.getScreenWidth() * realValue
                binding.ivMobile.translationX = AppHelper.getScreenWidth() * (realValue - 1)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                // The same PointF objects captured by the update listener are changed in place, so
                // the next pass follows a new curve. The control X range here is ±5·mobileW, which
                // equals planeW.
                override fun onAnimationRepeat(animation: Animator) {
                    control1.set(
                        width / 3f + Random.nextInt(-mobileW * 5, mobileW * 5),
                        Random.nextInt(-mobileW * 10, mobileW * 10).toFloat()
                    )
                    control2.set(
                        width * 2 / 3f + Random.nextInt(-mobileW * 5, mobileW * 5),
                        Random.nextInt(-mobileW * 10, mobileW * 10).toFloat()
                    )
                    startPoint.set(
                        -(mobileW * 12).toFloat(),
                        Random.nextInt(-mobileW * 8, mobileW * 8).toFloat()
                    )
                    endPoint.set(
                        (width + (mobileW * 12)).toFloat(),
                        Random.nextInt(-mobileW * 8, mobileW * 8).toFloat()
                    )
                    // Counts passes so the update listener can tell even passes from odd ones.
                    repeat++
                }
            })
            start()
        }
    }

    /**
     * The only way between steps. The order is to save the old step, stop the countdown while
     * displayedStep still names the old step, then show the new one.
     */
    private fun switchStep(step: Int) {
        currentStep = displayedStep
        // 切换前关闭掉可能的发送验证码倒计时
        resetSendCodeButtons()
        showStep(step)
        // The agreement row is shown only on the two login steps.
        binding.llProtocol.visibility = if (
        // 需要展示协议的区域在变化后应保持可见性 其他区域设为不可见
            displayedStep == 0
            || displayedStep == 1
        ) View.VISIBLE else View.GONE
        // 需要展示协议的区域在变化后直接改变选中状态
        if (displayedStep == 0
            || displayedStep == 1
        ) {
            // Self-assignment re-runs the setter, so the checkbox and follow tip are redrawn for
            // the step now shown. It also persists the flag again, and when it is true it calls
            // AppGlobals.initSdk() again.
            protocolChecked = protocolChecked
        } else {
            binding.llFollowTip.visibility = View.GONE
        }
    }

    /**
     * While btnBack is visible, back moves within the flow instead of closing the screen. Back
     * from step 3 (currentStep 2) clears only the new-password fields, keeps btnBack visible and
     * returns to step 2. Back from step 2 sets currentStep to 3 on the way, so the next back
     * clears step 2's fields and falls through to step 0.
     */
    override fun onBackPressed() {
        if (binding.btnBack.visibility == View.VISIBLE) {
            binding.btnBack.visibility = View.GONE
            if (currentStep == 2) {
                if (setPwdInflated) {
                    setPwdBinding.passwordInput.setText("")
                    setPwdBinding.passwordAgainInput.setText("")
                }
            }
            if (currentStep != 2) {
                if (forgetPwdInflated) {
                    forgetPwdBinding.mobileInput.setText("")
                    forgetPwdBinding.codeInput.setText("")
                }
            }
            // Case 1 appears unreachable by the flows here, because btnBack is shown only when
            // entering step 2, and the step left then is 0 or 1; an entry from step 1 still
            // returns to step 0 through the else branch.
            when (currentStep) {
                1 -> switchStep(1)
                2 -> {
                    binding.btnBack.visibility = View.VISIBLE
                    switchStep(2)
                }

                else -> switchStep(0)
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Builds the screen, resets the agreement, plays a 500 ms entry animation, inflates step 0 and
     * starts the background animations.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginV3Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setTranslucentStatusBar(binding.vEmpty, true)
        // Set by start(). When true, a message about being forced offline is shown.
        val isKick = intent.getBooleanExtra("isKick", false)
        if (isKick) {
            showMessage("您的账号在另一台设备上登录，您被迫下线。如非本人操作，您的账号、密码很可能已泄露，建议您修改密码！")
        }
        if (!AppUrlConfig.isTestMode()) {
            binding.btnEnvTool.visibility = View.VISIBLE
            binding.tvEnvStatus.visibility = View.VISIBLE
            binding.btnEnvTool.setOnClickListener {
                AppRouter.openMainPage(this)
            }
            binding.tvEnvStatus.text =
                "当前环境：${AppUrlConfig.currentHostName}，4.21.5"
        }
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.protocolCheckBox.setOnClickListener {
            protocolChecked = !protocolChecked
        }
        binding.llProtocol.visibility = View.VISIBLE
        // The setter runs now that binding exists, so the checkbox and tip start unticked and the
        // stored flag is cleared.
        protocolChecked = false
        // As the value goes from 0 to 1, ivAnimation rises from a 215 dp top margin by 125
        // dp·value² and shrinks from 190 dp to 140 dp wide. Meanwhile the flipper fades in and
        // ivFlow's top margin goes from 80 dp to 40 dp. For example, at 0.5 the top margin is
        // about 183.75 dp and the width 165 dp.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.apply {
            duration = 500
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                val animTopY = -AppHelper.dp2px(125f) * value * value
                val imageW = AppHelper.dp2px(10f).toInt()
                val animW = imageW * 14 + imageW * 5 * (1 - value)
                val animTopX = imageW * 4
                val animConMargin =
                    binding.ivAnimation.layoutParams as ViewGroup.MarginLayoutParams
                animConMargin.width = animW.toInt()
                // The layout params object is the one just given the new width, so the height
                // becomes that width and the view stays square.
                animConMargin.height = binding.ivAnimation.layoutParams.width
                val startCloudY = AppHelper.dp2px(215f)
                animConMargin.topMargin = startCloudY + animTopY.toInt()
                binding.ivAnimation.requestLayout()
                binding.contentLayout.requestLayout()
                binding.viewFlipper.alpha = value
                val cloudMargin = binding.ivFlow.layoutParams as RelativeLayout.LayoutParams
                cloudMargin.topMargin = (animTopX.toFloat() + animTopX * (1 - value)).toInt()
                binding.ivFlow.requestLayout()
                // The listener first runs with 0, so the flipper is made visible while its alpha
                // is still 0.
                if (value == 0f) {
                    binding.viewFlipper.visibility = View.VISIBLE
                }
            }
        }
        animator.start()
        // Step 0 must exist before the flipper shows its first child.
        inflateQuickArea()
        binding.serviceButton.setOnClickListener {
            AppRouter.openUserAgreementPage(this)
        }
        binding.privacyButton.setOnClickListener {
            AppRouter.openPrivacyPolicyPage(this)
        }
        startPathAnimation()
        // Waits until ivCloud is laid out, so startCloudAnimation reads a real width.
        binding.ivCloud.post {
            startCloudAnimation()
        }
    }

    /**
     * Cancelling through resetSendCodeButtons stops the countdown so its ticks no longer touch the
     * buttons after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        pathAnimator?.cancel()
        resetSendCodeButtons()
        CaptchaHelper.destroy2()
    }

    /**
     * Restarts the cloud loop that onStop stopped, and resumes the path animator from where it
     * paused.
     */
    override fun onRestart() {
        super.onRestart()
        pathAnimator?.resume()
        startCloudAnimation()
    }

    /**
     * Removing floatRunnable stops the cloud loop; a cloud flight already running is left to
     * finish.
     */
    override fun onStop() {
        super.onStop()
        pathAnimator?.pause()
        CommUtil.cancelMainThreadTask(floatRunnable)
    }

    companion object {
        /**
         * An application context has no task to join, so FLAG_ACTIVITY_NEW_TASK is set in that
         * case. isKick is passed through to onCreate.
         */
        fun start(context: Context, isKick: Boolean = false) {
            val intent = Intent(context, LoginV3Activity::class.java)
            intent.putExtra("isKick", isKick)
            if (context == AppHelper.getApplication()) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

}
