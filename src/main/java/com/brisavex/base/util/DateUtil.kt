package com.brisavex.base.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The dates and times the screens show and the requests send: formatting of instants (epoch
 * milliseconds or [Date]), parsing of the server's date texts, day and month bounds, durations and
 * relative times ("3分钟前", "昨天 12:30").
 *
 * Instants are epoch milliseconds unless a name says otherwise; durations given to [splitDuration]
 * are milliseconds, those given to [getMinuteStr] and [formatMinutes] seconds.
 */
object DateUtil {

    /** Month, day and clock, as the market shows a start time: "05月03日 14:30". */
    const val FORMAT_3_24_1 = "MM月dd日 HH:mm"

    private const val PATTERN_DAY = "yyyy-MM-dd"
    private const val PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss"
    private const val MINUTE = 60_000L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    /** Taps closer together than this are dropped by [getCanClick]. */
    private const val CLICK_INTERVAL = 800L
    private var lastClickTime = 0L

    private val WEEKDAY_SHORT = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
    private val WEEKDAY_FULL = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    // <editor-fold defaultState="collapsed" desc="格式化">
    /** [date] (now when null) in [pattern]. */
    @JvmStatic
    fun formatDate(date: Date?, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date ?: Date())

    @JvmStatic
    fun formatDate(millis: Long, pattern: String): String = formatDate(Date(millis), pattern)

    @JvmStatic
    fun format(date: Date?, pattern: String): String = formatDate(date, pattern)

    /** A message or notice time, as [formatSmartTime] writes it. */
    @JvmStatic
    fun format(millis: Long): String = formatSmartTime(millis, false)

    @JvmStatic
    @JvmOverloads
    fun date2Str(date: Date?, pattern: String = PATTERN_DATE_TIME): String = formatDate(date, pattern)

    /** Now in [pattern], e.g. the request time stamp "yyyyMMddhhmmss". */
    @JvmStatic
    fun formatNow(pattern: String): String = formatDate(null, pattern)

    /** "2024-05-03". */
    @JvmStatic
    fun formatIsoDay(millis: Long): String = formatDate(millis, PATTERN_DAY)

    /** "05月03日". */
    @JvmStatic
    fun formatMonthDay(millis: Long): String = formatDate(millis, "MM月dd日")

    /** "2024年05月", the month the user arrived. */
    @JvmStatic
    fun formatYearMonth(millis: Long): String = formatDate(millis, "yyyy年MM月")

    /** "2024年05月03日". */
    @JvmStatic
    fun formatChineseDate(millis: Long): String = formatDate(millis, "yyyy年MM月dd日")

    /** "05-03 14:30". */
    @JvmStatic
    fun formatDayAndTime(millis: Long): String = formatDate(millis, "MM-dd HH:mm")

    /** "2024.05.03 14:30". */
    @JvmStatic
    fun formatDateAndClock(millis: Long): String = formatDate(millis, "yyyy.MM.dd HH:mm")

    /** "2024-05-03 14:30", e.g. a vote's deadline. */
    @JvmStatic
    fun formatMillisDateTime(millis: Long): String = formatDate(millis, "yyyy-MM-dd HH:mm")

    /** A list time: the clock today, "昨天" and the clock yesterday, the day this year, else the full date. */
    @JvmStatic
    fun formatTime(millis: Long): String = formatSmartTime(millis, false)

    /**
     * A chat time: "14:30" today, "昨天 14:30", the weekday within the week ("周三 14:30"), "05-03 14:30"
     * this year and "2023-05-03 14:30" before. With [withSeconds] the clock carries seconds.
     */
    @JvmStatic
    fun formatSmartTime(millis: Long, withSeconds: Boolean): String {
        val clock = if (withSeconds) "HH:mm:ss" else "HH:mm"
        val todayStart = dayBeginMillis(Date())
        val then = getCalendar(Date(millis))
        return when {
            millis >= todayStart -> formatDate(millis, clock)
            millis >= todayStart - DAY -> "昨天 " + formatDate(millis, clock)
            millis >= todayStart - 6 * DAY ->
                WEEKDAY_SHORT[then[Calendar.DAY_OF_WEEK] - 1] + " " + formatDate(millis, clock)
            then[Calendar.YEAR] == getYear(System.currentTimeMillis()) -> formatDate(millis, "MM-dd $clock")
            else -> formatDate(millis, "yyyy-MM-dd $clock")
        }
    }

    /** How long ago [millis] was: "刚刚", "5分钟前", "3小时前", "2天前", then the date. */
    @JvmStatic
    fun formatTimeAgo(millis: Long): String {
        val passed = System.currentTimeMillis() - millis
        return when {
            passed < MINUTE -> "刚刚"
            passed < HOUR -> "${passed / MINUTE}分钟前"
            passed < DAY -> "${passed / HOUR}小时前"
            passed < 30 * DAY -> "${passed / DAY}天前"
            else -> formatIsoDay(millis)
        }
    }

    /** The time a post was published, as [formatTimeAgo] writes it. */
    @JvmStatic
    fun getFriendlyTime(millis: Long): String = formatTimeAgo(millis)

    /** A member's last activity as [formatTimeAgo] writes it; empty when there was none. */
    @JvmStatic
    fun getDistanceTime(millis: Long): String = if (millis <= 0) "" else formatTimeAgo(millis)

    /** A song length in seconds as "03:25". */
    @JvmStatic
    fun getMinuteStr(seconds: Int): String = formatMinutes(seconds)

    /** Seconds as "mm:ss"; negative values read as 0. */
    @JvmStatic
    fun formatMinutes(seconds: Int): String {
        val s = seconds.coerceAtLeast(0)
        return String.format(Locale.getDefault(), "%02d:%02d", s / 60, s % 60)
    }

    /** What is left from [now] to [end]: "2天3小时", "3小时20分钟", "20分钟"; "0分钟" once past. */
    @JvmStatic
    fun formatRemainingTime(now: Long, end: Long): String {
        val left = (end - now).coerceAtLeast(0)
        val parts = splitDuration(left)
        return when {
            parts[0] > 0 -> "${parts[0]}天${parts[1]}小时"
            parts[1] > 0 -> "${parts[1]}小时${parts[2]}分钟"
            else -> "${parts[2]}分钟"
        }
    }

    /** What is left of this week (until Monday 00:00), as [formatRemainingTime] writes it. */
    @JvmStatic
    val remainingThisWeek: String
        get() {
            val calendar = getCalendar(Date(dayBeginMillis(Date())))
            // Days until next Monday: Sunday (1) has one day left, Monday (2) seven.
            val daysToMonday = (Calendar.MONDAY + 7 - calendar[Calendar.DAY_OF_WEEK]) % 7
            calendar.add(Calendar.DAY_OF_MONTH, if (daysToMonday == 0) 7 else daysToMonday)
            return formatRemainingTime(System.currentTimeMillis(), calendar.timeInMillis)
        }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="当前时间">
    /** Today as "2024-05-03". */
    @JvmStatic
    fun getTodayDate(): String = formatDate(null, PATTERN_DAY)

    /** Today as "2024-05-03". */
    @JvmStatic
    fun getCurrentDate(): String = getTodayDate()

    /** Now as "2024-05-03 14:30:00". */
    @JvmStatic
    fun getCurrentDateTime(): String = formatDate(null, PATTERN_DATE_TIME)

    /** Now as "2024-05-03 14:30:00", to compare with [compareDateStrings]. */
    @JvmStatic
    fun getNowTimeStamp(): String = getCurrentDateTime()

    /** This time tomorrow as "2024-05-04 14:30:00". */
    @JvmStatic
    fun getTomorrowDateTime(): String = formatDate(System.currentTimeMillis() + DAY, PATTERN_DATE_TIME)

    /** Today's year, month (1-12) and day. */
    @JvmStatic
    fun getCurrentYearMonthDay(): IntArray {
        val calendar = Calendar.getInstance()
        return intArrayOf(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH])
    }

    @get:JvmName("currentYearMonthDayValue")
    val currentYearMonthDay: IntArray
        get() = getCurrentYearMonthDay()

    @JvmStatic
    fun getYear(millis: Long): Int = getCalendar(Date(millis))[Calendar.YEAR]

    /** The days of this month (28 to 31). */
    @JvmStatic
    fun getDaysOfMonth(): Int = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)

    /** Today's day of the month. */
    @JvmStatic
    fun getDayOfMonth(): Int = Calendar.getInstance()[Calendar.DAY_OF_MONTH]

    /** False for a tap that follows the last allowed one too closely; used against double taps. */
    @JvmStatic
    fun getCanClick(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < CLICK_INTERVAL) return false
        lastClickTime = now
        return true
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="日期计算">
    @JvmStatic
    fun getCalendar(date: Date): Calendar = Calendar.getInstance().apply { time = date }

    /** The first millisecond of [date]'s day. */
    @JvmStatic
    fun dayBeginMillis(date: Date): Long = getCalendar(date).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** The first millisecond of [date]'s day (today's when null). */
    @JvmStatic
    fun getStartOfDay(date: Date?): Long = dayBeginMillis(date ?: Date())

    /** The last millisecond of [date]'s day. */
    @JvmStatic
    fun endDay(date: Date): Date = Date(dayBeginMillis(date) + DAY - 1)

    /** The first day of [date]'s month, "2024-05-01". */
    @JvmStatic
    fun getFirstDayOfMonth(date: Date): String = getCalendar(date).run {
        set(Calendar.DAY_OF_MONTH, 1)
        formatDate(time, PATTERN_DAY)
    }

    /** The last day of [date]'s month, "2024-05-31". */
    @JvmStatic
    fun getLastDayOfMonth(date: Date): String = getCalendar(date).run {
        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
        formatDate(time, PATTERN_DAY)
    }

    /** Whole days from today to [date]'s day: 0 today, 1 tomorrow, negative when past. */
    @JvmStatic
    fun getDaysFromToday(date: Date): Int =
        Math.floorDiv(dayBeginMillis(date) - dayBeginMillis(Date()) + HOUR, DAY).toInt()

    /** The [count] days from [from] on, as a picker lists them: "今天", "明天", then "05月05日 周日". */
    @JvmStatic
    fun getNextDays(from: Date, count: Int): List<String> {
        val calendar = getCalendar(from)
        val days = ArrayList<String>(count)
        for (i in 0 until count) {
            days.add(
                when (i) {
                    0 -> "今天"
                    1 -> "明天"
                    else -> formatDate(calendar.time, "MM月dd日") + " " + getWeekdayShortName(calendar.time)
                }
            )
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return days
    }

    /** "周一" ... "周日". */
    @JvmStatic
    fun getWeekdayShortName(date: Date): String = WEEKDAY_SHORT[getCalendar(date)[Calendar.DAY_OF_WEEK] - 1]

    /** "星期一" ... "星期日". */
    @JvmStatic
    fun getWeekdayFullName(date: Date): String = WEEKDAY_FULL[getCalendar(date)[Calendar.DAY_OF_WEEK] - 1]

    /** Milliseconds as days, hours, minutes and seconds. */
    @JvmStatic
    fun splitDuration(millis: Long): LongArray {
        val total = millis.coerceAtLeast(0) / 1000
        return longArrayOf(total / 86400, total % 86400 / 3600, total % 3600 / 60, total % 60)
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="解析">
    /** [text] read in [pattern], in epoch milliseconds; 0 when it does not parse. */
    @JvmStatic
    fun parseDateWithPattern(text: String?, pattern: String): Long = parse(text, pattern)?.time ?: 0L

    /** "2024-05-03 14:30:00" in epoch milliseconds; 0 when it does not parse. */
    @JvmStatic
    fun parseDateTime(text: String?): Long = parseDateWithPattern(text, PATTERN_DATE_TIME)

    /** Whether [text] is a real day written "2024-05-03". */
    @JvmStatic
    fun isValidDate(text: String?): Boolean = parse(text, PATTERN_DAY) != null

    /** A day "2024-05-03" told relative to today ("今天", "昨天", "3天前"); null when it does not parse. */
    @JvmStatic
    fun parseRelativeDay(text: String?): String? {
        val date = parse(text, PATTERN_DAY) ?: return null
        return when (val days = -getDaysFromToday(date)) {
            0 -> "今天"
            1 -> "昨天"
            else -> if (days > 1) "${days}天前" else formatIsoDay(date.time)
        }
    }

    /**
     * Compares two date-time texts field by field (year, month, day, hours, ...), so unpadded ones
     * such as "2024-5-3  9:00:00" compare right: 1 when [a] is later, -1 when earlier, 0 when equal.
     */
    @JvmStatic
    fun compareDateStrings(a: String?, b: String?): Int {
        val left = numbersOf(a)
        val right = numbersOf(b)
        for (i in 0 until maxOf(left.size, right.size)) {
            val l = left.getOrElse(i) { 0L }
            val r = right.getOrElse(i) { 0L }
            if (l != r) return if (l > r) 1 else -1
        }
        return 0
    }

    private fun numbersOf(text: String?): List<Long> =
        text?.split(Regex("\\D+"))?.filter { it.isNotEmpty() }?.mapNotNull { it.toLongOrNull() } ?: emptyList()

    private fun parse(text: String?, pattern: String): Date? {
        if (text.isNullOrBlank()) return null
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).apply { isLenient = false }.parse(text.trim())
        } catch (e: ParseException) {
            null
        }
    }
    // </editor-fold>
}
