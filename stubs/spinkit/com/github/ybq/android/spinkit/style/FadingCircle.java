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
    protected void draw(Canvas canvas, Rect s, float f) {
        float dot = s.width() / 12f, ring = s.width() / 2f - dot;
        int base = paint.getAlpha();
        for (int i = 0; i < 12; i++) {
            double a = Math.PI * 2 * i / 12;
            paint.setAlpha((int) (base * pulse(f, -i / 12f)));
            canvas.drawCircle(s.centerX() + ring * (float) Math.sin(a), s.centerY() - ring * (float) Math.cos(a), dot, paint);
        }
        paint.setAlpha(base);
    }
}
