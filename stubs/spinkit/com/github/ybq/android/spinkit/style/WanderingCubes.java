/* Stand-in for the SpinKit library (not served here): two small squares chasing each other round the corners of a square, turning as they go. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class WanderingCubes extends Sprite {
    public WanderingCubes() {
        super(1800);
    }

    @Override
    protected void draw(Canvas canvas, Rect square, float fraction) {
        float cube = square.width() / 4f, travel = square.width() - cube;
        for (int k = 0; k < 2; k++) {
            float p = (fraction + k * 0.5f) % 1f * 4f;
            int side = (int) p;
            float t = p - side;
            float x = side == 0 ? t : side == 1 ? 1 : side == 2 ? 1 - t : 0;
            float y = side == 0 ? 0 : side == 1 ? t : side == 2 ? 1 : 1 - t;
            float cx = square.left + cube / 2 + travel * x, cy = square.top + cube / 2 + travel * y;
            int save = canvas.save();
            canvas.rotate(-90f * p, cx, cy);
            canvas.drawRect(cx - cube / 2, cy - cube / 2, cx + cube / 2, cy + cube / 2, paint);
            canvas.restoreToCount(save);
        }
    }
}
