package com.brisavex.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.AppGlobals
import app.ui.BaseActivity
import com.brisavex.base.model.PublicPreferences

/**
 * The running application and its screens, as the older modules reach them: the application
 * context and the stack of open screens that AppGlobals keeps (app.ui.ActivityStack), with the
 * moves between them (back to a screen, close the top one, close all). [ActivityStack] gives the
 * same under the names of the party and account screens, and sends the app's broadcasts.
 */
object AppContextHolder {

    @JvmStatic
    fun get(): AppContextHolder = this

    @JvmStatic
    fun getInstance(): AppContextHolder = this

    /** The application context. */
    @JvmStatic
    fun getContext(): Context = AppGlobals.application

    private val stack: app.ui.ActivityStack
        get() = AppGlobals.activityStack

    /** The lowest open screen of [activityClass] (or a subclass); null when none is open. */
    private fun find(activityClass: Class<out Activity>): BaseActivity? =
        stack.activityList.firstOrNull { activityClass.isInstance(it) }

    /** Whether a screen of [activityClass] is open. */
    fun hasActivity(activityClass: Class<out Activity>): Boolean = find(activityClass) != null

    /** Closes every screen above the one of [activityClass], which comes back to the front. */
    fun returnTo(activityClass: Class<out Activity>): Boolean {
        val target = find(activityClass) ?: return false
        return stack.finishActivity(target)
    }

    fun finishUntil(activityClass: Class<out Activity>): Boolean = returnTo(activityClass)

    /** The screen in front; null when none is open. */
    fun currentActivity(): BaseActivity? = stack.topActivity

    fun getLastActivity(): BaseActivity? = stack.topActivity

    /** Closes the screen in front. */
    fun finishCurrentActivity(): Boolean = stack.finishTop()

    fun finishAll() = stack.finishAll()

    /** The open screens and the app's broadcasts, under the names the party and account screens use. */
    object ActivityStack {

        @get:JvmName("instanceValue")
        val instance: ActivityStack
            get() = this

        @JvmStatic
        fun getInstance(): ActivityStack = this

        /** The tracker of the open screens (this). */
        @JvmStatic
        fun tracker(): ActivityStack = this

        @JvmStatic
        fun context(): Context = AppGlobals.application

        @JvmStatic
        fun getContext(): Context = AppGlobals.application

        /** The channel the app was published through. */
        @JvmStatic
        fun getChannel(): String = PublicPreferences.channel

        @JvmStatic
        fun sendBroadcast(intent: Intent) = AppGlobals.application.sendBroadcast(intent)

        @JvmStatic
        fun sendLocalBroadcast(intent: Intent) {
            LocalBroadcastManager.getInstance(AppGlobals.application).sendBroadcast(intent)
        }

        /** The screen in front; null when none is open. */
        @get:JvmName("topActivityValue")
        val topActivity: BaseActivity?
            get() = AppContextHolder.currentActivity()

        fun topActivity(): BaseActivity? = AppContextHolder.currentActivity()

        fun getTopActivity(): BaseActivity? = AppContextHolder.currentActivity()

        fun currentActivity(): BaseActivity? = AppContextHolder.currentActivity()

        fun getCurrentActivity(): BaseActivity? = AppContextHolder.currentActivity()

        /** Closes every screen above the one of [activityClass], which comes back to the front. */
        fun backTo(activityClass: Class<out Activity>): Boolean = AppContextHolder.returnTo(activityClass)
    }
}
