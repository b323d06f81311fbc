/* Stand-in for the chat SDK's UI kit (not served here): time helpers. */
package com.netease.nim.uikit.common.util.sys;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private TimeUtil() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getSecondsByMilliseconds(long milliseconds) {
        return (long) (milliseconds / 1000f + 0.5f);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getNowTime() {
        return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).format(new Date());
    }

    public static String getFormatDatetime(long time) {
        return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).format(new Date(time));
    }

    /** 1 when the first "yyyy-MM-dd HH:mm:ss" date is later, -1 when earlier, 0 when equal or unreadable. */
    public static int compareDate(String first, String second) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME, Locale.getDefault());
        try {
            return Integer.signum(format.parse(first).compareTo(format.parse(second)));
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** A chat-list label: the time today, "昨天" and the time yesterday, else the date (with the time when asked). */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(then.getTime());
        boolean sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (sameYear && days == 0) {
            return time;
        }
        if (sameYear && days == 1) {
            return abbreviate ? "昨天" : "昨天 " + time;
        }
        String date = new SimpleDateFormat(sameYear ? "M月d日" : "yyyy/M/d", Locale.getDefault()).format(then.getTime());
        return abbreviate ? date : date + " " + time;
    }
}
