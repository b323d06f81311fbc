/*
 * Builds a labelled progress row from a layout: a name label, a progress bar, a tappable range
 * label and an optional bubble area above them. All styling comes from FamilyActiveView attributes
 * read once in the constructor, and tapping the range label starts FamilyPrepareActivity. The
 * setters return this so callers can chain them.
 */
package com.brisavex.family.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brisavex.base.library.AppHelper;
import com.brisavex.family.FamilyPrepareActivity;
import com.brisavex.family.R;

public class FamilyProgressBar extends LinearLayout {

    private TextView bubble;
    private LinearLayout bubbleArea;

    private TextView nameText;
    private ProgressBar speedBar;
    private TextView rangeText;
    private int minRangeWidth;

    private int progressValue;
    private int maxValue;
    private boolean hasBubble;

    public FamilyProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        // 80dp in pixels, the fallback minimum width of the range label when fav_minRangeWidth is
        // not set.
        minRangeWidth = AppHelper.INSTANCE.dp2px(80.0F);
        inflate(context, R.layout.view_family_progressbar, this);

        bubbleArea = findViewById(R.id.view_bubble_area);
        bubble = findViewById(R.id.view_bubble);
        nameText = findViewById(R.id.view_key);
        speedBar = findViewById(R.id.view_speed);
        rangeText = findViewById(R.id.view_range);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FamilyActiveView, 0, 0);
        nameText.setText(ta.getString(R.styleable.FamilyActiveView_fav_name));

        final int rangeWidth = ta.getDimensionPixelSize(R.styleable.FamilyActiveView_fav_rangeWidth, 0);
        int minWidth = ta.getDimensionPixelSize(R.styleable.FamilyActiveView_fav_minRangeWidth, minRangeWidth);
        // A fixed fav_rangeWidth wins over any minimum width; with neither attribute set, the
        // label gets at least the 80dp default.
        if (rangeWidth > 0) {
            // Casting the params assumes the range label sits directly in a LinearLayout in the
            // inflated layout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rangeText.getLayoutParams();
            layoutParams.width = rangeWidth;
        } else if (minWidth > 0) {
            rangeText.setMinWidth(minWidth);
        }
        rangeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                FamilyPrepareActivity.start(context);
            }
        });
        hasBubble = ta.getBoolean(R.styleable.FamilyActiveView_fav_hasBubble, false);
        bubbleArea.setVisibility(hasBubble ? VISIBLE : GONE);

        Drawable progressDrawable = ta.getDrawable(R.styleable.FamilyActiveView_fav_progressDrawable);
        speedBar.setProgressDrawable(progressDrawable);

        // All attribute reads happen before this, since the TypedArray can't be used after
        // recycling.
        ta.recycle();
    }

    public FamilyProgressBar setMaxValue(int maxValue) {
        this.speedBar.setMax(maxValue);
        this.maxValue=maxValue;
        return this;
    }

    /**
     * ProgressBar clamps progress to its current max, so call setMaxValue first: with max 100,
     * setProgressValue(150) shows 100 while the field keeps 150.
     */
    public FamilyProgressBar setProgressValue(int progressValue) {
        this.speedBar.setProgress(progressValue);
        this.progressValue=progressValue;
        return this;
    }

    public FamilyProgressBar setRangeText(String rangeText) {
        this.rangeText.setText(rangeText);
        return this;
    }
}
