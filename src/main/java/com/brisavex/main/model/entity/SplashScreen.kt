/*
 * Holds the lists of splash screens with the time window they apply to, and checks whether the
 * current time falls inside that window. Both ends are parsed through DateUtil on every call.
 */
package com.brisavex.main.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.util.DateUtil

@Keep
data class SplashScreen(
    val startTime: String,
    val endTime: String,

    val screens: List<String>,
    val bootScreens: List<ScreenItem>
) : IEntity {
    // A date without a time part covers the whole day.
    fun isBetween(): Boolean {
        // A value counts as having a time only if it has both a space and a colon; otherwise
        // 00:00:00 is appended.
        val startTimeMillis = if (startTime.contains(" ") && startTime.contains(":")) {
            DateUtil.parseDateTime(startTime)
        } else {
            DateUtil.parseDateTime("$startTime 00:00:00")
        }
        // End values with no time get 23:59:59, so the last day counts up to its final second.
        val endTimeMillis = if (endTime.contains(" ") && endTime.contains(":")) {
            DateUtil.parseDateTime(endTime)
        } else {
            DateUtil.parseDateTime("$endTime 23:59:59")
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Both ends are inclusive, compared against the device clock in milliseconds.
        return startTimeMillis <= currentTimeMillis && currentTimeMillis <= endTimeMillis
    }
}
