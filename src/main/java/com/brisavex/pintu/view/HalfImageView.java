/*
 * Frame holding left and right half-puzzle images, a full image and a placeholder, all inflated
 * from one layout. Its first measure fixes the height to three quarters of the width. Each half is
 * bound from a half-puzzle message: template backgrounds come from drawable resources, other
 * images load through the activity's Glide loader, and the placeholder shows only when both halves
 * carry the camera overlay.
 */
package com.brisavex.pintu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;
import com.brisavex.nim.message.file.IMHalfPiTu;

import com.brisavex.util.StringUtils;

public class HalfImageView extends FrameLayout {

    private CameraImageView leftImage;
    private CameraImageView rightImage;
    private ImageView fullImage;
    private View placeholderView;
    private int viewWidth = 0;
    private int viewHeight = 0;

    public HalfImageView(Context context) {
        this(context, null);
    }

    public HalfImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context, attrs);
    }

    public HalfImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout. half_image, this, true);

        leftImage = findViewById(R.id. half_image_left);
        rightImage = findViewById(R.id. half_image_right);
        fullImage = findViewById(R.id. full_image);
        placeholderView = findViewById(R.id. placeholder);
    }

    /**
     * For example a 400-pixel width gives a 300-pixel height; rewriting the layout params keeps
     * that size on later passes.
     */
    private void adjustSize() {
        // 拼图的高宽比为3:4
        if (viewWidth > 0 && viewHeight != viewWidth * 3 / 4) {
            viewHeight = viewWidth * 3 / 4;
            getLayoutParams().height = viewHeight;
            getLayoutParams().width = viewWidth;
            // This measure already ran with the old params, so it is taken again at the new size.
            super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
        }
    }

    public ImageView getFullImage() {
        return fullImage;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Sizes are captured only while either is still zero, so later measures skip the
        // adjustment.
        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            adjustSize();
        }
    }

    public void setLeftHalfPiTu(IMHalfPiTu half) {
        bindHalfPiTu(leftImage, half);
    }

    public void setRightHalfPiTu(IMHalfPiTu half) {
        bindHalfPiTu(rightImage, half);
    }

    public void showFullImage() {
        fullImage.setVisibility(View.VISIBLE);
        leftImage.setVisibility(View.GONE);
        rightImage.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);
    }

    private void bindHalfPiTu(CameraImageView image, IMHalfPiTu half) {
        // The template branch is taken only for an incomplete half whose image name starts with
        // "bg_template"; every other case, a null half included, lands here.
        if (half == null || half.isComplete() || StringUtils.isEmpty(half.getImage()) || !half.getImage().startsWith("bg_template")) {
            if (half != null) {
                // An incomplete half keeps the camera overlay over its loaded picture; a complete
                // one shows the picture.
                image.setHasCamera(!half.isComplete());

                if (getContext() instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) getContext();
                    ImageLoader glideRequests = activity.getGlideRequests();
                    // Loading is skipped when the context is not a BaseActivity or has no Glide
                    // loader, leaving the image as it was.
                    if (glideRequests != null) {
                        ImageRequest<Drawable> builder = glideRequests.load(half.getSourceAddr());
                        builder.placeholder(R.drawable. placeholder_background);
                        builder.into(image);
                    }
                }
            } else {
                // With no half at all the slot gets a plain background colour and its camera flag
                // is left unchanged.
                image.setBackgroundColor(ResourceHelper.getInstance().getColor(R.color. navigation_arrow));
            }
        } else {
            // Looks the name up as a drawable in this app's package; an unknown name gives 0.
            int imageRes = getResources().getIdentifier(half.getImage(), "drawable", getContext().getPackageName());

            image.setBackgroundColor(Color.TRANSPARENT);
            image.setHasCamera(true);
            image.setImageResource(imageRes);
        }

        image.setVisibility(View.VISIBLE);

        fullImage.setVisibility(View.GONE);

        // The placeholder is shown only when both halves carry the camera overlay.
        if (fullImage.getVisibility() == View.VISIBLE || !leftImage.getHasCamera() || !rightImage.getHasCamera()) {
            placeholderView.setVisibility(View.GONE);
        } else {
            placeholderView.setVisibility(View.VISIBLE);
        }
    }
}
