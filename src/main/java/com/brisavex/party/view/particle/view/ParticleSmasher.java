/*
 * Draws a SmashEffect inside a fixed rectangle centered on the screen, half the screen wide and
 * half as tall. start() and startWithOption() replace the effect and invalidate, so onDraw renders
 * the new one.
 */
package com.brisavex.party.view.particle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.brisavex.library.ResourceHelper;

public class ParticleSmasher extends View {

    private SmashEffect effect;
    private Rect bounds = new Rect();


    public ParticleSmasher(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int w = ResourceHelper.getInstance().getScreenWidth();
        int h = ResourceHelper.getInstance().getScreenHeight();
        int centerX = w / 2;
        int centerY = h / 2;
        // Example: a 1080x1920 screen gives center 540,960 and half sizes 270,480, so the bounds
        // are 270,480 to 810,1440.
        int halfWidth = centerX / 2;
        int halfHeight = centerY / 2;

        bounds.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);

    }

    public void start() {
        effect = new SmashEffect(this, bounds);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (effect != null) {
            effect.draw(canvas);
        }
    }

    public void startWithOption(boolean  forward) {
        effect = new SmashEffect(this, bounds,forward);
        invalidate();
    }
}
