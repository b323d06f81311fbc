/*
 * Routes the user based on the activity stack and sets no layout of its own. It simply closes when
 * PartyActivity is open. If MainActivity is absent, it opens the splash page and finishes every
 * activity. Otherwise it opens the main page and brings MainActivity forward.
 */
package com.brisavex.base.activity

import android.os.Bundle
import app.ui.AppGlobals
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.module.AppRouter

class NotifyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any exception thrown here is caught and ignored, which leaves this activity on screen.
        try {
            super.onCreate(savedInstanceState)
            savedInstanceState?.clear()
            if (AppGlobals.getActivityStack().containsName("com.brisavex.party.PartyActivity")) {
                finish()
            } else if (!AppGlobals.getActivityStack().containsName("com.brisavex.main.MainActivity")) {
                AppRouter.openSplashPage(AppHelper.getApplication())
                AppGlobals.getActivityStack().finishAll()
            } else {
                AppRouter.openMainPage(AppHelper.getApplication())
                AppGlobals.getActivityStack().openActivityByName("com.brisavex.main.MainActivity")
            }
        } catch (e: Exception) {
        }
    }
}
