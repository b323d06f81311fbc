package com.brisavex.testing;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;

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
        if (drawable instanceof GradientDrawable) {
            return ((GradientDrawable) drawable).getColor().getDefaultColor();
        }
        return ((ColorDrawable) drawable).getColor();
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
