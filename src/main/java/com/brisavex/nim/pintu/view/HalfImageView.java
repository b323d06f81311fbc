/*
 * Shows a pair of half images side by side with a dashed divider, or a single full image in place
 * of both. Each half is bound either to a bundled template background or to a remote image loaded
 * through the activity's image loader, and is marked with whether it still needs a camera. The
 * divider shows only when both halves still need a camera. On first measure the view fixes its own
 * height to three quarters of its width.
 */
package com.brisavex.nim.pintu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brisavex.base.components.DrawableResolver;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.util.StringUtil;
import com.brisavex.nim.R;
import com.brisavex.nim.message.file.IMHalfPiTu;

import app.image.glide.ImageLoader;

import app.ui.BaseActivity;

/**
 * 分成左右两部份的imageview
 */
public class HalfImageView extends FrameLayout {
    private CameraImageView leftImageView;
    private CameraImageView rightImageView;
    private ImageView fullImageView;
    private View dashView;

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.nim_pintu_define_half_image_view, this, true);
        leftImageView = findViewById(R.id.half_left_image);
        rightImageView = findViewById(R.id.half_right_image);
        fullImageView = findViewById(R.id.full_image);
        dashView = findViewById(R.id.dash);
    }

    public HalfImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public HalfImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public ImageView getFullImage() {
        return fullImageView;
    }

    /**
     * Hides both halves and the divider; binding either half afterwards hides the full image
     * again.
     */
    public void showFullImage() {
        fullImageView.setVisibility(VISIBLE);
        leftImageView.setVisibility(GONE);
        rightImageView.setVisibility(GONE);
        dashView.setVisibility(GONE);
    }

    public void setLeftHalfPiTu(IMHalfPiTu halfPiTu) {
        bindHalfPiTu(leftImageView, halfPiTu);
    }

    public void setRightHalfPiTu(IMHalfPiTu halfPiTu) {
        bindHalfPiTu(rightImageView, halfPiTu);
    }

    private void bindHalfPiTu(CameraImageView imageView, IMHalfPiTu halfPiTu) {
        // An unfinished half whose image name starts with bg_template shows the bundled background
        // resource and keeps its camera marker.
        if (halfPiTu != null && !halfPiTu.isComplete() && StringUtil.INSTANCE.isNotBlank(halfPiTu.getImage())
                && halfPiTu.getImage().startsWith("bg_template")) {
            int backgroundResId = DrawableResolver.getBackgroundId(halfPiTu.getImage());
            imageView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setHasCamera(true);
            imageView.setImageResource(backgroundResId);
        } else {
            // A present half loads its source address with a placeholder and has a camera marker
            // only while incomplete.
            if (halfPiTu != null) {
                imageView.setHasCamera(!halfPiTu.isComplete());

                //通过activity来传入manager
                Context context = getContext();
                // Loading happens only when the context is a BaseActivity with a request manager;
                // otherwise the image stays as it was.
                if (context instanceof BaseActivity) {
                    ImageLoader mManager = ((BaseActivity) context).getRequestManager();
                    if (mManager != null) {
                        mManager.load(halfPiTu.getSourceAddr())
                                .placeholder(R.drawable.bg_no_template_small)
                                .into(imageView);
                    }
                }

            } else {
                // A null half shows only the plain background colour and keeps its previous camera
                // marker.
                imageView.setBackgroundColor(AppHelper.INSTANCE.getColor(R.color.nim_pintu_img_background));
            }
        }
        imageView.setVisibility(VISIBLE);
        fullImageView.setVisibility(GONE);
        // The full image was just hidden, so the divider depends only on both halves still needing
        // a camera.
        if (fullImageView.getVisibility()==VISIBLE || !leftImageView.getHasCamera() || !rightImageView.getHasCamera()){
            dashView.setVisibility(GONE);
        } else {
            dashView.setVisibility(VISIBLE);
        }
    }

    private int viewWidth = 0;
    private int viewHeight = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Size is captured once, on the first measure whose measured width and height are both
        // non-zero.
        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            updateLayoutSize();
        }
    }

    private void updateLayoutSize() {
        if (viewWidth > 0) {
            // Forces a 4:3 frame: a width of 800 gives a height of 600, and the layout params are
            // rewritten to match.
            int height = viewWidth * 3 / 4;
            if (viewHeight != height) {
                viewHeight = height;
                getLayoutParams().height = viewHeight;
                getLayoutParams().width = viewWidth;
                // This measure already ran with the old params, so it is taken again at the new size.
                super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
            }
        }
    }


}
