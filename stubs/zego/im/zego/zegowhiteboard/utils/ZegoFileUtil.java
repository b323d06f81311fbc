/* Stand-in for a missing piece of the whiteboard SDK (its other sources stand in the tree): file
 * helpers: a file's bytes, and the local path of a file:// or content:// Uri (content is copied to
 * the app's cache when the provider gives no path). */
package im.zego.zegowhiteboard.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public final class ZegoFileUtil {
    private ZegoFileUtil() { }

    /** The whole file, or an empty array when it can't be read. */
    public static byte[] getByteArrayFromFile(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] bytes = new byte[(int) file.length()];
            file.readFully(bytes);
            return bytes;
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) return uri.getPath();
        if (!"content".equals(scheme) || context == null) return null;
        String name = "wb_" + Math.abs(uri.toString().hashCode());
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) name = cursor.getString(0).replace('/', '_');
        } catch (Exception ignored) { }
        File out = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream output = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int read; (read = in.read(buf)) > 0; ) output.write(buf, 0, read);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
