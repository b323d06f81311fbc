/*
 * Opens teenager mode by checking whether a password is stored and setting the title and buttons
 * to match. It then sends the user to TeenagerPasswordActivity in set, change or close mode.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.model.UserManager

class TeenagerSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.usr_activity_teenager_setting)
        applyStatusBarColor(Color.WHITE)

        // Read once here, so the labels stay as they are until this activity is created again.
        val isSet = UserManager.hasTeenagerPassword()
        if (isSet) {
            findViewById<TextView>(R.id.tvTitle).text = "青少年模式已开启"

            findViewById<Button>(R.id.btnOperate).text = "修改密码"
            findViewById<Button>(R.id.btnClose).visibility = VISIBLE
        }

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<Button>(R.id.btnOperate).setOnClickListener {
            // Checks again at click time instead of reusing isSet, so the mode follows the current
            // stored state.
            if (UserManager.hasTeenagerPassword()) {
                TeenagerPasswordActivity.start(this, TeenagerPasswordActivity.MODE_CHANGE)
            } else {
                TeenagerPasswordActivity.start(this, TeenagerPasswordActivity.MODE_SETTING)
            }
        }

        // This button is made visible above only when a password exists, so it leads only to the
        // close flow.
        findViewById<Button>(R.id.btnClose).setOnClickListener {
            TeenagerPasswordActivity.start(this, TeenagerPasswordActivity.MODE_CLOSE)
        }
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, TeenagerSettingActivity::class.java)
            context.startActivity(starter)
        }
    }
}
