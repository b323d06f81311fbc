/* Stand-in for the chat SDK's UI kit (not served here): opens the system album or camera for photos; PickerContract reads the result. */
package com.netease.nim.uikit.common.media.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public final class PickImageHelper {
    private static String cameraOutput;

    private PickImageHelper() {
    }

    /** What and how to pick. */
    public static class PickImageOption {
        public int titleResId;
        public boolean multiSelect = true;
        public int multiSelectMaxCount = 9;
        public boolean crop;
        public int cropOutputImageWidth = 720;
        public int cropOutputImageHeight = 720;
        public String outputPath;
    }

    public static void pickImageFromAlbum(Activity activity, int requestCode, PickImageOption option) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, option.multiSelect);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Takes a photo into option.outputPath. */
    public static void pickImageFromCamera(Activity activity, int requestCode, PickImageOption option) {
        cameraOutput = option.outputPath;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (option.outputPath != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(option.outputPath)));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** Where the last camera shot was asked to go. */
    public static String lastCameraOutput() {
        return cameraOutput;
    }
}
