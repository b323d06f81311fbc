/*
 * Icon container inflated from its own layout that reads optional XML attributes for the icon,
 * alpha, enabled state, icon margin and a tip text. Alpha and enabled state go to the inner image
 * rather than the container, and a long press shows the tip when one is given.
 */
package com.brisavex.pintu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;
import com.brisavex.util.CollectionUtils;

public class MenuIcon extends RelativeLayout {

    private ImageView iconView;
    private String tipText;

    public MenuIcon(Context context) {
        this(context, null);
    }

    public MenuIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable. menu_item, defStyle, 0);

            LayoutInflater.from(context).inflate(R.layout. menu_icon, this, true);

            iconView = findViewById(R.id. icon);

            // Inflation and the iconView lookup must come before these calls, since each setter
            // does nothing while iconView is null.
            setIcon(typedArray.getResourceId(3, 0));
            setAlpha(typedArray.getFloat(0, 1.0f));
            setEnabled(typedArray.getBoolean(2, true));

            // The default margin is 10 dp converted to pixels, applied equally on all four sides
            // of the icon.
            int iconPadding = typedArray.getDimensionPixelOffset(4,
                    ResourceHelper.getInstance().dpToPx(10.0f));
            LayoutParams layoutParams = (LayoutParams) iconView.getLayoutParams();
            layoutParams.setMargins(iconPadding, iconPadding, iconPadding, iconPadding);
            tipText = typedArray.getString(1);
            if (!TextUtils.isEmpty(tipText)) {
                super.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);

                        // Returning true consumes the long press, so no click follows it.
                        CollectionUtils.ActivityChecker.showTip(tipText);

                        return true;
                    }
                });
            }

            // Recycled once every value is read; nothing touches typedArray after this.
            typedArray.recycle();
        } else {
            // Without attributes only the layout is inflated, leaving icon, alpha and enabled
            // state at the layout's defaults.
            LayoutInflater.from(context).inflate(R.layout. menu_icon, this, true);

            iconView = findViewById(R.id. icon);
        }
    }

    public ImageView getImageView() {
        return iconView;
    }

    @Override
    public void setAlpha(float alpha) {
        // Clamps to 0..1, so 1.5 becomes 1 and -0.2 becomes 0; only the inner icon fades and the
        // container's own alpha is never changed here.
        if (alpha < 0)
            alpha = 0;
        if (alpha > 1)
            alpha = 1;

        if (iconView != null)
            iconView.setAlpha(alpha);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner icon's enabled state changes; the container itself keeps its own.
        if (iconView != null)
            iconView.setEnabled(enabled);
    }

    public void setIcon(int iconRes) {
        if (iconView != null)
            iconView.setImageResource(iconRes);
    }

    public void setIcon(Bitmap bitmap) {
        if (iconView != null)
            iconView.setImageBitmap(bitmap);
    }
}
