/*
 * Mobile-and-password login screen that also offers WeChat and QQ sign-in and links to
 * registration, password recovery, the user agreement and the privacy policy. onCreate styles the
 * two InputViews, gives both one shared change listener that gates the Next button, and wires
 * every click. Next leads to checkAccountStatus, which attaches one observer to the view model's
 * account-cancelling state and then queries it; the observer decides whether to ask for
 * confirmation before the policy check and the login call. The sky animation runs between onResume
 * and onStop, and PolicyChecker is released in onDestroy.
 */
package com.brisavex.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import com.daohen.social.wx.library.WxProvider
import com.brisavex.account.policy.PolicyChecker
import com.brisavex.account.databinding.AccActivityAccountLoginBinding
import com.brisavex.account.viewmodel.LoginViewModel
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import app.ui.BaseActivity
import app.ui.ActivityStack
import com.brisavex.base.model.collection.EventTracker
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.module.DressUpModule
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.text.InputView

/**
 * 账号（手机号）登录页面
 */
class AccountLoginActivity : BaseActivity() {
    private lateinit var binding: AccActivityAccountLoginBinding
    private val viewModel by viewModels<LoginViewModel>()

    /**
     * Created on the first WeChat or QQ tap and then kept, so both buttons reuse one helper for
     * the rest of the activity's life.
     */
    private var loginHelper: SocialLoginHelper? = null

    companion object {
        fun start2(context: Context) {
            context.startActivity(Intent(context, AccountLoginActivity::class.java))
        }
    }

    /**
     * Both inputs share this listener, so an edit in either field recomputes Next from both: a
     * valid mobile with an empty or whitespace-only password keeps Next disabled.
     */
    private val inputChangeListener = object : InputView.OnInputChangeListener {
        override fun onInputChanged(editable: Editable?) {
            binding.btnNext.isEnabled = binding.inputMobile.isValid()
                    && StringUtil.isNotBlank(binding.inputPassword.content)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccActivityAccountLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adjustTopInset(binding.vEmpty)
        EventTracker.loginPageShow.track()
        binding.btnBack.setOnClickListener { finish() }

        binding.inputMobile.setHint(ResourceHelper.getString(R.string.hint_mobile))
        binding.inputMobile.setInputType(InputType.TYPE_CLASS_PHONE)
        binding.inputMobile.setTextColor(ResourcesCompat.getColor(resources, R.color.gray_22, null))
        binding.inputMobile.setHintColor(ResourcesCompat.getColor(resources, R.color.gray_99, null))
        binding.inputMobile.setLineColor(ResourcesCompat.getColor(resources, R.color.gray_ef, null))
        binding.inputMobile.setLineHeight(1)
        binding.inputMobile.setTextSize(16f)
        binding.inputMobile.setHasClear(true)
        binding.inputMobile.initialize()
        binding.inputMobile.setOnInputChangeListener(inputChangeListener)

        binding.inputPassword.setHint(ResourceHelper.getString(R.string.hint_password))
        binding.inputPassword.setTextColor(ResourcesCompat.getColor(resources, R.color.gray_22, null))
        binding.inputPassword.setHintColor(ResourcesCompat.getColor(resources, R.color.gray_99, null))
        binding.inputPassword.setLineColor(ResourcesCompat.getColor(resources, R.color.gray_ef, null))
        binding.inputPassword.setLineHeight(1)
        binding.inputPassword.setTextSize(16f)
        binding.inputPassword.initPasswordMode()
        binding.inputPassword.setOnInputChangeListener(inputChangeListener)

        // Focusing the mobile field moves the header image back to its resting position, undoing
        // the shift applied when the password field gains focus.
        binding.inputMobile.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.rlViewHeader.ivHead.animate().translationY(0f).setDuration(600).start()
            }
        }

        binding.inputPassword.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The offset is a third of the image's current height, e.g. 300 px gives 99 px;
                // before layout the height is 0, so nothing moves.
                binding.rlViewHeader.ivHead.animate().translationY(binding.rlViewHeader.ivHead.height * 0.33f).setDuration(600).start()
            }
        }

        binding.btnNext.setOnClickListener {
            // A blank mobile number stops here, before any account-status query is sent.
            if (binding.inputMobile.content.isNullOrBlank()) return@setOnClickListener
            checkAccountStatus()
        }

        binding.btnRegister.setOnClickListener {
            EventTracker.registerClick.track()
            InputMobileActivity.start(this, 1)
        }

        binding.btnForgot.setOnClickListener {
            // 忘记密码
            EventTracker.forgetClick.track()
            // Any InputMobileActivity already on the stack is finished first, so only the newly
            // started one with mode 3 remains; the register path starts mode 1 without this step.
            ActivityStack.getInstance().finishActivity(InputMobileActivity::class.java)
            InputMobileActivity.start(this, 3)
        }

        showKeyboard(binding.inputMobile.editText)

        // Any exception from the WeChat provider is swallowed, leaving the WeChat button visible;
        // it is hidden only when the check runs and reports the app missing.
        try {
            val api = WxProvider.get()
            if (!api.isWXAppInstalled()) {
                binding.btnWechat.visibility = View.GONE
            }
        } catch (ignore: Exception) {
        }

        binding.btnWechat.setOnClickListener {
            UmengEvent.UserWechatLogin.click()
            EventTracker.wechatClick.track()
            val helper = loginHelper ?: SocialLoginHelper(this).also { loginHelper = it }
            helper.loginWechat()
        }

        binding.btnQq.setOnClickListener {
            UmengEvent.UserQQLogin.click()
            EventTracker.qqClick.track()
            val helper = loginHelper ?: SocialLoginHelper(this).also { loginHelper = it }
            helper.loginQq()
        }

        binding.tvUserAgreement.setOnClickListener {
            DressUpModule.openAgreement(this)
        }

        binding.tvPrivacy.setOnClickListener {
            DressUpModule.openPrivacy(this)
        }
    }

    private fun checkAccountStatus() {
        // The observer is attached only once; later taps reuse it, so repeated presses do not
        // stack observers that would each call login for a single status result.
        if (!viewModel.accountCancelling().hasObservers()) {
            viewModel.accountCancelling().observe(this) {
                // True means the account is being cancelled: the user must accept the dialog and
                // then pass the policy check before login; false goes straight to the policy
                // check.
                if (it) {
                    // 正在注销
                    showDialog("你的账号正处于注销流程，登录将解除注销，确定登录吗", object : ResultCallback<Boolean> {
                        override fun onResult(boolean: Boolean) {
                            if (boolean) {
                                PolicyChecker.check(this@AccountLoginActivity, object : ResultCallback<Boolean> {
                                    override fun onResult(ok: Boolean) {
                                        if (ok) {
                                            // Mobile and password are read when the callbacks
                                            // fire, not when Next was pressed, so edits made while
                                            // the dialog was open are the ones sent.
                                            val mobile = binding.inputMobile.content
                                            val password = binding.inputPassword.content
                                            viewModel.login(mobile, password)
                                        }
                                    }
                                })
                            }
                        }
                    })
                } else {
                    PolicyChecker.check(this@AccountLoginActivity, object : ResultCallback<Boolean> {
                        override fun onResult(ok: Boolean) {
                            if (ok) {
                                val mobile = binding.inputMobile.content
                                val password = binding.inputPassword.content
                                viewModel.login(mobile, password)
                            }
                        }
                    })
                }
            }
        }
        // The query is sent only after the observer above is in place, so its result reaches the
        // branch that decides how login proceeds.
        val mobile = binding.inputMobile.content
        viewModel.queryAccountStatus(mobile)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy to let PolicyChecker drop what it holds for this activity.
        PolicyChecker.release()
    }

    override fun onResume() {
        super.onResume()
        // The isRunning check keeps a resume from starting the animation twice; onStop stops it,
        // so it runs only while the screen is visible.
        if (!binding.skyLayout.isRunning()) {
            binding.skyLayout.start()
        }
    }

    override fun onStop() {
        super.onStop()
        binding.skyLayout.stop()
    }
}
