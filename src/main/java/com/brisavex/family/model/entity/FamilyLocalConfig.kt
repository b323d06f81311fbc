/*
 * Keeps family settings in user preferences (a per-day counter and the last notice), plus a key
 * drawn once from the notification counter and links on the app's web host.
 */
package com.brisavex.family.model.entity

import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.util.DateUtil
import java.util.Date

object FamilyLocalConfig {

    // Takes the next free key from the shared counter
    private val instanceId = NotificationCenter.nextKey++

    private val examplesUrl = AppUrlConfig.webHost + "/family/examples"

    var todayCashBoxUse: Int
        get() {
            // The key includes the day's start, so each day begins at the default 0.
            val value = UserPreferences.getInt("family_" + DateUtil.getStartOfDay(Date()) + "_todayFamilyCashBoxUse", 0)
            // Reads cap at 3, so a stored 5 returns 3; the setter stores any value.
            return if (value > 3) 3 else value
        }
        set(value) { UserPreferences.putInt("family_" + DateUtil.getStartOfDay(Date()) + "_todayFamilyCashBoxUse", value) }

    var lastNotice: String
        get() {
            return UserPreferences.getString("family_sp_familyLastNotice")
        }
        set(value) {
            UserPreferences.putString("family_sp_familyLastNotice", value)
        }

    val id: Int
        get() = instanceId

    val examplesLink: String
        get() = examplesUrl

    fun buildShareUrl(uid: Long, familyId: Long): String {
        return AppUrlConfig.webHost + "/family/share?uid=" + uid + "&family_id=" + familyId
    }
}
