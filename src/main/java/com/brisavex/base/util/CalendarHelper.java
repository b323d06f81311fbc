/*
 * Adds a calendar event with an alert reminder through the Android calendar content provider,
 * creating a local calendar first if the query finds none. addEventWithReminder is the only public
 * entry point. It gets a calendar id from getCalendarId, which queries with queryCalendarId, falls
 * back to createCalendar and then queries again. The event row is inserted before the reminder row
 * because the event URI supplies the reminder's event id. A null context, an API level below N, no
 * calendar id or a failed event insert all return null.
 */
package com.brisavex.base.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;

import androidx.annotation.RequiresApi;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarHelper {

    private static long createCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, "活动日历");
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "calendar@app.example");
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.brisavex.base");
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "活动日历");
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "calendar@app.example");
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        // The provider only accepts a new calendar row from a sync adapter, so the URI carries the
        // sync-adapter flag and the same account name and type that are put in the values.
        Uri calendarUri = Uri.parse(CalendarContract.Calendars.CONTENT_URI.toString());
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "calendar@app.example")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.brisavex.base")
                .build();
        Uri result = context.getContentResolver().insert(calendarUri, value);
        // -1 tells getCalendarId that creation failed; otherwise the new row id is parsed from the
        // trailing segment of the returned URI.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    public static Uri addEventWithReminder(Context context, String title, String description, long timeMillis, int reminderMills) {
        // getCalendarId is marked as needing API N, so older devices stop here with null.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null;
        }
        int id = getCalendarId(context);
        if (id < 0) {
            return null;
        }
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTimeInMillis(timeMillis);
        long startMills = beginTime.getTime().getTime();

        // 600 * 1000 = 600,000 ms, so every event lasts ten minutes, e.g. a start at 09:00 gives
        // an end at 09:10.
        int delay = 600 * 1000;
        Calendar endTime = Calendar.getInstance();
        endTime.setTimeInMillis(timeMillis + delay);
        long endMills = endTime.getTime().getTime();

        ContentValues contentValues = new ContentValues();
        contentValues.put(CalendarContract.Events.TITLE, title);
        contentValues.put(CalendarContract.Events.DESCRIPTION, description);
        contentValues.put(CalendarContract.Events.CALENDAR_ID, id);
        // A fixed zone ID is stored instead of the device default; DTSTART and DTEND stay absolute
        // epoch milliseconds either way.
        contentValues.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
        contentValues.put(CalendarContract.Events.DTSTART, startMills);
        contentValues.put(CalendarContract.Events.DTEND, endMills);
        contentValues.put(CalendarContract.Events.HAS_ALARM, 1);
        Uri newEvent = context.getContentResolver().insert(Uri.parse("content://com.android.calendar/events"), contentValues);
        if (newEvent == null) {
            return null;
        }

        ContentValues eventValues = new ContentValues();
        // parseId reads the numeric last segment of the event URI, tying the reminder to the row
        // just inserted.
        eventValues.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        eventValues.put(CalendarContract.Reminders.MINUTES, reminderMills);
        eventValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // The reminder URI is returned, not the event URI; if this insert yields null, the event
        // row already written stays in place.
        return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, eventValues);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private static int getCalendarId(Context context) {
        int id = queryCalendarId(context);
        if (id >= 0) {
            return id;
        }
        long newId = createCalendar(context);
        if (newId < 0) {
            return -1;
        }
        // The query runs again instead of using newId, so the id returned is whichever row the
        // query sees first.
        return queryCalendarId(context);
    }

    private static int queryCalendarId(Context context) {
        // There is no selection and no sort order, so the first row of all calendars is used
        // whatever account owns it.
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.android.calendar/calendars"), null, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            // An empty table returns -1, and that makes getCalendarId create a calendar.
            if (cursor.getCount() <= 0) {
                return -1;
            }
            cursor.moveToFirst();
            @SuppressLint("Range")
            int id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            return id;
        } finally {
            // The finally block closes the cursor on every path, including the early return for an
            // empty result.
            cursor.close();
        }
    }

}
