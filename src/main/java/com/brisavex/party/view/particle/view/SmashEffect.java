package com.brisavex.party.view.particle.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.jalrevel.particlesmasher.particle.DropParticle;
import com.jalrevel.particlesmasher.particle.ExplosionParticle;
import com.jalrevel.particlesmasher.particle.Particle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One run of the particle effect ParticleSmasher draws: a grid of coloured dots inside the bounds
 * that burst out of the centre (or, with forward, fall from where they stand), fade and are gone
 * after DURATION ms. Each frame moves the dots and asks the host view to redraw; the host draws
 * them in its onDraw through draw. Written from ParticleSmasher's calls (no file of the tree
 * declares it).
 */
public class SmashEffect {

    /** The animation value runs from 0 to this; the particles take it as their time scale. */
    private static final float END_VALUE = 1.4f;

    private static final long DURATION = 1500;

    /** Dots per row and per column. */
    private static final int GRID = 15;

    private static final int[] COLORS = {
            0xFFFF5C8D, 0xFFFFC93C, 0xFFFF8A65, 0xFFFFFFFF, 0xFFB388FF
    };

    private final List<Particle> particles = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean finished;

    public SmashEffect(View host, Rect bounds) {
        this(host, bounds, false);
    }

    /**
     * @param forward true: the dots start spread over the bounds and fall; false: they burst out
     *                of the centre of the bounds.
     */
    public SmashEffect(View host, Rect bounds, boolean forward) {
        Random random = new Random();
        // e.g. bounds of 540 x 960 give dots of radius 9.
        int radius = Math.max(2, Math.min(bounds.width(), bounds.height()) / (GRID * 4));
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                int color = COLORS[random.nextInt(COLORS.length)];
                if (forward) {
                    Point center = new Point(bounds.left + bounds.width() * (2 * i + 1) / (2 * GRID),
                            bounds.top + bounds.height() * (2 * j + 1) / (2 * GRID));
                    particles.add(new DropParticle(center, color, radius, bounds, END_VALUE, random, 1f, 1f));
                } else {
                    particles.add(new ExplosionParticle(color, radius, bounds, END_VALUE, random, 1f, 1f));
                }
            }
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0f, END_VALUE);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            for (Particle particle : particles) {
                particle.advance(value, END_VALUE);
            }
            host.invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finished = true;
                host.invalidate();
            }
        });
        animator.start();
    }

    /** Draws the visible dots; nothing once the run has ended. */
    public void draw(Canvas canvas) {
        if (finished) {
            return;
        }
        for (Particle particle : particles) {
            if (particle.alpha <= 0f) {
                continue;
            }
            paint.setColor(particle.color);
            paint.setAlpha((int) (Color.alpha(particle.color) * particle.alpha));
            canvas.drawCircle(particle.cx, particle.cy, particle.radius, paint);
        }
    }
}
