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
    protected void draw(Canvas canvas, Rect s, float f) {
        float turn = (float) Math.abs(Math.cos(Math.PI * 2 * f));
        float half = s.width() / 4f;
        float hx = f < 0.5f ? half : half * turn, hy = f < 0.5f ? half * turn : half;
        canvas.drawRect(s.centerX() - hx, s.centerY() - hy, s.centerX() + hx, s.centerY() + hy, paint);
    }
}
