/* Stand-in for the EasyPhotos library (not served here): receives the pictures and videos the user chose. */
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {
    /** photos and their paths in the order chosen; isOriginal when the original-size option was on. */
    public abstract void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal);

    public void onCancel() {
    }
}
