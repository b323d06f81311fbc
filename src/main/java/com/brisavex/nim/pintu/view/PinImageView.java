/*
 * Wraps an ImageView from an inflated layout in a FrameLayout, so callers set its bitmap through
 * this view, while selection is handed straight to FrameLayout.
 */
package com.brisavex.nim.pintu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brisavex.nim.R;

public class PinImageView extends FrameLayout {

    ImageView imageView;

    public PinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }


    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // inflate attaches the layout to this view, so the lookup on the next line searches this
        // view's own children for the image.
        inflate(context, R.layout.nim_pintu_frame_image_view, this);
        imageView = findViewById(R.id.frame_image);
    }

    public PinImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}
