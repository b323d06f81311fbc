package com.brisavex.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.brisavex.album.AlbumFile;
import com.brisavex.base.library.ResultCallback;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import album.picker.AlbumPicker;

/**
 * Picks images for a screen and hands their local paths to its PickListener. The album is shown
 * through AlbumPicker (mode 1 the album, mode 2 the album with its camera entry); with crop options
 * the one picked image goes to UCrop first, and the host passes its activity result to
 * handleActivityResult (or onActivityResult), which delivers the cropped file.
 */
public class ImagePicker {

    public interface PickListener {
        void onPicked(List<String> paths);
    }

    private final Activity activity;
    private PickListener pickListener;
    private int limit = 1;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setPickListener(PickListener pickListener) {
        this.pickListener = pickListener;
    }

    /** How many images one pick may return. */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void pick() {
        pick(1, null);
    }

    /** The fragment's host activity is the one that shows the album. */
    public void pick(Fragment fragment) {
        pick();
    }

    public void pickImage(int mode, UCrop.Options cropOptions) {
        pick(mode, cropOptions);
    }

    public void pick(int mode, final UCrop.Options cropOptions) {
        int count = cropOptions != null ? 1 : Math.max(limit, 1);
        AlbumPicker.INSTANCE.choose(count, -1f, mode == 2, new ResultCallback<List<AlbumFile>>() {
            @Override
            public void onResult(List<AlbumFile> files) {
                if (files == null || files.isEmpty()) return;
                if (cropOptions != null) {
                    crop(files.get(0).getPath(), cropOptions);
                    return;
                }
                List<String> paths = new ArrayList<>();
                for (AlbumFile file : files) {
                    paths.add(file.getPath());
                }
                deliver(paths);
            }
        });
    }

    private void crop(String path, UCrop.Options cropOptions) {
        File out = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        UCrop.of(Uri.fromFile(new File(path)), Uri.fromFile(out)).withOptions(cropOptions).start(activity);
    }

    /** Returns whether the result was the crop this picker started. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != UCrop.REQUEST_CROP) return false;
        if (resultCode == Activity.RESULT_OK && data != null) {
            Uri output = UCrop.getOutput(data);
            if (output != null) {
                deliver(Collections.singletonList(output.getPath()));
            }
        }
        return true;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return handleActivityResult(requestCode, resultCode, data);
    }

    private void deliver(List<String> paths) {
        if (pickListener != null) {
            pickListener.onPicked(paths);
        }
    }
}
