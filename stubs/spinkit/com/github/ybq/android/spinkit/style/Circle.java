/* Stand-in for the SpinKit library (not served here): twelve dots round a circle, each growing and shrinking in turn. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Circle extends Sprite {
    public Circle() {
        super(1200);
    }

    @Override
    protected void draw(Canvas canvas, Rect square, float fraction) {
        float dot = square.width() / 10f, ring = square.width() / 2f - dot;
        for (int i = 0; i < 12; i++) {
            double angle = Math.PI * 2 * i / 12;
            canvas.drawCircle(square.centerX() + ring * (float) Math.sin(angle), square.centerY() - ring * (float) Math.cos(angle),
                    dot * pulse(fraction, -i / 12f), paint);
        }
    }
}
