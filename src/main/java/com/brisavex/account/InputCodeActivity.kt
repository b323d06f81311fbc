/*
 * Screen where the user types an SMS code for one of four flows, picked by the "to" extra. On
 * create it starts a 60-second resend countdown. When the code view reports a full code, the code
 * is stored and Next is clicked automatically. Next hands the code to LoginViewModel, or to
 * SetPasswordActivity for password reset. Resend clears the input and asks for a new code, and the
 * countdown restarts only when smsCodeResult reports success.
 */
package com.brisavex.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.activity.viewModels
import com.brisavex.account.viewmodel.LoginViewModel
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.VerificationCodeView
import app.monitor.ClickEvent
import account.databinding.InputCodeBinding
import app.ui.BaseActivity

class InputCodeActivity : BaseActivity() {

    /**
     * Holds 0 to 3 as listed in onCreate; any other value leaves the title empty and makes
     * submitCode do nothing.
     */
    private var pageType = 0
    private var mobile = ""
    /**
     * Filled only when the code view reports a full code and emptied on any delete, so Next never
     * submits a partial code.
     */
    private var code = ""

    private val viewModel by viewModels<LoginViewModel>()

    private lateinit var binding: InputCodeBinding
    /**
     * At most one countdown is kept: setResendState cancels and drops the current timer before
     * anything else.
     */
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InputCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setEmptyView(binding.vEmpty)

        // pageType 说明
        // 0-注册
        // 1-验证码登录
        // 2-绑定手机号
        // 3-找回密码
        pageType = intent.getIntExtra("to", 0)
        mobile = intent.getStringExtra("mobile").orEmpty()
        var title = ""
        when (pageType) {
            0 -> {
                setPageName("APP注册页面_验证码")
                title = "注册"
            }

            1 -> {
                setPageName("APP手机登录_验证码")
                title = "验证码登录"
            }

            2 -> {
                setPageName("APP绑定手机号_验证码")
                title = "绑定手机号"
            }

            3 -> {
                setPageName("APP找回密码页面_验证码")
                title = "找回密码"
            }
        }

        binding.tvTitle.text = title
        binding.btnBack.setOnClickListener(::onBackClick)
        binding.ctvSeconds.setOnClickListener(::onResendClick)
        // Only the registration flow shows the help link.
        if (pageType == 0) {
            binding.secondsSpaceProblem.visibility = View.VISIBLE
            binding.tvHasProblem.visibility = View.VISIBLE
            binding.tvHasProblem.setOnClickListener(::onServiceClick)
        }
        binding.btnNext.setOnClickListener(::onNextClick)

        binding.verifycodeview.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {

            override fun onDelete() {
                code = ""
                binding.btnNext.isEnabled = false
            }

            override fun onCodeFinish(content: String) {
                code = content
                hideKeyboardDelayed(null, 0L)
                binding.btnNext.isEnabled = true
                // Clicking here runs onNextClick at once, so a finished code is submitted without
                // a tap.
                binding.btnNext.performClick()
            }
        })

        binding.tvMobile.text = "已发到：$mobile"
        startCountdown()

        val firstView = binding.verifycodeview.getFirstInputView()
        showKeyboardDelayed(firstView)
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Started here and stopped in onStop, so the animation runs only while the screen is
        // visible; the check avoids restarting a running layout.
        if (!binding.skyLayout.isRunning) {
            binding.skyLayout.start()
        }
    }

    override fun onStop() {
        super.onStop()
        binding.skyLayout.stop()
    }

    private fun submitCode() {
        when (pageType) {
            // Registration signs in with the code as login does; the new account then goes on to
            // fill in its profile.
            0, 1 -> viewModel.loginWithSmsCodeCallback(mobile, code)

            2 -> viewModel.loginWithSmsCode(mobile, code)

            // Password reset does not check the code on this screen; the mobile and code go on to
            // SetPasswordActivity.
            3 -> SetPasswordActivity.start(this, mobile, code)
        }
    }

    /**
     * When called from the countdown's final tick, the cancel stops that same timer. Disabling
     * also turns off Next, and Next comes back only when the code view reports a full code again.
     */
    private fun setResendState(enabled: Boolean) {
        timer?.cancel()
        timer = null
        if (enabled) {
            binding.ctvSeconds.isEnabled = true
            binding.ctvSeconds.isChecked = true
            binding.ctvSeconds.text = "重新获取验证码"
        } else {
            binding.btnNext.isEnabled = false
            binding.ctvSeconds.isEnabled = false
            binding.ctvSeconds.isChecked = false
            binding.ctvSeconds.text = "60秒后重新获取"
        }

        if (!enabled) {
            // Slides the header up by 28.5dp while the countdown runs; the branch below slides it
            // back. fillAfter keeps the header at the end position.
            val animation = TranslateAnimation(0F, 0F, 0F, AppHelper.dp2px(-28.5f).toFloat())
            animation.duration = 600
            animation.fillAfter = true
            binding.rlViewHeader.root.startAnimation(animation)
        } else {
            val animation = TranslateAnimation(0F, 0F, AppHelper.dp2px(-28.5f).toFloat(), 0F)
            animation.duration = 600
            animation.fillAfter = true
            binding.rlViewHeader.root.startAnimation(animation)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onResendClick(view: View) {
        binding.verifycodeview.clear()

        // 重新发送验证码
        sendCode()
    }

    private fun startCountdown() {
        setResendState(false)
        timer = CommUtil.startCountdown(1000, 60) { times ->
            binding.ctvSeconds.text = "${60 - times}秒后重新获取"
            if (times >= 60) {
                setResendState(true)
            }
        }
    }

    private fun onNextClick(view: View) {
        if (StringUtil.isNotEmpty(code)) {
            // Ends the countdown and enables resend before submitting, so a failed submit can
            // request a new code at once.
            setResendState(true)
            submitCode()
        } else {
            showToast("请输入验证码")
        }

        // Both click events are logged even when no code was entered.
        UmengEvent.UserInputCodeNext.click()
        ClickEvent.LoginNextClick.click()
    }

    private fun sendCode() {
        // The guard registers the observer only once, so repeated resends do not stack observers.
        // A false result leaves resend enabled.
        if (!viewModel.smsCodeResult.hasObservers()) {
            viewModel.smsCodeResult.observe(this) {
                if (it) {
                    showToast("验证码已发送，请注意查收")
                    startCountdown()
                }
            }
        }
        viewModel.sendSmsCode(mobile)
    }

    private fun onServiceClick(view: View) {
        AppRouter.openConfiguredWebPage()
    }

    companion object {

        /**
         * Callers pass a pageType of 0 to 3, which is stored under the "to" extra that onCreate
         * reads.
         */
        fun start(context: Context, pageType: Int, mobile: String) {
            val intent = Intent(context, InputCodeActivity::class.java)
            intent.putExtra("to", pageType)
            intent.putExtra("mobile", mobile)
            context.startActivity(intent)
        }
    }
}
