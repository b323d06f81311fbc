/* Stand-in for the SVGA player library (not served here): an ImageView that takes a parsed animation and plays it, telling its SVGACallback; entities from the stand-in parser carry no frames, so a run ends at once with onFinished. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private boolean animating;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        invalidate();
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Plays the entity's frames, reporting each step, then onFinished; with no frames it finishes on the next main-loop turn. */
    public void startAnimation() {
        if (videoItem == null) return;
        animating = true;
        final int frames = videoItem.getFrames();
        post(() -> {
            if (!animating) return;
            for (int i = 0; i < frames; i++) if (callback != null) callback.onStep(i, (i + 1) / (double) frames);
            animating = false;
            if (callback != null) callback.onFinished();
        });
    }

    public void stopAnimation() {
        animating = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }
}
