/*
 * Subclasses Glide's RequestManager so that its request builders come back as ImageRequest. as
 * creates an ImageRequest directly, and the other as and load methods cast what the parent
 * returns, relying on the parent building those requests through as. setRequestOptions keeps the
 * stored default options typed as GlideRequestOptions.
 */
package app.image.glide;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 继承 {@link RequestManager}，返回 {@link ImageRequest} 类型的请求.
 */
@SuppressWarnings({"unused", "UnusedReturnValue", "CheckResult"})
public class ImageLoader extends RequestManager {


    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options already of this type are stored as they are; any other RequestOptions are copied
        // onto a fresh GlideRequestOptions, so the stored defaults always keep that type.
        if (toSet instanceof GlideRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // 非 GlideRequestOptions 时先包装一层
            super.setRequestOptions(new GlideRequestOptions().apply(toSet));
        }
    }

    public ImageLoader(@NonNull Glide glide, @NonNull Lifecycle connectivityMonitor, @NonNull RequestManagerTreeNode requestTracker,
                       @NonNull Context context) {
        super(glide, connectivityMonitor, requestTracker, context);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<Bitmap> asBitmap() {
        return (ImageRequest<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> ImageRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // glide and context are fields inherited from RequestManager; each call returns a new
        // builder for the requested resource class.
        return new ImageRequest<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<GifDrawable> asGif() {
        return (ImageRequest<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    public ImageRequest<Drawable> loadUri(@Nullable Uri uri) {
        // Delegates to the parent's Uri overload of load; loadResourceId, loadFile and loadModel
        // below do the same for their own argument types.
        return (ImageRequest<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<Drawable> load(@Nullable Drawable drawable) {
        return (ImageRequest<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    public ImageRequest<Drawable> loadResourceId(@DrawableRes @RawRes @Nullable Integer resourceId) {
        // The static type Integer selects the parent's Integer overload, even when the argument is
        // null.
        return (ImageRequest<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    public ImageRequest<Drawable> loadFile(@Nullable File file) {
        return (ImageRequest<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<Drawable> load(@Nullable String urlId) {
        return (ImageRequest<Drawable>) super.load(urlId);
    }

    @CheckResult
    @NonNull
    public ImageRequest<Drawable> loadModel(@Nullable Object model) {
        // Goes through the parent's Object overload, so models without a dedicated overload still
        // produce an ImageRequest.
        return (ImageRequest<Drawable>) super.load(model);
    }


    @Override
    @CheckResult
    @NonNull
    public ImageRequest<Drawable> asDrawable() {
        return (ImageRequest<Drawable>) super.asDrawable();
    }


}
