/*
 * Hands out one Typeface through a single shared instance; the first getTypeface call loads the
 * font with the application context and keeps it, so later calls return the same object without
 * reading resources again.
 */
package shared.core.feature.artist.helper;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.brisavex.base.library.AppHelper;
import com.brisavex.crazy.artist.R;

/**
 * The game's number typeface (res/font/future_normal), loaded once; the plain bold face when it
 * cannot be read.
 */
public class TypefaceManager {

    private static final TypefaceManager INSTANCE = new TypefaceManager();

    private Typeface typeface;

    public static TypefaceManager getInstance() {
        return INSTANCE;
    }

    private TypefaceManager() {
    }

    public Typeface getTypeface() {
        if (typeface == null) {
            try {
                typeface = ResourcesCompat.getFont(AppHelper.getApplication(), R.font.future_normal);
            } catch (RuntimeException e) {
                typeface = null;
            }
            // A thrown load and a null result both end here, and the bold default is kept in the
            // field, so a failed load is not tried again.
            if (typeface == null) {
                typeface = Typeface.DEFAULT_BOLD;
            }
        }
        return typeface;
    }
}
