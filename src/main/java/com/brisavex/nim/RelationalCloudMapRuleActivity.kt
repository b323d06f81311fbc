/*
 * Shows a fixed rules screen with a white status bar and closes itself when its back button is
 * tapped.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brisavex.base.library.AppHelper
import app.ui.BaseActivity

class RelationalCloudMapRuleActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RelationalCloudMapRuleActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the content view is inflated.
        applyStatusBarColor(AppHelper.getColor(R.color.white))
        setContentView(R.layout.nim_activity_cloud_map_rule)
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
    }
}
