/*
 * Shows the static match-rule layout under a white status bar, with a back button that closes the
 * screen.
 */
package com.brisavex.match

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.ui.BaseActivity
import kotlinx.android.synthetic.main.match_activity_rule.*

class PlanetMatchRuleActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.match_activity_rule)
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        // finish() closes only this screen and returns to whatever launched it.
        btnBack.setOnClickListener {
            finish()
        }

    }

    companion object {
        fun start(context: Context) {
            // No extras are needed because the screen shows only fixed layout content.
            val intent = Intent(context, PlanetMatchRuleActivity::class.java)
            context.startActivity(intent)
        }
    }
}
