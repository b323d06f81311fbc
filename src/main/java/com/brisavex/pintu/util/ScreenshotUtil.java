package com.brisavex.pintu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.view.View;

import com.brisavex.base.util.BitmapUtil;
import com.brisavex.base.util.file.FileUtil;

import java.io.File;

/**
 * Takes a picture of a view and keeps it in the app's photo folder, where the gallery sees it.
 */
public class ScreenshotUtil {

    public static Bitmap capture(View view) {
        return BitmapUtil.INSTANCE.captureView(view);
    }

    /**
     * Runs on the calling thread; returns the saved file's path, or "" when nothing was saved.
     */
    public static String saveToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File file = FileUtil.INSTANCE.getAppPhotoFile("PINTU_" + System.currentTimeMillis() + ".jpg", true);
        if (file == null || !FileUtil.INSTANCE.saveBitmapToFile(bitmap, file)) {
            return "";
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return file.getAbsolutePath();
    }
}
