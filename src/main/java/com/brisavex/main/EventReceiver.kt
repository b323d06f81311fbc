/*
 * Handles three app-wide event ids: it refreshes user data, shows a screen-share dialog or opens a
 * person's profile. Any other id is ignored. Each handler reads its argument from objects[0].
 */
package com.brisavex.main

import com.brisavex.app.AppContextHolder
import com.brisavex.base.UserConfig
import chat.dialog.ScreenShareDialog
import com.brisavex.user.PersonInfoActivity
import com.brisavex.base.components.NotificationCenter as EventCenter

internal object EventReceiver : EventCenter.DataDelegate {
    override fun didReceived(tigId: Int, objects: Array<Any>) {
        when (tigId) {
            EventCenter.REFRESH_USER -> {
                UserConfig.refresh()
            }

            EventCenter.SCREEN_SHARE -> {
                // 分享
                var roomCenter = AppContextHolder.ActivityStack.tracker() ?: return
                (roomCenter.topActivity() ?: return).run {
                    ScreenShareDialog(this).showScreenshot(objects[0].toString())
                }
            }

            EventCenter.SHOW_PERSON_INFO -> {
                // 进入个人信息
                val activity = AppContextHolder.ActivityStack.tracker()?.currentActivity()
                if (activity != null) {
                    // The first object is cast to Long and used as the user id. The profile opens
                    // only if a current activity exists.
                    PersonInfoActivity.startByUid(activity, objects[0] as Long)
                }
            }

            else -> {
            }
        }
    }
}
