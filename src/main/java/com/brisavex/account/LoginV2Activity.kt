/*
 * Collects a mobile number, enables Next only at exactly 11 characters, and requests an SMS code
 * once PolicyChecker reports consent. When smsSentLiveData delivers true, it opens
 * InputCodeActivity with that number. Other buttons open account login, a dress-up debug panel,
 * and, in non-release builds, a test panel showing the environment. A start extra chooses between
 * showing a kicked-offline dialog and focusing the keyboard, and onDestroy releases PolicyChecker.
 */
package com.brisavex.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.brisavex.account.databinding.AccActivityLoginV2Binding
import com.brisavex.account.policy.PolicyChecker
import com.brisavex.account.viewmodel.LoginViewModel
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import app.ui.ActivityStack
import app.ui.BaseActivity
import com.brisavex.base.model.ClickThrottle
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.EventTracker
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.module.DressUpModule

class LoginV2Activity : BaseActivity() {

    private lateinit var binding: AccActivityLoginV2Binding
    private val viewModel by viewModels<LoginViewModel>()

    companion object {

        // isKicked is read back in onCreate; the application context needs FLAG_ACTIVITY_NEW_TASK
        // because it is not an Activity.
        fun start(context: Context, isKicked: Boolean) {
            val intent = Intent(context, LoginV2Activity::class.java)
            intent.putExtra("isKick", isKicked)
            if (context == ResourceHelper.getAppContext()) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccActivityLoginV2Binding.inflate(layoutInflater)
        fitStatusBar(binding.vEmpty)
        setLightStatusBar(false)
        setContentView(binding.root)

        binding.etMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A 10-character entry leaves Next disabled and an 11th character enables it; no
                // digit check is made here.
                binding.btnNext.isEnabled = s.toString().length == 11
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.btnNext.setOnClickListener {
            // The SMS request needs a non-blank number, but both analytics events are sent on
            // every tap.
            if (binding.etMobile.text.toString().isNotBlank()) {
                requestSmsCode()
            }
            UmengEvent.UserGetSmscode.click()
            EventTracker.SmsCodeRequest.track()
        }

        binding.btnLogin.setOnClickListener {
            // If AccountLoginActivity is already on the stack, remove is called on the stack
            // instead of starting another copy.
            if (!ActivityStack.getStack().contains(AccountLoginActivity::class.java)) {
                AccountLoginActivity.start(this)
            } else {
                ActivityStack.getStack().remove(AccountLoginActivity::class.java)
            }
        }

        binding.btnModule.setOnClickListener(ModuleOpenClickListener())

        // The test panel appears only when ClickThrottle.isRelease() is false; the version text is
        // a fixed string.
        if (!ClickThrottle.isRelease()) {
            binding.llTest.visibility = View.VISIBLE
            binding.tvVersion.text = "当前${ClickThrottle.getEnvironmentName()}，版本号 v4.9.0"
            binding.btnDebug.setOnClickListener(DebugClickListener())
        }

        var isKicked = false
        if (intent.getBooleanExtra("isKick", false)) {
            isKicked = true
        }
        // A kicked user sees the dialog instead of having the keyboard opened.
        if (isKicked) {
            showDialog("您的账号在另一台设备上登录，您被迫下线。如非本人操作，您的账号、密码很可能已泄露，建议您修改密码！")
        } else {
            showKeyboard(binding.etMobile)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with PolicyChecker.check in requestSmsCode, so the checker is released with this
        // screen.
        PolicyChecker.release()
    }

    private class ModuleOpenClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            DressUpModule.openDebugPanel()
        }
    }

    private class DebugClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            UserManager.showDebugPanel()
        }
    }

    private fun requestSmsCode() {
        // The observer is added once; on true it opens InputCodeActivity with type 1 and the
        // current number, then calls onSmsCodeSent.
        if (!viewModel.smsSentLiveData.hasObservers()) {
            viewModel.smsSentLiveData.observe(this) {
                if (it) {
                    showToast("验证码已发送，请注意查收")
                    InputCodeActivity.start(this, 1, binding.etMobile.text.toString())
                    onSmsCodeSent()
                    UmengEvent.UserLoginSMSCode.click()
                }
            }
        }

        // The SMS request runs only when the callback receives true; false or null does nothing,
        // and the number is read again at callback time.
        PolicyChecker.check(this, object : ResultCallback<Boolean> {
            override fun onResult(b: Boolean?) {
                if (b == true) {
                    viewModel.requestSms(binding.etMobile.text.toString())
                }
            }
        })
    }
}
