/*
 * Collects a mobile number and, depending on the "to" extra (register, login, bind mobile or reset
 * password), either checks the number through LoginViewModel before requesting an SMS code or
 * requests it directly. On a successful request it opens InputCodeActivity with the page type and
 * number. pageType, set once in onCreate, drives the title, which panels show and which branch
 * sendCodeClick takes. LiveData observers are registered at most once, guarded by hasObservers,
 * and the SMS request goes out only after CaptchaHelper.validate2 reports success through
 * onAgreementResult.
 */
package com.brisavex.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.brisavex.account.viewmodel.LoginViewModel
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.StringUtil
import account.databinding.InputMobileBinding
import account.login.CaptchaHelper
import app.monitor.ClickEvent
import app.ui.AppGlobals
import app.ui.BaseActivity

class InputMobileActivity : BaseActivity() {
    private lateinit var binding: InputMobileBinding
    private val viewModel by viewModels<LoginViewModel>()

    // 0 register, 1 login, 2 bind mobile, 3 reset password
    private var pageType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InputMobileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        adjustTopInset(binding.vEmpty)

        // A missing extra yields 0, the register page; a value outside 0..3 leaves the title empty
        // and makes sendCodeClick send nothing.
        pageType = intent.getIntExtra("to", 0)
        binding.tvTitle.text = when (pageType) {
            0 -> {
                pageName = "APP注册页面"
                "注册"
            }
            1 -> {
                pageName = "APP手机登录"
                "登录"
            }
            2 -> {
                pageName = "APP绑定手机号"
                "绑定手机号"
            }
            3 -> {
                pageName = "APP找回密码页面"
                "找回密码"
            }
            else -> ""
        }

        binding.btnClose.setOnClickListener { onBackClick(it) }
        binding.etMobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Next is enabled only at exactly 11 characters, and sendCodeClick still runs
                // StringUtil.isPhoneNumber before any request.
                binding.btnNext.isEnabled = s.toString().length == 11
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etMobile.setOnFocusChangeListener { v, hasFocus -> onPhoneFocusChanged(v, hasFocus) }
        binding.btnNext.setOnClickListener { sendCodeClick(it) }

        // Only the login page wires the account-login, help and agreement links; other page types
        // hide llOther, and llProtocol is hidden in both branches.
        if (pageType == 1) {
            binding.btnAccountLogin.setOnClickListener { loginV3Click(it) }
            binding.tvHasProblem.setOnClickListener { onServiceClick(it) }
            binding.tvProtocol.setOnClickListener { onAgreementClick(it) }
            binding.tvPrivacy.setOnClickListener { onPrivacyClick(it) }
            binding.llProtocol.visibility = View.INVISIBLE
        } else {
            binding.llOther.visibility = View.INVISIBLE
            binding.llProtocol.visibility = View.INVISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the CaptchaHelper.validate2 call made in sendSmsCode.
        CaptchaHelper.destroy2()
    }

    override fun onResume() {
        super.onResume()
        // The check avoids restarting an animation that is already running; onStop stops it, so it
        // runs only while the page is visible.
        if (!binding.skyLayout.isRunning) {
            binding.skyLayout.start()
        }
    }

    override fun onStop() {
        super.onStop()
        binding.skyLayout.stop()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Types 0 and 2 check the number first through verifyMobile, while types 1 and 3 request the
     * code at once. The two click events are logged even when the number fails the check.
     */
    private fun sendCodeClick(view: View) {
        val mobile = binding.etMobile.text.toString()
        if (StringUtil.isPhoneNumber(mobile)) {
            when(pageType) {
                0 -> verifyMobile()
                1 -> sendSmsCode()
                2 -> verifyMobile()
                3 -> sendSmsCode()
            }
        }
        UmengEvent.UserGetSmscode.click()
        ClickEvent.GetVercodeClick.click()
    }

    private fun onPhoneFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // translationY is absolute, so gaining focus again re-targets a third of the header
            // height instead of adding to it.
            binding.rlViewHeader.root.animate()
                .translationY(binding.rlViewHeader.root.height * 0.33f)
                .setDuration(600)
                .start()
        }
    }

    private fun onServiceClick(view: View) {
        AppRouter.openConfiguredWebPage()
    }

    private fun onPrivacyClick(view: View) {
        AppRouter.openPrivacyPolicyPage(this)
    }

    private fun onAgreementClick(view: View) {
        AppRouter.openUserAgreementPage(this)
    }

    private fun loginV3Click(view: View) {
        // Returns to an existing LoginV3Activity rather than stacking a second one.
        if (!AppGlobals.activityStack.contains(LoginV3Activity::class.java)) {
            LoginV3Activity.start(this)
        } else {
            AppGlobals.activityStack.backTo(LoginV3Activity::class.java)
        }
    }

    /**
     * Runs as the captcha callback; it reads the field at that moment, so the current text is what
     * gets sent.
     */
    private fun onAgreementResult(agree: Boolean) {
        if (agree) {
            viewModel.sendSmsCode(binding.etMobile.text.toString())
        }
    }

    private fun sendSmsCode() {
        // Without this guard each tap would add another observer, and one result would open
        // InputCodeActivity several times.
        if (!viewModel.smsCodeResult.hasObservers()) {
            viewModel.smsCodeResult.observe(this) {
                if (it) {
                    showToast("验证码已发送，请注意查收")
                    InputCodeActivity.start(this, pageType, binding.etMobile.text.toString())

                    if (pageType == 0) {
                        UmengEvent.UserRegistSMSCode.click()
                    } else if (pageType == 1) {
                        UmengEvent.UserLoginSMSCode.click()
                    }
                }
            }
        }

        // The SMS request waits for captcha validation and is only made when it reports true.
        CaptchaHelper.validate2(this) { onAgreementResult(it) }
    }

    override fun onBackPressed() {
        // An empty stack gives an empty name, which falls through to the normal back behaviour.
        val className = AppGlobals.activityStack.topActivity?.activityName ?: ""
        if (className == "com.brisavex.main.SplashActivity") {
            // Opened on top of the splash screen: log the user out instead of going back
            UserManager.logout()
        } else {
            super.onBackPressed()
        }
    }

    private fun verifyMobile() {
        // true lets the flow continue to the SMS request, and false shows the already-registered
        // toast. The same single-observer guard applies.
        if (!viewModel.commonResult.hasObservers()) {
            viewModel.commonResult.observe(this) {
                if (it) {
                    sendSmsCode()
                } else {
                    showToast("该手机号已经注册")
                }
            }
        }
        viewModel.verifyMobile(binding.etMobile.text.toString())
    }

    companion object {
        fun start2(context: Context, pageType: Int) {
            // An existing instance is brought back and keeps the page type it was created with,
            // because the new pageType is only put on a fresh intent.
            if (AppGlobals.activityStack.contains(InputMobileActivity::class.java)) {
                AppGlobals.activityStack.backTo(InputMobileActivity::class.java)
            } else {
                val intent = Intent(context, InputMobileActivity::class.java)
                // The application context has no task to start into, so it needs NEW_TASK, while
                // an activity context starts the page in its own task.
                if (context == AppHelper.getApplication()) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                intent.putExtra("to", pageType)
                context.startActivity(intent)
            }
        }
    }

}
