/*
 * Gathers the integer codes used in chat: extension types, recent-contact categories and room
 * kinds. The room helpers test a code by exact equality, and a parser reads a team's server-side
 * extension JSON.
 */
package com.brisavex.nim.model

import androidx.annotation.Keep
import com.brisavex.util.JsonHelper
import com.brisavex.util.StringUtils
import com.netease.nimlib.sdk.team.model.Team

@Keep
object NimConstants {
    const val extParty = 2
    const val extCp = 3
    const val extPartyV2 = 4
    const val extCpV2 = 5
    const val extFamily = 6

    /**
     * recentUnknow and recentSystem share the value 1, so a check against either one matches both.
     */
    const val recentUnknow = 1
    const val recentSystem = 1
    const val recentFriend = 2
    const val recentMatch = 3
    const val recentFamily = 4

    const val roomP2p = 0
    const val roomCp = 1000
    const val roomCpList = 1001
    const val roomParty = 1002
    const val roomFamily = 1003
    const val roomSoundWave = 1004

    fun isRoomParty(ext: Int) = ext == roomParty

    fun isRoomCpList(ext: Int) = ext == roomCpList

    fun isRoomCp(ext: Int) = ext == roomCp

    fun isRoomP2p(ext: Int) = ext == roomP2p

    fun isRoomFamily(ext: Int) = ext == roomFamily

    /**
     * Returns null for a null team or an empty extServer. Otherwise it returns whatever JsonHelper
     * parses.
     */
    fun parseTeamSeverExt(team: Team?): TeamSeverExt? {
        if (StringUtils.isNotEmpty(team?.extServer)) {
            return JsonHelper.fromJson(team?.extServer, TeamSeverExt::class.java)
        }
        return null
    }
}
