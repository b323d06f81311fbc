/*
 * A player widget built from an inflated layout holding a disc, a cover image, an indicator arm
 * and a RippleView. start clears the stop request, spins the disc endlessly at one turn per four
 * seconds and swings the indicator from 0 to -60 degrees. stop sets the request so the spin ends
 * at the next full turn and swings the indicator back. setSpeaking only starts or stops the
 * ripple. Leaving the window cancels the spin, and returning restarts it unless stop was called.
 */
package com.brisavex.sound.wave.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;

public class RoundPlayerView extends FrameLayout {
    private ImageView coverView;
    private ImageView discView;
    private ImageView indicatorView;
    private RippleView rippleView;

    private ObjectAnimator rotationAnimator;
    private boolean stopRequested;

    public RoundPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Lets children draw past their own bounds, which the ripple's circles do since they grow
        // beyond half its width.
        setClipChildren(false);
        inflate(context, R.layout.view_round_player,this);
        discView = findViewById(R.id.iv_disc);
        coverView = findViewById(R.id.iv_cover);
        indicatorView = findViewById(R.id.iv_indicator);
        rippleView = findViewById(R.id.rv_ripple);
    }

    private void startRotation(){
        // Skips when a spin is already running so two animators never drive the rotation;
        // otherwise a fresh animator starts from 0 degrees.
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            return;
        }
        float fromDegree = 0f;
        float toDegree = 360f;
        rotationAnimator = ObjectAnimator.ofFloat(discView,View.ROTATION,fromDegree,toDegree);
        rotationAnimator.setDuration(4000);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // A repeat fires after each full turn, so cancelling here leaves the disc at its
                // starting angle instead of stopping mid-turn.
                if(stopRequested){
                    animation.cancel();
                }
            }
        });
        rotationAnimator.start();
    }

    public void stop() {
        stopRequested = true;
        animateIndicator(false);
    }

    public void setSpeaking(boolean speaking){
        if(speaking){
            rippleView.start();
        }else {
            rippleView.stop();
        }
    }

    /**
     * Without a loader the url is ignored and the default avatar is set as the background.
     */
    public void loadCover(String url, @Nullable ImageLoader glide) {
        if(glide != null){
            ImageRequest<Drawable> requestBuilder = glide.load(url);
            requestBuilder.placeholder(R.mipmap.bg_default_avatar);
            requestBuilder.into(coverView);
        }else {
            coverView.setBackgroundResource(R.mipmap.bg_default_avatar);
        }
    }

    public void start(){
        stopRequested = false;
        startRotation();
        animateIndicator(true);
    }

    public void animateIndicator(boolean rest){
        rotateView(indicatorView,rest);
    }

    public void rotateView(View dstView, boolean rest){
        // true swings from 0 to -60 degrees and false from -60 back to 0; start passes true and
        // stop passes false.
        int fromDegree = rest ? 0:-60;
        int toDegree = rest ? -60:0;
        int viewHeight = dstView.getHeight();
        // A height of 0 means the view is not laid out yet, so the swing is skipped rather than
        // pivoting on a wrong point.
        if(viewHeight <= 0){
            return;
        }
        // Pivot 5dp in from the left and 5dp up from the bottom, so the arm turns around its
        // lower-left end.
        dstView.setPivotX(ResourceHelper.getInstance().dpToPx(5));
        dstView.setPivotY(viewHeight - ResourceHelper.getInstance().dpToPx(5));
        ObjectAnimator animator = ObjectAnimator.ofFloat(dstView, View.ROTATION, fromDegree, toDegree);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a spin that was started earlier and not stopped resumes, from 0 degrees.
        if (rotationAnimator != null && !stopRequested) {
            startRotation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
