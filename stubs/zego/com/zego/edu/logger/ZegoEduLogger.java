/* Stand-in for a missing piece of the whiteboard SDK (its other sources stand in the tree): the log
 * file writer. setFolder picks the folder (11000007 when it can't be made or written), lines go to
 * <folder>/zegoedu.log up to the size given (the file then starts over), with the head info first;
 * levels above the one set are dropped. Before a folder is set, lines go to the default folder if any. */
package com.zego.edu.logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ZegoEduLogger {
    public static final int ERROR_FOLDER_NOT_WRITABLE = 11000007;
    private static String headInfo = "", folder, defaultFolder;
    private static int level = 4;
    private static long maxSize = 5L * 1024 * 1024;

    private ZegoEduLogger() { }

    public static synchronized void setHeadinfo(String info) { headInfo = info == null ? "" : info; }

    public static synchronized int setFolder(String path, int logLevel, int maxFileSize) {
        File dir = new File(path);
        if (!(dir.isDirectory() || dir.mkdirs()) || !dir.canWrite()) return ERROR_FOLDER_NOT_WRITABLE;
        folder = dir.getAbsolutePath();
        level = logLevel;
        if (maxFileSize > 0) maxSize = maxFileSize;
        return 0;
    }

    public static synchronized void setDefaultFolder(String path) { defaultFolder = path; }

    public static synchronized void writeLog(int priority, String content) {
        String dir = folder != null ? folder : defaultFolder;
        if (dir == null || priority > level) return;
        File f = new File(dir, "zegoedu.log");
        try {
            if (!f.getParentFile().isDirectory() && !f.getParentFile().mkdirs()) return;
            boolean fresh = !f.exists() || f.length() > maxSize;
            try (Writer w = new FileWriter(f, !fresh)) {
                if (fresh) w.write(headInfo + "\n");
                w.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " [" + priority + "] " + content + "\n");
            }
        } catch (IOException ignored) { }
    }
}
