/*
 * Loads images and videos from the device's MediaStore in a background task and groups them into
 * albums inside one shared AlbumCollection. startLoad raises the loading flag and hands runQuery
 * to TaskExecutor. runQuery empties the collection, then queryPhotos builds a SQL filter from
 * PickerSetting and walks the rows newest first. Each kept photo is filed into the combined album,
 * the video album when it applies, and its own folder album. Callers are told through LoadCallback
 * as photos arrive and read the results through getAlbums and getPhotos; reset stops a running
 * scan and drops the singleton.
 */
package app.media.scan;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.brisavex.album.R;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.Locale;

import albumdata.AlbumCollection;
import albumdata.AlbumItem;
import executor.TaskExecutor;
import setting.PickerSetting;

public class PhotoLoader {
    /**
     * Cleared by reset, so the next getInstance builds a fresh loader with an empty collection.
     */
    public static PhotoLoader instance;

    /**
     * Images and videos both come from the general external files table, so one cursor returns
     * them sorted together.
     */
    private static final Uri filesUri = MediaStore.Files.getContentUri("external");
    /**
     * Every row reads all of these columns whatever its media type, including DURATION, WIDTH,
     * HEIGHT and ORIENTATION.
     */
    private static final String[] projection = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.SIZE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.ORIENTATION
    };
    /**
     * Bound to the two "?" placeholders of the mixed image-and-video filter, image first and video
     * second, in the same order they appear in that filter.
     */
    private static final String[] typeArgs = new String[]{
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
    };
    /**
     * Written by the caller through startLoad and reset and read by the row loop inside the load
     * task, hence volatile. When it goes false, the loop ends after the current row.
     */
    private volatile boolean loading = false;
    public AlbumCollection albums = new AlbumCollection();

    private PhotoLoader() {}

    /**
     * Builds the video duration bound, where the lower bound is strict only when the minimum is
     * zero. Example: min 0 and max 60000 give "0 < duration and duration <= 60000", while min 3000
     * gives "3000 <= duration and duration <= 60000".
     */
    private String buildDurationFilter() {
        return String.format(Locale.getDefault(), "%d <%s " + MediaStore.Video.Media.DURATION + " and " + MediaStore.Video.Media.DURATION + " <= %d", PickerSetting.videoMinDuration, PickerSetting.videoMinDuration == 0 ? "" : "=", PickerSetting.videoMaxDuration);
    }

    /**
     * The outer check skips the lock once an instance exists. The inner check stops two threads
     * that both saw null from each creating a loader.
     */
    public static PhotoLoader getInstance() {
        if (instance == null) {
            synchronized (PhotoLoader.class) {
                if (instance == null) instance = new PhotoLoader();
            }
        }
        return instance;
    }

    /**
     * 根据过滤方式来查询过滤相册文件内容
     */
    private void queryPhotos(Context context, LoadCallback callBack) {
        // One filter is built per PickerSetting mode, and every branch keeps only sizes strictly
        // between minSize and maxSize.
        String selection;
        String[] selectionArgs;
        if (PickerSetting.isOnlyGif()) {
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
                    " AND " + MediaStore.Files.FileColumns.SIZE + "> " + PickerSetting.minSize +
                    " AND " + MediaStore.Files.FileColumns.SIZE + "< " + PickerSetting.maxSize +
                    " AND " + MediaStore.Files.FileColumns.MIME_TYPE + "=='image/gif'";
            selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
        } else if (PickerSetting.isOnlyImage()) {
            // Only this flag decides whether GIFs are excluded, by MIME type, in image-only mode.
            if (PickerSetting.showGif) {//是否包含gif文件
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
                        " AND " + MediaStore.Files.FileColumns.SIZE + "> " + PickerSetting.minSize +
                        " AND " + MediaStore.Files.FileColumns.SIZE + "< " + PickerSetting.maxSize;
                selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
            } else {
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
                        " AND " + MediaStore.Files.FileColumns.SIZE + "> " + PickerSetting.minSize +
                        " AND " + MediaStore.Files.FileColumns.SIZE + "< " + PickerSetting.maxSize +
                        " AND " + MediaStore.Files.FileColumns.MIME_TYPE + "!='image/gif'";
                selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
            }
        } else if (PickerSetting.isOnlyVideo()) {
            // Videos are narrowed further by the duration bound.
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
                    " AND " + MediaStore.Files.FileColumns.SIZE + "> " + PickerSetting.minSize +
                    " AND " + MediaStore.Files.FileColumns.SIZE + "< " + PickerSetting.maxSize +
                    " AND " + buildDurationFilter();
            selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        } else if (PickerSetting.isAll()) {
            // SQL AND binds tighter than OR, so the GIF exclusion applies only to the image term
            // and the duration bound only to the video term. The size bounds outside the
            // parentheses apply to both.
            selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + (PickerSetting.showGif ? "" : " AND " + MediaStore.Files.FileColumns.MIME_TYPE + "!='image/gif'") + " OR " +
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND " + buildDurationFilter() + ")" +
                    " AND " + MediaStore.Files.FileColumns.SIZE + "> " + PickerSetting.minSize +
                    " AND " + MediaStore.Files.FileColumns.SIZE + "< " + PickerSetting.maxSize;
            selectionArgs = typeArgs;
        } else {
            // Reached when PickerSetting is in none of the four modes, so the load task ends
            // before any query runs.
            throw new RuntimeException("filter types error, please check your filter method! ");
        }

        Cursor cursor = context.getContentResolver().query(filesUri, projection, selection, selectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " DESC");

        // A null cursor skips everything, including the final onLoaded.
        if (cursor != null) {
            try {

            // An empty result skips the loop but still reaches the final onLoaded below.
            if (cursor.moveToFirst()) {

                String albumName = getAlbumName(context);
                String folderVideoEasyPhotos = context.getString(R.string.selector_folder_video_easy_photos);
                // Column indexes are resolved once here, while ORIENTATION is looked up again on
                // each row.
                int idCol = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                int pathCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                int nameCol = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                int bucketNameCol = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int dateCol = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);
                int mineTypeCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
                int sizeCol = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
                int durationCol = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                int widthCol = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
                int heightCol = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);
                //当前相簿是否就是视频相簿
                boolean packageVideos = folderVideoEasyPhotos.equals(albumName);
                // Counts only photos that pass the minimum-size check; this count drives the
                // batched callbacks.
                int count = 0;
                do {

                    long id = cursor.getLong(idCol);
                    String mimeType = cursor.getString(mineTypeCol);
                    String displayName = cursor.getString(nameCol);
                    String bucketDisplayName = cursor.getString(bucketNameCol);
                    int orientation = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION));

                    int imageWidth = cursor.getInt(widthCol);
                    int imageHeight = cursor.getInt(heightCol);
                    // For rotated images, width and height are swapped so the size check and the
                    // Photo use the displayed dimensions. Example: a 4000x3000 row with
                    // orientation 90 becomes 3000 wide and 4000 high.
                    if (orientation == 90 || orientation == 270) {
                        // 针对图片的旋转,交换宽高
                        imageWidth = cursor.getInt(heightCol);
                        imageHeight = cursor.getInt(widthCol);
                    }

                    long size = cursor.getLong(sizeCol);
                    long dateTime = cursor.getLong(dateCol);
                    long duration = cursor.getLong(durationCol);

                    // The type flags are substring tests on the MIME type. A GIF is also an image,
                    // so it gets the images URI.
                    boolean isVideo = mimeType.contains("video");
                    boolean isImage = mimeType.contains("image");
                    boolean isGif = mimeType.contains("gif");
                    Uri contentUri;
                    if (isImage || isGif) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if (isVideo) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        contentUri = MediaStore.Files.getContentUri("external");
                    }
                    String path = cursor.getString(pathCol);
                    Uri uri = ContentUris.withAppendedId(contentUri, id);
                    Photo imageItem = new Photo(displayName, path, uri, dateTime, imageWidth, imageHeight, size, duration, mimeType);

                    // 宽度不小于设置的最小宽度，高度不小于设置的最小高度
                    if (imageWidth >= PickerSetting.minWidth && imageHeight >= PickerSetting.minHeight) {
                        // Each album is registered under its name with this photo's uri and path,
                        // then looked up so the photo can be added to it.
                        albums.addAlbumItem(albumName, uri, path);
                        albums.getAlbumItem(albumName).addPhoto(imageItem);
                        // packageVideos is true only when the combined album is itself the video
                        // album, which stops videos being added to that album twice.
                        if (mimeType.contains("video") && PickerSetting.isShowVideoAlbum() && !packageVideos) {
                            albums.insertAlbumItem(folderVideoEasyPhotos, uri, path, 1);
                            albums.getAlbumItem(folderVideoEasyPhotos).addPhoto(imageItem);
                        }
                        albums.addAlbumItem(bucketDisplayName, uri, path);
                        albums.getAlbumItem(bucketDisplayName).addPhoto(imageItem);
                        count++;
                        // Notifies after every 200 kept photos so partial results can be shown.
                        // Example: 450 kept photos give calls at 200 and 400, plus the final one.
                        if (count % 200 == 0) {
                            callBack.onLoaded();
                        }
                    }
                } while (loading && cursor.moveToNext());
            }
            // The final notification also fires when the cursor had no rows.
            callBack.onLoaded();
            } finally {
                // The cursor is closed in finally, so it is released even if reading a row throws.
                cursor.close();
            }
        }
    }

    /**
     * Clears the albums first so a repeat load does not add photos on top of the previous scan's
     * albums; the null result carries no data.
     */
    private Object runQuery(Context context, LoadCallback callBack) throws Exception {
        albums.clear();
        queryPhotos(context, callBack);
        return null;
    }

    /**
     * 获取当前显示的相簿名称
     */
    public String getAlbumName(Context context) {
        // Mixed mode keeps the default name and video-only mode maps to the video album name.
        // queryPhotos compares this name to decide packageVideos.
        String albumName = context.getString(R.string.selector_folder_all_video_photo_easy_photos);
        if (PickerSetting.isOnlyVideo()) {
            albumName = context.getString(R.string.selector_folder_video_easy_photos);
        } else if (PickerSetting.isOnlyImage() || PickerSetting.isOnlyGif()) {
            albumName = context.getString(R.string.selector_folder_all_easy_photos);
        }
        return albumName;
    }

    /**
     * 开始加载过程
     */
    public void startLoad(Context context, LoadCallback callBack) {
        // Set before the task starts because the do-while checks loading after each row; if it
        // were false, only the first row would be read.
        loading = true;
        TaskExecutor.execute(() -> runQuery(context, callBack));
    }

    public void reset() {
        // Stops a running scan after its current row; this loader's collection is left as it is.
        loading = false;
        instance = null;
    }

    /**
     * Returns the collection's own list, so its contents change while a load runs.
     */
    public ArrayList<AlbumItem> getAlbums() {
        return albums.albumItems;
    }

    public ArrayList<Photo> getPhotos(int albumIndex) {
        return albums.getAlbumItemAt(albumIndex).photos;
    }

    /**
     * Invoked from inside the load task, after each batch of 200 kept photos and once at the end.
     */
    public interface LoadCallback {
        void onLoaded();
    }
}
