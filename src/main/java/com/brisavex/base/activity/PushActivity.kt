/*
 * Takes the link in the launching intent's data, URL-decodes it and hands it on without showing
 * any UI. If the main activity is in the app's activity stack, the link opens through ModuleHub on
 * that activity. Otherwise the splash activity is started with the decoded link as its data, and
 * existing activities above it are cleared. The activity finishes in every case, and any exception
 * is logged first.
 */
package com.brisavex.base.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.ui.AppGlobals
import app.ui.BaseActivity
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.util.StringUtil

class PushActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            savedInstanceState?.clear()
            // A missing data string becomes empty and is then skipped as blank.
            val url = intent.dataString ?: ""
            val decoded = StringUtil.urlDecode(url)
            if (decoded.isNotBlank()) {
                if (AppGlobals.getActivityStack().hasActivity("com.brisavex.main.MainActivity")) {
                    val mainAct =
                        AppGlobals.getActivityStack().getActivity("com.brisavex.main.MainActivity")
                    ModuleHub.openUrl(mainAct!!, decoded)
                } else {
                    val intent = Intent()
                    intent.setClassName(packageName, "com.brisavex.main.SplashActivity")
                    intent.data = Uri.parse(decoded)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
            }
            // Runs for blank links too, so this screen never stays open.
            finish()
        } catch (e: Exception) {
            Log.w("PushActivity", "Could not forward link", e)
            finish()
        }
    }
}
