/*
 * Second step of the phone change flow. It shows the masked number, sends an SMS code on request
 * and validates the code the user typed. Tapping resend calls sendSmsCode. Only when that succeeds
 * is the button disabled for a sixty-second countdown, held in countdownTimer. Submitting through
 * the title's right action validates the code against getPhone2(). The third step opens only when
 * the server answers data == 1. Each network callback dismisses the loading indicator its request
 * showed.
 */
package com.brisavex.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import account.databinding.PhoneChangeSecondBinding
import account.login.UserApi
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil

/**
 * 手机号变更流程（二）填写校验码
 */
class PhoneChangeSecondActivity : BaseActivity() {
    private lateinit var binding: PhoneChangeSecondBinding

    // 获取验证码按钮倒计时
    private var countdownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhoneChangeSecondBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.gray_f5f6f9))
        val userPhone = UserManager.getUserInfo().phone
        binding.apply {
            // 展示预验证的手机号码
            if (userPhone.length > 7) {
                // Same masking as the first step: 13812345678 shows as 138****5678.
                val prefix = userPhone.substring(0, 3)
                val suffix = userPhone.substring(7, userPhone.length)
                tvPhone.text = "${prefix}****${suffix}"
            } else {
                tvPhone.text = userPhone
            }
            // 校验之后进入下一页
            title.rightClick = ResultCallback { submitCode(it) }
            // 重新获取校验码
            tvGet.setOnClickListener(this@PhoneChangeSecondActivity::resendCode)
            // 校验码输入时校验之后进入下一页按钮的颜色
            tvCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Only the colours of the title's right action change here. The action stays
                    // clickable, so submitCode still has to reject blank input itself.
                    if (tvCode.text.isNullOrBlank()) {
                        title.rightTextColor = AppHelper.getColor(R.color.transparent_4D)
                        title.rightBgDrawable = AppHelper.getDrawable(R.drawable.acc_round_gray_e1e2e8_20)
                    } else {
                        title.rightTextColor = AppHelper.getColor(R.color.white)
                        title.rightBgDrawable = AppHelper.getDrawable(R.drawable.round_black)
                    }
                }

            })
        }
    }

    /**
     * 更改获取验证码按钮的样式
     *
     * @param isLast 是否是最后一秒
     */
    private fun updateCodeButton(
        isLast: Boolean,
    ) {
        // The running timer is cancelled first. This means the final tick, or a new countdown,
        // never leaves two timers writing to the button.
        countdownTimer?.cancel()
        countdownTimer = null
        if (isLast) {
            binding.tvGet.apply {
                isEnabled = true
                text = "获取验证码"
                setTextColor(AppHelper.getColor(R.color.white))
                background = AppHelper.getDrawable(R.drawable.round_black)
            }
        } else {
            binding.tvGet.apply {
                isEnabled = false
                text = "60s"
                setTextColor(AppHelper.getColor(R.color.transparent_4D))
                background = AppHelper.getDrawable(R.drawable.acc_round_gray_e1e2e8_20)
            }
        }
    }

    /**
     * 判断提交的验证码
     *
     * @param v 提交按钮
     */
    private fun submitCode(v: Void?) {
        binding.tvCode.apply {
            // Blank input stops here with a toast, before any loading indicator or request starts.
            if (text.isNullOrBlank()) {
                showToast("请输入验证码")
                return
            }
            showLoading()
            // The code is checked against getPhone2(), the same number resendCode sends the SMS
            // to.
            UserApi
                .validateMobile(
                    UserManager.getPhone2(),
                    text.toString(),
                    SmsVerifyCallback(this@PhoneChangeSecondActivity)
                )
        }
    }

    /**
     * 校验短信验证码回调
     */
    class SmsVerifyCallback(private val activity: PhoneChangeSecondActivity) : BaseResultObserver<Result<Int>>() {
        override fun onResult2(result: Result<Int>) {
            activity.dismissLoading()
            // A successful response alone is not enough. data must also equal 1, otherwise the
            // user is asked for the correct code.
            if (!result.isSuccess || result.data != 1) {
                activity.showToast("请输入正确的验证码")
                return
            }
            PhoneChangeThirdActivity.start(activity)
        }
    }

    /**
     * 重新获取短信验证码
     *
     * @param v 重新获取按钮
     */
    private fun resendCode(v: View) {
        showLoading()
        UserApi.sendSmsCode(UserManager.getPhone2(), SendCodeCallback(this))
    }

    /**
     * 发送验证码的回调
     */
    class SendCodeCallback(private val activity: PhoneChangeSecondActivity) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            activity.dismissLoading()
            // On failure no countdown starts, so the button stays enabled for another try.
            if (!result.isSuccess) {
                return
            }
            // 验证码发送成功后，获取验证码按钮进入倒计时状态
            activity.beginCountdown()
        }
    }

    /**
     * 开始获取验证码按钮的倒计时
     */
    private fun beginCountdown() {
        updateCodeButton(false)
        // The label shows 60 minus the tick count, e.g. times = 15 gives 45s. At times >= 60,
        // updateCodeButton(true) cancels the timer and re-enables the button.
        countdownTimer = CommUtil.startCountdown(1000, 60) { times ->
            binding.tvGet.text = "${60 - times}s"
            if (times >= 60) {
                updateCodeButton(true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks from updating the binding after the activity is destroyed.
        countdownTimer?.cancel()
    }

    companion object {
        /**
         * 打开手机号变更流程第二页
         *
         * @param context 上下文
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PhoneChangeSecondActivity::class.java))
        }
    }
}
