/*
 * Binds a new phone number to the account after an SMS code check. The send-code button checks the
 * number's length, asks for an SMS, and on success starts a 60-second countdown that locks the
 * button. The title bar's right button submits the number and code; on success it stores the new
 * phone and asks the global activity stack to finish AccountSettingActivity. Two text watchers
 * restyle that submit button as the fields change, and the timer field is shared by the countdown
 * code and onDestroy.
 */
package com.brisavex.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.CommUtil
import account.databinding.PhoneChangeBinding
import account.login.UserApi
import app.ui.AppGlobals
import com.brisavex.base.library.ResultCallback
import app.ui.BaseActivity

/**
 * 手机换绑-绑定新手机号
 */
class PhoneChangeThirdActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PhoneChangeThirdActivity::class.java))
        }
    }

    /**
     * The running countdown, or null when none is active. setCountdownState clears it, and
     * onDestroy cancels it.
     */
    private var timer: CountDownTimer? = null
    private lateinit var binding: PhoneChangeBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhoneChangeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.gray_f5f6f9))
        // The title bar callback hands over a Void? value, which handleSubmit ignores.
        binding.titleView.rightClick = ResultCallback { handleSubmit(it) }
        binding.getCodeText.setOnClickListener { handleSendCode(it) }
        binding.codeInput.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?,  start: Int, before: Int, count: Int) {}

            // This only changes the look; handleSubmit checks both fields again. The active style
            // needs both fields filled. For example, with the phone filled and the code empty the
            // button stays gray, and typing the first code character turns it black.
            override fun afterTextChanged(s: Editable?) {
                if(binding.codeInput.text.isNullOrBlank()){
                    binding.titleView.rightTextColor = AppHelper.getColor(R.color.transparent_4D)
                    binding.titleView.rightBgDrawable = AppHelper.getDrawable(R.drawable.acc_round_gray_e1e2e8_20)
                }else{
                    if(!binding.newPhoneInput.text.isNullOrBlank()){
                        binding.titleView.rightTextColor = AppHelper.getColor(R.color.white)
                        binding.titleView.rightBgDrawable = AppHelper.getDrawable(R.drawable.round_black)
                    }
                }
            }
        })
        binding.newPhoneInput.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?,  start: Int, before: Int, count: Int) {}

            // Mirrors the code watcher with the two fields swapped, so the style stays correct
            // whichever field is edited last.
            override fun afterTextChanged(s: Editable?) {
                if(binding.newPhoneInput.text.isNullOrBlank()){
                    binding.titleView.rightTextColor = AppHelper.getColor(R.color.transparent_4D)
                    binding.titleView.rightBgDrawable = AppHelper.getDrawable(R.drawable.acc_round_gray_e1e2e8_20)
                }else{
                    if(!binding.codeInput.text.isNullOrBlank()){
                        binding.titleView.rightTextColor = AppHelper.getColor(R.color.white)
                        binding.titleView.rightBgDrawable = AppHelper.getDrawable(R.drawable.round_black)
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks no longer update the views once the screen is
        // destroyed.
        timer?.cancel()
    }

    private fun handleSubmit(v: Void?) {
        // A blank field makes submit do nothing, with no message.
        if (binding.codeInput.text.isNullOrBlank() || binding.newPhoneInput.text.isNullOrBlank()) {
            return
        }
        showLoading()
        UserApi.changeBindMobile(binding.newPhoneInput.text.toString(), binding.codeInput.text.toString(), object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                dismissLoading()
                if (result.isSuccess) {
                    // Stores the number that is in the field when the result arrives.
                    UserManager.updatePhone(binding.newPhoneInput.text.toString())
                    showToast("换绑成功")
                    // On a non-success result, this callback only dismisses the loading indicator.
                    AppGlobals.activityStack.finishActivity(AccountSettingActivity::class.java)
                }
            }
        })
    }

    private fun handleSendCode(view: View) {
        // Checks only the character count, not whether the characters are digits. A 10-character
        // entry is rejected with the toast, and any 11-character entry passes.
        if (binding.newPhoneInput.text.isNullOrBlank() || binding.newPhoneInput.text.length != 11) {
            showToast("请输入正确的电话号码")
            return
        }
        showLoading()
        UserApi.sendSmsCode(binding.newPhoneInput.text.toString(), object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                dismissLoading()
                if (result.isSuccess) {
                    startCountdown()
                }
            }
        })
    }

    private fun startCountdown() {
        // Locks the button and shows "60s" right away, before the first tick. It also cancels any
        // earlier timer.
        setCountdownState(false)
        // The label shows 60 minus the value the callback receives, so 15 gives "45s".
        timer = CommUtil.startCountdown(1000, 60, { second ->
            binding.getCodeText.text = "${(60 - second)}s"
            if (second >= 60) {
                // When the value reaches 60, the button is unlocked. That call also cancels the
                // timer and sets it to null.
                setCountdownState(true)
            }
        })
    }


    private fun setCountdownState(enable: Boolean) {
        // Both branches begin by dropping the current timer, so unlocking and a new countdown
        // never leave an old timer still ticking.
        timer?.cancel()
        timer = null
        if (enable) {
            binding.getCodeText.isEnabled = true
            binding.getCodeText.text = "获取验证码"
            binding.getCodeText.setTextColor(AppHelper.getColor(R.color.white))
            binding.getCodeText.background = AppHelper.getDrawable(R.drawable.round_black)
        } else {
            binding.getCodeText.isEnabled = false
            binding.getCodeText.text = "60s"
            binding.getCodeText.setTextColor(AppHelper.getColor(R.color.transparent_4D))
            binding.getCodeText.background = AppHelper.getDrawable(R.drawable.acc_round_gray_e1e2e8_20)
        }
    }

}
