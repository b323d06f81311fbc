/* Stand-in for the SpinKit library (not served here): twelve dots round a circle, each fading in and out in turn. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class FadingCircle extends Sprite {
    public FadingCircle() {
        super(1200);
    }

    @Override
    protected void draw(Canvas canvas, Rect square, float fraction) {
        float dot = square.width() / 12f, ring = square.width() / 2f - dot;
        int base = paint.getAlpha();
        for (int i = 0; i < 12; i++) {
            double angle = Math.PI * 2 * i / 12;
            paint.setAlpha((int) (base * pulse(fraction, -i / 12f)));
            canvas.drawCircle(square.centerX() + ring * (float) Math.sin(angle), square.centerY() - ring * (float) Math.cos(angle), dot, paint);
        }
        paint.setAlpha(base);
    }
}
