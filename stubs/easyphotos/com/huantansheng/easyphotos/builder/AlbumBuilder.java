/* Stand-in for the EasyPhotos library (not served here): the settings of one album pick. start() lets the user choose
   from the device's documents (the system picker, filtered by the types set here), copies each chosen file into the
   app's cache so it has a path, checks it against the size bounds and count, and hands the list to the callback.
   Crop and compress settings are kept but the whole picture is returned as it is. */
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.result.HolderFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AlbumBuilder {
    private static final int REQUEST_PICK = 0x6e1;

    private final FragmentActivity activity;
    private final boolean showCamera;
    private final ImageEngine imageEngine;
    private boolean single = false;
    private int count = 1;
    private String[] filterTypes = new String[]{"image", "video"};
    private boolean compress = false;
    private boolean crop = false;
    private float cropRatioX = 1f, cropRatioY = 1f;
    private boolean originalMenu = false;
    private boolean puzzleMenu = false;
    private boolean cleanMenu = false;
    private boolean gif = false;
    private long minFileSize = 0L;
    private long maxFileSize = Long.MAX_VALUE;
    private int videoMaxSecond = Integer.MAX_VALUE;
    private String captureType = "ALL";

    public AlbumBuilder(FragmentActivity activity, boolean showCamera, ImageEngine imageEngine) {
        this.activity = activity;
        this.showCamera = showCamera;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder setSingle(boolean single) { this.single = single; return this; }
    public AlbumBuilder setCount(int count) { this.count = count; return this; }
    /** Types are "image", "video", "gif" or MIME types such as "image/png". */
    public AlbumBuilder filter(String... types) { this.filterTypes = types; return this; }
    public AlbumBuilder setCompress(boolean compress) { this.compress = compress; return this; }
    public AlbumBuilder setCrop(boolean crop) { this.crop = crop; return this; }
    public AlbumBuilder setCropAspectRatio(float x, float y) { this.cropRatioX = x; this.cropRatioY = y; return this; }
    public AlbumBuilder setOriginalMenu(boolean show) { this.originalMenu = show; return this; }
    public AlbumBuilder setPuzzleMenu(boolean show) { this.puzzleMenu = show; return this; }
    public AlbumBuilder setCleanMenu(boolean show) { this.cleanMenu = show; return this; }
    public AlbumBuilder setGif(boolean show) { this.gif = show; return this; }
    public AlbumBuilder setMinFileSize(long bytes) { this.minFileSize = bytes; return this; }
    public AlbumBuilder setMaxFileSize(long bytes) { this.maxFileSize = bytes; return this; }
    public AlbumBuilder setVideoMaxSecond(int seconds) { this.videoMaxSecond = seconds; return this; }
    /** What the camera entry captures: "IMAGE", "VIDEO" or "ALL". */
    public AlbumBuilder setCaptureType(String type) { this.captureType = type; return this; }

    /**
     * This stub opens the system document picker, so start never reads the camera, gif, menu,
     * video-length and capture settings; EasyPhotos shows its own album grid, which uses those
     * options.
     */
    public void start(final SelectCallback callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimeTypes = mimeTypes();
        intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
        if (mimeTypes.length > 1) intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single && count > 1);
        HolderFragment.obtain(activity).startForResult(intent, REQUEST_PICK, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK || data == null) {
                callback.onCancel();
                return;
            }
            List<Uri> uris = new ArrayList<>();
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<Photo> photos = new ArrayList<>();
            ArrayList<String> paths = new ArrayList<>();
            for (Uri uri : uris) {
                if (photos.size() >= (single ? 1 : count)) break;
                Photo photo = toPhoto(uri);
                // In this stub, files outside the size bounds are dropped without notice after the
                // user has chosen them; EasyPhotos leaves them out of its album grid before any
                // choice.
                if (photo == null || photo.size < minFileSize || photo.size > maxFileSize) continue;
                photos.add(photo);
                paths.add(photo.path);
            }
            // The original flag is always false in this stub, whereas EasyPhotos passes whether
            // the user ticked its original-picture option.
            callback.onResult(photos, paths, false);
        });
    }

    private String[] mimeTypes() {
        List<String> types = new ArrayList<>();
        for (String type : filterTypes) {
            if ("image".equals(type)) types.add("image/*");
            else if ("video".equals(type)) types.add("video/*");
            else if ("gif".equals(type)) types.add("image/gif");
            else if (type.contains("/")) types.add(type);
        }
        if (types.isEmpty()) types.add("*/*");
        return types.toArray(new String[0]);
    }

    /** Copies the chosen document into the cache; null when it cannot be read. */
    private Photo toPhoto(Uri uri) {
        ContentResolver resolver = activity.getContentResolver();
        String type = resolver.getType(uri);
        String name = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) name = cursor.getString(index);
            }
        } catch (Exception ignored) {
        }
        if (name == null) {
            String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            name = "pick_" + System.currentTimeMillis() + (extension == null ? "" : "." + extension);
        }
        File dir = new File(activity.getCacheDir(), "album");
        dir.mkdirs();
        File file = new File(dir, System.nanoTime() + "_" + name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
        } catch (Exception e) {
            return null;
        }
        return new Photo(name, file.getAbsolutePath(), uri, file.lastModified(), 0, 0, file.length(), 0L, type);
    }
}
