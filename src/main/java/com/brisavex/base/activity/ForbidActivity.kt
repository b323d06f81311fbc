/*
 * Shows the activity_forbid layout with the status bar made transparent over the back button; both
 * the back and confirm buttons just finish the screen and set no result.
 */
package com.brisavex.base.activity

import android.os.Bundle
import android.view.View
import com.brisavex.base.R
import app.ui.BaseActivity

class ForbidActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forbid)

        setStatusBarAlphaForView(findViewById(R.id.btnBack), 0)
        isLightStatusBar = false

        findViewById<View>(R.id.btnBack).setOnClickListener {
            finish()
        }

        findViewById<View>(R.id.btnEnsure).setOnClickListener {
            finish()
        }
    }
}
