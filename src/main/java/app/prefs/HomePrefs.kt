/*
 * Reads two home-page flags, one from the public store and one from the per-user preference store,
 * and keeps a badge count in memory.
 */
package app.prefs

import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.model.UserPreferences

/**
 * 首页本地缓存
 */
object HomePrefs {

    /**
     * A plain field, so it starts at 0 and is not persisted.
     */
    private var badgeCount = 0

    /**
     * 是否显示首页提示
     */
    fun isShowHomeTip(): Boolean =
        PublicPreferences.getBoolean("main_sp_showHomeTip")

    /**
     * 是否显示首页推广
     */
    fun isShowHomePromotion(): Boolean =
        UserPreferences.getBoolean("main_sp_showHomePromotion")

    fun getBadgeCount(): Int = badgeCount

    fun setBadgeCount(count: Int) {
        badgeCount = count
    }
}
