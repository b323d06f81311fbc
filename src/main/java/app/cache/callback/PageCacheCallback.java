/*
 * Declares callbacks for a cached or ready bitmap, for page removal and loading, and a check of
 * whether a point lies within bounds.
 */
package app.cache.callback;

import android.graphics.Bitmap;

public interface PageCacheCallback {
    void onBitmapCached(Bitmap bitmap, String cacheKey);
    void onBitmapReady(Bitmap bitmap, boolean forceInvalidate);
    void onPageRemoved(int pageIndex);
    void onPageLoaded(int pageIndex);
    boolean isWithinBounds(float x, float y);
}
