/*
 * Animates one flower image from a start point to an end point. start adds a new ImageView to the
 * container and moves it over one second while it shrinks to half size and fades out. The image is
 * removed from the container at the end. Each call makes its own image, so several flowers can fly
 * at once.
 */
package com.brisavex.sound.wave.view.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PointF;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brisavex.loveparty.R;

/**
 * A sent flower flying from the like button (start) to the room's flower counter (end) over the
 * container, then gone.
 */
public class SendFlowerAnimator {

    private static final long DURATION = 1000;

    private final Context context;
    private final FrameLayout container;

    public SendFlowerAnimator(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
    }

    public void start(PointF start, PointF end) {
        final ImageView flower = new ImageView(context);
        flower.setImageResource(R.mipmap.wave_ic_flower_pink);
        container.addView(flower, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // The points are turned into the container's coordinates by subtracting the container's
        // position. Example: a start at (300, 800) with the container at (0, 200) places the
        // flower at (300, 600).
        flower.setX(start.x - container.getX());
        flower.setY(start.y - container.getY());
        flower.animate()
                .x(end.x - container.getX())
                .y(end.y - container.getY())
                .scaleX(0.5f)
                .scaleY(0.5f)
                .alpha(0f)
                .setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removing the view at the end keeps finished flowers from piling up in
                        // the container.
                        container.removeView(flower);
                    }
                })
                .start();
    }
}
