/*
 * Shared click listener that ignores the clicked view and unwinds the activity stack back to
 * MainActivity.
 */
package com.brisavex.account

import android.view.View
import com.brisavex.app.AppContextHolder
import com.brisavex.main.MainActivity

object MainNavigateListener : View.OnClickListener {

    override fun onClick(v: View?) {
        // 跳转到首页
        AppContextHolder.ActivityStack.getInstance().backTo(MainActivity::class.java)
    }
}
