/*
 * Describes one event's configuration and the current user's role in it, and answers time-window
 * questions by comparing System.currentTimeMillis against millisecond timestamps, mostly taken
 * from config. The event's end comes from getRealEndTime, which several checks share. The
 * description methods format those timestamps with DateUtil. Results change as the clock moves, so
 * each call reflects the moment it is made.
 */
package com.brisavex.masque.model

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.util.DateUtil
import java.util.Date

@Keep
class ConfigInfo(
    val nId: Long = 0,
    val name: String = "",
    var manage: Int = 0,
    val status: Int = 0,
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val meetingEndTime: Long? = null,
    val danceId: Long = 0,
    val config: MasqueConfig = MasqueConfig()
) : IEntity {
    /**
     * 是否是管理员
     */
    fun isSelfManager(): Boolean {
        return manage == 2
    }

    /**
     * 是否是舞会的创建者
     */
    fun isSelfOwner(): Boolean {
        return manage == 1
    }

    /**
     * 是否是舞会参与者（未报名）
     */
    fun isSelfVisitor(): Boolean {
        // A user counts here only when both status and manage are zero or negative; for example,
        // manage 1 with status 0 is not a visitor.
        return status <= 0 && manage <= 0
    }

    /**
     * 是否已报名
     */
    fun isSelfApplied(): Boolean {
        return status == 1 || status == 2 || status == 10
    }

    /**
     * 是否在报名时间范围内
     */
    fun isApplyingTime(): Boolean {
        // Every time check compares against the device clock at call time.
        val now = System.currentTimeMillis()
        // Both ends are inclusive, so at exactly signEndTime this and isApplyDeadline both return
        // true. The later windows share their boundaries the same way.
        return config.signStartTime <= now
                && now <= config.signEndTime
    }

    /**
     * 是否在报名结束-遇见开始的时间范围内
     */
    fun isApplyDeadline(): Boolean {
        val now = System.currentTimeMillis()
        return config.signEndTime <= now
                && now <= config.joinStartTime
    }

    fun getJoinStartTimeDesc(): String {
        val startDate = Date(config.joinStartTime)
        return String.format(
            "%s%s",
            DateUtil.getWeekdayShortName(startDate),
            DateUtil.formatDate(startDate, "HH:mm")
        )
    }

    fun getJoinEndTimeDesc(): String {
        val endDate = Date(config.joinEndTime)
        return String.format(
            "%s%s",
            DateUtil.getWeekdayShortName(endDate),
            DateUtil.formatDate(endDate, "HH:mm")
        )
    }

    /**
     * 是否在遇见开始之前
     */
    fun isBeforeJoiningTime(): Boolean {
        return System.currentTimeMillis() < config.joinStartTime
    }

    /**
     * 是否在开始遇见时间范围内
     */
    fun isJoiningTime(): Boolean {
        val now = System.currentTimeMillis()
        return config.joinStartTime <= now
                && now <= config.joinEndTime
    }

    fun isAfterJoiningTime(): Boolean {
        return System.currentTimeMillis() > config.joinEndTime
    }

    /**
     * 剩余遇见时间
     */
    fun getRestJoinTime(): Long {
        // Becomes negative once joinEndTime has passed; getUntilJoinTime behaves the same way
        // after joinStartTime.
        return (config.joinEndTime - System.currentTimeMillis())
    }

    /**
     * 距离遇见开始的时间
     */
    fun getUntilJoinTime(): Long {
        return (config.joinStartTime - System.currentTimeMillis())
    }

    /**
     * 是否在匹配时间范围内
     */
    fun isMatchingTime(): Boolean {
        val now = System.currentTimeMillis()
        return config.joinEndTime <= now
                && now <= config.holdEndTime
    }

    fun isAfterMatchingTime(): Boolean {
        return System.currentTimeMillis() > config.holdEndTime
    }

    /**
     * 是否在开始 - 结束时间范围内
     */
    fun isPlayingTime(): Boolean {
        val realEndTime = getRealEndTime()
        val now = System.currentTimeMillis()
        return startTime <= now
                && now <= realEndTime
    }

    /**
     * 是否在舞会开启开始 - 结束时间范围内
     */
    fun isPresideTime(): Boolean {
        val realEndTime = getRealEndTime()
        val now = System.currentTimeMillis()
        return config.joinStartTime <= now &&
                now <= realEndTime
    }

    /**
     * 是否在报名开始之前或结束之后
     */
    fun isEndTime(): Boolean {
        // True both before registration opens and after the real end, so it is false throughout
        // the span between them.
        return System.currentTimeMillis() > getRealEndTime() || System.currentTimeMillis() < config.signStartTime
    }

    fun isMeetingApplyingTime(): Boolean {
        return System.currentTimeMillis() <= config.signEndTime
    }

    fun isMeetingEndTime(): Boolean {
        return System.currentTimeMillis() > getRealEndTime()
    }

    fun getRealEndTime(): Long {
        // A positive meetingEndTime overrides endTime, while null or 0 falls back; for example,
        // meetingEndTime 0 with endTime 5000 gives 5000.
        return if (meetingEndTime != null && meetingEndTime > 0) meetingEndTime else endTime
    }

    fun getJoinDuration(): String {
        // Integer division truncates to whole minutes: 5,400,000 ms gives 90, and 90,000 ms gives
        // 1.
        return String.format("%s分钟", (config.joinEndTime - config.joinStartTime) / (60 * 1000))
    }

    fun getMatchingTimeDesc(): String {
        val endTime = Date(config.joinEndTime)
        // Despite its name, this variable holds holdEndTime, so the text gives the weekday and
        // time of joinEndTime followed by the time of holdEndTime.
        val startTime = Date(config.holdEndTime)
        return String.format(
            "%s%s-%s", DateUtil.getWeekdayShortName(endTime),
            DateUtil.formatDate(endTime, "HH:mm"), DateUtil.formatDate(startTime, "HH:mm")
        )
    }

    fun isValid(): Boolean {
        // Default-constructed instances, with nId 0, are not valid.
        return nId > 0
    }
}
