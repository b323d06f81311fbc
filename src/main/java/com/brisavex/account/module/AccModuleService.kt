package com.brisavex.account.module

import android.content.Context
import app.bridge.HostCallbacks
import com.brisavex.account.LoginV3Activity
import com.brisavex.account.viewmodel.LoginViewModel
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.CommUtil
import picker.SexPicker
import app.ui.AppGlobals

object AccModuleService : HostCallbacks {

    fun onLoad() {}

    override fun onInit() {}

    override fun onLogChanged(isDev: Boolean) {
        AppGlobals.setTrackingEnabled(isDev)
    }

    /**
     * Brings up the login screen and closes every other page. When it is already in the stack it
     * is kept and the pages above it are closed instead of starting it again.
     */
    fun logout(isHome: Boolean = false) {
        var activity = AppGlobals.activityStack.findActivity(LoginV3Activity::class.java)

        if (activity == null) {
            LoginV3Activity.start(kotlin.run {
                // Uses the application context when no activity is in front, so the launch never
                // has a null context.
                AppHelper.getCurrentActivity() ?: AppHelper.getApplication()
            }, isKick = isHome)

            // Runs 300 ms after the start call and finishes every page but the LoginV3Activity
            // found in the stack at that moment, the one just started.
            CommUtil.runOnMainThreadDelayed(300) {
                activity = AppGlobals.activityStack.findActivity(LoginV3Activity::class.java)
                AppGlobals.activityStack.finishAllExceptActivity(activity)
            }
        } else {
            AppGlobals.activityStack.finishAllExceptActivity(activity)
        }
    }

    fun changeSex(activity: Context, callback: ResultCallback<Int>) {
        SexPicker(activity).pick(callback)
    }

    fun checkBindMobile(showFireWorks: Boolean = true) {
        LoginViewModel.requireBoundMobile(showFireWorks)
    }
}
