/*
 * Implements ImageLoaderApi on top of Glide, with one shared instance reached through getInstance.
 * Each method starts a Glide request for the given context and url and either puts the result into
 * an ImageView or, in loadBitmapSync, waits for a decoded bitmap of the asked size.
 */
package album.picker;

import com.bumptech.glide.GenericTransitionOptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import loader.ImageLoaderApi;

/**
 * 图片加载实现类
 */

public class GlideImageLoader implements ImageLoaderApi {

    /**
     * Created by the first getInstance call and reused after that; the class keeps no other state.
     */
    private static GlideImageLoader instance;

    public static GlideImageLoader getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }
    private GlideImageLoader() {
    }

    @Override
    public void load(Context context, String url, ImageView imageView) {
        // Uses the transition from GenericTransitionOptions.withNoTransition(), unlike loadBitmap, which sets
        // none.
        Glide.with(context)
                .load(url)
                .transition(GenericTransitionOptions.withNoTransition())
                .into(imageView);
    }

    /**
     * 加载成 bitmap
     */
    @Override
    public Bitmap loadBitmapSync(Context context, String url, int width, int height) throws Exception {
        // submit(width, height) starts the request and get() waits on the calling thread for the
        // bitmap, so a failed load surfaces here as an exception.
        return Glide.with(context).asBitmap().load(url).submit(width, height).get();
    }

    @Override
    public void loadBitmap(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).into(imageView);
    }

    @Override
    public void loadGif(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).transition(GenericTransitionOptions.withNoTransition()).into(imageView);
    }
}
