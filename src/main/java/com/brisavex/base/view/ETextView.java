/*
 * A text view that applies styling from XML attributes when constructed: a fake-bold flag on its
 * paint and an optional font loaded from the app's assets.
 */
package com.brisavex.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.brisavex.loveparty.R;

public class ETextView extends AppCompatTextView {

    public ETextView(Context context) {
        super(context);
    }

    /**
     * Turns on synthetic bolding in the paint rather than using a bold font, and it can also be
     * changed after construction.
     */
    public void setFakeBold(boolean fakeBold) {
        getPaint().setFakeBoldText(fakeBold);
    }

    public ETextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ETextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ETextView, 0, 0);
        final boolean fakeBold = typedArray.getBoolean(2, false);
        setFakeBold(fakeBold);

        // Font ids 2 and 3 load a font file from assets; 0, 1 and any other value keep the default
        // typeface.
        final int fontId = typedArray.getInt(1, 0);
        if (fontId > 0) {
            switch (fontId) {
                case 2:
                    setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/afton_james.ttf"));
                    break;
                case 3:
                    setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/stampbor_rounded.ttf"));
                    break;
            }
        }

        typedArray.getInt(0, 0);
        typedArray.recycle();
    }

}
