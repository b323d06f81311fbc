/* Stand-in for the SpinKit library (not served here): five bars rising and falling one after another. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Wave extends Sprite {
    public Wave() {
        super(1200);
    }

    @Override
    protected void draw(Canvas canvas, Rect square, float fraction) {
        float barWidth = square.width() / 9f;
        for (int i = 0; i < 5; i++) {
            float halfHeight = square.height() * (0.4f + 0.6f * pulse(fraction, i * 0.1f)) / 2f;
            float left = square.left + barWidth * (2 * i + 0.5f);
            canvas.drawRect(left, square.centerY() - halfHeight, left + barWidth, square.centerY() + halfHeight, paint);
        }
    }
}
