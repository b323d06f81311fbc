/*
 * Receives the source or saved path, the target view and the bitmap after an image is shown.
 */
package image.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadCallback {

    void onImageLoaded(String url, ImageView imageView, Bitmap bitmap);
}
