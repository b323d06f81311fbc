/*
 * Wraps a layout whose whole content is one GifImageView, exposing it both as getRoot and as
 * gifImage, with no child lookups.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brisavex.base.view.image.GifImageView;

import java.util.Objects;

public final class GifImageBinding implements ViewBinding {
    @NonNull
    private final GifImageView root;

    @NonNull
    public final GifImageView gifImage;

    private GifImageBinding(@NonNull GifImageView root, @NonNull GifImageView gifImage) {
        this.root = root;
        this.gifImage = gifImage;
    }

    @Override
    @NonNull
    public GifImageView getRoot() {
        return root;
    }

    @NonNull
    public static GifImageBinding bind(@NonNull View rootView) {
        // A null rootView fails here with a NullPointerException whose message is rootView. A
        // non-null view of another type fails at the cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        GifImageView gifImage = (GifImageView) rootView;
        return new GifImageBinding((GifImageView) rootView, gifImage);
    }
}
