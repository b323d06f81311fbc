/* Stand-in for the SpinKit library (not served here): a diamond of four squares folding in and out one after another. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class FoldingCube extends Sprite {
    public FoldingCube() {
        super(2400);
    }

    @Override
    protected void draw(Canvas canvas, Rect square, float fraction) {
        float cell = square.width() / 2f / (float) Math.sqrt(2);
        int save = canvas.save();
        canvas.rotate(45, square.centerX(), square.centerY());
        for (int i = 0; i < 4; i++) {
            float fold = 1f - pulse(fraction, i * 0.25f);
            float left = square.centerX() + (i == 1 || i == 2 ? 0 : -cell), top = square.centerY() + (i >= 2 ? 0 : -cell);
            canvas.drawRect(left, top, left + cell, top + cell * fold, paint);
        }
        canvas.restoreToCount(save);
    }
}
