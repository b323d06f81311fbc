/*
 * The screen opens in "set password" mode and switches once checkPasswordSet answers. The answer
 * is kept in hasPassword, which drives both the form and submit. submit checks the fields locally,
 * then sends type 1 with the old password or type 2 without it, along with the stored phone. It
 * shows a loading state that ends on success, which also closes the page, or on error, which
 * leaves the page open.
 */
package com.brisavex.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import account.login.UserApi
import app.ui.BaseActivity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.Result

/**
 * 修改/设置密码（账号设置页进入，已绑定手机号时）
 *
 * Asks the server whether a password is set: if so the old password is asked for and checked
 * (type 1), else a first password is set (type 2); the new one is typed twice.
 */
class ChangePasswordActivity : BaseActivity() {

    /** Whether the account already has a password, so the old one must be given. */
    private var hasPassword = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acc_activity_change_password)
        applyTopInset(findViewById(R.id.vEmpty))
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<View>(R.id.btnEnsure).setOnClickListener { submit() }
        // Until the server answers, a submit is sent as type 2 with no old password.
        showPasswordState(false)
        UserApi.checkPasswordSet(object : BaseResultObserver<Result<Boolean>>() {
            override fun onResult2(t: Result<Boolean>) {
                // A null result counts as no password set.
                showPasswordState(t.data == true)
            }
        })
    }

    private fun showPasswordState(set: Boolean) {
        hasPassword = set
        findViewById<TextView>(R.id.tvTitle).text = if (set) "修改密码" else "设置密码"
        // The old-password row is shown only when a password exists, matching the check in submit.
        findViewById<View>(R.id.llOldPwd).visibility = if (set) View.VISIBLE else View.GONE
    }

    private fun submit() {
        val oldPassword = findViewById<EditText>(R.id.etOldPassword).text.toString()
        val password = findViewById<EditText>(R.id.etPassword).text.toString()
        val confirm = findViewById<EditText>(R.id.etPasswordAgain).text.toString()
        // Checks run in order and stop at the first failure. The confirmation is compared
        // untrimmed, so "abc" and "abc " count as different.
        if (hasPassword && oldPassword.isBlank()) {
            showToast("请输入原密码")
            return
        }
        if (password.isBlank()) {
            showToast("请输入新密码")
            return
        }
        if (password != confirm) {
            showToast("两次密码输入不一致")
            return
        }
        // The loading state is dismissed in onResult2 or handleError.
        showLoading()
        UserApi.changePassword(
            if (hasPassword) 1 else 2,
            UserManager.getPhone2(),
            password,
            if (hasPassword) oldPassword else null,
            object : BaseResultObserver<BaseResult>() {
                override fun onResult2(t: BaseResult) {
                    dismissLoading()
                    showToast("密码设置成功")
                    finish()
                }

                override fun handleError(code: Int, e: Throwable) {
                    // The base handler runs first, then the loading state ends so the user can try
                    // again on the same page.
                    super.handleError(code, e)
                    dismissLoading()
                }
            })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChangePasswordActivity::class.java))
        }
    }
}
