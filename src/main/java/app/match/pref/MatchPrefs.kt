/*
 * Exposes one read-only flag, match_sp_isMatchFirstAnswer, read from PublicPreferences on every
 * access.
 */
package app.match.pref

import com.brisavex.base.model.PublicPreferences

object MatchPrefs {

    private var cachedIds = mutableListOf<Long>()
    private var pendingIds = mutableListOf<Long>()

    val isMatchFirstAnswer: Boolean
        get() = PublicPreferences.getFlag("match_sp_isMatchFirstAnswer")

}
