/* Stand-in for the SpinKit library (not served here): a square flipping over, first about its horizontal axis, then its vertical one. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class RotatingPlane extends Sprite {
    public RotatingPlane() {
        super(1200);
    }

    @Override
    protected void draw(Canvas canvas, Rect square, float fraction) {
        float turn = (float) Math.abs(Math.cos(Math.PI * 2 * fraction));
        float half = square.width() / 4f;
        float hx = fraction < 0.5f ? half : half * turn, hy = fraction < 0.5f ? half * turn : half;
        canvas.drawRect(square.centerX() - hx, square.centerY() - hy, square.centerX() + hx, square.centerY() + hy, paint);
    }
}
