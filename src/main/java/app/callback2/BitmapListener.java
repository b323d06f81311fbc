/*
 * Receives a bitmap when it is cached under a path and when it is loaded.
 */
package app.callback2;

import android.graphics.Bitmap;

/**
 * Bitmap加载回调接口
 */
public interface BitmapListener {

    void onBitmapCached(String path, Bitmap bitmap);

    void onBitmapLoaded(Bitmap bitmap);
}
