/*
 * Returns Glide's request manager for the activity cast to ImageLoader; the cast holds only if
 * Glide builds ImageLoader managers.
 */
package app.image.glide;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * 返回 {@link ImageLoader} 类型的请求管理器.
 */
public final class GlideWith {

    @NonNull
    public static ImageLoader with(@NonNull FragmentActivity activity) {
        return (ImageLoader) Glide.with(activity);
    }
}
