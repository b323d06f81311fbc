package image;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * The picture shown on the album button: the newest image in the device gallery.
 */
public class BackgroundStore {

    /**
     * The newest gallery image's file path, or "" when there is none or the gallery can't be read.
     */
    public static String getBackgroundUrl(Context context) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                return path == null ? "" : path;
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }
}
