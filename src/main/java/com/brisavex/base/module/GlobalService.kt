/*
 * Reacts to host lifecycle callbacks. Login starts a heartbeat loop and reloads user, family,
 * mentor, bag and sensitive-word data; logout uploads cached analytics, resets those caches and
 * stops the loop; returning home checks for an optional update. The heartbeat is one Runnable that
 * sends a beat and reschedules itself on the main thread, so a non-null heartBeatRunnable means a
 * beat is running or pending.
 */
package com.brisavex.base.module

import com.bumptech.glide.Glide
import com.brisavex.base.components.AppVersionManager
import com.brisavex.base.components.MusicPlayer
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppApi
import com.brisavex.base.model.AppDatabase
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.util.CommUtil
import app.bridge.HostCallbacks
import kotlin.random.Random
import app.monitor.AnalyticsTracker
import app.ui.AppGlobals

object GlobalService: HostCallbacks {

    /**
     * Null after logout; checkHeartBeat restarts the loop only in that state.
     */
    private var heartBeatRunnable : Runnable? = null

    override fun onInit() {
    }

    /**
     * Reuses one Runnable so cancelMainThreadTask can remove the pending beat by reference.
     */
    private fun loopHeartBeat(immediate : Boolean = false) {
        if (heartBeatRunnable == null) {
            heartBeatRunnable = Runnable {
                AppApi.sendHeartbeat()
                loopHeartBeat()
            }
        }
        if (immediate) {
            heartBeatRunnable?.run()
        } else {
            // Next beat after a random delay between one and two base intervals
            val minDelay = if (AppUrlConfig.isTestMode())  60000L else 10 * 60000L
            val maxDelay = 2 * minDelay
            // nextLong excludes the upper bound: the normal delay is from 600000 up to but not
            // including 1200000 ms, the test-mode delay from 60000 to under 120000 ms.
            val delay = Random.nextLong(minDelay, maxDelay)
            CommUtil.runOnMainThreadDelayed(delay, heartBeatRunnable!!)
        }
    }

    private fun onLogin() {
        // Cancels any pending beat before sending one at once, so a repeated login does not start
        // a second loop.
        if (heartBeatRunnable != null) {
            CommUtil.cancelMainThreadTask(heartBeatRunnable)
        }
        loopHeartBeat(true)
        // This load is gated by a launch flag that onLogout clears.
        if (AppUrlConfig.getLaunchFlagBoolean("GlobalService_InitData_Once")) {
            MusicPlayer.uploadHotNumbers()
            MentorManager.reloadMentorShip()
            // Privileges and the bag are reloaded only when the refreshed current family is
            // non-null.
            FamilyManager.refreshCurrentFamily(ResultCallback<FamilyEntity> { familyEntity ->
                if (familyEntity != null) {
                    FamilyManager.loadCurrentPrivileges(null, true)
                    BackPackProxy.fetchBackPack(forceRefresh = true)
                }
            }, true)
            DataModule.updateSensitiveWords()
            FamilyManager.loadFamilyInfo(forceRefresh = true)
        }
        UserManager.refreshUserInfo()

    }

    private fun onLogout() {
        AppUrlConfig.clearLaunchFlag("GlobalService_InitData_Once")
        AnalyticsTracker.uploadCachedActions()
        DataModule.reset()
        FamilyManager.resetFamilyState()
        MentorManager.clearCache()
        AppDatabase.closeDatabase()
        BackPackProxy.clear()
        FamilyManager.resetFamilyState()
        CommUtil.cancelMainThreadTask(heartBeatRunnable)
        heartBeatRunnable = null
    }

    override fun onHomeChanged(home: Boolean) {
        if (home) {
            AppVersionManager.checkOptionalUpdate()
            DataModule.refresh()
        } else {
            val stack = AppGlobals.getActivityStack()
            // Leaving home with no activities on the stack drops Glide's memory cache.
            if (stack.activities.isEmpty()) {
                Glide.get(AppHelper.getApplication()).clearMemory()
            }
        }
    }

    override fun onLogChanged(isLogin: Boolean) {
        if (isLogin) {
            onLogin()
        } else {
            onLogout()
        }
    }

    /**
     * Sends a beat at once and starts the loop only when no Runnable exists, which is the state
     * before the first login or after logout.
     */
    fun checkHeartBeat() {
        if (heartBeatRunnable == null) {
            loopHeartBeat(true)
        }
    }


}
