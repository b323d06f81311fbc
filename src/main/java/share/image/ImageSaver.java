/*
 * Saves a Bitmap into a DCIM subfolder named after the app label and reports the outcome through a
 * SaveCallback posted with runOnUiThread. saveBitmap reads the label first, then hands
 * saveImageByVersion to TaskExecutor.runAsync. That method picks the legacy branch, which writes a
 * PNG file and scans it, or the MediaStore branch, which inserts a JPEG row. In each branch,
 * onFailure means no destination could be made, onError carries an IOException, and onSuccess
 * carries a path.
 */
package share.image;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import mediascan.MediaScanner;

import executor.TaskExecutor;

import uripath.UriPathResolver;

import osversion.VersionChecker;

public class ImageSaver {

    /**
     * The result is always null; the Object return only lets the call be the value of the lambda
     * in saveBitmap.
     */
    private static Object saveImageByVersion(final Activity activity, final String appName, final Bitmap bitmap, final SaveCallback result) throws Exception {
        if (VersionChecker.useLegacyStorage()) {
            saveToPublicDirectory(activity, appName, bitmap, result);
        } else {
            saveToMediaStore(activity, appName, bitmap, result);
        }
        return null;
    }

    /**
     * Null and already-recycled bitmaps are skipped, so a second call does not recycle again.
     * System.gc is requested in either case.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        //手动清理内存
        System.gc();
    }

    //分区存储保存
    private static void saveToMediaStore(final Activity activity, final String appName, final Bitmap bitmap, final SaveCallback callback) {

        // Built from the current milliseconds, for example IMG_123.jpg at time 123.
        final String imageName = "IMG_" + System.currentTimeMillis() + ".jpg";
        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Places the image under DCIM/<appName>, for example DCIM/Demo for the label Demo.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/" + appName);
        final ContentResolver resolver = activity.getContentResolver();
        // Uses the external images collection when storage reports MEDIA_MOUNTED, otherwise the
        // internal one. A null Uri means no row was created.
        final Uri uri = resolver.insert(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        if (uri == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure();
                }
            });
            return;
        }

        try {
            // The stream is closed before onSuccess is posted.
            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                if (outputStream != null) {
                    outputStream.flush();
                }
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String path = UriPathResolver.getPath(uri);
                    callback.onSuccess(path);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the inserted row so a failed write leaves no entry without image data.
            resolver.delete(uri, null, null);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e);
                }
            });
        }
    }

    // 保存到公共目录
    private static void saveToPublicDirectory(final Activity activity, String appName, final Bitmap bitmap, final SaveCallback callback) {
        File dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String dirPathName = dirPath + File.separator + appName;
        final File dir = new File(dirPathName);
        // Creates the folder when it is absent or is not a directory. If a plain file already has
        // that name, mkdirs returns false and onFailure is reported.
        if (!dir.exists() || !dir.isDirectory()) {
            if (!dir.mkdirs()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure();
                    }
                });


                return;
            }
        }
        try {
            // createTempFile inserts a generated part between IMG_ and .png, so repeated saves get
            // distinct names.
            final File imageFile = File.createTempFile("IMG_", ".png", dir);
            try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            // Runs after the stream is closed, so the scan sees the complete file.
            MediaScanner.scanFile(activity, imageFile);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(imageFile.getAbsolutePath());
                }
            });
        } catch (IOException e) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e);
                }
            });
        }
    }

    /**
     * The label is resolved before dispatch and captured by the lambda. If the package lookup
     * fails, only a stack trace is printed and nothing is saved or reported.
     */
    public static void saveBitmap(final Activity activity, final Bitmap bitmap, final SaveCallback callback) {
        try {
            PackageManager packageManager = activity.getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), 0);
            final String appName = (String) packageManager.getApplicationLabel(applicationInfo);

            TaskExecutor.runAsync(() -> {
                return ImageSaver.saveImageByVersion(activity, appName, bitmap, callback);

            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
