/*
 * Shows a single icon whose image, alpha, enabled state, margin and long-press description come
 * from XML attributes. Alpha and enabled state are applied to the inner icon, not to the container
 * layout. A non-empty description turns a long press into a toast with that text.
 */
package com.brisavex.nim.pintu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brisavex.base.library.AppHelper;
import com.brisavex.base.util.CommUtil;
import com.brisavex.nim.R;

public class MenuIcon extends RelativeLayout {

    private ImageView iconView;

    private String description;

    public MenuIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes only the layout is inflated; the icon, alpha, margin and long-press
        // toast keep their defaults.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.nim_menu_item, defStyleAttr, 0);

            LayoutInflater.from(context).inflate(R.layout.nim_pintu_menu_icon,
                    this, true);

            iconView = findViewById(R.id.menu_icon);
            // A missing icon attribute gives resource id 0.
            setIcon(a.getResourceId(
                    R.styleable.nim_menu_item_menu_icon,
                    0));
            setAlpha(a.getFloat(
                    R.styleable.nim_menu_item_menu_alpha,
                    1.0f));
            this.setEnabled(a.getBoolean(
                    R.styleable.nim_menu_item_menu_enable, true));
            // The margin defaults to 10 dp and is applied equally to all four sides of the icon.
            int margin = a.getDimensionPixelOffset(R.styleable.nim_menu_item_menu_margin,
                    AppHelper.INSTANCE.dp2px(10.0f));
            ((LayoutParams) iconView.getLayoutParams()).setMargins(margin, margin, margin, margin);
            description = a.getString(
                    R.styleable.nim_menu_item_menu_desc);
            if(!TextUtils.isEmpty(description)){
                // Calls the superclass setter directly; the listener returns true, so the long
                // press is consumed.
                super.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int[] temp_loc = new int[2];
                        v.getLocationOnScreen(temp_loc);

                        CommUtil.INSTANCE.showToast(description);

                        return true;
                    }
                });
            }


            //release the attrs resources
            a.recycle();

        } else {
            LayoutInflater.from(context).inflate(R.layout.nim_pintu_menu_icon,
                    this, true);

            iconView = findViewById(R.id.menu_icon);
        }
    }

    @Override
    public void setAlpha(float alpha) {
        // Clamps alpha to the range 0 to 1 and applies it only to the icon; the container's own
        // alpha is left unchanged.
        if (alpha < 0) {
            alpha = 0.0f;
        }
        if (alpha > 1) {
            alpha = 1.0f;
        }
        // Calls that arrive before the icon has been found are ignored.
        if (iconView != null) {
            iconView.setAlpha(alpha);
        }
    }

    public void setIcon(int iconResId) {
        if (iconView != null) {
            iconView.setImageResource(iconResId);
        }
    }

    public void setIcon(Bitmap iconBitmap){
        if(iconView!=null){
            iconView.setImageBitmap(iconBitmap);
        }
    }

    public ImageView getImageView() {
        return iconView;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the icon's enabled state changes; the container itself keeps its own enabled state.
        if (iconView != null) {
            iconView.setEnabled(enabled);
        }
    }
}
