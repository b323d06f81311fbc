/*
 * Shows one of two rule texts, picked by an integer extra. start stores the value under
 * "intValue", and onCreate reads it back with a default of 0. For 1 or 2 it sets a matching title
 * and text, then makes the content scroll.
 */
package com.brisavex.party.master

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import com.brisavex.library.ResourceHelper
import app.ui.BaseActivity
import com.brisavex.base.view.TitleView
import com.brisavex.party.R

class PartyRuleActivity : BaseActivity() {
    companion object {
        fun start(context: Context, intValue: Int) {
            val intent = Intent(context, PartyRuleActivity::class.java)
            intent.putExtra("intValue", intValue)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColor(ResourceHelper.getColor(R.color.blackTitle))
        setContentView(R.layout.party_activity_rule)
        val intValue = intent.getIntExtra("intValue",0)
        when{
            // Zero or a negative value, which includes a missing extra, returns before the
            // scrolling setup and leaves the layout's default title and content.
            intValue <= 0 -> {
                return
            }
            intValue == 1 -> {
              findViewById<TitleView>(R.id.titleView).title = "星主/用户守则"
                findViewById<TextView>(R.id.tvContent).setText(R.string.party_rule_eighteen_bronze_test)
            }
            intValue == 2 -> {
                findViewById<TitleView>(R.id.titleView).title = "家族创建条款"
                findViewById<TextView>(R.id.tvContent).setText(R.string.rule_family_create)
            }
        }
        // Values above 2 match no branch but still reach this line, so the content scrolls with
        // its layout text unchanged.
        val textView: TextView = findViewById(R.id.tvContent)

        // 设置TextView可以滚动
        textView.movementMethod = ScrollingMovementMethod.getInstance()
    }
}
