/*
 * Handles three teenager-mode password flows on one screen: setting a password, changing it and
 * closing the mode. The flow is chosen by the companion `mode`, which start() writes before
 * launching. onCreate shows the rows the chosen mode needs. Text watchers on the old, new and
 * confirm fields then recompute whether btnOperate is enabled after each edit. On click the button
 * saves the new password, or an empty string to close the mode, shows a toast and finishes
 * TeenagerSettingActivity. Because `mode` lives in the companion object, every instance shares it
 * and it holds whatever the last start() call set.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.AppGlobals
import app.home.dialog.DialogLauncher
import app.ui.BaseActivity
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.StringUtil
import kotlinx.android.synthetic.main.usr_activity_teenager_password.*

class TeenagerPasswordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.usr_activity_teenager_password)
        applyStatusBarColor(Color.WHITE)

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { finish() }

        // Each branch makes visible only the rows its flow uses. The close flow reuses the
        // new-password row, relabelled, as the field for the current password.
        when (mode) {
            MODE_SETTING -> {
                findViewById<TextView>(R.id.tvTitle).text = "青少年模式设置密码"
                findViewById<LinearLayout>(R.id.llPwd).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.llPwdConfirm).visibility = VISIBLE
            }

            MODE_CHANGE -> {
                findViewById<TextView>(R.id.tvTitle).text = "青少年模式修改密码"
                findViewById<LinearLayout>(R.id.llOldPwd).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.llPwd).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.llPwdConfirm).visibility = VISIBLE
            }

            MODE_CLOSE -> {
                findViewById<TextView>(R.id.tvTitle).text = "关闭青少年模式"
                findViewById<LinearLayout>(R.id.llPwd).visibility = VISIBLE
                findViewById<TextView>(R.id.tvPassword).text = "输入密码"
            }
        }
        // This watcher does not check `mode`, because the old-password row is made visible only in
        // MODE_CHANGE.
        findViewById<EditText>(R.id.etOldPassword).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val btnOperate = findViewById<Button>(R.id.btnOperate)
                // Needs a verified old password, a new password of at least 6 characters, and new
                // and confirm values passed through equalsAnyOf. For example, a correct old
                // password with new "12345" leaves the button disabled.
                val canSave =
                    (UserManager.verifyTeenagerPassword(s.toString()) && etPasword.text.length >= 6 && StringUtil.equalsAnyOf(
                        etPasword.text.toString(), etPaswordConfirm.text.toString()))
                btnOperate.isEnabled = canSave
            }
        })
        findViewById<EditText>(R.id.etPasword).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Each watcher rebuilds the whole condition from all fields, so the button
                // reflects whichever field was edited last.
                when (mode) {
                    MODE_SETTING -> findViewById<Button>(R.id.btnOperate).isEnabled =
                        s.length >= 6 && StringUtil.equalsAnyOf(s.toString(), etPaswordConfirm.text.toString())

                    MODE_CHANGE ->findViewById<Button>(R.id.btnOperate).isEnabled =
                        (UserManager.verifyTeenagerPassword(etOldPassword.text.toString()) && s.length >= 6 && StringUtil.equalsAnyOf(s.toString(), etPaswordConfirm.text.toString()))

                    // Closing only requires the typed text to verify against the stored password;
                    // no length check applies.
                    MODE_CLOSE -> findViewById<Button>(R.id.btnOperate).isEnabled =
                        UserManager.verifyTeenagerPassword(s.toString())

                    else -> {}
                }
            }
        })
        findViewById<EditText>(R.id.etPaswordConfirm).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // This mirrors the new-password watcher with the two fields' roles swapped, so
                // editing either field gives the same result.
                when (mode) {
                    MODE_SETTING -> findViewById<Button>(R.id.btnOperate).isEnabled =
                        s.length >= 6 && StringUtil.equalsAnyOf(s.toString(), etPasword.text.toString())

                    MODE_CHANGE -> findViewById<Button>(R.id.btnOperate).isEnabled =
                        (UserManager.verifyTeenagerPassword(etOldPassword.text.toString()) && etPasword.text.length >= 6 && StringUtil
                            .equalsAnyOf(s.toString(), etPasword.text.toString()))

                    // The confirm row is never shown in close mode, so nothing is recomputed.
                    MODE_CLOSE -> {}
                }
            }

        })

        // The click handler does not check the inputs again; it relies on the watchers having
        // enabled the button only for valid input.
        findViewById<Button>(R.id.btnOperate).setOnClickListener {
           when (mode) {
                 MODE_SETTING -> {
                    UserManager.setTeenagerPassword(findViewById<EditText>(R.id.etPasword).text.toString())
                    showToast("已开启青少年模式")
                    DialogLauncher.showTeenagerTip(this)
                }

                MODE_CHANGE -> {
                    UserManager.setTeenagerPassword(findViewById<EditText>(R.id.etPasword).text.toString())
                    showToast("修改成功")
                }

                MODE_CLOSE -> {
                    // Closing stores an empty string as the password instead of clearing a
                    // separate flag.
                    UserManager.setTeenagerPassword("")
                    showToast("已关闭青少年模式")
                }
            }
            // TeenagerSettingActivity sets its title and buttons only in onCreate, so it is
            // finished here rather than shown again with outdated labels.
            AppGlobals.activityStack.finishActivity(TeenagerSettingActivity::class.java)
            // In setting mode the tip dialog shown on this screen decides where the user goes.
            if (mode != MODE_SETTING) finish()
        }

    }

    companion object {
        const val MODE_SETTING = 0
        const val MODE_CHANGE = 1
        const val MODE_CLOSE = 2

        /**
         * Defaults to MODE_SETTING (0) if nothing has called start() yet.
         */
        var mode: Int = 0

        /**
         * Stores the mode in the shared field rather than as an Intent extra; onCreate and the
         * watchers read it later.
         */
        fun start(context: Context, mode: Int) {
            this.mode = mode
            val starter = Intent(context, TeenagerPasswordActivity::class.java)
            context.startActivity(starter)
        }
    }
}
