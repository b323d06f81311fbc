/*
 * A divider inflated into a FrameLayout, with an optional icon and an optional label, configured
 * once from XML attributes in the constructor. Each part is made visible only when its attribute
 * supplies a value.
 */
package com.brisavex.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;

import com.brisavex.util.StringUtils;

public class DivideLineView extends FrameLayout {

    public DivideLineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DivideLineView(@NonNull Context context, @Nullable AttributeSet attrs,
                          @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_divide_line, this);

        ImageView iconView = findViewById(R.id.iv_icon);
        TextView textView = findViewById(R.id.tv_text);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DivideLineView, 0, 0);
        // Styleable attributes are read by position: index 1 is the icon, 0 the text, 2 the text
        // colour and 3 the text size.
        Drawable icon = typedArray.getDrawable(1);
        if (icon != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(View.VISIBLE);
        }

        String text = typedArray.getString(0);
        if (!StringUtils.isEmpty(text)) {
            textView.setText(text);

            // The size is already in pixels, so it is set with the px unit. A value of 0 means the
            // attribute was not given, and the layout's size is kept.
            int textSize = typedArray.getDimensionPixelSize(3, 0);
            if (textSize != 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            // Without a colour attribute, the text falls back to the color_1E resource.
            int textColor = typedArray.getColor(2,
                    ResourceHelper.getInstance().getColor(R.color.color_1E));
            textView.setTextColor(textColor);

            textView.setVisibility(View.VISIBLE);
        }

        // Recycling returns the TypedArray for reuse, so all attributes must be read before this
        // call.
        typedArray.recycle();
    }

}
