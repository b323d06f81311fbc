/* Stand-in for the chat SDK's UI kit (not served here): reads the photos out of a picker's result. */
package com.netease.nim.uikit.common.media.picker.model;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.netease.nim.uikit.common.media.picker.PickImageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PickerContract {
    private PickerContract() {
    }

    /** The picked files: the returned URIs for an album pick, the output file for a camera shot. */
    public static List<PhotoInfo> getPhotos(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (PickImageHelper.lastCameraOutput() != null) {
            uris.add(Uri.fromFile(new File(PickImageHelper.lastCameraOutput())));
        }
        List<PhotoInfo> photos = new ArrayList<>();
        for (Uri uri : uris) {
            if (uri == null || uri.getPath() == null) {
                continue;
            }
            PhotoInfo photo = new PhotoInfo();
            photo.setAbsolutePath(uri.getPath());
            photo.setSize(new File(uri.getPath()).length());
            photos.add(photo);
        }
        return photos;
    }
}
