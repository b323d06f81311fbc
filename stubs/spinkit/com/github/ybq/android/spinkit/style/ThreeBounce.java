/* Stand-in for the SpinKit library (not served here): three dots growing and shrinking in turn. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class ThreeBounce extends Sprite {
    public ThreeBounce() {
        super(1400);
    }

    @Override
    protected void draw(Canvas canvas, Rect square, float fraction) {
        float radius = square.width() / 8f;
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(square.left + radius * (1.5f + 2.5f * i), square.centerY(), radius * pulse(fraction, i * 0.16f), paint);
        }
    }
}
