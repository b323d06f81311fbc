/*
 * Builds entry text, time stamps and dated log file names. Both date helpers are synchronized on
 * the class because they share one Date and SimpleDateFormat instances, which are not thread-safe.
 */
package logging2;

import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class LogFormatter {
    private static final DateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault());

    private static final Date sharedDate = new Date();
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    private static String cachedTimeText;
    private static long cachedMillis;

    static String formatLogEntry(String tag, String prefix, String msg, Throwable tr) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix)
                .append(": ").append(tag)
                .append(": ").append(msg)
                .append("\r\n");
        if (tr != null) {
            builder.append(Log.getStackTraceString(tr))
                    .append("\r\n");
        }
        return builder.toString();
    }

    /**
     * When millis repeats, the cached text is reused, so entries in the same millisecond are
     * formatted only once; otherwise the new value and its text replace the cache.
     */
    static synchronized String formatTime(long millis) {
        if (millis == cachedMillis) {
            return cachedTimeText;
        }

        sharedDate.setTime(cachedMillis = millis);
        return cachedTimeText = timeFormat.format(sharedDate);
    }


    /**
     * With base name "app" the result is app_ followed by the current yyyyMMdd date and .log; a
     * null or empty base name gives just the date and .log.
     */
    static synchronized String buildFileName(String baseFileName) {
        StringBuilder record = new StringBuilder();
        if (!TextUtils.isEmpty(baseFileName)) {
            record.append(baseFileName).append("_");
        }

        sharedDate.setTime(System.currentTimeMillis());
        String datePart = dateFormat.format(sharedDate);
        return record.append(datePart).append(".log").toString();
    }
}
