/*
 * Builds a titled progress row from an inflated layout. The constructor reads styled attributes
 * once to set the title, the action button's width, the content section's visibility and the
 * progress drawable, and wires the button to open the family preparation screen. Callers then
 * drive the bar through setters that return the same instance for chaining.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.ui.family.FamilyPrepareActivity;

public class FamilyProgressBar extends LinearLayout {

    private TextView actionView;
    private ProgressBar progressBar;
    private LinearLayout contentLayout;
    private TextView titleView;

    private boolean contentVisible;
    private int minWidth;

    public FamilyProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        minWidth = ResourceHelper.getInstance().dp2px(80);
        inflate(context, R.layout.view_family_progress, this);
        contentLayout = findViewById(R.id.layout_content);
        View div = findViewById(R.id.view_div);
        titleView = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.pr_notice);
        actionView = findViewById(R.id.btn_action);
        // Attributes are read by position within the FamilyActiveView styleable: 0 is content
        // visibility, 1 the action minimum width, 2 the title, 3 the progress drawable and 4 the
        // action width.
        int[] attr = R.styleable.FamilyActiveView;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, attr, 0, 0);
        String desc = typedArray.getString(2);
        titleView.setText(desc);
        int actionWidth = typedArray.getDimensionPixelSize(4, 0);
        int actionMinWidth = typedArray.getDimensionPixelSize(1, minWidth);
        // A positive fixed width takes precedence over the minimum. With neither attribute set,
        // actionWidth is 0 and the minimum falls back to 80dp, so the button is at least 80dp
        // wide.
        if (actionWidth > 0) {
            LinearLayout.LayoutParams params = (LayoutParams) actionView.getLayoutParams();
            params.width = actionWidth;
        } else if (actionMinWidth > 0) {
            actionView.setMinWidth(actionMinWidth);
        }
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FamilyPrepareActivity.start(context);
            }
        });
        contentVisible = typedArray.getBoolean(0, false);
        contentLayout.setVisibility(contentVisible ? VISIBLE : GONE);
        Drawable indicatorDrawable = typedArray.getDrawable(3);
        progressBar.setProgressDrawable(indicatorDrawable);
        // Recycling must come after the last read from the TypedArray.
        typedArray.recycle();
    }

    /**
     * Call setMax before setProgress, since ProgressBar clamps progress to the current maximum.
     */
    public FamilyProgressBar setMax(int max){
        progressBar.setMax(max);
        return this;
    }

    public FamilyProgressBar setProgress(int progress){
        progressBar.setProgress(progress);
        return this;
    }

    public FamilyProgressBar setActionText(String actionText){
        actionView.setText(actionText);
        return this;
    }
}
