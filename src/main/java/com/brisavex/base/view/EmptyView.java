/*
 * Shows a placeholder for empty content, either a custom layout from emptyLayout or a default
 * layout whose tip text, color and image come from XML attributes. Only the default case keeps the
 * tip and image views, so setText and setImageResource do nothing after a custom layout. alignTop
 * chooses top or centered placement.
 */
package com.brisavex.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.brisavex.base.R;
import com.brisavex.base.util.StringUtil;

public class EmptyView extends LinearLayout {

    private ImageView emptyImage;
    private TextView tipText;

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        String emptyText = typedArray.getString(R.styleable.EmptyView_emptyText);
        int layout = typedArray.getResourceId(R.styleable.EmptyView_emptyLayout, 0);
        boolean onTop = typedArray.getBoolean(R.styleable.EmptyView_alignTop, false);
        boolean showImg = typedArray.getBoolean(R.styleable.EmptyView_showEmptyImg, false);
        // Integer.MAX_VALUE marks an absent color so the layout's own text color is kept.
        int txtColor = typedArray.getColor(R.styleable.EmptyView_emptyTextColor, Integer.MAX_VALUE);
        Drawable imgSrc = typedArray.getDrawable(R.styleable.EmptyView_emptyImgSrc);

        if (onTop) {
            setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } else {
            setGravity(Gravity.CENTER);
        }
        typedArray.recycle();
        // A resource id of 0 means no emptyLayout was given.
        if (layout > 0) {
            setLayout(layout);
        } else {
            setLayout(R.layout.view_default_empty);
            tipText = findViewById(R.id.tvTip);
            emptyImage = findViewById(R.id.ivEmpty);
            // Blank or missing emptyText is replaced by a fixed default tip.
            tipText.setText(StringUtil.INSTANCE.isBlank(emptyText) ? "空空空空如也" : emptyText);
            if (txtColor != Integer.MAX_VALUE) {
                tipText.setTextColor(txtColor);
            }
            // With showImg true but no emptyImgSrc, the image stays visible with the layout's own
            // drawable.
            emptyImage.setVisibility(showImg ? VISIBLE : GONE);
            if (showImg) {
                if (imgSrc != null) {
                    emptyImage.setImageDrawable(imgSrc);
                }
            }
        }
    }

    /**
     * Removes current children first, so repeated calls replace rather than stack layouts; tipText
     * and emptyImage are not re-resolved here.
     */
    public void setLayout(@LayoutRes int layout) {
        this.removeAllViews();
        inflate(getContext(), layout, this);
    }

    public void setText(String msg) {
        if (tipText != null) {
            tipText.setText(msg);
        }
    }

    public void setImageResource(@DrawableRes int resId) {
        if (emptyImage != null) {
            emptyImage.setVisibility(VISIBLE);
            emptyImage.setImageResource(resId);
        }
    }
}
