package loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * What an image loader offers the picker: load a url into a view (as a picture, a bitmap or a
 * gif), or fetch it as a bitmap of the given size on the calling thread.
 */
public interface ImageLoaderApi {

    void load(Context context, String url, ImageView imageView);

    Bitmap loadBitmapSync(Context context, String url, int width, int height) throws Exception;

    void loadBitmap(Context context, String url, ImageView imageView);

    void loadGif(Context context, String url, ImageView imageView);
}
