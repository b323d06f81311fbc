package com.brisavex.base;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.brisavex.base.library.AppHelper;
import com.brisavex.nim.message.file.PuzzleFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The app's folders for files it keeps (music, pictures, captured video, the chat SDK's data and
 * temporary files), with saving a picture and packing / unpacking zip archives.
 */
public final class FileCache {

    private static final FileCache INSTANCE = new FileCache();

    private FileCache() {
    }

    public static FileCache getInstance() {
        return INSTANCE;
    }

    public static FileCache get() {
        return INSTANCE;
    }

    private static Application app() {
        return AppHelper.getApplication();
    }

    /** The app's own storage: external when there is one, else internal. */
    public File getRootDir() {
        File dir = app().getExternalFilesDir(null);
        return dir != null ? dir : app().getFilesDir();
    }

    /** Temporary files; the system may clear them. */
    public File getCacheDir() {
        return app().getCacheDir();
    }

    /** Downloaded songs. */
    public File getMusicDir() {
        return dir(new File(getRootDir(), "music"));
    }

    /** Where captured photos and videos are kept. */
    public File getAlbumDirectory() {
        File dcim = app().getExternalFilesDir(Environment.DIRECTORY_DCIM);
        return dir(dcim != null ? dcim : new File(getRootDir(), "album"));
    }

    /** A file of that name among the temporary files. */
    public File getFile(String name) {
        return new File(getCacheDir(), name);
    }

    /** Saves the picture as JPEG under that name; its path, or null when it could not be saved. */
    public String saveBitmap(Bitmap bitmap, String name) {
        if (bitmap == null || TextUtils.isEmpty(name)) {
            return null;
        }
        File file = new File(dir(new File(getRootDir(), "image")), name);
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /** Whether a file is at that path. */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Unpacks the archive into the folder; false when it could not. */
    public static boolean unzip(File zip, File output) {
        if (zip == null || !zip.exists() || output == null) {
            return false;
        }
        dir(output);
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zip)))) {
            String root = output.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(output, entry.getName());
                // Entries may not point outside the folder.
                if (!target.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    dir(target);
                } else {
                    dir(target.getParentFile());
                    try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
                        copy(in, out);
                    }
                }
                in.closeEntry();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Packs the files into the archive, each under its name; false when it could not. */
    public static boolean zip(List<PuzzleFile> files, File zip) {
        if (files == null || files.isEmpty() || zip == null) {
            return false;
        }
        dir(zip.getParentFile());
        try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zip)))) {
            for (PuzzleFile item : files) {
                if (item == null || item.file == null || !item.file.exists()) {
                    continue;
                }
                out.putNextEntry(new ZipEntry(TextUtils.isEmpty(item.name) ? item.file.getName() : item.name));
                try (InputStream in = new BufferedInputStream(new FileInputStream(item.file))) {
                    copy(in, out);
                }
                out.closeEntry();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static File dir(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
