/*
 * Subclasses Glide's RequestBuilder so that configuring a load keeps the ImageRequest type through
 * a whole chain. Instances come from ImageLoader.as; each method calls the parent method and casts
 * the result back, which holds because the parent returns this builder or a copy of it. A few
 * methods carry names of their own, such as noTransition, jpegQuality and timeoutMillis, and map
 * onto differently named parent calls.
 */
package app.image.glide;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * 继承 {@link RequestBuilder}，各方法返回 {@link ImageRequest} 类型.
 *
 * @see ImageLoader
 */
@SuppressWarnings({"unused", "UnusedReturnValue", "CheckResult"})
public class ImageRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    // Package-private, so builders are created by ImageLoader.as in this package with the manager
    // and the resource class to deliver.
    ImageRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        // addListener appends to the listeners already set, while listener below replaces them
        // with the one given.
        return (ImageRequest<TranscodeType>) super.addListener(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Merges the given options into this request's own; later calls on the builder can still
        // change them.
        return (ImageRequest<TranscodeType>) super.apply(requestOptions);
    }

    // These forward to Glide's own methods and cast back, so chains keep the ImageRequest type.
    // The same applies to noTransition, dontAnimate, jpegQuality, fitCenter and timeoutMillis.
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> autoClone() {
        return (ImageRequest<TranscodeType>) super.autoClone();
    }

    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> noTransition() {
        // Typed to TranscodeType so it fits the transition signature of this builder;
        // GlideImageLoader.load and loadGif use the same no-transition option.
        return (ImageRequest<TranscodeType>) super.transition(GenericTransitionOptions.<TranscodeType>withNoTransition());
    }

    @CheckResult
    @Override
    public ImageRequest<TranscodeType> clone() {
        // The clone can be changed and loaded independently of this builder and keeps the
        // ImageRequest class, so the cast holds.
        return (ImageRequest<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // Sets the class of resource the data is decoded to.
        return (ImageRequest<TranscodeType>) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // Chooses which forms of the image, source data or transformed result, are written to and
        // read from the disk cache.
        return (ImageRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> dontAnimate() {
        return (ImageRequest<TranscodeType>) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequest<TranscodeType>) super.downsample(strategy);
    }

    // Annotated for 0 to 100 and passed unchanged to super.encodeQuality. For example, 90 goes through as 90
    // with no clamping here.
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> jpegQuality(@IntRange(from = 0, to = 100) int value) {
        return (ImageRequest<TranscodeType>) super.encodeQuality(value);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> error(@DrawableRes int resourceId) {
        // Sets the drawable resource shown if the load fails; placeholder sets the one shown while
        // it runs.
        return (ImageRequest<TranscodeType>) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> fitCenter() {
        return (ImageRequest<TranscodeType>) super.fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (ImageRequest<TranscodeType>) super.listener(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> load(@Nullable Drawable sourceDrawable) {
        // The load overloads set the model to load from; Java picks one by the argument's static
        // type, so a null String and a null File reach different overloads.
        return (ImageRequest<TranscodeType>) super.load(sourceDrawable);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> load(@Nullable Uri uri) {
        return (ImageRequest<TranscodeType>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> load(@Nullable File file) {
        return (ImageRequest<TranscodeType>) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (ImageRequest<TranscodeType>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> load(@Nullable Object model) {
        // Takes models with no overload of their own; Glide needs a loader registered for the
        // model's class to fetch it.
        return (ImageRequest<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> load(@Nullable String url) {
        return (ImageRequest<TranscodeType>) super.load(url);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> optionalCenterCrop() {
        // Optional transformations are skipped when Glide can't transform the decoded type,
        // instead of making the load fail.
        return (ImageRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> optionalCenterInside() {
        return (ImageRequest<TranscodeType>) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> optionalCircleCrop() {
        return (ImageRequest<TranscodeType>) super.optionalCircleCrop();
    }

    // The int passes unchanged to super.timeout. The parameter name gives milliseconds, so 5000 means
    // five seconds.
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> timeoutMillis(int timeoutMs) {
        return (ImageRequest<TranscodeType>) super.timeout(timeoutMs);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> override(int width, int height) {
        // Fixes the size to load at in pixels instead of measuring the target; for example
        // override(200, 100) requests 200 by 100.
        return (ImageRequest<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (ImageRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> priority(@NonNull Priority priority) {
        // Passes Glide's priority, which orders this load among other pending ones.
        return (ImageRequest<TranscodeType>) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> ImageRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // Stores a typed option value that decoders and encoders read through the same Option key.
        return (ImageRequest<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> signature(@NonNull Key key) {
        // The key becomes part of the cache key, so changing it makes Glide treat the same model
        // as a different cached image.
        return (ImageRequest<TranscodeType>) super.signature(key);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // The 0 to 1 range is only annotated; with 0.25 a 400 by 400 target loads at 100 by 100.
        return (ImageRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> skipMemoryCache(boolean skip) {
        // true skips the memory cache for this load only; the disk cache is set by
        // diskCacheStrategy.
        return (ImageRequest<TranscodeType>) super.skipMemoryCache(skip);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequest<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // Several transformations are applied one after another in the order given.
        return (ImageRequest<TranscodeType>) super.transform(transformations);
    }


    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The wildcard lets transition options written for a supertype of TranscodeType, such as
        // Drawable, be used on this builder.
        return (ImageRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> useAnimationPool(boolean flag) {
        // Passes the flag to Glide, which then decides whether this load runs on its animation
        // thread pool.
        return (ImageRequest<TranscodeType>) super.useAnimationPool(flag);
    }
}
