package com.brisavex.base.view.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for comment bodies (item_trend_comment_item's tvComment). Callers use only the plain
 * TextView members: mention spans, movement method, long click for the comment menu.
 */
public class SelectTextView extends AppCompatTextView {

    public SelectTextView(Context context) {
        super(context);
    }

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
