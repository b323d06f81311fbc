/*
 * Inflates a layout that holds an ImageView and passes setImageBitmap straight through to it;
 * selection is handled entirely by FrameLayout.
 */
package com.brisavex.pintu.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brisavex.loveparty.R;

public class FrameImageView extends FrameLayout {

    public FrameImageView(Context context) {
        this(context, null);
    }

    /**
     * Assigned in inflateLayout. The one-argument constructor chains to the two-argument one, so
     * every constructor sets it before use.
     */
    ImageView imageView;

    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, attrs, 0);
    }

    public FrameImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context, attrs, defStyleAttr);
    }

    private void inflateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.pintu_frame_image_view, this);
        imageView = findViewById(R.id.frame_image_view);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}
