/*
 * Describes one team search result and derives display values from it: a color from level, an
 * activity label from activeLevel, and matches on local search text or room id. Every method reads
 * only the immutable constructor fields, so they can be called in any order.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.util.ViewStyleUtils

data class TeamSearch(
    val type: Int,
    val roomPhoto: String,
    val familyId: Long?,
    val roomId: String,
    val roomName: String,
    val startColor: String?,
    val attrName: String?,
    val level: Int?,
    val memberName: List<String>? = null,
    val activeLevel: Int?,
) : IEntity {
    fun getLevelColor(): Int {
        // Default color, kept when level is null or outside 1 to 9.
        var color = ViewStyleUtils.parseColorSafe("#FF4285")
        when (level) {
            1 -> {
                color = ViewStyleUtils.parseColorSafe("#46E38C")
            }
            2, 3 -> {
                color = ViewStyleUtils.parseColorSafe("#28D4FF")
            }
            4, 5 -> {
                color = ViewStyleUtils.parseColorSafe("#FF980B")
            }
            6, 7 -> {
                color = ViewStyleUtils.parseColorSafe("#F663D2")
            }
            8, 9 -> {
                color = ViewStyleUtils.parseColorSafe("#B360F4")
            }
        }
        return color
    }

    fun matchForLocalSearch(content: String): Boolean {
        var matched = false
        // Without a familyId only roomName is searched; with one, a familyId of 123 also matches
        // content "12".
        if (familyId == null) {
            if (roomName.contains(content)) {
                matched = true
            }
        } else {
            if (roomName.contains(content) || familyId.toString().contains(content)) {
                matched = true
            }
        }
        return matched
    }

    fun getActiveLevelValue(): String{
        // Zero gets a fixed label; any other value is formatted into the label.
        return if (activeLevel == 0) {
            "萌新家族"
        } else String.format("活跃%d", activeLevel)
    }

    fun matchRoomId(matchRoomId: String): Boolean {
        return matchRoomId == roomId
    }
}
