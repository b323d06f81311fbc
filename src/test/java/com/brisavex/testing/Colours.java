package com.brisavex.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Test helper: the plain colour a control shows (its image, or without one its background), in the
 * state it is in, where art is a placeholder of one solid colour.
 */
public final class Colours {

    private Colours() {
    }

    public static int of(View view) {
        Drawable image = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        return of(image != null ? image : view.getBackground());
    }

    public static int of(Drawable drawable) {
        if (drawable instanceof LayerDrawable) {
            return of(((LayerDrawable) drawable).getDrawable(0));
        }
        if (drawable instanceof DrawableContainer) {
            return of(drawable.getCurrent());
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
        }
        if (drawable instanceof GradientDrawable) {
            return ((GradientDrawable) drawable).getColor().getDefaultColor();
        }
        return ((ColorDrawable) drawable).getColor();
    }

    /** The contrast (1 to 21) of words in {@code words}, its alpha laid over the opaque {@code background}, on it. */
    public static double contrast(int words, int background) {
        float a = Color.alpha(words) / 255f;
        double w = luminance(Color.rgb(Math.round(Color.red(words) * a + Color.red(background) * (1 - a)),
                Math.round(Color.green(words) * a + Color.green(background) * (1 - a)),
                Math.round(Color.blue(words) * a + Color.blue(background) * (1 - a)))) + 0.05;
        double b = luminance(background) + 0.05;
        return Math.max(w, b) / Math.min(w, b);
    }

    private static double luminance(int colour) {
        double[] c = {Color.red(colour) / 255.0, Color.green(colour) / 255.0, Color.blue(colour) / 255.0};
        for (int i = 0; i < 3; i++) {
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    /** The colour drawn behind a view's words: its own background or, where that is clear, the nearest one under it. */
    public static int behind(View view) {
        for (View v = view; ; v = (View) v.getParent()) {
            int colour = v.getBackground() == null ? 0 : of(v.getBackground());
            if (Color.alpha(colour) == 255) return colour;
        }
    }

    /** Asserts that each view's words read at 4.5:1 or more on what is drawn behind them, each on a colour of its own. */
    public static void assertReadableApart(TextView... views) {
        List<String> colours = new ArrayList<>();
        for (TextView view : views) {
            colours.add(Integer.toHexString(behind(view)));
            assertTrue(view.getText() + " on " + colours.get(colours.size() - 1), contrast(view.getCurrentTextColor(), behind(view)) >= 4.5);
        }
        assertEquals(colours.toString(), colours.size(), new HashSet<>(colours).size());
    }

    /** Asserts that each of the shown controls has a colour no other one has; answers how many are shown. */
    public static int assertEachOwn(View... controls) {
        List<String> colours = new ArrayList<>();
        for (View control : controls) {
            if (control.isShown()) {
                colours.add(Integer.toHexString(of(control)));
            }
        }
        assertEquals(colours.toString(), colours.size(), new HashSet<>(colours).size());
        return colours.size();
    }
}
