/*
 * Lets the user set a new password after SMS verification. start() puts the mobile number and SMS
 * code into the intent, and onCreate reads them back and styles two password inputs. Both inputs
 * share one listener that enables the next button only while both hold non-blank text. Pressing
 * next checks that the entries match, sends mobile, code and password to
 * UserApi.resetPasswordBySms, and on success returns through the activity stack to
 * LoginV3Activity. The sky animation runs between onResume and onStop.
 */
package com.brisavex.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import account.databinding.SetPasswordBinding
import account.login.UserApi
import app.ui.AppGlobals
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.text.InputView

/**
 * 重置密码页面
 */
class SetPasswordActivity : BaseActivity() {

    /**
     * Assigned in onCreate; the other members use it only from callbacks that run after that.
     */
    private lateinit var binding: SetPasswordBinding

    companion object {
        /**
         * The extra keys must match the ones onCreate reads.
         */
        fun start(context: Context, mobile: String, smscode: String) {
            val intent = Intent(context, SetPasswordActivity::class.java)
            intent.putExtra("mobile", mobile)
            intent.putExtra("smscode", smscode)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyTopInset(binding.emptyView)
        // A missing extra becomes an empty string and is still passed to the reset call.
        val mobile = intent.getStringExtra("mobile") ?: ""
        val smscode = intent.getStringExtra("smscode") ?: ""

        binding.closeButton.setOnClickListener { onBackClick(it) }

        binding.passwordInput.apply {
            setHint(AppHelper.getString(R.string.hint_password))
            setTextColor(ResourcesCompat.getColor(resources, R.color.gray_22, null))
            setHintColor(ResourcesCompat.getColor(resources, R.color.gray_99, null))
            setLineColor(ResourcesCompat.getColor(resources, R.color.gray_ef, null))
            setLineHeight(1)
            setTextSize(16f)
            invalidate()
            setOnInputChangeListener(inputListener)
        }

        binding.confirmPasswordInput.apply {
            setHint(AppHelper.getString(R.string.hint_password_again))
            setTextColor(ResourcesCompat.getColor(resources, R.color.gray_22, null))
            setHintColor(ResourcesCompat.getColor(resources, R.color.gray_99, null))
            setLineColor(ResourcesCompat.getColor(resources, R.color.gray_ef, null))
            setLineHeight(1)
            setTextSize(16f)
            invalidate()
            setOnInputChangeListener(inputListener)
        }

        // Mobile and code are captured here once, so every tap submits the same values.
        binding.nextButton.setOnClickListener { submitNewPassword(mobile, smscode, it) }

        // The cast assumes the header root sits in a FrameLayout; any other parent throws
        // ClassCastException.
        val params = binding.headerLayout.root.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        binding.headerLayout.root.layoutParams = params
    }

    override fun onResume() {
        super.onResume()
        // onPause does not stop the animation, so after a plain pause and resume it is still
        // running and is not started twice.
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

    private fun submitNewPassword(mobile: String, smscode: String, view: View) {
        val password = binding.passwordInput.content
        val confirm = binding.confirmPasswordInput.content
        // Exact string comparison: "abc" and "abc " count as different and are rejected before any
        // request is sent.
        if (password != confirm) {
            showToast("两次密码输入不一致")
            return
        }
        showLoading()
        UserApi.resetPasswordBySms(mobile, smscode, password,
            object : BaseResultObserver<BaseResult>() {
                override fun onResult2(result: BaseResult) {
                    dismissLoading()
                    showToast("新密码设置成功！")
                    // Uses the app-wide activity stack to unwind back to the login screen.
                    AppGlobals.getActivityStack().finishToActivity(LoginV3Activity::class.java)
                }
            })
    }

    /**
     * Property initializers run at construction, before onCreate, so the listener is non-null when
     * the inputs register it.
     */
    private val inputListener = InputView.OnInputChangeListener { editable ->
        updateSubmitButton(editable)
    }

    private fun updateSubmitButton(editable: Editable?) {
        // The editable argument is ignored; both fields are re-read, so a change in either one
        // re-evaluates the button.
        binding.nextButton.isEnabled = StringUtil.isNotBlank(binding.passwordInput.content)
                && StringUtil.isNotBlank(binding.confirmPasswordInput.content)
    }
}
