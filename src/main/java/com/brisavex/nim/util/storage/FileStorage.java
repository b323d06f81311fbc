package com.brisavex.nim.util.storage;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Plain file helpers of the log writers (logging2): the path of a log file in its folder, appending
 * an entry, and keeping a log file and its folder within their size limits.
 */
public final class FileStorage {

    private FileStorage() {
    }

    /** dir/fileName; the folder is made when missing. */
    public static String buildPath(String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, fileName).getPath();
    }

    /** Appends text to the file at path (made with its folder when missing). */
    public static void append(String text, String path) {
        File file = new File(path);
        File folder = file.getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only the last maxFileSize bytes of the file at path, then deletes the oldest other files
     * of its folder while the folder holds more than maxTotalSize bytes.
     */
    public static void shrink(String path, int maxFileSize, int maxTotalSize) {
        File file = new File(path);
        if (file.exists() && file.length() > maxFileSize) {
            try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                byte[] tail = new byte[maxFileSize];
                raf.seek(raf.length() - maxFileSize);
                raf.readFully(tail);
                raf.setLength(0);
                raf.write(tail);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File folder = file.getParentFile();
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) return;
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (total <= maxTotalSize) break;
            if (f.equals(file) || !f.isFile()) continue;
            total -= f.length();
            f.delete();
        }
    }
}
