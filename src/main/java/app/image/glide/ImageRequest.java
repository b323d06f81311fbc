package app.image.glide;

import base.BaseSheetDialog;
import base.DialogBase;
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
    // Package-private. ImageLoader.as is the only caller shown. The arguments go unchanged to
    // RequestBuilder.
    ImageRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // Every method forwards to the parent and casts the result back, so chains keep the
    // ImageRequest type. Each cast holds only while the parent returns this object or a copy of
    // the same runtime class.
    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> ʻᴵ(@Nullable RequestListener<TranscodeType> requestListener) {
        return (ImageRequest<TranscodeType>) super.ʻᴵ(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (ImageRequest<TranscodeType>) super.apply(requestOptions);
    }

    // This is a new method, not an override, so calling ʾ() directly still returns the parent type
    // and ends ImageRequest chaining. The same applies to noTransition, dontAnimate, jpegQuality,
    // fitCenter and timeoutMillis.
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> autoClone() {
        return (ImageRequest<TranscodeType>) super.ʾ();
    }

    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> noTransition() {
        return (ImageRequest<TranscodeType>) super.ʿ();
    }

    // The copy keeps its ImageRequest type only if the parent's clone keeps the runtime class.
    // Work on the copy when the original must stay unchanged.
    @CheckResult
    @Override
    public ImageRequest<TranscodeType> clone() {
        return (ImageRequest<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (ImageRequest<TranscodeType>) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> dontAnimate() {
        return (ImageRequest<TranscodeType>) super.ˊ();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequest<TranscodeType>) super.downsample(strategy);
    }

    // Annotated for 0 to 100 and passed unchanged to super.ˎ. For example, 90 goes through as 90
    // with no clamping here.
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> jpegQuality(@IntRange(from = 0, to = 100) int value) {
        return (ImageRequest<TranscodeType>) super.ˎ(value);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> ˏ(@DrawableRes int resourceId) {
        return (ImageRequest<TranscodeType>) super.ˏ(resourceId);
    }

    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> fitCenter() {
        return (ImageRequest<TranscodeType>) super.ˑ();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> ʼˈ(@Nullable RequestListener<TranscodeType> requestListener) {
        return (ImageRequest<TranscodeType>) super.ʼˈ(requestListener);
    }

    // A call to load(null) does not compile against these overloads because Drawable, Uri, File,
    // Integer and String all match. Cast null to the wanted type to pick one.
    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> load(@Nullable Drawable sourceDrawable) {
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
    public ImageRequest<TranscodeType> יי() {
        return (ImageRequest<TranscodeType>) super.יי();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> ᵎᵎ() {
        return (ImageRequest<TranscodeType>) super.ᵎᵎ();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> ᵢᵢ() {
        return (ImageRequest<TranscodeType>) super.ᵢᵢ();
    }

    // The int passes unchanged to super.ٴٴ. The parameter name gives milliseconds, so 5000 means
    // five seconds.
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> timeoutMillis(int timeoutMs) {
        return (ImageRequest<TranscodeType>) super.ٴٴ(timeoutMs);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> override(int width, int height) {
        return (ImageRequest<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> ʻʼ(@DrawableRes int resourceId) {
        return (ImageRequest<TranscodeType>) super.ʻʼ(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (ImageRequest<TranscodeType>) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> ImageRequest<TranscodeType> set(@NonNull DialogBase<Y> option, @NonNull Y value) {
        return (ImageRequest<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> ʻˊ(@NonNull BaseSheetDialog key) {
        return (ImageRequest<TranscodeType>) super.ʻˊ(key);
    }

    // Annotated for 0 to 1. For example, 0.25 asks for a quarter of the target size.
    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (ImageRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> ʻˎ(boolean useAnimationPool) {
        return (ImageRequest<TranscodeType>) super.ʻˎ(useAnimationPool);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> ʻˏ(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequest<TranscodeType>) super.ʻˏ(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> ʻٴ(@NonNull Transformation<Bitmap>... transformations) {
        // The array passes through unchanged. Its order and any empty array are handled by the
        // parent.
        return (ImageRequest<TranscodeType>) super.ʻٴ(transformations);
    }


    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<TranscodeType> ʻᐧ(boolean toNotTransform) {
        return (ImageRequest<TranscodeType>) super.ʻᐧ(toNotTransform);
    }
}
