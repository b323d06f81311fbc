/*
 * Shows the family-creation rules screen. start launches it with no extras, and onCreate inflates
 * the layout, sets the status bar tint and loads the rule string into tvInfo.
 */
package com.brisavex.family.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.family.R

class FamilyCreatesAgreeActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FamilyCreatesAgreeActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.family_activity_creates_agree)
        setStatusBarTint(-1)
        findViewById<TextView>(R.id.tvInfo).setText(R.string.rule_family_create)
    }
}
