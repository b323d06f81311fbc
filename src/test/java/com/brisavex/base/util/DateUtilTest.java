/*
 * Checks DateUtil's strict parsing of server date texts, its field-by-field comparison of unpadded
 * texts, and its relative and remaining-time labels. The relative-time checks run against the real
 * clock and the default time zone, because the expected values are built the same way.
 */
package com.brisavex.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/** Plain JUnit: DateUtil is pure java.text/java.util logic. */
public class DateUtilTest {

    /**
     * Millisecond lengths that build the offsets below.
     */
    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    @Test
    public void serverDateTextsParseStrictlyAndCompareFieldByField() {
        // Month numbers start at 0, hence Calendar.MAY. The calendar uses the default time zone,
        // like the parser.
        long expected = new GregorianCalendar(2024, Calendar.MAY, 3, 14, 30, 0).getTimeInMillis();
        assertEquals(expected, DateUtil.parseDateTime("2024-05-03 14:30:00"));
        // Surrounding spaces are trimmed before parsing.
        assertEquals(expected, DateUtil.parseDateTime(" 2024-05-03 14:30:00 "));

        // Not lenient: an impossible day does not roll over into March; bad input reads as 0.
        assertEquals(0L, DateUtil.parseDateTime("2024-02-30 10:00:00"));
        assertEquals(0L, DateUtil.parseDateTime("yesterday"));
        assertEquals(0L, DateUtil.parseDateTime(null));
        // Blank input reads as 0, like null.
        assertEquals(0L, DateUtil.parseDateTime("   "));

        assertTrue(DateUtil.isValidDate("2024-02-29"));
        // 2023 is not a leap year, so 29 February is rejected.
        assertFalse(DateUtil.isValidDate("2023-02-29"));
        assertFalse(DateUtil.isValidDate(null));

        // Unpadded texts compare by number, not by character.
        assertEquals(-1, DateUtil.compareDateStrings("2024-5-3  9:00:00", "2024-05-03 10:00:00"));
        // 12 is greater than 9 as a number, although "1" sorts before "9" as a character.
        assertEquals(1, DateUtil.compareDateStrings("2024-12-01 00:00:00", "2024-9-30 23:59:59"));
        assertEquals(0, DateUtil.compareDateStrings("2024-5-3 9:00:00", "2024-05-03 09:00:00"));
    }

    @Test
    public void relativeTimesAndRemainingTimeFollowTheirThresholds() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtil.formatTimeAgo(now - 30_000));
        // Each offset goes one second past its threshold, so the label lands firmly in that
        // bucket.
        assertEquals("5分钟前", DateUtil.formatTimeAgo(now - 5 * MINUTE - 1_000));
        assertEquals("3小时前", DateUtil.formatTimeAgo(now - 3 * HOUR - 1_000));
        assertEquals("2天前", DateUtil.formatTimeAgo(now - 2 * DAY - 1_000));
        long longAgo = now - 40 * DAY;
        // Past the day labels the output falls back to the plain ISO day.
        assertEquals(DateUtil.formatIsoDay(longAgo), DateUtil.formatTimeAgo(longAgo));
        // No last activity at all shows nothing rather than "1970-01-01".
        assertEquals("", DateUtil.getDistanceTime(0));

        // With days present, minutes are dropped: 2 days, 3 hours and 20 minutes show as 2天3小时.
        assertEquals("2天3小时", DateUtil.formatRemainingTime(0, 2 * DAY + 3 * HOUR + 20 * MINUTE));
        assertEquals("3小时20分钟", DateUtil.formatRemainingTime(0, 3 * HOUR + 20 * MINUTE));
        // A start after the end gives zero minutes, not a negative time.
        assertEquals("0分钟", DateUtil.formatRemainingTime(5 * HOUR, HOUR));

        // A day text relative to today.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals("昨天", DateUtil.parseRelativeDay(DateUtil.formatIsoDay(c.getTimeInMillis())));
        // After the earlier -1 the total is -3, three days ago.
        c.add(Calendar.DAY_OF_MONTH, -2);
        assertEquals("3天前", DateUtil.parseRelativeDay(DateUtil.formatIsoDay(c.getTimeInMillis())));
        assertEquals("今天", DateUtil.parseRelativeDay(DateUtil.getTodayDate()));
        // An unparsable day gives null rather than a label.
        assertNull(DateUtil.parseRelativeDay("not a day"));
    }
}
