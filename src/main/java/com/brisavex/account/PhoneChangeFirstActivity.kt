/*
 * 手机号变更流程的第一步 shows the signed-in user's phone number, partly masked, and moves to the SMS code
 * step when the change button is tapped.
 */
package com.brisavex.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import account.databinding.PhoneChangeFirstBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import app.ui.BaseActivity

/**
 * 手机号变更流程（一）展示当前手机号
 */
class PhoneChangeFirstActivity : BaseActivity() {
    private lateinit var binding: PhoneChangeFirstBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhoneChangeFirstBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.gray_f5f6f9))
        val userPhone = UserManager.getUserInfo().phone
        binding.apply {
            // Numbers longer than seven characters keep the first three and everything from index
            // 7 on, e.g. 13812345678 becomes 138****5678. Shorter numbers are shown as they are.
            if (userPhone.length > 7) {
                val prefix = userPhone.substring(0, 3)
                val suffix = userPhone.substring(7, userPhone.length)
                tvPhone.text = "${prefix}****${suffix}"
            } else {
                tvPhone.text = userPhone
            }
            // 更改手机号
            tvChange.setOnClickListener(this@PhoneChangeFirstActivity::openSecondPage)
        }
    }

    /**
     * 打开变更流程第二页
     *
     * @param v 更改手机号视图
     */
    private fun openSecondPage(v: View) {
        // Each tap starts a new second-step activity. This activity is not finished, so back
        // returns here.
        PhoneChangeSecondActivity.start(this)
    }

    companion object {
        /**
         * 开始变更手机号流程
         *
         * @param context 上下文
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PhoneChangeFirstActivity::class.java))
        }
    }
}
